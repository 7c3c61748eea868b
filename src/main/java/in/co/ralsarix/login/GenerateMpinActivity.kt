/*
 * Runs a two-step screen: the user first enters a four-digit OTP, then creates or resets a
 * four-digit MPIN. The submit button reads isGenerateMpin to pick the step, and validate reads the
 * fields before calling back. In the generate flow the OTP goes to verifyOtp, whose result comes
 * back to onApiResult or reportError. In the forgot flow the screen moves straight to MPIN entry
 * and sends the OTP with the MPIN. countDownTimer is shared by every path and is replaced on each
 * resend, and responseListener opens LoginActivity once the MPIN is accepted.
 */
package `in`.co.ralsarix.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.setPasswordTextWatcher
import `in`.co.ralsarix.webservice.ApiRequest
import `in`.co.ralsarix.webservice.ApiResponseListener
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ItemListener
import `in`.co.ralsarix.webservice.MerchantBoardingStatus
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.requestOtp
import `in`.co.ralsarix.webservice.submitMpin
import `in`.co.ralsarix.webservice.verifyOtp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GenerateMpinActivity : BaseActivity(), ApiResponseListener {

    /**
     * Reads the "forgot" extra only on first use, once the intent exists. When the extra is
     * missing it gives false, which selects the generate and register actions.
     */
    private val forgotMpinLazy = lazy { intent.getBooleanExtra("forgot", false) }
    // true while the OTP step is shown, false once the MPIN step is reached
    private var isGenerateMpin = true
    /**
     * Holds the four OTP boxes in the order set in initUI. Both validate and the SMS fill use this
     * order.
     */
    private lateinit var otpEditTexts: Array<EditText>
    /**
     * Expiry in seconds, which buildCountDownTimer multiplies by 1000. It stays 0 when no expiry
     * arrives, so the timer finishes at once and shows the resend row.
     */
    private var exTime: Long = 0
    private lateinit var countDownTimer: CountDownTimer
    private var merchantId: String? = null
    /**
     * Starts from the intent extra and is overwritten by the resend response. responseListener
     * uses it to choose where to navigate.
     */
    private var isBoardedMerchant = false
    /**
     * Set at the OTP step and sent later with the MPIN in submitMpin.
     */
    private var otp: String = ""

    /**
     * Asks for a new OTP, with the action chosen by the forgot flag. On success it replaces the
     * running timer with one using the returned expiry.
     */
    private fun requestMpinGeneration() {
        showProgressDialog()
        val mobno = intent.getStringExtra("mobile") ?: ""
        requestOtp(
            MobileLoginRequest(
                mobno
            ),
            object : ItemListener {
                override fun reportError(msg: String, typeE: SessionStatus) {
                    hideProgressDialog()
                    showMsgDialog(msg)
                }

                override fun onItem(userReq: MerchantBoardingStatus) {
                    hideProgressDialog()
                    showMsgDialog(userReq.message)
                    isBoardedMerchant = userReq.isBoardedMerchant
                    merchantId = userReq.merchantId
                    // An empty expiry keeps the previous exTime, so the new timer reuses the old
                    // duration.
                    if(userReq.expiryTimeInSecond.length > 0){
                        exTime = userReq.expiryTimeInSecond.toLong()
                    }
                    // The old timer is cancelled first so that two timers never both write the
                    // expiry label.
                    countDownTimer.cancel()
                    countDownTimer = buildCountDownTimer(exTime)
                    countDownTimer.start()

                }
            },
            if (isForgotMpin)
                "InitiateForgotMPIN"
            else
                "GenerateMPIN"
        )
    }


    /**
     * Swaps the resend row for the expiry row when the timer is built, not when it starts. For
     * example, milli = 90 gives a 90000 ms timer that ticks every second.
     */
    private fun buildCountDownTimer(milli: Long): CountDownTimer {
        findViewById<LinearLayout>(R.id.resendLL).visibility = View.GONE
        findViewById<LinearLayout>(R.id.exptimeLL).visibility = View.VISIBLE
        return object : CountDownTimer(milli * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // The label turns red in the last 20 seconds and only goes back to its normal
                // colour in onFinish.
                if (millisUntilFinished < 20000) {
                    findViewById<BHTextView>(R.id.expireTime).setTextColor(Color.parseColor("#FF0000"))
                }
                // For example, 95000 ms gives 1 minute and 95 − 60 = 35 seconds, so the label
                // reads "01 : 35".
                var hms = String.format(
                    "%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )
                findViewById<BHTextView>(R.id.expireTime).text = "$hms"

            }

            /**
             * reportError, onApiResult and responseListener also call this directly, to show the
             * resend row at once after a failure.
             */
            override fun onFinish() {
                GlobalScope.launch (Dispatchers.Main) {
                    findViewById<LinearLayout>(R.id.resendLL).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.exptimeLL).visibility = View.GONE
                    findViewById<BHTextView>(R.id.expireTime).setTextColor(Color.parseColor("#9B6CC5"))

                }

            }
        }
    }

    private val isForgotMpin: Boolean
        get() = forgotMpinLazy.value

    companion object {
        private const val SMS_PERMISSION = 57
    }

    /**
     * One stateless listener is shared by both MPIN fields. It clears the error that validate set
     * when the field gains focus.
     */
    private object ClearErrorOnFocus : View.OnFocusChangeListener {

        override fun onFocusChange(v: View, focused: Boolean) {
            if (focused && v is TextView) {
                v.error = null
            }
        }
    }

    private fun initUI() {
        setSupportActionBar(findViewById<Toolbar>(R.id.merchant_toolbar))
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.enter_otp)
        findViewById<ImageView>(R.id.bh_toolbar_iv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                onBackPressed()
            }
        })
        val focusChangeListener = ClearErrorOnFocus
        (findViewById<BHTextInputEditText>(R.id.cmp_et)).onFocusChangeListener =
            focusChangeListener
        (findViewById<BHTextInputEditText>(R.id.cmp_confirm_et)).onFocusChangeListener =
            focusChangeListener
        // Maps indexes 0..3 to the four box ids, so the else branch is never taken.
        otpEditTexts = (0..3).map {
            var rId = R.id.mpin_otp_et1
            when (it) {
                0 -> rId = R.id.mpin_otp_et1
                1 -> rId = R.id.mpin_otp_et2
                2 -> rId = R.id.mpin_otp_et3
                3 -> rId = R.id.mpin_otp_et4
                else -> {
                }
            }
            findViewById<EditText>(rId)
        }.toTypedArray()
        otpEditTexts.setPasswordTextWatcher()
        findViewById<BHButton>(R.id.mpin_submit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // While isGenerateMpin is true this passes false, which selects the OTP branch of
                // submitEntry.
                submitEntry(!isGenerateMpin)
            }
        })

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Handles a failed verifyOtp. It returns to the OTP step and shows the resend row.
     */
    override fun reportError(msg: String, typeE: SessionStatus) {
        isGenerateMpin = true
        hideProgressDialog()
        showMsgDialog(msg)
        countDownTimer.onFinish()

    }

    /**
     * A status of "1" switches to the MPIN panel, keeping isGenerateMpin false as submitEntry set
     * it. Any other status returns to the OTP step.
     */
    override fun onApiResult(data: BaseResponse, requestInfo: ApiRequest) {
        if (data.status == "1") {
            findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.create_m_pin)
            findViewById<LinearLayout>(R.id.mpin_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.mpin_otp_ll).visibility = View.GONE
            hideProgressDialog()
        } else {
            isGenerateMpin = true
            hideProgressDialog()
            showMsgDialog(data.message)
            countDownTimer.onFinish()
        }


    }


    /**
     * The checks run in a main-thread coroutine, so mpinC runs after validate has returned. Every
     * check runs, so each bad field gets its own error. For example, with "1234" and a confirm of
     * "12", the confirm field first gets the length message, and the mismatch message then
     * overwrites it.
     */
    private fun validate(ismpin: Boolean = true, mpinC: (mpin: String) -> Unit) {

        // Each error is set in its own coroutine, on a later main-thread dispatch.
        fun showError(et: EditText, errorMsg: String): Job {
            return GlobalScope.launch (Dispatchers.Main){
                et.error = errorMsg
            }
        }

        GlobalScope.launch (Dispatchers.Main) {
            var loginDetail = true
            if (ismpin) {
                val cmp = findViewById<BHTextInputEditText>(R.id.cmp_et).text.toString()
                val cmp_confirm =
                    findViewById<BHTextInputEditText>(R.id.cmp_confirm_et).text.toString()
                if (cmp.length != 4) {
                    findViewById<BHTextInputEditText>(R.id.cmp_et).error =
                        getString(R.string.mpin_4_digit_msg)
                    loginDetail = false
                }
                if (cmp_confirm.length != 4) {
                    findViewById<BHTextInputEditText>(R.id.cmp_confirm_et).error =
                        getString(R.string.mpin_4_digit_msg)
                    loginDetail = false
                }
                if (cmp != cmp_confirm) {
                    findViewById<BHTextInputEditText>(R.id.cmp_confirm_et).error =
                        getString(R.string.mpin_mismatch)
                    loginDetail = false
                }

                if (loginDetail)
                    mpinC(cmp)
            } else {
                // Empty boxes are marked with an error, and filled boxes are joined in box order.
                // For example, boxes holding 4, 7, 1 and 9 give "4719".
                val sb = StringBuilder()
                otpEditTexts.forEach {
                    if (it.text.isEmpty()) {
                        loginDetail = false
                        showError(it, getString(R.string.mandatory_field))
                    } else {
                        sb.append(it.text.toString())
                    }
                }
                if (loginDetail) {
                    // The timer stops only when every box has a value.
                    countDownTimer.cancel()
                    mpinC(sb.toString())
                }
            }
        }
    }

    /**
     * True means the MPIN step and false means the OTP step.
     */
    private fun submitEntry(generateMpin: Boolean) {
        if (generateMpin) {
            // Uses the default ismpin = true, so the two MPIN fields are checked.
            validate {
                GlobalScope.launch (Dispatchers.Main) {
                    showProgressDialog()
                }
                // Sends the mobile number, the new MPIN and the stored OTP, and the result goes to
                // responseListener.
                submitMpin(
                    MpinLoginRequest(intent.getStringExtra("mobile")?:"", it,otp),
                    responseListener,
                    if (isForgotMpin)
                        "ResetForgotMPIN"
                    else
                        "RegisterMPIN"
                )
            }
        } else {
            validate(false) {
                otp = it
                isGenerateMpin = false
                // In the forgot flow the OTP is not sent to verifyOtp. It is only sent later, with
                // the new MPIN, under "ResetForgotMPIN".
                if (isForgotMpin) {
                    // switch from OTP entry to MPIN entry
                    findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.create_m_pin)
                    findViewById<LinearLayout>(R.id.mpin_ll).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mpin_otp_ll).visibility = View.GONE
                } else {
                    // The result arrives in this activity's onApiResult or reportError.
                    verifyOtp(
                        MpinLoginRequest(intent.getStringExtra("mobile")?:"", "", otp),
                        this@GenerateMpinActivity
                    )
                    GlobalScope.launch (Dispatchers.Main) {
                        showProgressDialog()
                    }
                }
            }
        }
    }

    /**
     * Handles the submitMpin result and decides where the user goes next.
     */
    private val responseListener = object : ItemListener {
        override fun reportError(msg: String, typeE: SessionStatus) {
            hideProgressDialog()
            showMsgDialog(msg)
        }

        override fun onItem(data: MerchantBoardingStatus) {
            hideProgressDialog()
            if (data.status == "1") {
                showMsgDialog(data.message)
                AppPreferences.setBoolData("impg", true)

                // Each success branch clears the task and opens LoginActivity. Only the branch for
                // a non-boarded merchant outside the forgot flow passes merchantID.
                if (isBoardedMerchant) {
                    startActivity(Intent(this@GenerateMpinActivity, LoginActivity::class.java). apply {
                        flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                    finish()
                } else if (isForgotMpin) {
                   startActivity(Intent(this@GenerateMpinActivity, LoginActivity::class.java).apply {
                       flags= Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                   })
                } else {
                    val intent = Intent(this@GenerateMpinActivity, LoginActivity::class.java)
                    intent.putExtra("merchantID", data.merchantId)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                finish()
            } else {
                showMsgDialog(data.message)
                // Only the forgot flow goes back to OTP entry. The generate flow stays on the MPIN
                // panel so the MPIN can be typed again.
                if (isForgotMpin) {
                    // return to OTP entry so a new OTP can be typed or requested
                    isGenerateMpin = true
                    findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.enter_otp)
                    findViewById<LinearLayout>(R.id.mpin_otp_ll).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mpin_ll).visibility = View.GONE
                    countDownTimer.onFinish()
                }
            }
        }
    }

    /** Fills the OTP boxes from the provider's SMS, once the user allows reading it. */
    private val smsReceiver = SmsReceiver(object : SmsReceiver.OtpListener {
        override fun onOtpReceived(otp: String) {
            // Fills the boxes only when the code length matches the box count. For example, "5821"
            // fills them with 5, 8, 2 and 1, and codes of any other length are ignored.
            if (otp.length == otpEditTexts.size) otp.forEachIndexed { i, c -> otpEditTexts[i].setText(c.toString()) }
        }
    })

    /**
     * The receiver is registered before the permission check, so it gets messages only once
     * permission is granted. On API 33 and later the exported flag is passed explicitly.
     */
    private fun listenForOtpSms() {
        val filter = IntentFilter("android.provider.Telephony.SMS_RECEIVED")
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(smsReceiver, filter, Context.RECEIVER_EXPORTED)
        else registerReceiver(smsReceiver, filter)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            // SMS_PERMISSION is the request code. onRequestPermissionsResult only forwards to
            // super, so nothing else happens when the user answers.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECEIVE_SMS), SMS_PERMISSION)
        }
    }

    /**
     * Stops the timer and removes the receiver that listenForOtpSms registered in onCreate.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        unregisterReceiver(smsReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        countDownTimer.cancel()

        super.onBackPressed()
    }


    /**
     * initUI must come before the timer is built, because buildCountDownTimer looks up views.
     * exTime is parsed before buildCountDownTimer runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generate_mpin)
        initUI()
        listenForOtpSms()
        val extime = intent.getStringExtra("ex_time")?:""
        val bundle = getIntent()
        isBoardedMerchant = bundle?.getBooleanExtra("isBoardedMerchant", false)?:false
        intent.getStringExtra("merchantID")
        if(extime.length > 0){
            exTime = extime.toLong()
        }
        // Asks for a new OTP and cancels the current timer. A new timer is built when the response
        // reaches onItem.
        findViewById<BHTextView>(R.id.resendOtp).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requestMpinGeneration()
                countDownTimer.cancel()
            }
        })

        countDownTimer = buildCountDownTimer(exTime)
        countDownTimer.start()
    }
}
