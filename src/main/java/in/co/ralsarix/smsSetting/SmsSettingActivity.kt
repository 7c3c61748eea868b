/*
 * Shows a list of SMS contact numbers handed in by the launching intent, opens a separate screen
 * to add numbers, and asks for confirmation before changing a number's status or deleting it. The
 * list is read in onCreate, wrapped in a SmsSettingAdapter, and replaced wholesale when the add
 * screen returns. Row actions arrive through SmsModelListener callbacks, which build a
 * confirmation dialog. On confirmation the user's ids are read from AppPreferences, a
 * ContactStatus request goes through ApiClient on a background coroutine, and the reply is posted
 * back to the main thread to update the adapter row. smsDetailList and smsSettingAdapter are the
 * state these steps share, and onCreate sets both before any click or result is handled.
 */
package `in`.co.ralsarix.smsSetting

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ModelUpdateListener
import `in`.co.ralsarix.webservice.SessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SmsSettingActivity : BaseActivity(), SmsModelListener {

    /**
     * Holds the list currently on screen. It is set from the intent, replaced in onActivityResult,
     * and read by the add button to check the limit.
     */
    private var smsDetailList: ArrayList<SmsModel>? = null

    private var smsSettingAdapter: SmsSettingAdapter? = null

    private var dialogHelper: DialogHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sms_setting)
        // Reading happens only when the extra exists, and the cast expects an ArrayList of
        // SmsModel stored under "smsDetailList".
        if (intent.extras != null && intent.hasExtra("smsDetailList")) {
            smsDetailList = intent?.extras?.getSerializable("smsDetailList") as ArrayList<SmsModel>
        }
        // The launching intent is expected to supply the list. Without it the field stays null and
        // the non-null assertion throws before initUI runs.
        setSmsListAdapter(smsDetailList!!)
        initUI()
    }

    private fun initUI() {
        val tvTitle = findViewById<BHTextView>(R.id.title_toolbar_tv)
        tvTitle.text = getString(R.string.sms_setting)

        val btnBack = findViewById<ImageButton>(R.id.bh_toolbar_start)
        btnBack.setOnClickListener {
            onBackPressed()
        }

        val btnAddSMS = findViewById<FloatingActionButton>(R.id.fab)
        btnAddSMS.setOnClickListener {
            // At most four numbers are allowed. The count comes from smsDetailList, which holds the
            // list on screen.
            if (smsDetailList!!.size >= 4) {
                // With four numbers listed, size 4 meets the limit, so only the message is shown
                // and the add screen is not opened.
                showMessage(getString(R.string.maximum_four_number))
            } else {
                val intent = Intent(this, AddNewSMSNumberActivity::class.java)
                // onActivityResult matches request code 1 to pick up the list this screen returns.
                startActivityForResult(intent, 1)
            }
        }
    }

    /**
     * The activity is passed as the adapter's SmsModelListener, so row actions come back to
     * onSmsModelChanged and onSmsModelChangedWithFlag. dialogHelper is the activity itself, and
     * the confirmation dialogs are shown through it.
     */
    private fun setSmsListAdapter(list: ArrayList<SmsModel>) {
        val smsAdapter = SmsSettingAdapter(list, this)
        dialogHelper = this
        smsSettingAdapter = smsAdapter

        val recyclerView = findViewById<RecyclerView>(R.id.sms_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = smsSettingAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The add screen returns the whole list under "SMSLIST", so the stored field and the
            // adapter are both replaced rather than appended to.
            val list = data?.getSerializableExtra("SMSLIST") as ArrayList<SmsModel>
            smsDetailList = list
            smsSettingAdapter?.updateList(list)
        }
    }

    /**
     * The toolbar back button in initUI also calls this.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Both ACTIVE and DEACTIVE lead to the status-change dialog with the flag false. Any other
     * status code does nothing.
     */
    override fun onSmsModelChanged(adapterPosition: Int, smsModel: SmsModel) {
        if (smsModel.status == SmsStatus.ACTIVE.code) {
            onSmsModelChangedWithFlag(adapterPosition, smsModel, false)
        }
        if (smsModel.status == SmsStatus.DEACTIVE.code) {
            onSmsModelChangedWithFlag(adapterPosition, smsModel, false)
        }
    }

    /**
     * isOperation true asks about deleting the number. False asks about switching its status.
     */
    override fun onSmsModelChangedWithFlag(adapterPosition: Int, smsModel: SmsModel, isOperation: Boolean) {
        val title: String
        val leftText: String
        val rightText: String

        if (isOperation) {
            title = getString(R.string.do_you_want_to_delete_this_sms)
            leftText = getString(R.string.delete)
            rightText = getString(R.string.cancel)
        } else {
            // toStatus names the state the number would move to. For example, an ACTIVE row gives
            // "Do you want to InActive SMS". Any other status leaves toStatus empty.
            var toStatus = ""
            if (smsModel.status == SmsStatus.ACTIVE.code) {
                toStatus = "InActive"
            }
            if (smsModel.status == SmsStatus.DEACTIVE.code) {
                toStatus = "Active"
            }
            title = "Do you want to $toStatus SMS"
            leftText = getString(R.string.yes)
            rightText = getString(R.string.no)
        }

        // The second lambda runs on the right-hand choice and redraws every row from the adapter's
        // data.
        dialogHelper?.showDialog(
            BHMerchantApp.appContext.getString(R.string.alert),
            title,
            leftText,
            rightText,
            {
                // The code sent is DELETE for a deletion. Otherwise it is the opposite of the
                // current status, so DEACTIVE becomes ACTIVE and anything else becomes DEACTIVE.
                val status = if (isOperation) {
                    SmsStatus.DELETE
                } else {
                    if (smsModel.status == SmsStatus.DEACTIVE.code) {
                        SmsStatus.ACTIVE
                    } else {
                        SmsStatus.DEACTIVE
                    }
                }.code

                // When the stored details or a key are missing, the user and merchant ids fall
                // back to empty strings.
                AppPreferences.getUserDetails {
                    val uid = it?.get("userid") ?: ""
                    val mid = it?.get("merchantid") ?: ""
                    val contactNo = smsModel.contactNumber

                    val m = ContactStatus().apply {
                        userId = uid
                        merchantId = mid
                        this.status = status
                        this.contactNo = contactNo
                    }

                    // The loader is shown before the request. The success branch and the error
                    // callback both call hideLoader.
                    showLoader()
                    // The request runs off the main thread. Each callback switches back to
                    // Dispatchers.Main because it touches views and the adapter.
                    GlobalScope.launch {
                        ApiClient.changeSmsStatus(m, object : ModelUpdateListener {

                            override fun onModelUpdated(data: BaseResponse) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Only the response code "1" counts as success. Any other code
                                    // shows the server's responseMessage through showError.
                                    if (data.responseCode == "1") {
                                        hideLoader()
                                        // The copy keeps the number, primary flag and name, and
                                        // flips the status; for example, DEACTIVE becomes ACTIVE.
                                        // The same flipped copy goes to updateItem in both
                                        // branches below, which differ only in the isOperation
                                        // value passed as the third argument.
                                        val sModel = SmsModel().apply {
                                            this.contactNumber = smsModel.contactNumber
                                            this.primary = smsModel.primary
                                            this.name = smsModel.name
                                            this.status =
                                                if (smsModel.status == SmsStatus.DEACTIVE.code) {
                                                    SmsStatus.ACTIVE
                                                } else {
                                                    SmsStatus.DEACTIVE
                                                }.code

                                        }

                                        if (isOperation) {
                                            smsSettingAdapter?.updateItem(
                                                adapterPosition,
                                                sModel,
                                                true
                                            )
                                        } else {
                                            smsSettingAdapter?.updateItem(
                                                adapterPosition,
                                                sModel,
                                                false
                                            )
                                        }

                                    } else {
                                        showError(data.responseMessage)
                                    }
                                }
                            }

                            // On failure the message is shown and the row is given back the
                            // unchanged smsModel. A LOGIN_AGAIN session status also logs the user
                            // out.
                            override fun reportError(msg: String, typeE: SessionStatus) {
                                GlobalScope.launch(Dispatchers.Main) {
                                    hideLoader()
                                    showMessage(msg)

                                    if (typeE == SessionStatus.LOGIN_AGAIN) {
                                        logout()
                                    }
                                    if (isOperation) {
                                        smsSettingAdapter?.updateItem(
                                            adapterPosition,
                                            smsModel,
                                            true
                                        )
                                    } else {
                                        smsSettingAdapter?.updateItem(
                                            adapterPosition,
                                            smsModel,
                                            false
                                        )
                                    }
                                }
                            }

                        })
                    }

                }

            },
            {
                // on No Action
                smsSettingAdapter?.notifyDataSetChanged()
            }
        )
    }

}
