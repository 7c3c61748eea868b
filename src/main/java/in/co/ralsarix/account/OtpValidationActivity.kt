/*
 * Runs the OTP step of sub-merchant registration, reading a prepared request and an expiry in
 * seconds from the launching intent. A countdown shows the remaining time and, when it ends, swaps
 * the expiry row for a resend link. Submitting joins the four digit fields into the request's otp
 * and sends it, and the listener callbacks either finish with RESULT_OK or reset the screen. The
 * isResend flag tells the shared callback whether a response answers a resend or a submit.
 */
package `in`.co.ralsarix.account

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.setPasswordTextWatcher
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.InitRegisterSubMerchantListener
import `in`.co.ralsarix.webservice.ResponseWithOtptime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OtpValidationActivity : BaseActivity(), InitRegisterSubMerchantListener {
    /**
     * Set by the resend click and cleared once a response or error arrives.
     */
    private var isResend = false
    private lateinit var otpEtArr: Array<EditText>
    private var mCountDown: CountDownTimer? = null
    private var otpExpireTime: Long = 0L
    /**
     * Deserialized on first use; the launching intent must carry a "req" extra of this type, or
     * the cast throws.
     */
    private val mReq: RegisterSubMerchantRequest by lazy {
        intent.getSerializableExtra("req") as RegisterSubMerchantRequest
    }

    companion object

    /**
     * The timer must exist before this runs, because it is started here; a resend calls this again
     * with a fresh timer.
     */
    private fun initUI() {
        findViewById<LinearLayout>(R.id.resendLL).visibility = View.GONE
        findViewById<LinearLayout>(R.id.exptimeLL).visibility = View.VISIBLE
        mCountDown?.start()
        otpEtArr = Array(4) {
            findViewById<BHEditText>(
                when (it) {
                    0 -> R.id.mpin_otp_et1
                    1 -> R.id.mpin_otp_et2
                    2 -> R.id.mpin_otp_et3
                    else -> R.id.mpin_otp_et4
                }
            )
        }
        otpEtArr.setPasswordTextWatcher()
        findViewById<View>(R.id.otp_back_btn).setOnClickListener {
            mCountDown?.cancel()
            finish()
        }
    }

    /**
     * Field text is read off the main thread, and each empty field gets its error posted back to
     * Main.
     */
    private fun validate() {
        // Errors must be set on the main thread
        fun showError(et: EditText, errorMsg: String) = GlobalScope.launch(Dispatchers.Main) {
            et.error = errorMsg
        }

        GlobalScope.launch {
            var allFilled = true
            val sb = StringBuilder()
            // Digits are joined in field order 1 to 4, so any empty field means no request is
            // sent.
            for (mpinEt in otpEtArr) {
                if (mpinEt.text.isEmpty()) {
                    allFilled = false
                    showError(
                        mpinEt,
                        getString(R.string.mandatory_field)
                    )
                } else
                    sb.append(mpinEt.text.toString())
            }
            GlobalScope.launch(Dispatchers.Main) {
                if (allFilled) {
                    calRegisterSubMerchant(sb.toString())
                }
            }
        }
    }

    private fun getCountDownTimer(secondsInLong: Long): CountDownTimer {
        // Total length is secondsInLong × 1000 ms with one tick per second.
        return object : CountDownTimer(secondsInLong * 1000, 1000L) {
            override fun onFinish() {
                findViewById<LinearLayout>(R.id.resendLL).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.exptimeLL).visibility = View.GONE
                findViewById<BHTextView>(R.id.expireTime).setTextColor(Color.parseColor("#9B6CC5"))
            }

            override fun onTick(millisUntilFinished: Long) {
                var answer = ""
                if (millisUntilFinished < 20000)
                    findViewById<BHTextView>(R.id.expireTime).setTextColor(Color.parseColor("#FF0000"))
                // For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02 :
                // 05".
                answer += String.format(
                    "%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                findViewById<BHTextView>(R.id.expireTime).text = answer
            }
        }
    }

    private fun calRegisterSubMerchant(s: String) {
        showProgress()
        mReq.otp = s
        ApiClient.sendRequest(mReq, this, "RegisterSubMerchant")
    }

    override fun onMerchantInitRegister(data: ResponseWithOtptime) {
        hideProgress()
        // Calling onFinish by hand after cancel shows the resend row right away, since cancel
        // alone does not trigger it.
        mCountDown?.cancel()
        mCountDown?.onFinish()

        if (data.responseCode == "1") {
            showMessage(data.responseMessage)
            if (isResend) {
                isResend = false
                // An empty expiry keeps the previous otpExpireTime for the new timer.
                if (data.expiryTimeInSecond.isNotEmpty())
                    otpExpireTime = data.expiryTimeInSecond.toLong()
                mCountDown = getCountDownTimer(otpExpireTime)
                initUI()
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            // Any code other than "1" is handled like a request failure.
            onError(data.responseMessage, EErrorType.NONE)
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        mCountDown?.cancel()
        mCountDown?.onFinish()
        // Clears the digits so a fresh OTP must be typed after any failure.
        for (mpinEt in otpEtArr) {
            mpinEt.setText("")
        }
        isResend = false
        hideProgress()
        showMessage(msg)
    }

    override fun onClick(v: View?) {
        validate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_validation)
        var btn = findViewById<Button>(R.id.csm_submit_btn)
        // This extra must be present as a Long, or the cast throws.
        otpExpireTime = intent.getSerializableExtra("otpExpireTime") as Long
        mCountDown = getCountDownTimer(otpExpireTime)
        findViewById<BHTextView>(R.id.resendOtp).setOnClickListener {
            mCountDown?.cancel()
            // otpEtArr is already set here, because initUI runs before any click can arrive.
            for (mpinEt in otpEtArr) {
                mpinEt.setText("")
            }
            isResend = true
            ApiClient.sendRequest(mReq, this)
        }
        btn.setOnClickListener(this)
        initUI()
    }
}
