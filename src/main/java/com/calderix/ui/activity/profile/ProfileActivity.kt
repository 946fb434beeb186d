/*
 * Shows the signed-in user's profile, lets them switch it into an editable mode, and sends edits,
 * email verification and phone verification to the server through ProfileViewModel. onResume calls
 * getMyProfile. It fills the fields from the first userData entry, keeps gender, dial code and
 * country in fields, and wires the email and phone verify buttons. Edit mode is tracked by
 * focusability: submit makes the fields focusable, and the gender and country handlers check
 * binding.fname.isFocusable to decide whether to act or to shake the submit button. Phone
 * verification requests an SMS code through Firebase, checks the code the user enters, and on a
 * successful sign-in calls callupdatephone, which reloads the profile; email verification asks the
 * server for an OTP and posts it back from a dialog.
 */
package com.calderix.ui.activity.profile

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.ayahotel.utils.helper.DataStorage
import com.calderix.R
import com.calderix.databinding.ActivityProfileBinding
import com.calderix.ui.base.ViewModelFactory
import com.calderix.ui.fragments.profile.ProfileViewModel
import com.calderix.utils.country_code.Country
import com.calderix.utils.country_code.CountryPicker
import com.calderix.utils.country_code.CountryPickerListener
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.api.RetrofitBuilder
import com.calderix.utils.data.model.BaseModel
import com.calderix.utils.data.utils.Status
import com.calderix.utils.helper.AppHelper
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit

/**
 * Single screen controller: every handler reads or writes the shared fields below, so their values
 * depend on which of getMyProfile, the country picker or the gender handlers ran last.
 */
class ProfileActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before initView runs; every listener and observer reads views through
     * it, so nothing may touch it earlier.
     */
    lateinit var binding: ActivityProfileBinding
    private lateinit var model: ProfileViewModel
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Dial code as it came from the server or from the country picker; sent as userPhoneCode by
     * updateProfile.
     */
    private var userPhoneCode: String = ""
    /**
     * Country code from the server or the picker; sent by updateProfile, and callupdatephone
     * refills it from DataStorage when it is empty.
     */
    private var userPhoneCountryCode: String = ""
    /**
     * Dial code with a leading plus, prefixed to the number in onstartOTP and passed through
     * AppHelper.removeFirstChar as userPhoneCode in callupdatephone; getMyProfile rebuilds it from
     * the server value.
     */
    private var userCountryCode: String = "+91"
    /**
     * Sent as userCountry by callupdatephone; set from the picker's code or from the server's
     * countryCode.
     */
    private var userCountry: String = "IN"
    private var flagResId = R.drawable.country_us
    /**
     * Holds "Male", "Female", "Others" or the server's value, and is sent as userGender by
     * updateProfile; the gender handlers change it only in edit mode.
     */
    private var genderTitle: String = ""
    /**
     * Assigned by showdialogphone or showdialog; mCallBack.onVerificationCompleted dismisses it,
     * so one of them must have run before that callback fires.
     */
    private lateinit var dialog: Dialog
    /**
     * OTP and address copied from the verify dialog's inputs on submit; onVerifyUser reads both
     * fields, so they must be set before it is called.
     */
    private var mailotp: String = ""
    private var mail: String = ""
    /**
     * Phone number being verified; set by the phone submit handler and sent by
     * signInWithCredential to callupdatephone after a successful sign-in.
     */
    private var number: String = ""


    /**
     * Order matters: the ViewModel and binding must exist before initView attaches listeners, and
     * mAuth must be set before any OTP call, because those calls use it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The factory wraps the API service so ProfileViewModel can issue the profile, email,
        // phone and update requests used below.
        model = ViewModelProvider(this, ViewModelFactory(ApiHelper(RetrofitBuilder.apiService)))[ProfileViewModel::class.java]
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        // A lifecycle owner lets LiveData used in the layout update the views, and
        // executePendingBindings applies the viewModel at once instead of on the next frame.
        binding.lifecycleOwner = this
        binding.viewModel = model
        binding.executePendingBindings()
        mAuth= FirebaseAuth.getInstance()

        initView()
    }

    /**
     * Created in initView; its listener writes the chosen country into the dial-code and country
     * fields.
     */
    private lateinit var picker: CountryPicker
    /**
     * Empty until onCodeSent stores the Firebase verification id; verifyCode refuses to build a
     * credential while it is empty.
     */
    private var verificationId: String = ""
    private var mResendToken: PhoneAuthProvider.ForceResendingToken? = null
    private var mAuth: FirebaseAuth? = null

    /**
     * Sets up the toolbar, puts the form into read-only mode, and attaches the edit, save, cancel,
     * country and gender handlers.
     */
    private fun initView() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val toolbarTitle: TextView = toolbar.findViewById(R.id.toolbar_title)
        val back_iv: AppCompatImageView = findViewById(R.id.back_iv)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            // The title text is only set when an action bar was installed by setSupportActionBar.
            toolbarTitle.text = "My Profile"
        }
        back_iv.setOnClickListener {
            onBackPressed()
        }

        try {
            picker = CountryPicker.newInstance("Select Country")
        } catch (_: Exception) {
        }

        binding.llTop.setOnClickListener {

        }

        // While read-only, taps on the name, email or number fields shake the submit button
        // instead of editing.
        binding.fname.setOnClickListener {
            AppHelper.onShakeView(binding.submit,this)
        }

        binding.email.setOnClickListener {
            AppHelper.onShakeView(binding.submit,this)
        }

        binding.number.setOnClickListener {
            AppHelper.onShakeView(binding.submit,this)
        }

        // Fields start non-focusable; fname.isFocusable later serves as the edit-mode flag for the
        // gender and country handlers.
        binding.fname.isFocusable = false
        binding.lname.isFocusable = false
        binding.email.isFocusable = false
        binding.number.isFocusable = false
        binding.maleLay.isFocusable = false
        binding.femaleLay.isFocusable = false
        binding.othersLay.isFocusable = false

        // Shakes only while email is non-focusable, which is the case outside edit mode.
        binding.parentLay.setOnClickListener {
            if (!binding.email.isFocusable){
                AppHelper.onShakeView(binding.submit,this)
            }
        }

        // Enters edit mode: the save/cancel bar replaces the submit button. Text fields need both
        // focusable and focusableInTouchMode to take focus on touch, while the gender rows are
        // switched by isEnabled.
        binding.submit.setOnClickListener {
            binding.bottomAddLay.visibility = View.VISIBLE
            binding.submit.visibility = View.GONE

            binding.fname.isFocusable = true
            binding.fname.isFocusableInTouchMode = true
            binding.lname.isFocusable = true
            binding.lname.isFocusableInTouchMode = true

            binding.email.isFocusable = true
            binding.email.isFocusableInTouchMode = true

            binding.number.isFocusable = true
            binding.number.isFocusableInTouchMode = true

            binding.maleLay.isEnabled = true
            binding.femaleLay.isEnabled = true
            binding.othersLay.isEnabled = true
        }

        // updateProfile reads the text fields and state fields synchronously when it builds its
        // params, so the read-only reset that follows does not change what is sent.
        binding.updateProfile.setOnClickListener {
            updateProfile()

            binding.bottomAddLay.visibility = View.GONE
            binding.submit.visibility = View.VISIBLE

            binding.phoneSubmit.visibility = View.GONE
            binding.emailSubmit.visibility = View.GONE

            // View.setFocusable(false) also clears focusable-in-touch-mode, so these four lines
            // are enough to undo the edit-mode changes.
            binding.fname.isFocusable = false
            binding.lname.isFocusable = false
            binding.email.isFocusable = false
            binding.number.isFocusable = false

            binding.maleLay.isEnabled = false
            binding.femaleLay.isEnabled = false
            binding.othersLay.isEnabled = false
        }

        // Discards edits by reloading the server copy into the fields, then returns to read-only
        // mode.
        binding.cancel.setOnClickListener {
            getMyProfile()

            binding.bottomAddLay.visibility = View.GONE
            binding.submit.visibility = View.VISIBLE

            binding.phoneSubmit.visibility = View.GONE
            binding.emailSubmit.visibility = View.GONE

            binding.fname.isFocusable = false
            binding.lname.isFocusable = false
            binding.email.isFocusable = false
            binding.number.isFocusable = false

            binding.maleLay.isEnabled = false
            binding.femaleLay.isEnabled = false
            binding.othersLay.isEnabled = false
        }

        // The country picker opens only in edit mode; otherwise the submit button shakes.
        binding.flagLay.setOnClickListener{
            if (binding.fname.isFocusable){
                picker.show(supportFragmentManager, "COUNTRY_PICKER")
            } else {
                AppHelper.onShakeView(binding.submit,this)
            }
        }


        // The picked country's code goes into userCountry and userPhoneCountryCode, and its dial
        // code into userPhoneCode, userCountryCode and the label, so both the update and the OTP
        // paths use the new country.
        picker.setListener(object : CountryPickerListener {
            override fun onSelectCountry(name: String, code: String, dialCode: String, flagDrawableResID: Int, position: Int) {
                userCountry = code
                flagResId = flagDrawableResID
                userPhoneCode = dialCode
                userCountryCode = dialCode
                binding.countryCodeTv.text = dialCode
                userPhoneCountryCode = code

                binding.countryFlagIv.setImageResource(flagDrawableResID)
                picker.dismiss()
            }
        })

        // "0" marks a user tap, which changes genderTitle only in edit mode; getMyProfile passes
        // "1" to show the stored gender without that check.
        binding.maleLay.setOnClickListener {
            maleSelect("0")
        }

        binding.femaleLay.setOnClickListener {
            femaleSelect("0")
        }

        binding.othersLay.setOnClickListener {
            othersSelect("0")
        }

    }

    /**
     * Starts Firebase phone verification for userCountryCode plus the number; for example "+44"
     * and "12345" give "+4412345". Results arrive in mCallBack, and the request times out after 60
     * seconds.
     */
    private fun onstartOTP(number: String) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }
        val  options = PhoneAuthOptions.newBuilder(mAuth!!)
            .setPhoneNumber(userCountryCode + number)       // Phone number to verify
            .setTimeout( 60L , TimeUnit. SECONDS)// Timeout and unit
            .setActivity(this)                 // Activity (for callback binding)
            .setCallbacks(mCallBack)          // OnVerificationStateChangedCallbacks
            .build()

        PhoneAuthProvider.verifyPhoneNumber(options)
    }


    /**
     * Handles the outcomes of verifyPhoneNumber. onCodeSent stores the id that verifyCode needs,
     * and onVerificationCompleted signs in directly, without the user typing a code.
     */
    private val mCallBack: PhoneAuthProvider.OnVerificationStateChangedCallbacks =
        object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            // The resend token is kept alongside the verification id, and both are replaced on
            // every new request.
            override fun onCodeSent(s: String, forceResendingToken: PhoneAuthProvider.ForceResendingToken) {
                AppHelper.hideLoader()
                super.onCodeSent(s, forceResendingToken)
                verificationId = s
                mResendToken = forceResendingToken
            }

            override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                // smsCode is null when Firebase verifies without reading an SMS; the loader is
                // hidden here only when a code was present.
                val code = phoneAuthCredential.smsCode
                if (code != null) {
                    AppHelper.hideLoader()
                }
                // Closes the OTP dialog before signing in; this relies on showdialogphone having
                // assigned dialog.
                dialog.dismiss()
                signInWithCredential(phoneAuthCredential)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                AppHelper.hideLoader()
                Toast.makeText(this@ProfileActivity, e.message, Toast.LENGTH_LONG).show()
            }
        }

    /**
     * Builds a credential from the stored verification id and the typed code; the caller passes
     * only non-empty strings, which the !! assumes.
     */
    private fun verifyCode(code: String?) {
        if (verificationId.isEmpty()) {
            AppHelper.showAlertDefault(this, "Otp was not sent, please try again")
            return
        }
        AppHelper.showLoader(this)
        val credential = PhoneAuthProvider.getCredential(verificationId, code!!)
        signInWithCredential(credential)
    }

    /**
     * On success, records the verified number on the server through callupdatephone using the
     * number saved by the phone submit handler; any failure is reported as a wrong OTP.
     */
    private fun signInWithCredential(credential: PhoneAuthCredential) {
        mAuth!!.signInWithCredential(credential)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    AppHelper.hideLoader()
                    callupdatephone(number)
                } else {
                    AppHelper.hideLoader()
                    Toast.makeText(this, "Please enter correct otp", Toast.LENGTH_LONG).show()
                }
            }
    }

    /**
     * Reloads the profile each time the screen returns to the foreground, so changes from
     * verification or other screens show up.
     */
    override fun onResume() {
        super.onResume()
        getMyProfile()
    }

    /**
     * Fetches the profile and, when status is "1", fills the form from userData[0], sets the
     * verification badges, gender and country flag, and restores the edit state fields. It also
     * resets the screen to read-only button layout.
     */
    private fun getMyProfile() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }

        // The content stays hidden behind the progress bar until a response arrives.
        binding.nsvTop.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        val params = ArrayMap<String, String>()
        params["id"] = AppHelper.userID(this)

        model.getProfileInfo(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as BaseModel

                    // Status "1" marks success, and the code below then assumes userData has at
                    // least one entry.
                    if (data.status == "1") {
                        binding.nsvTop.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE

                        binding.submit.visibility = View.VISIBLE
                        binding.bottomAddLay.visibility = View.GONE

                        AppHelper.saveUserData(this,data.userData[0])
                        binding.fname.setText(data.userData[0].userFirstName)
                        binding.lname.setText(data.userData[0].userLastName)
                        binding.email.setText(data.userData[0].userEmail)
                        binding.number.setText(data.userData[0].userPhone)

                        // The verify handlers read these copies; the text watchers below receive
                        // the response and this activity.
                        currentemail = data.userData[0].userEmail
                        currentphone = data.userData[0].userPhone

                        binding.email.addTextChangedListener(ProfileEmailTextWatcher(data, this))
                        binding.number.addTextChangedListener(ProfilePhoneTextWatcher(data, this))

                        // Email verification works only in edit mode, and only for an address that
                        // passes isValidEmail; otherwise it focuses the email field and asks for
                        // the soft keyboard.
                        binding.emailSubmit.setOnClickListener {
                            if (!binding.email.isFocusable){
                                AppHelper.onShakeView(binding.submit,this)
                            } else {
                                if(isValidEmail(currentemail)) {
                                    callupdateemail(currentemail)
                                } else {
                                    AppHelper.showToast(this,"Enter valid Email id")
                                    if (binding.email.requestFocus()) {
                                        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                        imm.showSoftInput(binding.email, InputMethodManager.SHOW_IMPLICIT)

                                    }
                                }
                            }
                        }

                        // No edit-mode check here: it copies currentphone into number, starts the
                        // SMS request and opens the OTP dialog right away, before any code has
                        // been sent.
                        binding.phoneSubmit.setOnClickListener {
                            number = currentphone
                            onstartOTP(number)
                            showdialogphone(
                                currentphone
                            )
                        }

                        // A userPhoneVerified value of "1" shows the verified badge and relabels
                        // the button "Change"; any other value shows "Verify Now".
                        if (data.userData[0].userPhoneVerified == "1"){
                            binding.phoneVerifyTxt.text = getString(R.string.Verified)
                            binding.phoneVerifyTxt.setTextColor(ContextCompat.getColor(this,R.color.green))
                            binding.phoneImg.setImageResource(R.drawable.ic_baseline_check_circle_24)
                            binding.phoneSubmit.text = "Change"
                        } else {
                            binding.phoneVerifyTxt.text = getString(R.string.UnVerified)
                            binding.phoneVerifyTxt.setTextColor(ContextCompat.getColor(this,R.color.alert_default_error_background))
                            binding.phoneImg.setImageResource(R.drawable.ic_baseline_un_check_circle_24)
                            binding.phoneSubmit.text = "Verify Now"
                        }


                        // Email counts as verified only when an address is present and the flag is
                        // "1"; in that case the verify button is hidden entirely.
                        if (data.userData[0].userEmail.isNotEmpty() && data.userData[0].userEmailVerified == "1"){
                            binding.emailVerifyTxt.text = getString(R.string.Verified)
                            binding.emailVerifyTxt.setTextColor(ContextCompat.getColor(this,R.color.green))
                            binding.emailImg.setImageResource(R.drawable.ic_baseline_check_circle_24)
                            binding.emailSubmit.text = "Change"
                            binding.emailSubmit.visibility = View.GONE

                        } else {
                            binding.emailSubmit.visibility = View.VISIBLE
                            binding.emailVerifyTxt.text = getString(R.string.UnVerified)
                            binding.emailVerifyTxt.setTextColor(ContextCompat.getColor(this,R.color.alert_default_error_background))
                            binding.emailImg.setImageResource(R.drawable.ic_baseline_un_check_circle_24)
                            binding.emailSubmit.text = "Verify Now"
                        }

                        // A non-empty gender that is none of the three known values selects
                        // nothing and leaves the tick images as they were; only an empty gender
                        // clears them.
                        if (data.userData[0].userGender.isNotEmpty()){
                            if (data.userData[0].userGender == "Male"){
                                maleSelect("1")
                            }
                            if (data.userData[0].userGender  == "Female") {
                                femaleSelect("1")
                            }
                            if (data.userData[0].userGender  == "Others") {
                                othersSelect("1")
                            }
                        } else {
                            emptySelect()
                        }

                        // Compares the trimmed dial code with every country; when several
                        // countries share one dial code, the last match sets the flag.
                        if (data.userData[0].userPhoneCode.isNotEmpty()) {
                            for (closeItem in Country.getAllCountries()) {
                                val phoneCode: String = data.userData[0].userPhoneCode.trim()
                                if (phoneCode == closeItem.dialCode) {
                                    binding.countryFlagIv.setImageResource(closeItem.getFlag())
                                }
                            }
                        }

                        genderTitle = data.userData[0].userGender
                        userPhoneCode = data.userData[0].userPhoneCode
                        userPhoneCountryCode = data.userData[0].countryCode
                        userCountry = userPhoneCountryCode

                        // Normalises to exactly one leading plus: both "44" and "+44" become
                        // "+44".
                        val dialDigits = data.userData[0].userPhoneCode.replace("+", "")
                        binding.countryCodeTv.text = "+$dialDigits"
                        userCountryCode = "+$dialDigits"

                        binding.mobileLay.setOnClickListener {

                        }


                    } else {
                        // Status other than "1" just reveals the content with no message.
                        binding.nsvTop.visibility = View.VISIBLE
                        binding.progressBar.visibility = View.GONE
                    }
                }

                // Loading states fall to the empty else branch; only success and error change the
                // screen.
                Status.ERROR -> {
                    binding.nsvTop.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }


    }



    /**
     * Null is rejected; otherwise the whole string must match the platform email pattern.
     */
    fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) false else Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    var currentemail : String = ""
    var currentphone : String = ""


    /**
     * Asks the server to send an OTP to the given address; on status "1" the dialog opens to
     * collect it, and any other status only hides the progress bar.
     */
    private fun callupdateemail(email: String) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val params = ArrayMap<String, String>()
        params["userId"] = AppHelper.userID(this)
        params["userEmail"] = email
        model.getEmailVerifyOtp(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as BaseModel
                    if (data.status == "1") {
                        binding.progressBar.visibility = View.GONE
                        showdialog(email)

                    } else {
                        binding.progressBar.visibility = View.GONE
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Called only after Firebase sign-in succeeds; it stores the number on the server with
     * userVerification "1" and reloads the profile on status "1".
     */
    private fun callupdatephone(phone: String) {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }

        // Falls back to the stored country_code when neither the server nor the picker supplied
        // one.
        if (userPhoneCountryCode.isEmpty()) {
            userPhoneCountryCode = DataStorage(this).getString("country_code").toString()
        }

        val flag = DataStorage(this).getInt("country_flag")
        if (flag == 0) {
            flagResId = flag
        }

        binding.progressBar.visibility = View.VISIBLE
        val params = ArrayMap<String, String>()
        params["id"] = AppHelper.userID(this)
        params["userCountry"] = userCountry
        params["userPhoneCode"] = AppHelper.removeFirstChar(userCountryCode)
        params["userPhone"] = phone
        params["userVerification"] = "1"

        model.update_phone(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as BaseModel
                    // Status "0" shows the server message; any other non-"1" status only hides the
                    // progress bar.
                    when(data.status) {
                        "1" -> {
                            binding.progressBar.visibility = View.GONE
                            getMyProfile()
                        }

                        "0" -> {
                            binding.progressBar.visibility = View.GONE
                            AppHelper.showToast(this,data.message.toString())
                        }

                        else -> {
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Reuses the email verify layout, relabelled for a phone number. It cannot be closed with back
     * or an outside tap, only by its cancel icon or by submitting.
     */
    private fun showdialogphone(phone: String) {

        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window!!.setBackgroundDrawable(colorDrawable)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.custom_verify_user)

        val submit = dialog.findViewById<Button>(R.id.submit)
        val cancel = dialog.findViewById<ImageView>(R.id.cancel)
        val mailotp = dialog.findViewById<EditText>(R.id.mailotp_tv)
        val mail = dialog.findViewById<EditText>(R.id.mail_tv)
        val firstTv = dialog.findViewById<TextView>(R.id.tv_enter_email)
        val otpLabelTv = dialog.findViewById<TextView>(R.id.tv_mail_otp)

        // The shared verify layout is relabelled for phone numbers
        mail.setText(phone)
        firstTv.text="Enter Mobile Number"
        mail.setHint("Enter your Mobile Number")
        mailotp.setHint("Enter your Mobile Otp")
        otpLabelTv.text="Enter Mobile Otp"

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        submit.setOnClickListener {
            // this. is needed because the local views shadow the fields of the same names.
            this.mailotp = mailotp.text.toString()
            this.mail = mail.text.toString()

                // Only the OTP is required; a non-empty entry closes the dialog and goes to
                // verifyCode.
                if (this.mailotp.isNotEmpty()) {
                    dialog.dismiss()
                    verifyCode(this.mailotp)
                } else {
                    AppHelper.showAlertDefault(this, "Please Enter your mobile otp")
                }

        }

        dialog.show()
    }

    /**
     * Email version of the verify dialog with the layout's default labels; the address stays
     * editable, and whatever it holds on submit is sent.
     */
    private fun showdialog(email :String) {

        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        dialog.window!!.setBackgroundDrawable(colorDrawable)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.custom_verify_user)

        val submit = dialog.findViewById<Button>(R.id.submit)
        val cancel = dialog.findViewById<ImageView>(R.id.cancel)
        val mailotp = dialog.findViewById<EditText>(R.id.mailotp_tv)
        val mail = dialog.findViewById<EditText>(R.id.mail_tv)


        mail.setText(email)

        cancel.setOnClickListener {
            dialog.dismiss()
        }

        // Both fields are copied before onVerifyUser runs, because it reads them rather than
        // taking arguments.
        submit.setOnClickListener {
            this.mailotp = mailotp.text.toString()
            this.mail = mail.text.toString()
            if (this.mailotp.isNotEmpty()) {
                dialog.dismiss()
                this.onVerifyUser()
            } else {
                AppHelper.showAlertDefault(this, "Please Enter your mail otp")
            }
        }

        dialog.show()
    }
    /**
     * Posts the OTP and the dialog's address to the server; status "1" reloads the profile to show
     * the new verified state, and "0" shows the server message.
     */
    private fun onVerifyUser() {
        if(!AppHelper.isNetworkConnected(this)){
            AppHelper.showToast(this,getString(R.string.check_network))
            return
        }

        binding.progressBar.visibility = View.VISIBLE
        val params = ArrayMap<String, String>()
        params["userId"] = AppHelper.userID(this)
        params["mailOTP"] = mailotp
        params["verifiedMailId"] = mail

        model.mailVerify(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    val data = it.data as BaseModel
                    when(data.status) {
                        "1" -> {
                            getMyProfile()
                        }
                        "0" -> {
                            AppHelper.showToast(this, data.message.toString())
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                }
                Status.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    AppHelper.showToast(this, it.message.toString())
                }
                else -> { }
            }
        }

    }

    /**
     * Sends the whole form: names, email and number as typed, plus genderTitle and the stored dial
     * and country codes. Success shows any message as a toast; a failure shows it as an alert.
     * Both paths reload the profile.
     */
    private fun updateProfile() {
        if (!AppHelper.isNetworkConnected(this)) {
            AppHelper.showAlertDefault(this, getString(R.string.check_network))
            return
        }

        AppHelper.showLoader(this)

        val params = ArrayMap<String, String>()
        params["id"] = AppHelper.userID(this)
        params["userFirstName"] = binding.fname.text.toString()
        params["userLastName"] = binding.lname.text.toString()
        params["userEmail"] = binding.email.text.toString()
        params["userGender"] = genderTitle
        params["userPhoneCode"] = userPhoneCode
        params["userPhoneCountryCode"] = userPhoneCountryCode
        params["userPhone"] = binding.number.text.toString()

        model.updateProfile(params).observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data as BaseModel
                    if (data.status == "1") {
                        AppHelper.hideLoader()
                        binding.submit.visibility = View.VISIBLE
                        binding.bottomAddLay.visibility = View.GONE

                        val message = data.message
                        if (message != null) {
                            if (message.isNotEmpty()) {
                                AppHelper.showToast(this, message)
                            }
                        }

                        getMyProfile()

                    } else {
                        // Reloading on failure puts the server's values back into the fields,
                        // replacing the rejected edits.
                        getMyProfile()
                        val message = data.message
                        if (message != null) {
                            if (message.isNotEmpty()) {
                                AppHelper.showAlertDefault(this, message)
                            }
                        }
                        AppHelper.hideLoader()
                    }
                }
                Status.ERROR -> {
                    AppHelper.hideLoader()
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }
                else -> {}
            }

        }

    }

    /**
     * "1" only draws the selection (used when loading); any other value, from a tap, sets
     * genderTitle and draws it in edit mode, or shakes the submit button otherwise.
     */
    fun maleSelect(str: String) {
        if (str == "1" ){
            binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_bg)
            binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
            binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        } else {
            if (!binding.fname.isFocusable) {
                AppHelper.onShakeView(binding.submit,this)
            } else {
                genderTitle = "Male"
                binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_bg)
                binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
                binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
            }
        }
    }

    /**
     * Same rules as maleSelect, for "Female".
     */
    fun femaleSelect(str: String) {
        if (str == "1" ){
            binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
            binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_bg)
            binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        } else {
            if (!binding.fname.isFocusable) {
                AppHelper.onShakeView(binding.submit,this)
            } else {
                genderTitle = "Female"
                binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
                binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_bg)
                binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
            }
        }
    }

    /**
     * Same rules as maleSelect, for "Others".
     */
    fun othersSelect(str: String) {
        if (str == "1" ){
            binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
            binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
            binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_bg)
        }  else {
            if (!binding.fname.isFocusable){
                AppHelper.onShakeView(binding.submit,this)
            } else {
                genderTitle = "Others"
                binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
                binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
                binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_bg)
            }
        }
    }

    /**
     * Clears all three ticks without touching genderTitle.
     */
    fun emptySelect() {
        binding.maleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.femaleImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
        binding.othersImg.setImageResource(R.drawable.ic_tick_transprant_uncheck_bg)
    }

    /**
     * Registers a launcher whose OK result is passed on to this activity's caller through
     * setResult and triggers a profile reload.
     */
    private fun openActivityResult() {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultIntent = Intent()
                setResult(Activity.RESULT_OK, resultIntent)
                getMyProfile()

            }
        }
    }

}
