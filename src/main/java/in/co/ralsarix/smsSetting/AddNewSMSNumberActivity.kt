/*
 * Lets the user type or pick a contact name and a 10-digit mobile number, then submits them with
 * the stored merchant and user ids through sendSMS. The submit handler calls validate() first,
 * which fills mReq. The handler then copies mReq into a fresh request along with the ids returned
 * by AppPreferences.getUserDetails. On a success code, the returned SMS list goes back to the
 * caller under "SMSLIST" with RESULT_OK. The toolbar end button opens the phone contact picker,
 * and onActivityResult prefills both fields from the picked row.
 */
package `in`.co.ralsarix.smsSetting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.microsite.CallbackTextWatcher
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.SmsSettingListener
import `in`.co.ralsarix.webservice.sendSMS
import kotlinx.android.synthetic.main.activity_add_new_number.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AddNewSMSNumberActivity : BaseActivity() {
    /**
     * Holds the name and number accepted by the last validate() call; it stays null until
     * validation runs, and submit reads contactNo and name from it.
     */
    private var mReq : AddSmsDetailRequest? = null
    /**
     * Request code that ties the contact-picker result back to this screen in onActivityResult.
     */
    private val PICK_CONTACT = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_number)
        initUI()
    }
    private fun initUI() {
        title_toolbar_tv.text = getString(R.string.add_new_sms_number)
        bh_toolbar_end.visibility = View.VISIBLE
        // Clearing the error on every edit removes a stale invalid-number message as soon as the
        // user starts correcting the field.
        new_mob_no.addTextChangedListener(CallbackTextWatcher {
            new_mob_no.error = null
        })
        // icon of the contact picker button
        bh_toolbar_end.setBackgroundResource(2131231119)

        bh_toolbar_start.setOnClickListener {
            finish()
        }
        submit.setOnClickListener {
            if (validate()) {
                showProgress()
                // Progress changes made inside this user-details callback are launched on
                // Dispatchers.Main, so the views are touched on the main thread.
                AppPreferences.getUserDetails { userInfo ->
                    if (userInfo != null) {
                        val mUser = AddSmsDetailRequest()
                        mUser.merchantId = userInfo["merchantid"] ?: ""
                        mUser.userId = userInfo["userid"] ?: ""
                        mUser.contactNo = mReq?.contactNo
                        mUser.name = mReq?.name
                        GlobalScope.launch(Dispatchers.Main) {
                            showProgress()
                        }
                        mUser.sendSMS(object : SmsSettingListener {
                            override fun onSmsSetting(response: SmsModelList) {
                                // Only responseCode "1" counts as success; any other code is
                                // passed to reportError with the server's message and the default
                                // status, so it is shown like a transport error.
                                if (response.responseCode == "1") {
                                    hideProgress()
                                    val returnIntent = Intent()
                                    returnIntent.putExtra("SMSLIST", response.smsModelList)
                                    setResult(Activity.RESULT_OK, returnIntent)
                                    finish()
                                } else {
                                    reportError(response.responseMessage)
                                }
                            }

                            override fun reportError(msg: String, typeE: SessionStatus) {
                                hideProgress()
                                // LOGIN_AGAIN sends the user to sign in again; every other status
                                // just shows the message.
                                when(typeE){
                                    SessionStatus.LOGIN_AGAIN -> {
                                        loginAgain()
                                    }

                                    else -> {
                                        showMessage(msg)
                                    }
                                }
                            }

                        })
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            hideProgress()
                        }
                    }
                }
            }
        }

        bh_toolbar_end.setOnClickListener {
            val i = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
            startActivityForResult(i, PICK_CONTACT)
        }
    }

    /**
     * Returns true only when the name is non-empty and the number parses to a Long whose digits
     * number exactly 10, storing both in a fresh mReq; the first failing field gets an error and
     * false is returned, so the number is not checked while the name is empty.
     */
    private fun validate(): Boolean {
        mReq = AddSmsDetailRequest()
        mReq?.let {
            if (name.text == null || name.text!!.isNotEmpty() == false) {
                name.error = (getString(R.string.field_should_not_be_empty))
                return false
            } else {
                it.name = name.text.toString()
            }
        }
        mReq?.let {
            if (new_mob_no.text?.isNotEmpty() == true) {
                val v = new_mob_no.text.toString()
                // Example: "98765" skips the parse and reaches the invalid-number error below,
                // "9876543210" passes, "12345678901" parses to 11 digits and fails, and
                // "98765abcde" throws and fails.
                if (v.length >= 10) {
                    try {
                        val num = v.toLong()
                        // toLong drops leading zeros, so "0123456789" becomes 123456789 (9 digits)
                        // and falls through to the invalid-number error.
                        if (num.toString().length == 10) {
                            it.contactNo = new_mob_no.text.toString()
                            return true
                        }
                    } catch (e: Exception) {
                        // values that cannot be parsed as a number fall through to the
                        // invalid-number error
                    }
                }
            } else {
                new_mob_no.error = getString(R.string.empty_field_error_msg)
                return false
            }
            new_mob_no.error = getString(R.string.invalid_mob_number_error)
            return false
        }
        return true
    }

    /**
     * Reads the first row of the picked phone entry, copies its display name, and normalises the
     * number before filling the number field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            val contactUri = data!!.data
            val cr = contentResolver
            val cursor = cr.query(contactUri!!, null, null, null, null)
            cursor!!.moveToFirst()

            val phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
            val displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))

            name.setText(displayName.toString())
            // Example: "+91 98765 43210" loses its spaces to become "+919876543210", does not
            // start with '0', and then drops "+91" to leave "9876543210"; "098765 43210" becomes
            // "09876543210" and then "9876543210" after the leading zero is removed.
            var num = phone.replace(" ", "")
            if (num.length >= 10) {
                if(num[0] == '0'){
                    num =  num.substring(1)
                }
                if(num.startsWith("+91")){
                    num =  num.substring(3)
                }
                new_mob_no.setText(num)
            }
            else{
                new_mob_no.setText("")
                new_mob_no.error = getString(R.string.invalid_mobile_number)
            }

            cursor.close()
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object
}
