/*
 * Listens for incoming SMS broadcasts, joins the bodies of all message parts, and passes the last
 * five characters to the listener set by initOTPListener. Broadcasts without extras or a pdus
 * array, and messages shorter than five characters, are ignored.
 */
package org.solvarex.cash.v2.ui.confirm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage

class MySMSBroadcastReceiver : BroadcastReceiver() {

    /**
     * Only one listener is kept; a later call replaces it, and with none set the code is dropped.
     */
    private var otpListener: OTPReceiveListener? = null

    fun initOTPListener(listener: OTPReceiveListener) {
        this.otpListener = listener
    }


    override fun onReceive(context: Context, intent: Intent) {

        if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION == intent.action) {
            val extras = intent.extras ?: return
            var message = ""
            val pdus = extras["pdus"] as? Array<*> ?: return
            val msgs = arrayOfNulls<SmsMessage>(pdus.size)

            // A long SMS arrives as several PDUs, so their bodies are joined in order. Entries
            // that are not byte arrays are skipped.
            for (i in msgs.indices) {
                val pdu = pdus[i] as? ByteArray ?: continue
                msgs[i] = SmsMessage.createFromPdu(pdu)
                message += msgs[i]?.messageBody
            }

            // For example, "Code: 48213" yields "48213".
            if (message.length < 5) return

            // The code is the last five characters of the message
            otpListener?.onSmsReceived(message.substring(message.length - 5, message.length))

        }

    }

    interface OTPReceiveListener {
        fun onSmsReceived(sms: String)
    }
}
