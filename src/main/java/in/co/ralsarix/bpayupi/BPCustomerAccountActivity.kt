/*
 * Shows one customer's account from a serialized PhoneDetails passed under "detail". Its totals go
 * into a header, and the customer's transactions are paged into a RecyclerView through a reused
 * BPCustomerAccountRequest. The activity itself is the callback for each request it sends.
 * onCustomerDetailSuccess appends pages, onApiResult applies a VIP toggle, onCashSuccessV2 folds a
 * recorded cash payment into the totals, onCustomerListSuccess swaps in a refreshed detail, and
 * onError offers retries chosen by lastApiType. onCreate must set customerDetail before initUI
 * runs, because most methods here read it. Reminders go through a bottom sheet, and SMS reports go
 * through a popup menu.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.customized.applyFont
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.login.PhoneCallHelper
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ICashResponse
import `in`.co.ralsarix.webservice.ICustomerDetailCallback
import `in`.co.ralsarix.webservice.ICustomerListCallback
import `in`.co.ralsarix.webservice.IGeneralResponseV2
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.RequestInfo
import `in`.co.ralsarix.webservice.sendRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Shows a customer's account: totals, transactions, VIP status, reminders and reports.
 */

class BPCustomerAccountActivity : BaseActivity(), IGeneralResponseV2,
    ICustomerDetailCallback, ICustomerListCallback,
    ICashResponse {
    /**
     * Backing list shared with mAdapter; loadPage clears it on a full refresh and
     * onCustomerDetailSuccess appends each returned page to it.
     */
    private val mList = ArrayList<BPCreditDebitTransaction>()
    /**
     * Records the endpoint of the page request in flight so onError can offer a retry for it; the
     * page's answer or a retry clears it again.
     */
    private var lastApiType = ""
    /**
     * The lambda sends the adapter's page requests back into loadPage. An empty page detaches that
     * listener, and a full refresh in loadPage installs an equivalent one again.
     */
    private val mAdapter =
        BPCustomerAccountAdapter(this, mList) { isRefresh: Boolean, isSamePage: Boolean ->
            loadPage(isRefresh, isSamePage)
        }
    /**
     * Kept for the life of the activity so pageNumber persists between calls, letting loadPage
     * step it forward or resend it unchanged.
     */
    private val mAccDetReq = BPCustomerAccountRequest()
    /**
     * Set in onCreate from the intent, replaced by onCustomerListSuccess, changed in place by
     * onCashSuccessV2 and onApiResult, and handed back to the caller in onBackPressed.
     */
    private lateinit var customerDetail: PhoneDetails

    /**
     * Divides paidAmount by paidTransactionCount as doubles, so 250.0 over 4 gives "₹ 62.50". A
     * zero paidAmount skips the division, and any exception falls back to the same zero text.
     */
    private fun calculateAverageTransaction(): String {
        val noAverage = "₹ 0.0"
        return try {
            if (customerDetail.paidAmount != 0f) {
                String.format("₹ %.2f", customerDetail.paidAmount.toDouble() / customerDetail.paidTransactionCount)
            } else {
                noAverage
            }
        } catch (e: Exception) {
            e.printStackTrace()
            noAverage
        }
    }

    /**
     * Order matters here: setCollapseView reads customerDetail, and bottomSheet must be assigned
     * before riseFallBottomSheet reads its state.
     */
    private fun initUI() {
        findViewById<ImageButton>(R.id.cust_acc_toolbar_start).setOnClickListener {
            onBackPressed()
        }
        findViewById<ImageButton>(R.id.cust_acc_toolbar_end).setOnClickListener {
            onMarkVipClicked()
        }
        setCollapseView()
        // Resolving relativeLayout here is its first access, so the lazy lookup of bottom_layout
        // runs after setContentView.
        bottomSheet = BottomSheetBehavior.from(relativeLayout)
        riseFallBottomSheet(false)
        findViewById<RecyclerView>(R.id.aba_rv).apply {
            layoutManager = LinearLayoutManager(this@BPCustomerAccountActivity, RecyclerView.VERTICAL, false)
            adapter = mAdapter
            addItemDecoration(DividerItemDecoration(this@BPCustomerAccountActivity, RecyclerView.VERTICAL))
        }
        findViewById<BHButton>(R.id.aba_new_payment_btn).setOnClickListener(onClickListener)
        findViewById<BHTextView>(R.id.aba_send_reminder_tv).setOnClickListener(onClickListener)
        // Each tap builds a fresh popup; item clicks go to onMenuClicked, and applyFont is applied
        // to the inflated menu before it is shown.
        findViewById<BHTextView>(R.id.aba_send_report_tv).setOnClickListener { view ->
            val menu = PopupMenu(this@BPCustomerAccountActivity, view)

            menu.menuInflater.inflate(R.menu.menu_bp_send_report, menu.menu)
            menu.setOnMenuItemClickListener(this::onMenuClicked)
            applyFont(this@BPCustomerAccountActivity, menu.menu)
            menu.show()
        }
        relativeLayout.findViewById<BHTextView>(R.id.sms_tv_view).setOnClickListener(onClickListener)
        relativeLayout.findViewById<BHTextView>(R.id.call_tv_view).setOnClickListener(onClickListener)
        relativeLayout.findViewById<ImageView>(R.id.iv_close_bottom_sheet).setOnClickListener(onClickListener)
        // First load: resets to page 1, clears the list and shows progress.
        loadPage(true, false)
        val button = findViewById<ImageButton>(R.id.cust_acc_toolbar_end)
        button.background =
            ContextCompat.getDrawable(this, if (customerDetail.vipCustomer) R.drawable.ic_vip_star else R.drawable.ic_star)

        // When the caller passed is_accept_payment as true, a MerchantUserInfo request is built
        // through UserProvider.addUserInRequest and sent with this activity as receiver.
        if ((intent != null) && intent.getBooleanExtra("is_accept_payment", false)) {
            UserProvider.addUserInRequest(MerchantUserInfo(), this) { it.sendRequest(this) }
        }
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The swipe spinner is turned off at once; the progress shown by loadPage's full refresh
        // takes its place.
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isRefreshing = false
            loadPage(true, false)
        }
    }

    /**
     * For a customer not yet VIP, the message ends with "as VIP ?". The request carries the
     * inverted flag, but the local flag and icon change only when onApiResult sees success.
     */
    private fun onMarkVipClicked() {
        val message =
            "Do you want to ${if (customerDetail.vipCustomer) "un-mark" else "mark"} ${customerDetail.customerName}${if (customerDetail.vipCustomer) " from VIP status ?" else " as VIP ?"}"
        showConfirmDialog("Confirmation", message, resources.getString(R.string.yes), resources.getString(R.string.no)) {
            showProgress()
            UserProvider.addUserInRequest(BPMarkVipRequest(), this) {
                it.payerMobileNumber = customerDetail.payerMobileNumber
                it.vipCustomer = !customerDetail.vipCustomer
                it.sendRequest(this as IGeneralResponseV2)
            }
        }
    }

    /**
     * Starts payment entry for a result and finishes this activity straight away; onActivityResult
     * also finishes on that request code.
     */
    private fun onNewPaymentClicked() {
        val intent = Intent(this, BPAcceptPaymentActivity::class.java)
        intent.putExtra("detail", customerDetail)
        startActivityForResult(intent, ActivityRequestCode.ACTION_ACCEPT_PAYMENT.code)
        finish()
    }

    private fun onSendReminderClicked() {
        // Only a requestedAmount of -1 or lower counts as pending. So -150 offers a reminder of
        // 150, while -0.5 or any non-negative value shows the no-pending message.
        if (customerDetail.requestedAmount <= -1) {
            val message =
                "Do you want to send reminder to ${customerDetail.customerName}, of ₹ ${abs(customerDetail.requestedAmount)} on ${customerDetail.payerMobileNumber}."
            showConfirmDialog("Confirmation", message, resources.getString(R.string.yes), resources.getString(R.string.no)) {
                showProgress()
                UserProvider.addUserInRequest(SmsPaymentRequest(), this) {
                    it.payerMobileNumber = customerDetail.payerMobileNumber
                    it.smsMobileNumber = customerDetail.payerMobileNumber
                    it.amount = abs(customerDetail.requestedAmount)
                    it.sendRequest("Merchant/AddPaymentReminder", this)
                }
            }
        } else {
            showMessage("No Pending amount is left with ${customerDetail.customerName}.")
        }
    }

    /**
     * Fills the header from customerDetail, showing requestedAmount as an absolute value. For
     * example, -150 shows "₹ 150.00" in trans_red; here a balance of exactly zero is also red.
     */
    private fun setCollapseView() {
        val customerNameNum = "${customerDetail.customerName}\n${customerDetail.payerMobileNumber}"
        findViewById<BHTextView>(R.id.cust_acc_toolbar_tv).text = customerNameNum
        findViewById<BHTextView>(R.id.abcd_trans_count_tv).text = "${customerDetail.paidTransactionCount}"
        val val1 = String.format("₹ %.2f", abs(customerDetail.requestedAmount))
        val val2 = String.format("₹ %.2f", customerDetail.paidAmount)
        val pendingTextView = findViewById<BHTextView>(R.id.abcd_trans_pending_tv)
        pendingTextView.text = val1
        pendingTextView.setTextColor(ContextCompat.getColor(this, if (customerDetail.requestedAmount <= 0) R.color.trans_red else R.color.trans_green))
        findViewById<BHTextView>(R.id.abcd_trans_total_tv).text = val2
        findViewById<BHTextView>(R.id.average_transaction_value).text = calculateAverageTransaction()
    }

    /**
     * Three modes: (true, false) clears the list, reinstalls the page listener and restarts at
     * page 1; (false, false) moves to the next page; any call with isSamePage true resends the
     * current pageNumber unchanged, as onError's retry does. lastApiType is set first so a failure
     * can be matched in onError.
     */
    private fun loadPage(isRefresh: Boolean, isSamePage: Boolean) {
        lastApiType = "Transaction/GetCustomerAccountDetail"
        if (!isSamePage) {
            if (isRefresh) {
                showProgress()
                mList.clear()
                mAdapter.notifyDataSetChanged()
                mAdapter.setLoadPageListener { refresh: Boolean, samePage: Boolean ->
                    loadPage(refresh, samePage)
                }
                mAccDetReq.pageNumber = 1
            } else {
                mAccDetReq.pageNumber = mAccDetReq.pageNumber + 1
            }
        }
        UserProvider.addUserInRequest(mAccDetReq, this) {
            it.payerMobileNumber = customerDetail.payerMobileNumber
            it.sendRequest(this as ICustomerDetailCallback)
        }
    }

    /**
     * Both items send an SMS report for this customer. Entity type 2 goes to the merchant's own
     * number, and 1 goes to the customer's number. Returns true only for these two ids, so a null
     * item or any other id returns false.
     */
    private fun onMenuClicked(item: MenuItem?): Boolean {
        var actionDone = false
        when (item?.itemId) {
            R.id.msr_send_self -> {
                actionDone = true
                showProgress()
                UserProvider.addUserInRequest(SmsPaymentRequest(), this) {
                    it.smsMobileNumber = UserProvider.mobileNumber
                    it.payerMobileNumber = customerDetail.payerMobileNumber
                    it.entityType = 2
                    it.sendRequest("Report/SMSReportRequest", this)
                }
            }

            R.id.msr_send_customer -> {
                actionDone = true
                showProgress()
                UserProvider.addUserInRequest(SmsPaymentRequest(), this) {
                    it.payerMobileNumber = customerDetail.payerMobileNumber
                    it.smsMobileNumber = customerDetail.payerMobileNumber
                    it.entityType = 1
                    it.sendRequest("Report/SMSReportRequest", this)
                }
            }
        }
        return actionDone
    }

    /**
     * Assigned in initUI from relativeLayout; any read before that throws.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<RelativeLayout>

    /**
     * Moves only between collapsed and expanded; a sheet in any other state, such as dragging or
     * settling, is left as it is.
     */
    private fun riseFallBottomSheet(isRise: Boolean) {
        if (isRise) {
            if (bottomSheet.state == BottomSheetBehavior.STATE_COLLAPSED)
                bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED)
                bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * One listener for several views, dispatched by id. The reminder text only opens the sheet,
     * and the sheet's SMS option actually sends the reminder after confirmation.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.aba_new_payment_btn -> {
                onNewPaymentClicked()
            }

            R.id.aba_send_reminder_tv -> {
                riseFallBottomSheet(true)
            }

            R.id.sms_tv_view -> {
                onSendReminderClicked()

            }

            R.id.call_tv_view -> {
                PhoneCallHelper.callMobile(this, customerDetail.payerMobileNumber)
            }

            R.id.iv_close_bottom_sheet -> {
                riseFallBottomSheet(false)
            }
        }
    }

    /**
     * Lazy so the lookup waits until the layout is set; it must not be touched before
     * setContentView in onCreate.
     */
    private val relativeLayout: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.bottom_layout)
    }

    /**
     * Clearing lastApiType here means a later unrelated error no longer offers a page retry. An
     * empty page detaches the load listener, so paging stops until a full refresh reinstalls it.
     */
    override fun onCustomerDetailSuccess(resp: BPCustomerDetailResponse) {
        hideProgress()
        lastApiType = ""
        if (resp.responseCode == "1") {
            GlobalScope.launch(Dispatchers.Main) {
                if (resp.txnList.isNotEmpty()) {
                    mList.addAll(resp.txnList)
                    launch(Dispatchers.Main) {
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    mAdapter.setLoadPageListener(null)
                }
            }
        } else {
            showMessage(resp.responseMessage)
        }
    }

    /**
     * Looks for the entry with the same mobile number; first throws NoSuchElementException when
     * none matches, and the catch keeps the current detail.
     */
    override fun onCustomerListSuccess(resp: BPCustomerListResponse) {
        try {
            customerDetail =
                resp.custList.first { customer -> customer.payerMobileNumber == customerDetail.payerMobileNumber }
            setCollapseView()
        } catch (e: Exception) {
            // no matching customer in the list; keep the current detail
        }
    }

    /**
     * Only the cash-register URL is handled. Its amount is added to both paidAmount and
     * requestedAmount. For example, requested -300 plus a payment of 100 becomes -200, shown as "₹
     * 200.00" in red. Here exactly zero turns green, because the test is strictly below zero. The
     * list then reloads from page 1.
     */
    override fun onCashSuccessV2(data: CashTransactionResponse, requestInfo: RequestInfo) {
        hideProgress()
        if (data.responseCode == "1") {
            when (requestInfo.url) {
                "Merchant/AddMerchantCashRegister" -> {
                    val amount = (requestInfo.params[0] as BPRecordPaymentRequest).amount
                    customerDetail.paidAmount += amount
                    customerDetail.requestedAmount += amount
                    customerDetail.paidTransactionCount++
                    findViewById<BHTextView>(R.id.abcd_trans_count_tv).text = "${customerDetail.paidTransactionCount}"
                    findViewById<BHTextView>(R.id.abcd_trans_total_tv).text = String.format("₹ %.2f", customerDetail.paidAmount)
                    val pendingTextView = findViewById<BHTextView>(R.id.abcd_trans_pending_tv)
                    pendingTextView.text = String.format("₹ %.2f", abs(customerDetail.requestedAmount))
                    pendingTextView.setTextColor(
                        ContextCompat.getColor(
                            this,
                            if (customerDetail.requestedAmount < 0) R.color.trans_red else R.color.trans_green
                        )
                    )
                    findViewById<BHTextView>(R.id.average_transaction_value).text = calculateAverageTransaction()
                    loadPage(true, false)
                }
            }
        }
    }

    /**
     * LOGIN_AGAIN always triggers loginAgain after the message. Otherwise the retry dialog depends
     * on which request lastApiType says was in flight.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)

        if (typeE == EErrorType.LOGIN_AGAIN) {
            loginAgain()
        } else {
            when (lastApiType) {
                "Transaction/GetCustomerAccountDetail" -> {
                    DialogHelper.AlertDialogHelper.showAlertDialog(
                        this,
                        ContextCompat.getColor(this, R.color.white),
                        msg,
                        getString(R.string.retry)
                    ) {
                        // Resending the same page keeps pageNumber and the loaded rows, so a
                        // failed next-page request is retried without duplicating earlier pages.
                        loadPage(false, true)
                        lastApiType = ""
                    }
                }

                else -> {
                    // For other requests, a retry is offered only for EErrorType.NONE, and it
                    // reloads the transaction list from page 1.
                    if (typeE == EErrorType.NONE) {
                        DialogHelper.AlertDialogHelper.showAlertDialog(
                            this,
                            ContextCompat.getColor(this, R.color.white),
                            msg,
                            getString(R.string.retry)
                        ) {
                            loadPage(true, false)
                            lastApiType = ""
                        }
                    }
                }
            }
        }
    }

    /**
     * The VIP flag is read back from the request that was sent, since the response is a plain
     * BaseResponse. A responseCode other than "1" shows nothing here.
     */
    override fun onApiResult(data: BaseResponse, requestInfo: RequestInfo) {
        hideProgress()
        if (data.responseCode == "1") {
            when (requestInfo.url) {
                "Merchant/UpdateCustomerAsVIP" -> {
                    val vipRequest = requestInfo.params[0] as BPMarkVipRequest
                    customerDetail.vipCustomer = vipRequest.vipCustomer
                    findViewById<ImageButton>(R.id.cust_acc_toolbar_end).background = ContextCompat.getDrawable(
                        this,
                        if (customerDetail.vipCustomer) R.drawable.ic_vip_star else R.drawable.ic_star
                    )
                }

                else -> {
                    showMessage(data.responseMessage)
                }
            }
        }
    }

    /**
     * Returning from payment entry closes this screen too, matching the finish already called in
     * onNewPaymentClicked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ActivityRequestCode.ACTION_ACCEPT_PAYMENT.code) {
            finish()
        }
    }

    /**
     * With the instore flag set, the dashboard opens as a fresh task and no result is set.
     * Otherwise the possibly updated customerDetail is returned to the caller with RESULT_OK.
     */
    override fun onBackPressed() {
        if (AppPreferences.AsyncRunner.getBoolean("instoreNavigationFlow")) {
            startActivity(Intent(this, DashboardActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } else {
            val intent = Intent()
            intent.putExtra("detail", customerDetail)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    /**
     * The "detail" extra is required: if it is absent, the cast of null to the non-null
     * PhoneDetails throws before initUI runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bpcustomer_account)
        customerDetail = intent.getSerializableExtra("detail") as PhoneDetails
        initUI()
    }
}
