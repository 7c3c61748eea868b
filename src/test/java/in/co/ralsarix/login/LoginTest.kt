/*
 * Walks the merchant login end to end against a stub server. The steps are requesting an OTP for a
 * mobile, entering it in four OTP boxes, setting and confirming a 4-digit MPIN, and logging in
 * with mobile and MPIN. Each test seeds the store with a merchant and, where needed, an OTP, then
 * drives LoginActivity and GenerateMpinActivity through their views. Results are read from started
 * intents, dialog messages, field errors and the store's merchant record. The OTP screen is also
 * tested for its forgot-MPIN variant, its countdown and resend, and autofill from an incoming SMS,
 * which the last two helpers build as a raw PDU.
 */
package `in`.co.ralsarix.login

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.provider.Telephony
import android.view.View
import android.widget.EditText
import android.widget.TextView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.R
import `in`.co.ralsarix.account.AccountTest
import `in`.co.ralsarix.boarding.BonusPeRegistration
import `in`.co.ralsarix.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubserver.Store
import java.time.Duration

/** The login: OTP, MPIN, the login itself and where it leads (shared/jobs.md 07, jobs 5-7 and 32). */
class LoginTest : AccountTest() {

    /** The OTP screen asks for the SMS permission when it lacks it. */
    @Before
    fun allowSms() = shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS)

    /**
     * Launches a fresh login screen, types both fields and presses login. The caller reads the
     * outcome from the started activity or from the latest dialog.
     */
    private fun loginWith(mobile: String, mpin: String): LoginActivity {
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.login_mobile_et, mobile)
        login.type(R.id.login_mpin_et, mpin)
        login.findViewById<View>(R.id.login_btn).performClick()
        return login
    }

    /**
     * Opens the OTP screen directly with the extras the login screen passes. The default expiry of
     * "120" is the value the login screen itself sends in the first test, and forgot switches the
     * screen to the reset-MPIN variant.
     */
    private fun otpScreen(mobile: String, expiry: String = "120", forgot: Boolean = false) =
        launch(GenerateMpinActivity::class.java, Intent(app, GenerateMpinActivity::class.java)
            .putExtra("mobile", mobile).putExtra("ex_time", expiry).putExtra("forgot", forgot)).get()

    /**
     * Returns null when no alert has been shown, so comparing it with a message is simply false
     * rather than throwing.
     */
    private fun latestDialogMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun aNewNumberGetsAnOtpSetsItsMpinAndLogsInToOnboarding() {
        val mobile = "9000000001"
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.login_mobile_et, mobile)
        login.findViewById<View>(R.id.login_generate_mpin_tv).performClick()
        val otpIntent = nextStarted(login)
        assertEquals(GenerateMpinActivity::class.java.name, otpIntent.component!!.className)
        assertEquals("120", otpIntent.getStringExtra("ex_time"))
        val screen = launch(GenerateMpinActivity::class.java, otpIntent).get()
        // The OTP is read back from the stub store, which recorded the one the generate-MPIN tap
        // requested.
        typeOtp(screen, server.store().lastOtp(mobile))
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        // Only an accepted OTP reveals the MPIN fields in mpin_ll. The same submit button then
        // sets the MPIN.
        idleUntil("the MPIN step") { screen.findViewById<View>(R.id.mpin_ll).visibility == View.VISIBLE }
        screen.type(R.id.cmp_et, "4321")
        screen.type(R.id.cmp_confirm_et, "4321")
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(screen).component!!.className)
        assertEquals("4321", server.store().merchantByMobile(mobile).mpin)
        assertTrue(AppPreferences.getBoolean("impg"))
        // This merchant has no isBoardedMerchant flag, so login leads to onboarding
        // (BonusPeRegistration). The next test sets the flag and reaches the dashboard instead.
        assertEquals(BonusPeRegistration::class.java.name, nextStarted(loginWith(mobile, "4321")).component!!.className)
    }

    @Test
    fun aBoardedMerchantReachesTheDashboardAndAWrongMpinIsRefused() {
        val merchant = server.store().addMerchant("9000000002").apply {
            mpin = "1111"
            userInfo["isBoardedMerchant"] = "true"
        }
        val refused = loginWith(merchant.mobile, "2222")
        idleUntil("the refusal") { latestDialogMessage() == "Invalid mobile number or MPIN" }
        // A refused login starts no activity at all.
        assertNull(shadowOf(refused).nextStartedActivity)
        assertEquals(DashboardActivity::class.java.name, nextStarted(loginWith(merchant.mobile, "1111")).component!!.className)
        // A successful login stores the merchant's id under merchantid in the session map.
        assertEquals(merchant.merchantId, AppPreferences.getSessionMap()!!["merchantid"])
    }

    @Test
    fun anEmptyOtpBoxIsMandatoryAndAWrongOtpIsRefused() {
        val mobile = "9000000003"
        server.store().addMerchant(mobile)
        val otp = server.store().sendOtp(mobile).code
        val screen = otpScreen(mobile)
        // Only two of the four digits are typed, so box 3 is the first empty one and carries the
        // mandatory-field error.
        typeOtp(screen, otp.take(2))
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        idleUntil("the mandatory-field error") {
            screen.findViewById<EditText>(R.id.mpin_otp_et3).error?.toString() == screen.getString(R.string.mandatory_field)
        }
        // Adding one modulo 10000 and padding to four digits always yields a different 4-digit
        // code. For example, 1234 becomes 1235, and 9999 wraps to 10000 % 10000 = 0, padded to
        // 0000.
        typeOtp(screen, ((otp.toInt() + 1) % 10000).toString().padStart(4, '0'))
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        idleUntil("the refusal") { latestDialogMessage() == "Invalid OTP" }
        // A refused OTP leaves the MPIN fields hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mpin_ll).visibility)
    }

    @Test
    fun aForgottenMpinIsResetAfterTheMpinChecks() {
        val merchant = server.store().addMerchant("9000000004").apply { mpin = "1111" }
        val login = launch(LoginActivity::class.java).get()
        login.type(R.id.login_mobile_et, merchant.mobile)
        login.findViewById<View>(R.id.login_forgot_mpin_tv).performClick()
        val otpIntent = nextStarted(login)
        assertTrue(otpIntent.getBooleanExtra("forgot", false))
        val screen = launch(GenerateMpinActivity::class.java, otpIntent).get()
        typeOtp(screen, server.store().lastOtp(merchant.mobile))
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        idleUntil("the MPIN step") { screen.findViewById<View>(R.id.mpin_ll).visibility == View.VISIBLE }
        val mpin = screen.findViewById<EditText>(R.id.cmp_et)
        val confirm = screen.findViewById<EditText>(R.id.cmp_confirm_et)
        // The checks run in order. The 4-digit length is checked first and its error goes on the
        // MPIN field; the match is checked next and its error goes on the confirm field. The
        // stored MPIN stays 1111 until both pass.
        mpin.setText("12")
        confirm.setText("12")
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        idleUntil("the length error") { mpin.error?.toString() == screen.getString(R.string.mpin_4_digit_msg) }
        mpin.setText("2468")
        confirm.setText("2469")
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        idleUntil("the mismatch error") { confirm.error?.toString() == screen.getString(R.string.mpin_mismatch) }
        assertEquals("1111", merchant.mpin)
        confirm.setText("2468")
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(screen).component!!.className)
        assertEquals("2468", merchant.mpin)
    }

    @Test
    fun aWrongOtpInTheForgotFlowGoesBackToTheOtpStepWithResend() {
        val merchant = server.store().addMerchant("9000000007").apply { mpin = "1111" }
        val otp = server.store().sendOtp(merchant.mobile).code
        val screen = otpScreen(merchant.mobile, forgot = true)
        // In the forgot flow a wrong OTP still opens the MPIN step. The code is refused only when
        // the new MPIN is submitted, which sends the screen back to the OTP boxes with the resend
        // row and keeps the old MPIN.
        typeOtp(screen, ((otp.toInt() + 1) % 10000).toString().padStart(4, '0'))
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        idleUntil("the MPIN step") { screen.findViewById<View>(R.id.mpin_ll).visibility == View.VISIBLE }
        screen.type(R.id.cmp_et, "2468")
        screen.type(R.id.cmp_confirm_et, "2468")
        screen.findViewById<View>(R.id.mpin_submit_btn).performClick()
        idleUntil("the refusal") { latestDialogMessage() == "Invalid or expired OTP" }
        idleUntil("the resend row") { screen.findViewById<View>(R.id.resendLL).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.mpin_otp_ll).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mpin_ll).visibility)
        assertEquals("1111", merchant.mpin)
    }

    @Test
    fun theCountdownTurnsRedThenResendSendsANewOtp() {
        val mobile = "9000000005"
        server.store().addMerchant(mobile)
        server.store().sendOtp(mobile)
        // With an expiry of 15 the countdown label is expected to be red after two seconds of
        // main-looper time, and the resend row to appear later.
        val screen = otpScreen(mobile, expiry = "15")
        val expiry = screen.findViewById<TextView>(R.id.expireTime)
        // idleFor advances Robolectric's paused main-looper clock by two seconds, running any
        // countdown ticks posted within that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(Color.parseColor("#FF0000"), expiry.currentTextColor)
        idleUntil("the resend row") { screen.findViewById<View>(R.id.resendLL).visibility == View.VISIBLE }
        // Resending brings back a message naming the mobile, hides the resend row and shows the
        // countdown row again.
        screen.findViewById<View>(R.id.resendOtp).performClick()
        idleUntil("the resend message") { latestDialogMessage() == "An OTP has been sent to $mobile" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.exptimeLL).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.resendLL).visibility)
    }

    @Test
    fun theOtpSmsFillsTheBoxes() {
        val mobile = "9000000006"
        server.store().addMerchant(mobile)
        server.store().sendOtp(mobile)
        val screen = otpScreen(mobile)
        // The broadcast carries the SMS the store last sent to this mobile, from Store.SMS_SENDER,
        // as a single PDU in the standard pdus and format extras. RECEIVE_SMS was granted
        // beforehand in allowSms.
        app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
            .putExtra("pdus", arrayOf<Any>(smsPdu(Store.SMS_SENDER, server.store().lastSms(mobile))))
            .putExtra("format", "3gpp"))
        idleUntil("the OTP in the boxes") {
            // The four boxes, read left to right, must spell the OTP.
            listOf(R.id.mpin_otp_et1, R.id.mpin_otp_et2, R.id.mpin_otp_et3, R.id.mpin_otp_et4)
                .joinToString("") { screen.findViewById<EditText>(it).text.toString() } == server.store().lastOtp(mobile)
        }
    }

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender with a 7-bit text. */
    private fun smsPdu(sender: String, text: String): ByteArray {
        val address = pack(sender)
        // The address length byte is the packed sender's size in 4-bit units, rounded up. A
        // 6-character sender is 42 bits, giving (42 + 3) / 4 = 11. The last header byte is the
        // character count, not the packed byte count.
        return byteArrayOf(0x00, 0x04, ((sender.length * 7 + 3) / 4).toByte(), 0xD0.toByte()) + address +
            byteArrayOf(0x00, 0x00, 0x42, 0x10, 0x10, 0x21, 0x43, 0x65, 0x00, text.length.toByte()) + pack(text)
    }

    private fun pack(text: String): ByteArray {
        // The array holds length × 7 bits rounded up to whole bytes. For example, 3 characters are
        // 21 bits, and (21 + 7) / 8 = 3 bytes.
        val out = ByteArray((text.length * 7 + 7) / 8)
        text.forEachIndexed { n, c ->
            for (i in 0 until 7) {
                // Character n's bit i lands at overall bit n*7+i, least significant first, in byte
                // bit/8 at position bit%8. Only the low 7 bits of each character code are copied,
                // so codes of 128 and above lose their high bits.
                val bit = n * 7 + i
                if ((c.code shr i) and 1 == 1) out[bit / 8] = (out[bit / 8].toInt() or (1 shl (bit % 8))).toByte()
            }
        }
        return out
    }
}
