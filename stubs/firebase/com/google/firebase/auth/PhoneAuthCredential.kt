// Plain stand-in for Google's Firebase Authentication service (which needs Google's servers and a project's keys).
package com.google.firebase.auth

class PhoneAuthCredential(val verificationId: String, val smsCode: String?)
