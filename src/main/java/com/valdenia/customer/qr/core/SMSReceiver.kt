/*
 * Handles incoming SMS broadcasts by decoding the PDUs and reading only the first message. When
 * its sender matches a fixed name, ignoring case, the body is split into a reference number and an
 * OTP, which go to the listener kept in the companion object. That listener is static, so
 * whichever screen set it last receives each parsed OTP.
 */
package com.valdenia.customer.qr.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.SmsMessage
import timber.log.Timber

class SMSReceiver : BroadcastReceiver() {

    @Suppress("UNCHECKED_CAST")
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // A missing bundle leaves pdus null and nothing happens; every PDU is decoded, but only
        // the first is read, so a multipart message yields only its first part.
        val pdus = bundle?.let { it.get("pdus") as Array<Any?> }
        pdus?.map { toSmsMessage(it) }
            ?.firstOrNull()?.let { smsMessage ->
                val sender = smsMessage.displayOriginatingAddress
                val message = smsMessage.displayMessageBody
                Timber.i("SMS From $sender")
                if (sender.equals("KTB", true)) {
                    parseOtpMessage(message).let { (refNo, otp) ->
                        listener?.onOtpReceived(refNo, otp)
                    }
                }
            }
    }

    private fun toSmsMessage(it: Any?) =
        when {
            // Each PDU must be a ByteArray; API 23 and later use the overload with the "3gpp"
            // format, and older levels use the one-argument form.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
                SmsMessage.createFromPdu((it as ByteArray), "3gpp")
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                SmsMessage.createFromPdu(it as ByteArray, "3gpp")
            else -> SmsMessage.createFromPdu(it as ByteArray)
        }

    private fun parseOtpMessage(message: String?): Pair<String, String> {
        return message?.split(" ")?.let {
            // Words are split on single spaces, with index 2 as the OTP and index 3 as the
            // reference. For example, "a b 123456 XY9" gives otp "123456" and refNo "XY9"; missing
            // words give empty strings.
            val otp = if (2 <= it.lastIndex) it[2] else ""
            val refNo = if (3 <= it.lastIndex) it[3] else ""
            Timber.d("RefNo : $refNo")
            // Only one asterisk per OTP character is logged, never the digits.
            Timber.d("OTP : " + "*".repeat(otp.length))
            Pair(refNo, otp)
        } ?: Pair("", "")
    }

    interface OtpListener {
        fun onOtpReceived(refNo: String, otp: String)
    }

    companion object {
        /**
         * Static, so it outlives any single receiver instance created per broadcast.
         */
        private var listener: OtpListener? = null

        /** The OTP screen sets itself while it exists and clears the listener when it goes. */
        fun setOtpListener(otpListener: OtpListener?) {
            listener = otpListener
        }
    }
}
