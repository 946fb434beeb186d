// Plain stand-in for Google's Firebase Authentication service (which needs Google's servers and a
// project's keys). Each request makes a fresh 6-digit code and delivers it the way the text message
// would arrive: as the SMS-retrieved broadcast to the requesting activity. The device's own number
// (instantNumber) is verified at once instead, with no code, as Play services does.
package com.google.firebase.auth

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.FirebaseException
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object PhoneAuthProvider {
    private val codes = ConcurrentHashMap<String, String>()
    private val instant = ConcurrentHashMap.newKeySet<String>()
    private val random = SecureRandom()

    /** The device's own number, in international form: a request for it is verified at once. */
    @JvmStatic
    var instantNumber: String? = null

    class ForceResendingToken

    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
    }

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val main = Handler(Looper.getMainLooper())
        if (!isPossible(options.phoneNumber)) {
            main.post {
                options.callbacks.onVerificationFailed(
                    FirebaseException("The phone number ${options.phoneNumber} is invalid.")
                )
            }
            return
        }
        val verificationId = UUID.randomUUID().toString()
        if (options.phoneNumber == instantNumber) {
            instant += verificationId
            main.post { options.callbacks.onVerificationCompleted(PhoneAuthCredential(verificationId, null)) }
            return
        }
        val code = random.nextInt(1_000_000).toString().padStart(6, '0')
        codes[verificationId] = code
        main.post { options.callbacks.onCodeSent(verificationId, ForceResendingToken()) }
        // The text message arrives a moment after the code is sent.
        main.postDelayed({
            val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(options.activity.packageName)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> $code is your verification code")
            options.activity.sendBroadcast(sms)
        }, 1000)
    }

    @JvmStatic
    fun getCredential(verificationId: String, code: String): PhoneAuthCredential {
        require(verificationId.isNotEmpty()) { "Cannot create PhoneAuthCredential without a verification id." }
        return PhoneAuthCredential(verificationId, code)
    }

    internal fun codeFor(verificationId: String): String? = codes[verificationId]

    internal fun isInstant(verificationId: String) = verificationId in instant

    private fun isPossible(phoneNumber: String): Boolean = try {
        val util = PhoneNumberUtil.getInstance()
        util.isPossibleNumber(util.parse(phoneNumber, ""))
    } catch (e: NumberParseException) {
        false
    }
}
