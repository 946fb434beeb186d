/*
 * Filters SmsRetriever broadcasts step by step. It returns silently on a different action, missing
 * extras, a missing or non-success status, or a missing message. Otherwise it passes the first run
 * of four to eight digits to the listener set through setOTPListener.
 */
package com.calderix.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/** Reads the verification code out of the SMS-retrieved broadcast and hands it to the listener. */
class SMSReceiver : BroadcastReceiver() {
    /**
     * Null until setOTPListener is called; a code found before then is dropped.
     */
    private var otpListener: OTPReceiveListener? = null

    fun setOTPListener(listener: OTPReceiveListener) {
        otpListener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras = intent.extras ?: return
        val status = extras.getParcelable<Status>(SmsRetriever.EXTRA_STATUS) ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) return
        val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        // For "Your code is 482913." the match is "482913"; a three-digit run never matches, and
        // "1234567890" yields "12345678".
        Regex("\\d{4,8}").find(message)?.let { otpListener?.onOTPReceived(it.value) }
    }

    interface OTPReceiveListener {
        fun onOTPReceived(smsStr: String)
    }
}
