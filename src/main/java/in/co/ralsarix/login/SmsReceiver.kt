package `in`.co.ralsarix.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reads the OTP out of an incoming SMS from the provider's sender (SmsOtpCoroutine) and hands it
 * to the screen waiting for it.
 */
class SmsReceiver(val callback: OtpListener) : BroadcastReceiver() {

    interface OtpListener {
        fun onOtpReceived(otp: String)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        SmsOtpCoroutine(this, intent).run()
    }
}
