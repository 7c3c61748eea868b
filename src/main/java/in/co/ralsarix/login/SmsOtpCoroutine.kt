/*
 * Pulls a four-digit one-time password out of an incoming SMS broadcast and hands it to the
 * receiver's callback. Only messages whose sender address contains the configured provider string,
 * matched case-insensitively, are examined. The first matching message ends the scan, even if no
 * password was found in it.
 */
package `in`.co.ralsarix.login

import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import java.util.Locale

internal class SmsOtpCoroutine(private val receiver: SmsReceiver, private val intent: Intent?) {

    fun run() {
        // Any other action, or a null intent, does nothing and fires no callback.
        if ("android.provider.Telephony.SMS_RECEIVED" == intent?.action) {
            val messages: Array<SmsMessage> = Telephony.Sms.Intents.getMessagesFromIntent(intent)
            for (sms in messages) {
                var message = sms.messageBody
                var address = sms.originatingAddress
                if (address != null && address.contains(
                        BHMerchantApp.appContext.getString(
                            R.string.sms_provider_address
                        ), true
                    )
                ) {
                    // Lower-casing makes "OTP" and "otp" match the same phrase.
                    message = message.toLowerCase(Locale.ENGLISH)
                    val hotPhrase = "otp"
                    val hotPhrase2 = "otp is"
                    // The four characters seven places after the phrase are taken as the OTP
                    var result = message.indexOf(hotPhrase)
                    // For "your otp is 1234", "otp" is at index 5, so characters 12 to 15 give
                    // "1234". The length check keeps the slice inside the message.
                    var otp = if (result + 7 + 4 <= message.length) message.subSequence(result + 3 + 4, result + 7 + 4).toString() else ""
                    try {
                        // A slice that is not a number triggers one retry that searches for "otp
                        // is" instead.
                        otp.toInt()
                    } catch (e: Exception) {
                        result = message.indexOf(hotPhrase2)
                        otp = if (result + 7 + 4 <= message.length) message.subSequence(result + 3 + 4, result + 7 + 4).toString() else ""
                    }
                    try {
                        otp.toInt()
                    } catch (e: Exception) {
                        // The callback then receives an empty string, never a non-numeric code.
                        otp = ""
                    }
                    receiver.callback.onOtpReceived(otp)
                    break
                }
            }
        }
    }
}
