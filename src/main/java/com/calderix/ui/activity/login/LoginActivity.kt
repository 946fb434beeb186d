/*
 * Runs the phone-number login screen. The user's country comes from DataStorage, from the
 * CountryPicker or from the Google phone-number hint, and the user types a number; submitting
 * fetches an FCM token and then posts the login through LoginViewModel. The country state lives in
 * userCountry, userCountryCode, userPhoneCountryCode and flagResId: the picker listener and the
 * hint callback overwrite these fields, and onApiSubmit reads them. On a server status of "1" the
 * first user record goes to OTPActivity, and if that returns RESULT_OK this screen also returns
 * RESULT_OK and finishes. Both result launchers must be registered before initView calls showHint
 * or a submit launches anything.
 */
package com.calderix.ui.activity.login

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.databinding.ActivityLoginBinding
import com.calderix.ui.activity.otp.OTPActivity
import com.calderix.ui.activity.web.WebNew
import com.calderix.ui.base.ViewModelFactory
import com.calderix.utils.country_code.Country
import com.calderix.utils.country_code.CountryPicker
import com.calderix.utils.country_code.CountryPickerListener
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class LoginActivity : AppCompatActivity() {
    private lateinit var model: LoginViewModel
    private lateinit var binding: ActivityLoginBinding
    /**
     * Counts failed token fetches in the current submit; onSubmit resets it to 0 so each tap gets
     * its own three tries.
     */
    var tokenAttempts=0;
    var job: Deferred<Unit>? = null
    /**
     * Stays empty until the picker or the hint sets it to a country code such as "IN"; onApiSubmit
     * falls back to the stored "country_code" when it is still empty.
     */
    private var userPhoneCountryCode: String = ""
    /**
     * These initial values never reach the API, because both branches in onCreate overwrite
     * userCountryCode and userCountry.
     */
    private var userCountryCode: String = "+91"
    private var userCountry: String = "IN"
    /**
     * Passed to OTPActivity as "userCountryflag", so it must track whichever country was last
     * applied.
     */
    private var flagResId=R.drawable.country_us
    /**
     * Only onActivityResult compares against this; the hint flow itself returns through
     * hintLauncher.
     */
    private val CREDENTIAL_PICKER_REQUEST = 1
    private lateinit var picker: CountryPicker
    private lateinit var countryFlagIv: ImageView
    private lateinit var ll_countryFlagIv: LinearLayout
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var hintLauncher: ActivityResultLauncher<IntentSenderRequest>
    lateinit var auth: FirebaseAuth
    var verificationCode: String = ""
    /**
     * Set by onGCMCall just before onApiSubmit runs, which sends it as "userGCM".
     */
    var token: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService))).get(
            LoginViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        try {
            picker = CountryPicker.newInstance("Select Country")
        } catch (e: Exception) {
        }
        countryFlagIv = findViewById(R.id.countryFlagIv)
        ll_countryFlagIv = findViewById(R.id.ll_countryFlagIv)
        // A stored flag of 0 is read as no saved country, so the screen shows US with "+1";
        // otherwise the saved flag, dial code and country code are restored together.
        val savedFlag: Int = DataStorage(this).getInt("country_flag")
        val dialcode= DataStorage(this).getString("dial_code")
        if (savedFlag==0){
            countryFlagIv.setImageResource(flagResId)
            binding.countryCodeTv.setText("+1")
            userCountryCode="+1"
            userCountry="US"
        }
        else{
            flagResId=savedFlag
            countryFlagIv.setImageResource(flagResId)
            binding.countryCodeTv.setText(dialcode)
            // Throws if a flag was saved without a dial code, since a non-zero flag is taken to
            // mean all three values exist.
            userCountryCode=dialcode!!
            userCountry=DataStorage(this).getString("country_code")!!
        }
        // Must run before initView, because initView calls showHint, which launches hintLauncher
        // straight away.
        openActivityResultforhint()
        initView()
    }
    /**
     * Fetches the FCM token, then submits the login. The listener runs on the main thread, so it
     * can touch views. Each failure bumps `tokenAttempts` to 1, then 2, retrying each time. At 3 it
     * stops, so there are three attempts in all.
     */
    fun onGCMCall() {
        GlobalScope.async {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String> ->
                if (task.isSuccessful) {
                    token = task.result
                    AppHelper.savegcmdata(this@LoginActivity, token)
                    // The number is read from the field when the token arrives, not when the user
                    // tapped submit.
                    onApiSubmit(binding.number.text.toString())
                } else {
                    // Retry fetching the token up to three times
                    tokenAttempts=tokenAttempts+1;
                    if(tokenAttempts<3){
                        onGCMCall()
                    }
                }
            }
        }
    }
    private fun initView(){

        // Publishes this instance through the companion field; onDestroy clears it only if it
        // still points here.
        fa=this
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title: TextView = toolbar.findViewById(R.id.toolbar_title)
        val backIv: AppCompatImageView = findViewById(R.id.back_iv)
        toolbar.let(::setSupportActionBar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            title.text = "Login"
        }
        backIv.setOnClickListener {
            onBackPressed()
        }
        binding.submit.setOnClickListener {
            onSubmit()
        }
        // Opens the phone-number hint as soon as the screen is built, so the user can pick a
        // number without typing it.
        showHint()
        /*Country picker*/
        binding.flagLay.setOnClickListener {
            picker.show(supportFragmentManager, "COUNTRY_PICKER")
        }
        // A picked country sets userCountry and userPhoneCountryCode to the same code, and the
        // dial code, for example "+44", goes into userCountryCode.
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(name:String, code:String,dialCode:String,flagDrawableResID:Int,position:Int) {
                userCountry=code
                flagResId=flagDrawableResID
                userCountryCode=dialCode
                binding.countryCodeTv.setText(dialCode)
                userPhoneCountryCode= code
                binding.countryFlagIv.setImageResource(flagDrawableResID)
                picker.dismiss()
            }
        })
        openActivityResult()
        val spanedText = SpannableString(getString(R.string.i_agree_to_ihealthee_terms_amp_conditions))
        // Every span covers indices 30 up to but not including 59, which is 29 characters, so the
        // terms string must be at least 59 characters long or setSpan throws
        // IndexOutOfBoundsException.
        spanedText.setSpan(
            this,
            30,
            59,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanedText.setSpan(
            RelativeSizeSpan(1.15f),
            30,
            59,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanedText.setSpan(
            StyleSpan(Typeface.BOLD),
            30,
            59,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanedText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_500)),
            30,
            59,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Tapping the spanned text opens WebNew with the "url" and "title" extras it reads.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebNew::class.java)
                intent.putExtra("url", "https://app.example/app-terms")
                intent.putExtra("title", "Terms of Service")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Replaces the link color that the superclass just applied, while keeping its
                // other styling such as the underline.
                ds.color = ContextCompat.getColor(this@LoginActivity, R.color.text_color)
            }
        }
        spanedText.setSpan(clickableSpan, 30, 59, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan.
        binding.termsTv.movementMethod = LinkMovementMethod.getInstance()
        binding.termsTv.text = spanedText
    }
    fun onSubmit() {
        val mobilenumber=binding.number.text
        // An empty field shows an alert, moves focus back to the number and offers the hint picker
        // again instead of submitting.
        if(mobilenumber.length==0){
            AppHelper.showAlertDefault(this,"Please enter mobile number")
            binding.number.clearFocus()
            binding.number.isFocusableInTouchMode = true
            binding.number.requestFocus()
            showHint()
        }else{
            if (!AppHelper.isNetworkConnected(this)) {
                AppHelper.showAlertDefault(this,getString(R.string.check_network))
            } else {
                // The network is checked here and again in onApiSubmit, because the token fetch
                // happens between the two checks.
                tokenAttempts =0
                onGCMCall()
            }
        }

    }

    private fun showHint() {
        // Asks the credentials client for phone numbers rather than email accounts.
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val credentialsClient = Credentials.getClient(this)
        val intent = credentialsClient.getHintPickerIntent(hintRequest)
        try {
            val request: IntentSenderRequest = IntentSenderRequest.Builder(intent.intentSender).build()
            hintLauncher.launch(request)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun onApiSubmit(phoneNumber: String){
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this,getString(R.string.check_network))
        } else {
            // Used when neither the picker nor the hint has set a code in this session.
            if (userPhoneCountryCode.isEmpty()) {
                userPhoneCountryCode = DataStorage(this).getString("country_code").toString()
            }
            AppHelper.removeFirstChar(userCountryCode).toString()
            AppHelper.showLoader(this)
            val params = ArrayMap<String, String>()
            params["loginusername"] = phoneNumber
            params["userCountry"] = userCountry
            // The dial code goes through AppHelper.removeFirstChar before it is sent as
            // userPhoneCode.
            params["userPhoneCode"] = AppHelper.removeFirstChar(userCountryCode)
            params["userPhoneCountryCode"] = userPhoneCountryCode
            params["userGCM"] = token
            params["loginWith"] = "otp"
            val version = AppHelper.getVersionNameOfApp(this)
            params["userAppVersion"] =version
            // Runs the request through the view model and reacts to each state it emits while this
            // activity is alive.
            model.login(params).observe(this, Observer {
                when (it.status) {
                    Status.SUCCESS -> {
                        var baseModel: BaseModel = it.data!!
                        if (baseModel.status.equals("1")) {
                            AppHelper.hideLoader()
                            // Expects at least one user record whenever status is "1"; a null or
                            // empty list throws here.
                            val obj = baseModel.userData!![0]
                            DataStorage(this).saveString("cart_count", obj.cartCnt.toString())
                            val t=Intent(this,OTPActivity::class.java)

                            t.putExtra("userdata",Gson().toJson(obj))
                            t.putExtra("number",phoneNumber)
                            t.putExtra("userCountryCode",userCountryCode)
                            t.putExtra("userPhoneCountryCode",userPhoneCountryCode)
                            t.putExtra("userCountryflag",flagResId)
                            t.putExtra("userid",baseModel.userData!![0].id)
                            t.putExtra("userPhoneVerified",baseModel.userData!![0].userPhoneVerified)
                            // Launched through resultLauncher so that OTPActivity's RESULT_OK can
                            // finish this screen.
                            resultLauncher.launch(t)
                        } else if (baseModel.status.equals("0")) {
                            AppHelper.showToast(this,baseModel.message.toString())
                            AppHelper.hideLoader()
                        }  else{
                            AppHelper.hideLoader()
                        }
                    }
                    // An error hides the loader and shows the message in a toast; states other
                    // than SUCCESS and ERROR leave the loader as it is.
                    Status.ERROR -> {
                        AppHelper.hideLoader()
                        Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                    }
                    else -> {
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops a destroyed older instance from clearing a newer one's
        // reference.
        if (fa === this) fa = null
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the request-code path, and only when the result is OK and carries data.
        if (requestCode == CREDENTIAL_PICKER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // Obtain the phone number from the result
            val credentials: Credential = data.getParcelableExtra(Credential.EXTRA_KEY)!!
            // Drops the first three characters of the credential id, for example "+919876543210"
            // becomes "9876543210".
            val phoneNumber: String = credentials.id.substring(3)

            binding.number.setText(phoneNumber)
        }
    }
    private fun openActivityResult() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Passes OTPActivity's success back to whoever started this activity, then
                    // closes it.
                    this.setResult(Activity.RESULT_OK, Intent())
                    this.finish()
                }
            }
    }
    private fun openActivityResultforhint() {
        hintLauncher= registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // A dismissed picker gives no credential, and the run branch below returns without
            // changing anything.
            it?.data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let { credential ->

                val phoneNumberUtil = PhoneNumberUtil.getInstance()
                try {
                    val phone = credential.id
                        // With an empty default region the id must be in international form with a
                        // leading plus, or parse throws NumberParseException, which is printed and
                        // otherwise ignored.
                        val phoneNumbers = phoneNumberUtil.parse(phone, "")
                        val countryCode = phoneNumbers.countryCode
                        val phoneNumber = phoneNumbers.nationalNumber
                        // The loop does not stop at the first match, so when several countries
                        // share a dial code the last one in the list sets the flag and codes.
                        for (item in Country.getAllCountries()) {
                            if (countryCode.toString() == item.dialCode.replace("+", "").trim()) {
                                flagResId=item.getFlag()
                                binding.countryFlagIv.setImageResource(item.getFlag())
                                binding.countryCodeTv.text = item.dialCode
                                userCountryCode=item.dialCode
                                userPhoneCountryCode= item.code
                                userCountry=item.code
                            }
                        }
                        // nationalNumber is a long, so the field gets the digits without a leading
                        // zero.
                        binding.number.setText(phoneNumber.toString())

                } catch (e: NumberParseException) {
                    System.err.println("NumberParseException was thrown: $e")
                }
            }?: run {
                return@registerForActivityResult
            }

        }
    }
    companion object{
        /**
         * Holds the live LoginActivity from initView until its onDestroy, and is null otherwise.
         */
        var fa: Activity?=null;
    }
}
