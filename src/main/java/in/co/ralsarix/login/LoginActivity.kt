/*
 * Checks the typed mobile number and MPIN and sends them to the login service, with this activity
 * as the LoginListener for the reply. The generate and forgot links share mobileOrError and
 * sendOtp, and they differ only in the action name sent and the forgot extra passed on. A
 * successful login is stored through BHPreference, the saved session map then picks the next
 * screen, and this activity finishes. Errors from either call hide the progress and show their
 * message.
 */
package `in`.co.ralsarix.login

import android.content.Intent
import android.os.Bundle
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.boarding.AccountCredentialActivity
import `in`.co.ralsarix.boarding.BonusPeRegistration
import `in`.co.ralsarix.boarding.MerchantRegistration
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ItemListener
import `in`.co.ralsarix.webservice.LoginListener
import `in`.co.ralsarix.webservice.MerchantBoardingStatus
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.login
import `in`.co.ralsarix.webservice.requestOtp

/**
 * Mobile number and MPIN. A first-time user asks for an OTP to create the MPIN, a user who forgot
 * it asks for one to reset it; both continue in GenerateMpinActivity and come back here. After the
 * login a new merchant goes on to onboarding.
 */
class LoginActivity : BaseActivity(), LoginListener {

    private lateinit var mobileEt: BHTextInputEditText
    private lateinit var mpinEt: BHTextInputEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        mobileEt = findViewById(R.id.login_mobile_et)
        mpinEt = findViewById(R.id.login_mpin_et)
        findViewById<BHButton>(R.id.login_btn).setOnClickListener { onLoginClick() }
        findViewById<BHTextView>(R.id.login_generate_mpin_tv).setOnClickListener { sendOtp(false) }
        findViewById<BHTextView>(R.id.login_forgot_mpin_tv).setOnClickListener { sendOtp(true) }
    }

    /**
     * Returns the trimmed number only when it has exactly ten characters; otherwise it marks the
     * field and returns null, and callers then stop before any request.
     */
    private fun mobileOrError(): String? {
        val mobile = mobileEt.text?.toString()?.trim() ?: ""
        if (mobile.length != 10) {
            mobileEt.error = getString(R.string.invalid_mobile_number)
            return null
        }
        return mobile
    }

    private fun onLoginClick() {
        val mobile = mobileOrError() ?: return
        // The MPIN is not trimmed, so the length check counts every character typed.
        val mpin = mpinEt.text?.toString() ?: ""
        if (mpin.length != 4) {
            mpinEt.error = getString(R.string.mpin_4_digit_msg)
            return
        }
        showProgress()
        login(MpinLoginRequest(mobile, mpin, ""), this)
    }

    /** The OTP for a new MPIN (forgot = false) or a reset one, then the OTP screen. */
    private fun sendOtp(forgot: Boolean) {
        val mobile = mobileOrError() ?: return
        showProgress()
        // The action name given as the last argument picks between the reset and the first-time
        // OTP request; the number, expiry seconds and merchant fields go to GenerateMpinActivity
        // either way.
        requestOtp(MobileLoginRequest(mobile), object : ItemListener {
            override fun reportError(msg: String, typeE: SessionStatus) {
                hideProgress()
                showMsgDialog(msg)
            }

            override fun onItem(response: MerchantBoardingStatus) {
                hideProgress()
                // Only status "1" opens the OTP screen; any other reply shows its message and the
                // user stays here.
                if (response.status != "1") {
                    showMsgDialog(response.message)
                    return
                }
                startActivity(Intent(this@LoginActivity, GenerateMpinActivity::class.java).apply {
                    putExtra("mobile", mobile)
                    putExtra("ex_time", response.expiryTimeInSecond)
                    putExtra("forgot", forgot)
                    putExtra("isBoardedMerchant", response.isBoardedMerchant)
                    putExtra("merchantID", response.merchantId)
                })
            }
        }, if (forgot) "InitiateForgotMPIN" else "GenerateMPIN")
    }

    override fun onLogin(response: LoginResponse) {
        hideProgress()
        // An empty access token means the login failed even though the call itself came back, so
        // nothing is stored.
        if (response.accessToken.isEmpty()) {
            showMsgDialog(response.message)
            return
        }
        // The mobile number is read again from the field, trimmed, as it stands when the reply
        // arrives.
        BHPreference.saveLoginModel(response, mobileEt.text.toString().trim())
        UserProvider.logoutReset()
        // If no session is stored, the empty map sends the user to onboarding, because
        // isboardedmerchant is then not "true".
        startActivity(nextScreen(BHPreference.userInfo() ?: hashMapOf()))
        finish()
    }

    /**
     * A merchant not boarded yet fills the onboarding form; a boarded one whose bank account is
     * not verified confirms it first; anyone else reaches the dashboard.
     */
    private fun nextScreen(session: Map<String, String>): Intent = when {
        // Any value other than the exact text "true", including a missing key, counts as not
        // boarded.
        session["isboardedmerchant"] != "true" -> Intent(this, BonusPeRegistration::class.java)
        // Only the exact text "false" asks for account confirmation; a missing key falls through
        // to the dashboard.
        session["isaccountverified"] == "false" -> Intent(this, AccountCredentialActivity::class.java)
            .putExtra("login_to_registration", true)
            .putExtra("account_credential_details", MerchantRegistration().apply {
                accountHolderName = session["accountholdername"]
                accountNumber = session["accountnumber"]
                ifscCode = session["ifsccode"]
                beneBankId = session["benebankid"]
                bankName = session["benebankname"]
                bankLogo = session["banklogo"]
            })
        else -> Intent(this, DashboardActivity::class.java).apply {
            // Clearing the task removes this screen and any earlier ones, so going back from the
            // dashboard does not return to login.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    override fun reportError(msg: String, typeE: SessionStatus) {
        hideProgress()
        showMsgDialog(msg)
    }
}
