// Plain stand-in for Google's Firebase Authentication service (which needs Google's servers and a project's keys).
package com.google.firebase.auth

import android.app.Activity
import java.util.concurrent.TimeUnit

class PhoneAuthOptions private constructor(
    val phoneNumber: String,
    val activity: Activity,
    val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    class Builder(@Suppress("UNUSED_PARAMETER") auth: FirebaseAuth) {
        private var phoneNumber = ""
        private var activity: Activity? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }

        // The stand-in sends its code at once, so there is no auto-retrieval timeout to wait for.
        @Suppress("UNUSED_PARAMETER")
        fun setTimeout(timeout: Long, unit: TimeUnit) = this

        fun setActivity(activity: Activity) = apply { this.activity = activity }

        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) =
            apply { this.callbacks = callbacks }

        // Every request makes a fresh code, so a resend needs nothing from the token.
        @Suppress("UNUSED_PARAMETER")
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this

        fun build() = PhoneAuthOptions(phoneNumber, activity!!, callbacks!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}
