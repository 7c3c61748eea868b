/*
 * A screen that creates or updates a sub-merchant record. An "iscreate" extra chooses the mode,
 * and in update mode the TID and nickname are filled in from the "tid" extra. On submit, validate
 * checks the contact, nickname and email fields, fills one lazily built request and sends it
 * through ApiClient.updateProfile, with this activity as the listener. A reply with status "1"
 * opens OtpValidationActivity with that same request. When that screen returns RESULT_OK for
 * request code 100, this screen reports back to its caller and closes.
 */
package `in`.co.ralsarix.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.InitRegisterSubMerchantListener
import `in`.co.ralsarix.webservice.ResponseWithOtptime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateUpdateTidActivity : BaseActivity(), InitRegisterSubMerchantListener {
    private var tidInfo: SubMerchantInfo? = null
    /**
     * Defaults to true when the extra is absent, so the screen acts as a create screen unless told
     * otherwise.
     */
    private val isCreate: Boolean by lazy {
        intent.getBooleanExtra("iscreate", true)
    }
    /**
     * Built once and reused, so each submit overwrites the fields left by the previous one.
     */
    private val mReq: RegisterSubMerchantRequest by lazy {
        RegisterSubMerchantRequest().apply {
            updateFlag = if (!isCreate) 1 else 0
        }
    }

    private fun initUI() {
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            finish()
        }
        findViewById<BHTextView>(R.id.title_toolbar_tv).
                text = getString(if (isCreate) R.string.create_tid else R.string.update_tid)
        // Clearing the error on focus removes a stale validation message as soon as the user
        // returns to that field.
        arrayOf<BHTextInputEditText>(
                findViewById(R.id.csm_contact_et),
                findViewById(R.id.csm_nic_name_et),
                findViewById(R.id.csm_email_et)
        ).forEach { et ->
            et.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) (v as EditText).error = null
            }
        }
        if (!isCreate) {
            tidInfo = intent.getSerializableExtra("tid") as SubMerchantInfo
            findViewById<BHTextInputEditText>(R.id.csm_tid_et).setText(
                    tidInfo?.subMerchantId)
            // In update mode the nickname is shown but disabled, so only contact and email can be
            // edited.
            findViewById<BHTextInputEditText>(R.id.csm_nic_name_et).run {
                isEnabled = false
                setText(tidInfo?.nickName)
            }
        }
    }

    private fun validate() {
        val contact = findViewById<BHTextInputEditText>(R.id.csm_contact_et).
                text.toString()
        val nickName = findViewById<BHTextInputEditText>(R.id.csm_nic_name_et).
                text.toString()
        val email = findViewById<BHTextInputEditText>(R.id.csm_email_et).
                text.toString()
        var vaildFlag = true
        // Only the length is checked here, so any 10 characters pass.
        if (contact.length != 10) {
            vaildFlag = false
            findViewById<BHTextInputEditText>(R.id.csm_contact_et).
                    error = getString(R.string.invalid_size_10_chars)
        }
        if (nickName.isEmpty()) {
            vaildFlag = false
            findViewById<BHTextInputEditText>(R.id.csm_nic_name_et).
                    error = getString(R.string.field_should_not_be_empty)
        }
        // Every check runs before the send decision, so all bad fields show their errors at once.
        // Email validity is tracked separately in isEmail.
        var isEmail = false
        when {
            email.isEmpty() ->
                findViewById<BHTextInputEditText>(
                        R.id.csm_email_et).error = getString(R.string.field_should_not_be_empty)
            Patterns.EMAIL_ADDRESS.matcher(email).matches() -> isEmail = true
            else -> findViewById<BHTextInputEditText>(
                    R.id.csm_email_et).error = getString(R.string.invalid_email_id)
        }
        if (!isCreate) {
            // The stored number is sent only when the contact changed. For example, stored A and
            // entered B sends A, while entered A sends "". Create mode always sends "".
            mReq.oldMobileNumber = if(contact != tidInfo?.mobileNumber)
                tidInfo?.mobileNumber ?: "" else ""
        } else mReq.oldMobileNumber = ""
        if (vaildFlag && isEmail) {
            showProgress()
            // The progress shown here is hidden by onMerchantInitRegister or onError. A null user
            // map ends in onError, posted to the main dispatcher because it touches views.
            AppPreferences.getAsync { uinfo ->
                if (uinfo != null) {
                    val merchantId = uinfo["merchantid"] ?: ""
                    val userId = uinfo["userid"] ?: ""
                    mReq.merchantId = merchantId
                    mReq.userId = userId
                    mReq.email = email
                    mReq.mobileNumber = contact
                    mReq.nickName = nickName
                    val checked = (findViewById<BHCheckBox>(
                            R.id.csm_populate_tid_cb).isChecked)
                    // The checkbox states go into the request as 1 for checked and 0 for
                    // unchecked.
                    mReq.copyProduct = if (checked) 1 else 0
                    val cb = findViewById<BHCheckBox>(
                            R.id.csm_sms_cb).isChecked
                    mReq.receiveSms = if (cb) 1 else 0
                    ApiClient.updateProfile(mReq, this)
                } else {
                    GlobalScope.launch(Dispatchers.Main) {
                        onError(getString(R.string.no_authentication_error),
                                EErrorType.LOGIN_AGAIN)
                    }
                }
            }
        }
    }

    private fun hideUnhideTid(isToHide: Boolean) {
        with(findViewById<BHTextInputEditText>(
                R.id.csm_tid_et)) {
            // onCreate passes isCreate, so the TID field is hidden when creating and shown when
            // updating.
            visibility = if (isToHide) View.GONE else View.VISIBLE
        }
    }

    // success
    override fun onMerchantInitRegister(data: ResponseWithOtptime) {
        hideProgress()
        showMessage(data.message)
        // Any other status only shows the server message and leaves the user on this screen.
        if (data.status == "1") {
            startActivityForResult(Intent(this,
                    OtpValidationActivity::class.java).apply {
                putExtra("req", mReq)
                putExtra("iscreate", isCreate)
                // The OTP screen gets the same request and mode, plus the expiry in seconds as a
                // Long.
                putExtra("otpExpireTime", data.expiryTimeInSecond.toLong())
            }, 100)
        }
    }

    // error
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        when {
            // Only a successful OTP result is passed back, with "isUpdated" set after an update,
            // to the screen that opened this one.
            resultCode == Activity.RESULT_OK && requestCode == 100 -> {
                // "isUpdated" is true after an update and false after a create. Any other result
                // leaves this screen open.
                setResult(Activity.RESULT_OK, Intent().putExtra("isUpdated", !isCreate))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_update_tid)
        // This runs before initUI, so the TID field's visibility is set before any text is placed
        // in it.
        hideUnhideTid(isCreate)
        initUI()
        findViewById<BHButton>(R.id.csm_submit_btn).
                setOnClickListener { validate() }
    }

    companion object
}
