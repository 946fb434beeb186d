// Plain stand-in for Google's Firebase Authentication service (which needs Google's servers and a
// project's keys). Sign-in succeeds only with the code that PhoneAuthProvider made for the id, or
// with an instantly verified one.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> =
        if (PhoneAuthProvider.isInstant(credential.verificationId) ||
            credential.smsCode != null && PhoneAuthProvider.codeFor(credential.verificationId) == credential.smsCode)
            Tasks.forResult(AuthResult())
        else
            Tasks.forException(FirebaseException("The verification code is invalid."))

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
