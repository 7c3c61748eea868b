/*
 * Hosts the post-login screen: a content container swapped between fragments, a bottom navigation
 * with home and cart items, and a side drawer with a QR fragment, shortcut rows and an expandable
 * menu. Clicks and fragment requests reach actionDashboard, onSubmenuItemSelected or callApiEvent.
 * Most of these fetch the session user through withSession, then call ApiClient with this activity
 * as listener. The listener callbacks wrap each answer in an ApiEventResp and pass it to
 * presenterCallback, and apiPresenterCallback updates the matching fragment or the badge. State
 * shared across these paths is the premium flag, the order statuses and the home and order
 * fragments, which are only touched while added.
 */
package `in`.co.ralsarix.dashboard

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.account.BoardingDetailActivity
import `in`.co.ralsarix.account.ChangeMpinActivity
import `in`.co.ralsarix.account.ManageTidActivity
import `in`.co.ralsarix.account.VersionNameHolder
import `in`.co.ralsarix.analytics.AnalyticsV2Activity
import `in`.co.ralsarix.analyticsnew.AnalyticsInsightFragment
import `in`.co.ralsarix.bpayupi.BPContactsActivity
import `in`.co.ralsarix.bpayupi.BPCashRecordDialog
import `in`.co.ralsarix.bpayupi.BPCustomerListActivity
import `in`.co.ralsarix.bpayupi.BPRecordPaymentRequest
import `in`.co.ralsarix.bpayupi.CashTransactionResponse
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.ApiRequest
import `in`.co.ralsarix.webservice.ICashResponse
import `in`.co.ralsarix.webservice.requestUpiPayment
import `in`.co.ralsarix.general.GeneralActivity
import `in`.co.ralsarix.help.TrackMyQueryActivity
import `in`.co.ralsarix.instoresale.InStoreSaleActivity
import `in`.co.ralsarix.instoresale.InstoreBillModelResponse
import `in`.co.ralsarix.instoresale.OpenBillsActivity
import `in`.co.ralsarix.login.PhoneCallHelper
import `in`.co.ralsarix.microsite.ManageProductActivity
import `in`.co.ralsarix.microsite.MicroSiteV2Activity
import `in`.co.ralsarix.microsite.ProductListActivity
import `in`.co.ralsarix.notification.NotificationCount
import `in`.co.ralsarix.notification.NotificationListActivity
import `in`.co.ralsarix.notification.NotificationRequest
import `in`.co.ralsarix.notification.refreshToken
import `in`.co.ralsarix.orders.OrderDetailActivity
import `in`.co.ralsarix.orders.OrderFragment
import `in`.co.ralsarix.orders.OrderItem
import `in`.co.ralsarix.orders.OrderListRequest
import `in`.co.ralsarix.orders.OrderListResponse
import `in`.co.ralsarix.payment.CollectPaymentActivity
import `in`.co.ralsarix.promotion.CreatePromoCustomerActivity
import `in`.co.ralsarix.promotion.PromotionFragment
import `in`.co.ralsarix.referAndEarn.ReferalCodeActivity
import `in`.co.ralsarix.reports.DownloadedReportsActivity
import `in`.co.ralsarix.reports.RequestReportActivity
import `in`.co.ralsarix.services.ServiceType
import `in`.co.ralsarix.services.ServicesActivity
import `in`.co.ralsarix.services.ViewServiceActivity
import `in`.co.ralsarix.smsSetting.InvoiceFormatActivity
import `in`.co.ralsarix.smsSetting.SmsModel
import `in`.co.ralsarix.smsSetting.SmsModelList
import `in`.co.ralsarix.smsSetting.SmsSettingActivity
import `in`.co.ralsarix.supplier.SuppliersListActivity
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.IntentEventBus
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.AccountService
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.ConfigKey
import `in`.co.ralsarix.webservice.DashboardListener
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.NotificationType
import `in`.co.ralsarix.webservice.ReportType
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.SmsSettingListener
import `in`.co.ralsarix.webservice.ValueItem
import `in`.co.ralsarix.webservice.ValueListResponse
import `in`.co.ralsarix.webservice.logout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The home screen after login: the home fragment (BonusPeHomeFragment) above the bottom navigation
 * (home, cart = online orders), the side bar with the merchant's QR and every other screen, and the
 * notification count. Fragments ask for data with an ApiEvent; each becomes its call here and the
 * answer goes back to them as an ApiEventResp.
 */
