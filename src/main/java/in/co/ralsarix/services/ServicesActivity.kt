/*
 * Every option, whether tapped in the two-column grid or passed in the "serviceType" extra, goes
 * through onOption. The help desk and call-back options fetch data first. Their replies arrive in
 * onServiceFeature, which dials the returned number, and onServiceResult, which opens the
 * call-back form with the offered call times. The issue and call-back forms hand their request to
 * submit, which adds the merchant and user ids, sends it, and shows the reply in onRefresh. The
 * other options open their own activities.
 */
package `in`.co.ralsarix.services

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.login.PhoneCallHelper
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.ServiceFeatureListener
import `in`.co.ralsarix.webservice.ServiceResultListener
import `in`.co.ralsarix.webservice.SessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The services menu (ServiceAdapter over ServiceType): call the help desk, ask for a call back,
 * report an issue (ReportDialog), order QR codes, see the service requests, make table QR codes.
 * An extra "serviceType" (a ServiceType) runs that option at once.
 */
class ServicesActivity : BaseActivity(), ServiceResultListener, ServiceFeatureListener {

    /**
     * This reads the stored user details and gives the block a MerchantUserInfo built from
     * "merchantid" and "userid", each empty if missing. The raw map is passed too, so callers can
     * read other keys from it.
     */
    private fun withUser(block: (MerchantUserInfo, HashMap<String, String>?) -> Unit) =
        AppPreferences.getUserDetails {
            block(MerchantUserInfo(it?.get("merchantid") ?: "", it?.get("userid") ?: ""), it)
        }

    private fun onOption(option: ServiceType) {
        when (option) {
            ServiceType.CALL_DESK_HELP -> {
                showProgress()
                withUser { user, _ -> ApiClient.getHelpDeskContact(user, this) }
            }
            ServiceType.REQUEST_CALL_BACK -> {
                showProgress()
                withUser { user, _ -> ApiClient.getCallTimeList(user, this) }
            }
            // Passing false and an empty list gives the issue form, which offers no call times.
            // Compare the call-back form opened in onServiceResult.
            ServiceType.REPORT_AN_ISSUE -> ReportDialog(this, ::submit, false, emptyList()).show()
            ServiceType.ORDER_QR -> startActivity(Intent(this, OrderQRBonusPeActivity::class.java))
            ServiceType.VIEW_SERVICE_HISTORY -> startActivity(Intent(this, ViewServiceActivity::class.java))
            ServiceType.GENERATE_TABLE_QR -> startActivity(Intent(this, TableQrActivity::class.java))
        }
    }

    /** The request a ReportDialog built: a call back (from the session's mobile) or an issue. */
    private fun submit(request: MerchantUserInfo) {
        showProgress()
        withUser { user, session ->
            request.merchantId = user.merchantId
            request.userId = user.userId
            if (request is CallBackRequest) {
                // The call-back number is the session's "username", with an empty string if it is
                // missing.
                request.mobileNumber = session?.get("username") ?: ""
                ApiClient.requestCallBack(request, this)
            } else {
                // Any request that is not a CallBackRequest is sent as a CommentRequest.
                ApiClient.reportIssue(request as CommentRequest, this)
            }
        }
    }

    override fun onServiceResult(callTimeListResponse: CallTimeListResponse) {
        hideProgress()
        if (callTimeListResponse.responseCode == "1") {
            ReportDialog(this, ::submit, true, callTimeListResponse.callTimeList).show()
        } else {
            showMessage(callTimeListResponse.responseMessage)
        }
    }

    override fun onRefresh(response: BaseResponse) {
        hideProgress()
        showMessage(response.responseMessage)
    }

    override fun onServiceFeature(response: ContactInfo) {
        hideProgress()
        // On "1", the returned contact number is dialled. Any other code shows the server's
        // message.
        if (response.responseCode == "1") PhoneCallHelper.callMobile(this, response.contactNumber)
        else showMessage(response.responseMessage)
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        // The UI steps run on the main dispatcher, so they work whichever thread reportError is
        // called on.
        GlobalScope.launch(Dispatchers.Main) {
            hideProgress()
            if (errorType == SessionStatus.LOGIN_AGAIN) logout() else showMessage(msg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services)
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.svc_services)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.services_rv).apply {
            layoutManager = GridLayoutManager(this@ServicesActivity, 2)
            adapter = ServiceAdapter(::onOption)
        }
        (intent.getSerializableExtra("serviceType") as ServiceType?)?.let { onOption(it) }
    }
}
