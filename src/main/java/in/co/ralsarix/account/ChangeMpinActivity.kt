/*
 * Screen for changing the user's M-PIN. One text watcher keeps the save button enabled only while
 * all three PIN fields hold four characters. On save, the fields are validated, the loader is
 * shown and user info is fetched from AppPreferences. The request is then built and sent inside
 * the UserProvider.addUserInRequest callback. ApiClient reports back through the IChangePinRequest
 * methods, and both of them hide the loader.
 */
package `in`.co.ralsarix.account

import android.os.Bundle
import android.widget.ImageButton
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IChangePinRequest
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.microsite.CallbackTextWatcher
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.MerchantUserInfo

class ChangeMpinActivity : BaseActivity(), IChangePinRequest {

    /**
     * The server message is always shown. Only code "1" leaves the screen; any other code keeps
     * the entered values so the user can retry.
     */
    override fun onChangeRequest(resp: GeneralResponse) {
        hideLoader()
        showMessage(resp.responseMessage)

        if (resp.responseCode == "1") {
            onBackPressed();
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideLoader()

        // LOGIN_AGAIN sends the user to log in again; other error types show the message.
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> {
                loginAgain()
            }
            else -> {
                showMessage(msg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_mpin)
        val tvTitle = findViewById<BHTextView>(R.id.title_toolbar_tv)
        tvTitle.setText(getString(R.string.changeMPIN));
        val ibtn = findViewById<ImageButton>(R.id.bh_toolbar_start)
        // Closes the screen without sending anything.
        ibtn.setOnClickListener {
            finish()
        }
        val btn_saveMPin = findViewById<BHButton>(R.id.saveChangeMpinBT)
        // Fields are checked in order: current, new, confirm. The first failure sets an error on
        // that field and returns before any loader or network call. The checks count characters
        // only.
        btn_saveMPin.setOnClickListener {
            //oldPassword
            var len = findViewById<BHTextInputEditText>(R.id.currentMPin).text.toString().length
            // The empty check comes first, so a blank field gets the "Enter" message rather than
            // the four-digit one.
            if (len == 0) {
                findViewById<BHTextInputEditText>(R.id.currentMPin).error = "Enter Current M-PIN"
                return@setOnClickListener
            }

            len = findViewById<BHTextInputEditText>(R.id.currentMPin).text.toString().length;
            if (len != 4) {
                findViewById<BHTextInputEditText>(R.id.currentMPin).error = "Current M-PIN should contain 4 digit"
                return@setOnClickListener
            }
            len = findViewById<BHTextInputEditText>(R.id.newMPin).text.toString().length;
            if (len == 0) {
                findViewById<BHTextInputEditText>(R.id.newMPin).error = "Enter New M-PIN"
                return@setOnClickListener
            }
            //newPassword
            len = findViewById<BHTextInputEditText>(R.id.newMPin).text.toString().length;
            if (len != 4) {
                findViewById<BHTextInputEditText>(R.id.newMPin).error = "New M-PIN should have 4 digit"
                return@setOnClickListener
            }
            //confirmPassword
            len = findViewById<BHTextInputEditText>(R.id.confirmMPin).text.toString().length;
            if (len == 0) {
                findViewById<BHTextInputEditText>(R.id.confirmMPin).error = "Enter Confirmed M-PIN"
                return@setOnClickListener
            }
            len = findViewById<BHTextInputEditText>(R.id.confirmMPin).text.toString().length;
            if (len != 4) {
                findViewById<BHTextInputEditText>(R.id.confirmMPin).error = "Confirmed M-PIN should contain 4 digit"
                return@setOnClickListener
            }

            // Compares untrimmed text. For example, new "1234" with confirm "1235" puts the error
            // on the confirm field.
            if (findViewById<BHTextInputEditText>(R.id.confirmMPin).text.toString() != findViewById<BHTextInputEditText>(R.id.newMPin).text.toString()) {
                findViewById<BHTextInputEditText>(R.id.confirmMPin).error = "New M-PIN and Confirmed M-PIN should be same"
                return@setOnClickListener
            }

            // Only onChangeRequest or onError hides this loader.
            showLoader()

            AppPreferences.getUserInfo {
                val map = it
                // A null map or a missing key leaves an empty string for that id.
                var mid = map?.get("merchantid")
                mid = mid ?: ""
                var userId = map?.get("userid")
                userId = userId ?: ""

                // The request is built and sent only inside the callback passed here.
                UserProvider.addUserInRequest(MerchantUserInfo(), this) {
                    val cmr = MpinChangeRequest()
                    // The merchant id also fills entityId.
                    cmr.entityId = mid
                    cmr.merchantId = mid
                    cmr.userId = userId
                    cmr.oldMpin = this@ChangeMpinActivity.findViewById<BHTextInputEditText>(R.id.currentMPin).text.toString().trim()
                    // The new PIN is taken from the confirm field, which the check above has
                    // already matched against the new field. Both values are trimmed before
                    // sending.
                    cmr.newMpin = this@ChangeMpinActivity.findViewById<BHTextInputEditText>(R.id.confirmMPin).text.toString().trim()
                    // Passing the activity as listener routes the reply to onChangeRequest or
                    // onError.
                    ApiClient.changeMpin(cmr, this@ChangeMpinActivity)
                }
            }


        }
        // Runs after an edit in any of the three fields. For example, lengths 4, 4 and 3 disable
        // the button, and 4, 4 and 4 enable it.
        val cWatcher = CallbackTextWatcher {
            findViewById<BHButton>(R.id.saveChangeMpinBT).isEnabled = findViewById<BHTextInputEditText>(R.id.currentMPin).text.toString().length == 4 &&
                    findViewById<BHTextInputEditText>(R.id.newMPin).text.toString().length == 4 &&
                    findViewById<BHTextInputEditText>(R.id.confirmMPin).text.toString().length == 4

        };
        findViewById<BHTextInputEditText>(R.id.currentMPin).addTextChangedListener(cWatcher)
        findViewById<BHTextInputEditText>(R.id.newMPin).addTextChangedListener(cWatcher)
        findViewById<BHTextInputEditText>(R.id.confirmMPin).addTextChangedListener(cWatcher)
    }
}
