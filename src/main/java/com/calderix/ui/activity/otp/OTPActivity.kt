/*
 * Verifies a phone number with a Firebase one-time code and, on success, stores the user's login
 * data and returns to the caller. onCreate builds the view model and binding and gets
 * FirebaseAuth. initView then reads the intent extras, starts the countdown and sends the first
 * code. The SMS Retriever and a broadcast receiver can fill the code field automatically. The
 * shared callback object stores the verification id and resend token that verifyCode and the
 * resend button depend on. A successful sign-in either finishes directly or first calls the
 * signup-verified endpoint, then returns RESULT_OK.
 */
package com.calderix.ui.activity.otp

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.databinding.ActivityOTPBinding
import com.calderix.ui.base.SMSReceiver
import com.calderix.ui.base.SMSReceiver.OTPReceiveListener
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.model.ResData
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import com.google.gson.Gson
import java.util.Locale
import java.util.concurrent.TimeUnit

class OTPActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOTPBinding
    private lateinit var model: OTPViewModel
    private var resendOtpTv: TextView? = null
    private lateinit var otpTimerTv: TextView
    private lateinit var otpTimerTxt: TextView
    private lateinit var otpTimer: TextView
    private var number = ""
    var otpclassname =  ""
    val TAG = "OTPActivity"
    private var userCountryFlag = 0
    private var userCountryCode = ""
    private var userPhoneCountryCode = ""
    private var verificationId = ""
    /**
     * Set to "1" only in onCodeSent; the submit button verifies a code only when this is "1" and
     * otherwise shows otp_error.
     */
    private var otp_send = "0"
    /**
     * Holds the message of the last onVerificationFailed call.
     */
    private var otp_error = ""
    private var mAuth: FirebaseAuth? = null
    private var mResendToken: ForceResendingToken? = null
    private var userid = ""
    private var userPhoneVerified = ""
    private lateinit var item: ResData

    private var smsReceiver: SMSReceiver? = null
    private var intentFilter: IntentFilter? = null
    private var timer: CountDownTimer? = null

    /**
     * Used by both the first send in onstartOTP and resendVerificationCode, so every send updates
     * the same verificationId and mResendToken.
     */
    private val mCallBack: OnVerificationStateChangedCallbacks = object : OnVerificationStateChangedCallbacks() {
        // When Firebase reports an SMS code, it is only placed in the field and the user still
        // presses submit. With no code, the credential is used to sign in at once.
        override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
            val code = phoneAuthCredential.smsCode
            if (code != null) {
                AppHelper.hideLoader()
                binding.otpView.setText(code)
            } else {
                signInWithCredential(phoneAuthCredential)
            }
        }

        override fun onVerificationFailed(e: FirebaseException) {
            AppHelper.hideLoader()
            otp_error = e.message.toString()
            Toast.makeText(this@OTPActivity, e.message, Toast.LENGTH_LONG).show()
        }

        // The id saved here is what verifyCode pairs with the typed code. The token is what lets
        // the resend button act at all.
        override fun onCodeSent(s: String, forceResendingToken: ForceResendingToken) {
            AppHelper.hideLoader()
            super.onCodeSent(s, forceResendingToken)
            verificationId = s
            mResendToken = forceResendingToken
            otp_send = "1"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(OTPViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_o_t_p)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        mAuth = FirebaseAuth.getInstance()
        initView()
        initSmsListener()
        initBroadCast()
    }

    /**
     * The filter is built only once. The receiver is recreated on each call, and it must exist
     * before onResume registers it.
     */
    private fun initBroadCast() {
        if (intentFilter == null) {
            intentFilter = IntentFilter()
            intentFilter!!.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        }
        // A code delivered through the receiver goes straight into the OTP field; nothing is
        // submitted automatically.
        smsReceiver = SMSReceiver()
        smsReceiver!!.setOTPListener(object :
            OTPReceiveListener {
            override fun onOTPReceived(smsStr: String) {
                    binding.otpView.setText(smsStr)
            }
        })
    }

    /**
     * Registration is paired with onPause, so the receiver only listens while the screen is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        registerReceiver(smsReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(smsReceiver)
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching views after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        smsReceiver = null
        timer?.cancel()
    }

    /**
     * Starts listening for a matching SMS, which the system then delivers as an
     * SMS_RETRIEVED_ACTION broadcast to SMSReceiver.
     */
    private fun initSmsListener() {
        val client = SmsRetriever.getClient(this)
        client.startSmsRetriever()
    }

    private fun initView() {
        // The "userdata" JSON becomes the ResData that gotoHome later saves as the user's data.
        val data = intent.getStringExtra("userdata")
        val gson = Gson()
        item = gson.fromJson(data, ResData::class.java)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val backIv: AppCompatImageView = findViewById(R.id.back_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            toolbarTitle.text = "OTP"
        }
        backIv.setOnClickListener { onBackPressed() }
        otpclassname = intent.getStringExtra("class") ?: ""
        // Calling toString on a missing extra gives the text "null", and that text then becomes
        // part of the dialled number.
        number = intent.getStringExtra("number").toString()
        // userid and userPhoneVerified stay empty when their extras are absent. An empty
        // userPhoneVerified is not "1", so a successful sign-in goes through onCallVerified.
        if (intent.getStringExtra("userid")!=null){
            userid = intent.getStringExtra("userid").toString()
        }
        if (intent.getStringExtra("userPhoneVerified")!=null){
            userPhoneVerified = intent.getStringExtra("userPhoneVerified").toString()
        }
        userCountryCode = intent.getStringExtra("userCountryCode").toString()
        userPhoneCountryCode = intent.getStringExtra("userPhoneCountryCode").toString()
        userCountryFlag = intent.getIntExtra("userCountryflag", 0)
        binding.number.text = "$userCountryCode $number"

        // otpTimerTv and otpTimer are bound to the same view.
        otpTimerTv = binding.otpTimer
        otpTimerTxt = binding.otpTimerTxt
        otpTimer = binding.otpTimer
        resendOtpTv = binding.resendOtp
        showCountTimer()
        // Has no effect until onCodeSent has supplied a resend token. Clears the field so an old
        // code is not submitted with the new verification id.
        resendOtpTv!!.setOnClickListener(View.OnClickListener {
            if (mResendToken != null) {
                AppHelper.showLoader(this@OTPActivity)
                binding.otpView.setText("")
                resendVerificationCode(userCountryCode + number, mResendToken!!)
            }
        })
        onstartOTP()
        binding.submit.setOnClickListener(View.OnClickListener {
            if (otp_send == "1") {
                if (binding.otpView.text.toString().length == 0) {
                    AppHelper.showAlertDefault(this@OTPActivity, "Please enter otp")
                    return@OnClickListener
                }
                verifyCode(binding.otpView.text.toString())
            } else {
                AppHelper.showAlertDefault(this@OTPActivity, otp_error)
            }
        })
    }
    private fun onstartOTP() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }
        AppHelper.showLoader(this)
        // The number sent is the dial code joined to the local number, e.g. "+91" + "9876543210"
        // gives "+919876543210". Firebase's wait for automatic retrieval is 60 seconds.
        val options = PhoneAuthOptions.newBuilder(mAuth!!)
            .setPhoneNumber(userCountryCode + number) // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this) // Activity (for callback binding)
            .setCallbacks(mCallBack) // OnVerificationStateChangedCallbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
    }

    private fun verifyCode(code: String) {
        AppHelper.showLoader(this@OTPActivity)
        // verificationId comes from the latest onCodeSent, so a code from an earlier send will
        // fail after a resend.
        val credential = PhoneAuthProvider.getCredential(verificationId, code)
        signInWithCredential(credential)
    }

    /**
     * Reached from submit and from instant verification. Every branch hides the loader, and only a
     * failed task shows the wrong-code toast.
     */
    private fun signInWithCredential(credential: PhoneAuthCredential) {
        mAuth!!.signInWithCredential(credential).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (userPhoneVerified=="1"){
                    AppHelper.hideLoader()
                    gotoHome()
                }else{
                    AppHelper.hideLoader()
                    onCallVerified()
                }
            } else {
                AppHelper.hideLoader()
                Toast.makeText(this, "Please enter correct otp", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun onCallVerified() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }
        // The endpoint gets only the user id, which is empty if the "userid" extra was absent.
        val params: MutableMap<String, String> = ArrayMap()
        params["user_id"] = userid
        // LiveData is observed with the activity as owner. States other than SUCCESS and ERROR are
        // ignored, so the loader stays up while the request runs.
        model.doSignupVerified(params).observe(this) { resource ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val data = resource.data as BaseModel
                    // Only status "1" finishes the flow. Any other status just hides the loader
                    // and leaves the user on this screen.
                    if (data.status == "1") {
                        gotoHome()
                    } else {
                        AppHelper.hideLoader()
                    }
                }
                Status.ERROR -> {
                    AppHelper.hideLoader()
                    Toast.makeText(this@OTPActivity, resource.message, Toast.LENGTH_LONG).show()
                }
                else -> {
                }
            }

        }
    }

    /**
     * Hides the resend button while counting down. Resend only becomes visible in onFinish, so a
     * new timer is started only after the previous one has finished.
     */
    private fun showCountTimer() {
        otpTimerTv.visibility = View.VISIBLE
        otpTimerTxt.visibility = View.VISIBLE
        resendOtpTv!!.visibility = View.GONE
        // Runs 59 seconds and ticks each second. For example, millisUntilFinished 42350 becomes 42
        // and shows "00 : 42".
        timer = object : CountDownTimer(59000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                otpTimerTv.text = String.format(
                    Locale.getDefault(),
                    "00 : %02d",
                    millisUntilFinished / 1000
                )
            }

            override fun onFinish() {
                otpTimerTv.visibility = View.GONE
                resendOtpTv!!.visibility = View.VISIBLE
                otpTimerTxt.visibility = View.GONE
            }
        }.start()
    }

    /**
     * Returns to the previous screen so the number can be changed.
     */
    fun onEdit(view: View) {
        onBackPressed()
    }

    /**
     * The token makes Firebase send a fresh code, and the countdown restarts. The number is
     * rebuilt from userCountryCode and number rather than taken from the phoneNumber argument.
     */
    private fun resendVerificationCode(phoneNumber:String, token:ForceResendingToken) {
        val options = PhoneAuthOptions.newBuilder(mAuth!!)
            .setPhoneNumber(userCountryCode+number) // Phone number to verify
            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
            .setActivity(this) // Activity (for callback binding)
            .setCallbacks(mCallBack) // OnVerificationStateChangedCallbacks
            .setForceResendingToken(token) // ForceResendingToken from callbacks
            .build()
        PhoneAuthProvider.verifyPhoneNumber(options)
        showCountTimer()
    }

    /**
     * Saves the parsed user, the login flag and the country values. It then returns the "class"
     * extra to the caller as "result" with RESULT_OK and closes this screen.
     */
    fun gotoHome(){
        AppHelper.saveUserData(this,item)
        DataStorage(this).saveBoolean("login", true)
        DataStorage(this).saveInt("country_flag",userCountryFlag)
        DataStorage(this).saveString("dial_code",userCountryCode)
        DataStorage(this).saveString("country_code",userPhoneCountryCode)
        AppHelper.hideLoader()
        val resultIntent: Intent = Intent()
        resultIntent.putExtra("result", otpclassname)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

}
