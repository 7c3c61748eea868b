/*
 * Screen that lists a merchant's terminals and lets the user open a create or edit screen or
 * toggle a terminal's activation. On start, getMerchantInfo reads the stored user and merchant ids
 * and sends a MerchantUserInfo request, with this activity as listener. onManageAddressListener
 * keeps only active or deactivated entries and binds them to the RecyclerView. A toggle sends a
 * TerminalInfo request whose success callback fetches the list again. A progress indicator is
 * shown before each request and hidden in its callbacks.
 */
package `in`.co.ralsarix.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.ActivationStatus
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorView
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.ITIDActiveDeactiveListner
import `in`.co.ralsarix.webservice.ManageAddressModelResponseListener
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.callApi
import `in`.co.ralsarix.utils.ActivityRequestCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.ArrayList

class ManageTidActivity : BaseActivity(), ManageAddressModelResponseListener, OnItemDataClickListener, ITIDActiveDeactiveListner {



    /**
     * Uses the same stored-id check as getMerchantInfo; state is sent unchanged as isActivated.
     * When either id is empty, no request is made and the error is posted on the main thread,
     * since onError touches the UI.
     */
    override fun onActiveDeactiveClick(state: Int, terminalID:String) {
        showProgress()
        AppPreferences.getPrefValue {
            val userId: String = it?.get("userid") ?: ""
            val mid: String = it?.get("merchantid") ?: ""
            if (userId.isNotEmpty() && mid.isNotEmpty()) {
                val terminalInfo = TerminalInfo()
                terminalInfo.userId = userId
                terminalInfo.merchantId = mid
                terminalInfo.isActivated = state
                terminalInfo.terminalId = terminalID
                terminalInfo.callApi(this)
            } else {
                GlobalScope.launch(Dispatchers.Main) { onError("Please Login again",
                    EErrorType.LOGIN_AGAIN
                ) }
            }
        }
    }


    override fun onTIDActiveDeactiveSucess(resp: GeneralResponse) {
        hideProgress()
        // Codes "1" and "0" both show the server message and reload the list. Any other code, for
        // example "2", only shows an error dialog, and the list is not refreshed.
        if(resp.getCode() == "1" )
        {
            showMessage(resp.getMessage())
            getMerchantInfo()
        }
        else if(resp.getCode() == "0") {
            showMessage(resp.getMessage())
            getMerchantInfo()
        } else {
            ErrorView.showErrorDialog(this, resp.getMessage())
        }
    }

    /**
     * Opens the edit form with iscreate set to false and the tapped item. It uses the same request
     * code as the create button, so onActivityResult tells the two apart only by the isUpdated
     * extra.
     */
    override fun onItemClick(subMerchantInfo: SubMerchantInfo) {
        val intent= Intent(this, CreateUpdateTidActivity::class.java)
        intent.putExtra("iscreate",false)
        intent.putExtra("tid",subMerchantInfo)
        startActivityForResult(intent, ActivityRequestCode.CREATE_TID.ordinal)
    }

    /**
     * The response is kept in data so the create button can read the merchant id. When
     * merchantInfo or its list is null or empty, the old list stays on screen. Example: entries
     * with ACTIVE, DEACTIVE and any other status id show only the first two.
     */
    override fun onManageAddressListener(data: ManageAddressModelResponse) {
        hideProgress()
        this.data = data
        data.merchantInfo?.let { mi ->
            mi.subMerchantInfo?.let {
                if (it.isNotEmpty()) {
                    subMerchantInfo = data.merchantInfo?.subMerchantInfo ?: ArrayList()
                    // Only active or deactivated terminals are listed
                    val filteredList = ArrayList<SubMerchantInfo>()
                     for (e in subMerchantInfo) {
                         if(e.statusId == ActivationStatus.ACTIVE.code || e.statusId == ActivationStatus.DEACTIVE.code)
                            filteredList.add(e)
                     }
                    filteredSubMerchantInfo = filteredList
                    setSubmerchantInfo()
                }
            }

        }

    }