class DashboardActivity : BaseActivity(), IOnDashboardItemClickListener, DashboardContract,
    IOnSubMenuItemSelectListener, DashboardListener {

    /**
     * Invoked like a function with each ApiEventResp built from a listener callback below.
     */
    private val presenterCallback = ApiPresenterCallbackAdapter(this)
    /**
     * Created on first use by showHome and reused afterwards, so returning to the home tab does
     * not rebuild it.
     */
    private var homeFragment: BonusPeHomeFragment? = null
    /**
     * Set only in onValueTypeSuccess; onActivityResult and order answers reach it only while it is
     * added.
     */
    private var orderFragment: OrderFragment? = null
    /**
     * The order statuses kept for the merchant's mccid; OrderDetailActivity receives them together
     * with the position of the order's current status.
     */
    private var valueTypes: ArrayList<ValueItem> = ArrayList()
    /**
     * Built once by showNoInternet and dismissed in onStop.
     */
    private var noInternetDialog: Dialog? = null
    /**
     * Kept in a field so that onDestroy can remove the same lambda instance it added. Any intent
     * whose action is "Data" makes the notification count be read again.
     */
    private val orderUpdates: (Intent) -> Unit = { if (it.action == "Data") callApiEvent(ApiEvent.RefreshCount.INSTANCE) }

    /** Whether the premium plan is approved (the dashboard data's premium flag is 2). */
    private var premiumOpen = false

    /**
     * Looked up on every access, so it only works after setContentView in onCreate.
     */
    private val drawer: DrawerLayout get() = findViewById(R.id.drawer_layout)
    private val bottomNavigation: BottomNavigationView get() = findViewById(R.id.bottomNavigationView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        findViewById<ImageButton>(R.id.menu_ib).setOnClickListener { drawer.openDrawer(GravityCompat.START) }
        // The user info arrives in a callback, so the views are set on the main dispatcher. A
        // missing map or name shows an empty title.
        AppPreferences.getUserInfo { info ->
            GlobalScope.launch(Dispatchers.Main) {
                val name = info?.get("merchantname") ?: ""
                findViewById<BHTextView>(R.id.title_toolbar_tv).text = name
                findViewById<BHTextView>(R.id.sb_merchant_name_tv).text = name
            }
        }
        // Returning true marks the item as selected. Selecting cart only asks for the order
        // statuses; the orders fragment is shown later, by onValueTypeSuccess.
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.home -> showHome()
                R.id.cart -> {
                    // The answer arrives in onValueTypeSuccess.
                    ApiClient.getValueList(ConfigKey.ORDER_STATUS.code, this)
                    // The count on this item is of the unread notifications: they open with it.
                    if (bottomNavigation.getBadge(item.itemId) != null) actionDashboard(DashboardAction.CLEAR_NOTIFICATION)
                }
            }
            true
        }
        // A reselection listener, even an empty one, keeps the selection listener from firing
        // again when the current item is tapped, so the cart does not re-fetch its statuses.
        bottomNavigation.setOnItemReselectedListener { }
        // The side bar must be set up before handleExtras, which opens the drawer and expands a
        // group of its adapter.
        setUpSideBar()
        showHome()
        // Network availability is checked only here; the dialog it shows cannot be cancelled and
        // offers only its retry button.
        if (!BHMerchantApp.isNetworkAvailable()) showNoInternet()
        // The answer goes to onNotification, which sets or removes the badge on the cart item.
        callApiEvent(ApiEvent.NotificationCount.INSTANCE)
        IntentEventBus.INSTANCE.addListener(orderUpdates)
        // Passes this activity to refreshToken, once per onCreate.
        refreshToken(this)
        handleExtras(intent)
    }

    /**
     * An intent delivered to this running instance is handled the same way as the one that created
     * it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleExtras(intent)
    }

    /** A notification's action ("actionType", with "orderId"/"status"), or the help side bar. */
    private fun handleExtras(intent: Intent?) {
        // Extras are only read when an intent is present.
        intent ?: return
        if (intent.getBooleanExtra("openHelpScreen", false)) {
            drawer.openDrawer(GravityCompat.START)
            val list = findViewById<ExpandableListView>(R.id.side_bar_elv)
            // The HELP group is found by its position in sideBarGroups, which is the same list the
            // adapter shows.
            list.expandGroup(sideBarGroups.indexOf(SideBarGroup.HELP))
        }
        // Either transaction history notification type opens the history with the notification's
        // "status" extra as data. A missing or unknown actionType matches no branch and does
        // nothing.
        when (intent.getStringExtra("actionType")) {
            NotificationType.TRANSACTION_ALERT.code, NotificationType.TRANSACTION_HHISTORY.code ->
                actionDashboard(DashboardAction.OPEN_TRANSACTION_HISTORY, intent.getStringExtra("status"))
            NotificationType.TRANSACTION_SETTLEMENT.code -> actionDashboard(DashboardAction.OPEN_SETTLEMENT)
            NotificationType.REFER_AND_EARN.code ->
                startActivity(Intent(this, ReferalCodeActivity::class.java).putExtra("is_from_notif", true))
        }
    }

    private fun showHome() {
        // When homeFragment is null, the factory result is stored before it is shown, so later
        // calls reuse it.
        val fragment = homeFragment ?: HomeFragmentFactory().also { homeFragment = it }
        // Home is never added to the back stack, so pressing back on it falls through to
        // onBackPressed's later cases.
        replaceContent(fragment, false)
    }

    /**
     * Every content screen goes into dashboard_container. Only screens opened over another screen
     * use addToBackStack, so back returns to the previous one.
     */
    private fun replaceContent(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.dashboard_container, fragment)
        if (addToBackStack) transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun showNoInternet() {
        // The dialog is made once, not cancellable, with the retry button wired to
        // DialogRetryClickListener, then stored for reuse.
        val dialog = noInternetDialog ?: Dialog(this).also {
            it.setContentView(R.layout.no_internet_view)
            it.setCancelable(false)
            it.findViewById<View>(R.id.retry_button).setOnClickListener(DialogRetryClickListener(it))
            noInternetDialog = it
        }
        dialog.show()
    }

    // ---- the side bar

    private val sideBarGroups = SideBarGroup.values().filter { g -> ChildSideBar.values().any { it.parent == g } }

    private fun setUpSideBar() {
        // commitNow makes the fragment findable in the very next line; a plain commit would leave
        // findFragmentById returning null.
        supportFragmentManager.beginTransaction().replace(R.id.drawer_qr_container, QrCodeFragment()).commitNow()
        val qrFragment = supportFragmentManager.findFragmentById(R.id.drawer_qr_container) as QrCodeFragment
        // A missing user-info map or key becomes an empty string, so the QR map always has all
        // three keys.
        AppPreferences.getUserInfo { info ->
            val map = hashMapOf(
                "merchantId" to (info?.get("merchantid") ?: ""),
                "merchantName" to (info?.get("merchantname") ?: ""),
                "mobileNumber" to (info?.get("mobilenumber") ?: "")
            )
            // Rendering is called from the callback itself; only the click listener is set on the
            // main dispatcher, and it is skipped if the fragment has no image view.
            QrCodeRenderer(qrFragment).renderQr(map)
            GlobalScope.launch(Dispatchers.Main) {
                // The same map, serialized with Gson, is the value handed to both QR choices.
                qrFragment.qrImageView?.setOnClickListener { showQrChoice(Gson().toJson(map), map["merchantName"] ?: "") }
            }
        }
        findViewById<View>(R.id.sb_refer_tv).setOnClickListener {
            startActivity(Intent(this, ReferalCodeActivity::class.java))
        }
        findViewById<View>(R.id.sb_analytics_tv).setOnClickListener { actionDashboard(DashboardAction.OPEN_ANALYTICS) }
        findViewById<View>(R.id.sb_revenue_tv).setOnClickListener {
            startActivity(Intent(this, AnalyticsV2Activity::class.java))
        }
        findViewById<View>(R.id.sb_more_tv).setOnClickListener {
            // The tiles are pushed onto the back stack, so back returns to the previous content.
            drawer.closeDrawers()
            val tiles = HomeFragment()
            replaceContent(tiles, true)
            // Running the pending transaction creates the fragment's view now, so tiles.view is
            // not null in the next step.
            supportFragmentManager.executePendingTransactions()
            // In-store billing and products are premium features here as on the home screen.
            for (id in intArrayOf(R.id.inStoreBilling, R.id.products)) tiles.view?.findViewById<View>(id)?.isEnabled = premiumOpen
        }
        findViewById<View>(R.id.sb_logout_tv).setOnClickListener { logout() }
        // Groups and children come from the enums, so the adapter and the click listener map
        // positions the same way.
        val list = findViewById<ExpandableListView>(R.id.side_bar_elv)
        list.setAdapter(SideBarAdapter())
        // Returning true marks the click as handled. The chosen entry goes through the same path
        // as other sub-menu selections, with no data.
        list.setOnChildClickListener { _, _, group, child, _ ->
            drawer.closeDrawers()
            onSubmenuItemSelected(childrenOf(sideBarGroups[group])[child], null)
            true
        }
    }

    /**
     * Children keep their enum declaration order. The list is rebuilt on each call, which keeps
     * positions the same across calls.
     */
    private fun childrenOf(group: SideBarGroup) = ChildSideBar.values().filter { it.parent == group }

    /** Which QR to take: the UPI one or the card one, each opened in DownloadQrActivity. */
    private fun showQrChoice(qrValue: String, title: String) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_qr_choice)
        dialog.findViewById<View>(R.id.qc_upi_btn).setOnClickListener(UpiQrClickListener(dialog, this, qrValue, title))
        dialog.findViewById<View>(R.id.qc_card_btn).setOnClickListener(
            CreditCardQrClickListener(dialog, qrValue, this, getString(R.string.credit_card_qr), title)
        )
        dialog.findViewById<View>(R.id.qc_cancel_btn).setOnClickListener(DialogDismissClickListener(dialog))
        dialog.show()
    }

    /**
     * Ids are the positions themselves; they stay stable because the group and child lists come
     * from enums and never change at run time.
     */
    private inner class SideBarAdapter : BaseExpandableListAdapter() {
        override fun getGroupCount() = sideBarGroups.size
        override fun getChildrenCount(group: Int) = childrenOf(sideBarGroups[group]).size
        override fun getGroup(group: Int) = sideBarGroups[group]
        override fun getChild(group: Int, child: Int) = childrenOf(sideBarGroups[group])[child]
        override fun getGroupId(group: Int) = group.toLong()
        override fun getChildId(group: Int, child: Int) = child.toLong()
        override fun hasStableIds() = true
        override fun isChildSelectable(group: Int, child: Int) = true

        override fun getGroupView(group: Int, expanded: Boolean, convertView: View?, parent: ViewGroup): View {
            // A recycled row is reused and only its title is reset.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_side_bar_group, parent, false)
            view.findViewById<BHTextView>(R.id.isg_title_tv).text = sideBarGroups[group].title
            return view
        }

        override fun getChildView(group: Int, child: Int, last: Boolean, convertView: View?, parent: ViewGroup): View {
            // Each child row gets both its title and its icon from its ChildSideBar entry.
            val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_side_bar_child, parent, false)
            val entry = getChild(group, child)
            view.findViewById<BHTextView>(R.id.isc_title_tv).text = entry.title
            view.findViewById<ImageView>(R.id.isc_icon_iv).setImageResource(entry.res)
            return view
        }
    }

    /**
     * data is not used here. Any entry that has no branch, and products without premium, do
     * nothing.
     */
    override fun onSubmenuItemSelected(type: ChildSideBar, data: Any?) {
        when (type) {
            ChildSideBar.MICROSITE -> open(MicroSiteV2Activity::class.java)
            // Products are a premium feature here as on the home screen.
            ChildSideBar.MANAGE_PRODUCTS -> if (premiumOpen) open(ManageProductActivity::class.java)
            ChildSideBar.MANAGE_TID -> open(ManageTidActivity::class.java)
            ChildSideBar.CHANGE_M_PIN -> open(ChangeMpinActivity::class.java)
            ChildSideBar.BUSINESS_DETAILS -> open(BoardingDetailActivity::class.java)
            ChildSideBar.SMS_SETTING -> openSmsSetting()
            ChildSideBar.REQUEST_REPORT -> open(RequestReportActivity::class.java)
            ChildSideBar.DOWNLOADED_REPORT -> open(DownloadedReportsActivity::class.java)
            ChildSideBar.ORDER_MARKETING_MATERIAL -> open(ServicesActivity::class.java)
            ChildSideBar.ORDER_HISTORY -> open(ViewServiceActivity::class.java)
            // Each page is opened by GeneralPage id plus a module name. FAQ and FAQ_H open the
            // same page id under different modules.
            ChildSideBar.ABOUT -> openPage(type, GeneralPage.ABOUT, "general_module")
            ChildSideBar.TERM_N_CONDITION -> openPage(type, GeneralPage.TERMS, "general_module")
            ChildSideBar.PRIVATE_POLICY -> openPage(type, GeneralPage.PRIVACY, "general_module")
            ChildSideBar.PAYTM_TANDC -> openPage(type, GeneralPage.WALLET_TERMS, "general_module")
            ChildSideBar.CREDIT_CARD_TANDC -> openPage(type, GeneralPage.CARD_TERMS, "general_module")
            ChildSideBar.FAQ -> openPage(type, GeneralPage.FAQ, "faq_module")
            ChildSideBar.FAQ_H -> openPage(type, GeneralPage.FAQ, "help_module")
            // The help-desk number is read from user info and dialled on the main dispatcher. A
            // missing number passes an empty string.
            ChildSideBar.CALL_HELP_DESK -> callHelpDesk()
            ChildSideBar.REQUEST_CALLBACK -> openService(ServiceType.REQUEST_CALL_BACK)
            ChildSideBar.RAISE_A_QUERY -> openService(ServiceType.REPORT_AN_ISSUE)
            ChildSideBar.INVOICE_FORMAT -> open(InvoiceFormatActivity::class.java)
            ChildSideBar.TRACK_MY_QUERY -> open(TrackMyQueryActivity::class.java)
            else -> Unit
        }
    }

    private fun callHelpDesk() = AppPreferences.getUserInfo { info ->
        GlobalScope.launch(Dispatchers.Main) {
            PhoneCallHelper.callMobile(this@DashboardActivity, info?.get("helpdesknumber") ?: "")
        }
    }

    private fun open(screen: Class<*>) = startActivity(Intent(this, screen))

    /** The SMS alert numbers first: the screen reads them from "smsDetailList". */
    private fun openSmsSetting() {
        // Progress is hidden on both outcomes: directly on an answer, or inside this activity's
        // reportError on an error.
        showProgress()
        withSession {
            ApiClient.getSmsList(it, object : SmsSettingListener {
                override fun onSmsSetting(smsModelList: SmsModelList) {
                    hideProgress()
                    // Any responseCode other than "1" shows the server message and does not open
                    // the screen. A null list on success is sent as an empty ArrayList.
                    if (smsModelList.responseCode != "1") return showMessage(smsModelList.responseMessage ?: "")
                    startActivity(Intent(this@DashboardActivity, SmsSettingActivity::class.java)
                        .putExtra("smsDetailList", smsModelList.smsModelList ?: ArrayList<SmsModel>()))
                }

                // Errors go to the activity's own handler, which hides progress and may log out.
                override fun reportError(msg: String, errorType: SessionStatus) =
                    this@DashboardActivity.reportError(msg, errorType)
            })
        }
    }

    private fun openService(type: ServiceType) =
        startActivity(Intent(this, ServicesActivity::class.java).putExtra("serviceType", type))

    private fun openPage(type: ChildSideBar, page: GeneralPage, module: String) {
        startActivity(
            Intent(this, GeneralActivity::class.java)
                .putExtra("unique_id_heading", type.title)
                .putExtra("module_name", module)
                .putExtra("general_page_id", page.id)
        )
    }

    // ---- dashboard actions

    override fun actionDashboard(type: DashboardAction, data: Any?) {
        when (type) {
            // The history is pushed on the back stack; its status filter, passed as data, is not
            // used here.
            DashboardAction.OPEN_TRANSACTION_HISTORY -> replaceContent(TransactionsPagerFragment(), true)
            DashboardAction.BP_ACCEPT_PAYMENT -> open(BPContactsActivity::class.java)
            // The dialog hands the entered amount to recordCash.
            DashboardAction.BP_RECORD_CASH -> BPCashRecordDialog(this) { recordCash(it) }.show()
            DashboardAction.BP_CUSTOMERS_LIST -> open(BPCustomerListActivity::class.java)
            DashboardAction.OPEN_PRODUCT_LIST -> open(ProductListActivity::class.java)
            DashboardAction.OPEN_ORDER_LIST -> open(OpenBillsActivity::class.java)
            DashboardAction.SUPPLIERS -> open(SuppliersListActivity::class.java)
            DashboardAction.OPEN_SETTLEMENT -> openInsights(ReportType.SETTLEMENTS.code)
            DashboardAction.OPEN_ANALYTICS -> openInsights(ReportType.ANALYTICS.code)
            DashboardAction.OPEN_PAYMENT -> open(CollectPaymentActivity::class.java)
            DashboardAction.OPEN_CREATE_CUSTOMER -> open(CreatePromoCustomerActivity::class.java)
            DashboardAction.OPEN_PROMO -> replaceContent(PromotionFragment(), true)
            // The YouTube link wins when it is non-empty. Example: youtubeUrl "" and mediaUrl "x"
            // opens "x"; both empty or null opens nothing. Data that is not a MediaItem is
            // ignored.
            DashboardAction.SWITCH_FOR_ADD_CLICK -> (data as? MediaItem)?.let { item ->
                val url = item.youtubeUrl?.takeIf { it.isNotEmpty() } ?: item.mediaUrl
                if (!url.isNullOrEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            DashboardAction.ORDER_ITEM_CLICKED -> (data as? OrderItem)?.let { openOrder(it) }
            // Opening the notification list also clears the cart badge: a count of 0 makes
            // apiPresenterCallback remove it.
            DashboardAction.CLEAR_NOTIFICATION -> {
                open(NotificationListActivity::class.java)
                presenterCallback(ApiEventResp.BottomNotifier(CART_INDEX, 0))
            }
            else -> Unit
        }
    }

    /** Cash the merchant received without a customer: recorded, then the totals are read again. */
    private fun recordCash(amount: Float) {
        // The request gets the session user added before it is sent.
        showProgress()
        val request = BPRecordPaymentRequest()
        request.amount = amount
        UserProvider.addUserInRequest(request, this) {
            requestUpiPayment(it, object : ICashResponse {
                override fun onCashSuccessV2(data: CashTransactionResponse, requestInfo: ApiRequest) {
                    hideProgress()
                    showMessage(data.responseMessage ?: "")
                    // The message is shown whatever the outcome. Only responseCode "1" reloads the
                    // dashboard data, which reaches the home fragment through onDashboardUpdated.
                    if (data.responseCode == "1") callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)
                }

                override fun reportError(msg: String, errorType: SessionStatus) =
                    this@DashboardActivity.reportError(msg, errorType)
            })
        }
    }

    /** An online order's detail, where its status can be changed; the cart re-reads the list after. */
    private fun openOrder(item: OrderItem) {
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("data", item)
        intent.putExtra("valtype", valueTypes)
        // indexOfFirst gives -1 when no kept status matches the order's status, and coerceAtLeast
        // turns that into 0. Example: statuses with ids [4, 7] and orderStatusId 7 give 1;
        // orderStatusId 9 gives 0.
        intent.putExtra("valPosition", valueTypes.indexOfFirst { it.id == item.orderStatusId }.coerceAtLeast(0))
        // The result comes back through onActivityResult, which passes it to the orders fragment.
        startActivityForResult(intent, ActivityRequestCode.ORDER_STATUS_UPDATE.code)
    }

    private fun openInsights(screenType: Int) {
        val fragment = AnalyticsInsightFragment()
        // The fragment reads "screenType" to tell settlements from analytics, the only two
        // callers.
        fragment.arguments = Bundle().apply { putInt("screenType", screenType) }
        replaceContent(fragment, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only while the orders fragment is on screen; otherwise they are
        // dropped.
        orderFragment?.takeIf { it.isAdded }?.onResultData(requestCode, resultCode, data)
    }

    // ---- API events and their answers

    override fun callApiEvent(event: ApiEvent) {
        // Each event becomes one server call with this activity as listener. Its answer comes back
        // through the matching callback below.
        when (event) {
            is ApiEvent.UPITransactionDetailData -> withSession { ApiClient.getDashboardData(it, this) }
            is ApiEvent.NotificationCount, is ApiEvent.RefreshCount -> withSession {
                val request = NotificationRequest()
                request.merchantId = it.merchantId
                request.userId = it.userId
                ApiClient.getNotificationCount(request, this)
            }
            is ApiEvent.EmptyOrderEvent -> withSession { ApiClient.callApi(it, this) }
            // The Online orders tile opens the Orders tab, whose selection asks for the order statuses.
            is ApiEvent.ValueApi -> bottomNavigation.selectedItemId = R.id.cart
            is ApiEvent.OnOrderTypeSelected -> withSession {
                val request = OrderListRequest()
                request.setMerchantId(it.merchantId)
                request.setUserId(it.userId)
                // Only the first page of orders for the chosen status is asked for.
                request.setOrderStatus(event.list.id)
                request.setPageNumber(1)
                ApiClient.getOrders(request, this)
            }
            is ApiEvent.ApplicationUpdate -> GlobalScope.launch(createUiHandler()) {
                val response = ApiClient.client().create(AccountService::class.java).checkVersion(VersionNameHolder().apply { versionName = 28.toString() })
                // A body is used only when the HTTP code is 200. Any other code, or a missing
                // body, shows nothing.
                response.body()?.takeIf { response.code() == 200 }?.let {
                    GlobalScope.launch(Dispatchers.Main) { apiPresenterCallback(ApiEventResp.GetApplicationUpdate(it)) }
                }
            }
        }
    }

    /** Runs block with the merchant and user of the session, or logs out without one. */
    private fun withSession(block: (MerchantUserInfo) -> Unit) {
        // A fresh MerchantUserInfo is filled with the session's ids before block runs; every API
        // event that needs the user goes through here.
        UserProvider.addUserInRequest(MerchantUserInfo(), this) { block(it) }
    }

    /**
     * Each listener answer below is wrapped and routed through presenterCallback rather than
     * handled here.
     */
    override fun onDashboardUpdated(dashboardResponse: DashboardResponse) =
        presenterCallback(ApiEventResp.GetUPITransactionData(dashboardResponse))

    override fun onNotification(notificationCount: NotificationCount) =
        presenterCallback(ApiEventResp.BottomNotifier(CART_INDEX, notificationCount.notificationCount))

    override fun onGetEmptyOrderList(instoreBillModelResponse: InstoreBillModelResponse) =
        presenterCallback(ApiEventResp.GetEmptyOrderList(instoreBillModelResponse))

    override fun onValueTypeSuccess(response: ValueListResponse) {
        // Only the statuses of the merchant's kind, the first one checked and asked for (as OrderActivity).
        val mccId = AppPreferences.getUserInfo()?.get("mccid") ?: ""
        valueTypes = ArrayList(response.values.filter { it.code == mccId })
        // Exactly one status is marked active, the first one. When none match, none is marked and
        // no orders are requested.
        valueTypes.forEachIndexed { i, it -> it.isActive = i == 0 }
        val fragment = OrderFragment()
        fragment.arguments = Bundle().apply {
            // The fragment starts with an empty order list; the orders arrive later through
            // onOrderByStatusSuccess.
            putSerializable("mOrderList", ArrayList<OrderItem>())
            putSerializable("mValueTypeList", valueTypes)
        }
        orderFragment = fragment
        // The tab takes the content's place: screens opened over Home (More, history) are closed.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        replaceContent(fragment, false)
        // The first status's orders are fetched at once, matching the status marked active above.
        valueTypes.firstOrNull()?.let { callApiEvent(ApiEvent.OnOrderTypeSelected(it)) }
    }

    /**
     * The orders are copied into a new ArrayList before being handed on.
     */
    override fun onOrderByStatusSuccess(orderListResponse: OrderListResponse) =
        presenterCallback(ApiEventResp.OrderResponseNotifier(ArrayList(orderListResponse.orders)))

    fun apiPresenterCallback(event: ApiEventResp) {
        // Progress is hidden for every answer, including ones that do not end a progress-showing
        // call.
        hideProgress()
        when (event) {
            is ApiEventResp.GetUPITransactionData -> {
                // Any value other than 2 closes premium features. This flag is false until the
                // first dashboard answer arrives.
                premiumOpen = event.resp.isPremiumFeatureEnabled() == 2
                // The home fragment is updated only while it is added; an answer that arrives
                // while another tab is shown is dropped.
                homeFragment?.takeIf { it.isAdded }?.updateUPITransactionData(event.resp)
            }
            is ApiEventResp.BottomNotifier -> {
                // The item is found by menu position. Example: index 1 is the second item, cart. A
                // count of 5 shows 5; 0 or less removes the badge.
                val item = bottomNavigation.menu.getItem(event.index)
                if (event.count > 0) bottomNavigation.getOrCreateBadge(item.itemId).number = event.count
                else bottomNavigation.removeBadge(item.itemId)
            }
            is ApiEventResp.GetEmptyOrderList -> open(InStoreSaleActivity::class.java)
            is ApiEventResp.OrderResponseNotifier -> orderFragment?.takeIf { it.isAdded }?.updateWithResponse(event.list)
            is ApiEventResp.GetApplicationUpdate -> event.resp?.let { showApplicationUpdate(it) }
            is ApiEventResp.ReplaceFragment -> event.fragment?.let { replaceContent(it, true) }
            is ApiEventResp.Login -> logout()
        }
    }

    /**
     * LOGIN_AGAIN logs the user out through the Login answer; every other error shows its message.
     */
    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        if (errorType == SessionStatus.LOGIN_AGAIN) apiPresenterCallback(ApiEventResp.Login.INSTANCE)
        else showError(msg)
    }

    override fun onBackPressed() {
        // Order matters: an open drawer closes first, then pushed screens pop, then the orders tab
        // returns to home, and only home itself leaves the activity. Example: in the orders tab
        // with an empty back stack, back selects home.
        when {
            drawer.isDrawerOpen(GravityCompat.START) -> drawer.closeDrawers()
            supportFragmentManager.backStackEntryCount > 0 -> supportFragmentManager.popBackStack()
            orderFragment?.isAdded == true -> bottomNavigation.selectedItemId = R.id.home
            else -> super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // The no-internet dialog is dismissed when the activity stops, so it is not left showing
        // over a stopped screen.
        noInternetDialog?.dismiss()
    }

    override fun onDestroy() {
        // Removes the same lambda instance that onCreate added.
        IntentEventBus.INSTANCE.removeListener(orderUpdates)
        super.onDestroy()
    }

    /** The information pages the side bar opens, by their generalPageId. */
    enum class GeneralPage(val id: Int) { ABOUT(3), TERMS(2), PRIVACY(1), FAQ(4), WALLET_TERMS(6), CARD_TERMS(5) }

    /**
     * Holds CART_INDEX, the menu position of the cart item, used by both notification paths.
     */
    companion object {
        /** The bottom navigation item the order notifications count is shown on. */
        const val CART_INDEX = 1
    }
}