    /**
     * Every failure, including LOGIN_AGAIN, ends the same way: the progress indicator is hidden
     * and the message is shown.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    /**
     * For an OK CREATE_TID result with isUpdated set to true, the list is reloaded and the method
     * returns early. Any other OK result falls through to the thank-you message, and a cancelled
     * result shows nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {intt ->
            if(requestCode == ActivityRequestCode.CREATE_TID.ordinal && resultCode == Activity.RESULT_OK)
                intt.extras?.let {
                    if(it.getBoolean("isUpdated")) {
                        getMerchantInfo()
                        return
                    }

                }
        }
        // Reached after a create (an OK CREATE_TID result without isUpdated); a cancel shows nothing.
        if (resultCode == Activity.RESULT_OK) showMessage("Thank you for creating new TID.TID will be added to your list after verification from Lumora")
    }

    /**
     * The view lookups are lazy, so they run on first use after setContentView rather than at
     * construction.
     */
    private val manageChildRVDelegate: Lazy<RecyclerView> = lazy { findViewById(R.id.manageChildRV) }
    private val manageChildRV by manageChildRVDelegate
    private val createNewTidBTDelegate: Lazy<Button> = lazy { findViewById(R.id.createNewTIDBHBT) }
    private  val createNewTidBT by createNewTidBTDelegate
    private var data : ManageAddressModelResponse?=null
    private var subMerchantInfo: List<SubMerchantInfo> = ArrayList()
    private var filteredSubMerchantInfo: List<SubMerchantInfo> = ArrayList()

    /**
     * The adapter is built once, on the first setSubmerchantInfo, with the list at that time.
     * Later data reaches it only through updateList.
     */
    private val adapterTidListDelegate: Lazy<AdapterTidList> = lazy { AdapterTidList(filteredSubMerchantInfo, this, this) }
    private val adapterTidList by adapterTidListDelegate

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.createNewTIDBHBT -> {
                val intent= Intent(this, CreateUpdateTidActivity::class.java)
                val bundle=Bundle()
                // The merchant id is null if the list has not loaded yet, and the form then
                // receives no mid.
                bundle.putString("mid",
                    this.data?.merchantInfo?.merchantId)
                intent.putExtras(bundle)
                startActivityForResult(intent, ActivityRequestCode.CREATE_TID.ordinal)
            }
        }
    }

    /**
     * getMerchantInfo runs last, after the layout and listeners are set, because its callbacks use
     * the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_tid)
        createNewTidBT.setOnClickListener(this)
        findViewById<View>(R.id.bh_toolbar_start).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        val title=findViewById<TextView>(R.id.title_toolbar_tv)
        title.setText(getString(R.string.manage_tid))
        getMerchantInfo()
    }

    private fun getMerchantInfo() {
        showProgress()
        AppPreferences.getPrefValue {
            val userId: String = it?.get("userid") ?: ""
            val mid: String = it?.get("merchantid") ?: ""
            if (userId.isNotEmpty() && mid.isNotEmpty()) {
                    val merchantUserInfo = MerchantUserInfo()
                    merchantUserInfo.userId = userId
                    merchantUserInfo.merchantId = mid
                    merchantUserInfo.callApi(this)
            } else {
                GlobalScope.launch(Dispatchers.Main) { onError("Please Login again",
                    EErrorType.LOGIN_AGAIN
                ) }
            }
        }
    }

    /**
     * Runs on every successful fetch. It attaches a new layout manager and the same adapter again,
     * then pushes the latest filtered list.
     */
    private fun setSubmerchantInfo() {
        var linearLayoutManager = LinearLayoutManager(this)
        manageChildRV.layoutManager = linearLayoutManager
        manageChildRV.setHasFixedSize(true)
        manageChildRV.adapter = adapterTidList
        manageChildRV.setNestedScrollingEnabled(false)
        adapterTidList!!.updateList(filteredSubMerchantInfo)
    }


}
