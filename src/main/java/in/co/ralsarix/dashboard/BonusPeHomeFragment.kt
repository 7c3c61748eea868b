/*
 * Runs the merchant dashboard home screen: an auto-advancing media carousel with dot tabs, an
 * accept-payments icon that cycles through four images, a two-column payment-method grid, a loan
 * section and a row of shortcut buttons. The buttons and the swipe-to-refresh gesture hand their
 * work to the host activity through the dashboard listener. The host's transaction-detail response
 * arrives through updateUPITransactionData, which stores the merchant status, may show a screen
 * lock or log out, sets the premium section's state and fills both adapters. The carousel timer
 * and the icon runnable are stopped in onStop and onDestroyView and restarted in onStart, so they
 * run only while the screen is visible.
 */
package `in`.co.ralsarix.dashboard

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.bpayupi.ScreenLock
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.loans.LoansFragment
import `in`.co.ralsarix.premiumFeatureEnable.RalsarixPremiumActivity
import `in`.co.ralsarix.premiumFeatureEnable.IMerchantSubscribePlan
import `in`.co.ralsarix.premiumFeatureEnable.SubscribePremiumPlanRequest
import `in`.co.ralsarix.transactions.PaymentMode
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.logger
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.logout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * Fragment for the dashboard home screen; it also acts as the carousel's add-click callback and
 * the premium plan subscription callback.
 */
class BonusPeHomeFragment : Fragment(R.layout.bonus_pe_home_fragment), OnAddClickListener,
    IMerchantSubscribePlan {
    /**
     * Set in onAttach only when the host activity implements IDialogHelper; otherwise every
     * progress and error call here does nothing.
     */
    internal var dialogHelper: IDialogHelper? = null
    /**
     * Index the carousel moves to next; scrollStart resets it to 0 once it reaches the page count.
     */
    private var currentPage = 0

    /**
     * The host activity when it implements the listener interface; cleared in onDetach, so clicks
     * made after detach do nothing.
     */
    private var listener: IOnDashboardItemClickListener? = null

    /**
     * The latest merchantDashboard from a response; it is sent with the transaction-history action
     * and handed to the loan section.
     */
    private var loanStatus: MerchantLoanDataModel? = null

    private lateinit var pagerFrame: FrameLayout

    private lateinit var paymentMethodRv: RecyclerView
    private var loanFragment: LoansFragment? = null

    /**
     * Replaced only by a non-empty txnList, so an empty response keeps the previous list for the
     * premium click handler.
     */
    private var txnListItems: ArrayList<PaymentMethodDataItems>? = null
    private var premiumLayout: LinearLayout? = null

    /**
     * Cleared when the view is destroyed.
     */
    private var cache: HashMap<*, *>? = null

    /** The icon cycle and the carousel's timer, stopped while the screen is not shown. */
    private val iconHandler = Handler(Looper.getMainLooper())
    /**
     * Kept so that onStart can post the same icon runnable again after onStop has removed it.
     */
    private var iconCycle: Runnable? = null
    /**
     * Null means no carousel is scheduled; onStart checks this so it does not start a second
     * timer.
     */
    private var carouselTimer: Timer? = null

    /**
     * Milliseconds before the carousel first advances.
     */
    private var initialDelay: Long = 6000

    /**
     * Milliseconds between carousel advances once the timer is running.
     */
    private val period: Long = 4000

    /**
     * Which of the four icons comes next, "0" to "3", wrapping back to "0".
     */
    private var iconState = "0"

    /**
     * The scroll animation runs only for the first response; a swipe refresh clears this flag so
     * later responses skip it.
     */
    private var isFirstRefresh: Boolean = true

    /**
     * Kotlin's lazy stores whatever the first access returns, so if the activity is absent at that
     * moment the null is kept and the pager stays without an adapter for this fragment's life.
     */
    private val homeAdapterLazy: Lazy<HomePagerAdapter?> = lazy {
        val fragmentActivity = activity ?: return@lazy null

        HomePagerAdapter(
            ArrayList(),
            ArrayList(),
            this,
            fragmentActivity
        )
    }

    /**
     * Captures dialogHelper and listener as they are on first access; this first happens in
     * onViewCreated, after onAttach has set them.
     */
    private val paymentAdapterLazy: Lazy<PaymentMethodAdapter?> = lazy {
        val fragmentActivity = activity ?: return@lazy null

        val adapter = PaymentMethodAdapter(
            ArrayList(),
            dialogHelper,
            listener,
            this::enablePremiumMethod,
            fragmentActivity
        )
        adapter
    }

    /**
     * Picks up the host's optional roles by checking which interfaces the attached context
     * implements.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.findViewById<BottomNavigationView?>(R.id.bottomNavigationView)
        if (context is IOnDashboardItemClickListener) {
            listener = context
        }

        if (context is IDialogHelper) {
            dialogHelper = context
        }
    }

    /**
     * Wires views, adapters, click handlers and the two repeating jobs, then requests the first
     * data load from the host.
     */
    @SuppressLint("HandlerLeak")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerFrame = view.findViewById(R.id.pager_frame_container)


        paymentMethodRv = view.findViewById(R.id.paymentMethodRV)

        premiumLayout = view.findViewById(R.id.premium_feature_ll)

        // Tapping the premium banner opens the premium screen with the card payment method item.
        // If the latest list has no item with the CREDITDEBITNET mode id, nothing happens.
        premiumLayout?.apply {
            setOnClickListener {
                var cardData: PaymentMethodDataItems? = null
                for (item in (txnListItems ?: emptyList())) {
                    if (item.paymentModeId == PaymentMode.CREDITDEBITNET.code.toInt()) {
                        cardData = item
                        break
                    }
                }
                if (cardData != null) {
                    val intent = Intent(this@BonusPeHomeFragment.context, RalsarixPremiumActivity::class.java)
                    intent.putExtra("cardData", cardData)
                    startActivity(intent)
                }
            }
        }

        // The adapter starts with empty lists; setTransactionData fills it once a response
        // arrives.
        val pager: ViewPager = view.findViewById(ViewIds.dashboard_view_pager)
        pager.adapter = lazyHomeAdapter()
        val indicator: TabLayout = view.findViewById(ViewIds.dot_tab_layout)
        val indicaotrViewPager = pager.findViewById<ViewPager>(ViewIds.dashboard_view_pager)
        indicator.setupWithViewPager(indicaotrViewPager)

        // Starts the carousel here; onStart then sees a non-null timer and does not start a second
        // one.
        scrollStart(view)

        val tabLayout = view.findViewById<TabLayout>(ViewIds.dot_tab_layout)
        val viewPager = view.findViewById<ViewPager>(ViewIds.dashboard_view_pager)
        // Keeps the selected dot in step with the page when the user swipes or the timer advances
        // the pager.
        viewPager.addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                tabLayout
            )
        )

        view.findViewById<TabLayout>(ViewIds.dot_tab_layout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            // Reselecting a dot moves the pager back to that dot's page.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val pagerView = view.findViewById<ViewPager>(ViewIds.dashboard_view_pager)
                val tabs = view.findViewById<TabLayout>(ViewIds.dot_tab_layout)
                pagerView.currentItem = tabs.selectedTabPosition
            }
        })

        // Cycle the accept-payments icon every 1.5 seconds
        val handler = iconHandler
        val delay = 1500
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Each run shows one icon and moves the state on: "0" shows the QR code, "3" shows
                // the multi-QR icon and wraps back to "0".
                when (iconState) {
                    "0" -> {
                        view.findViewById<BHButton>(ViewIds.bh_accept_payments)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                R.mipmap.ic_qr_code,
                                0,
                                0
                            )
                        iconState = "1"
                    }
                    "1" -> {
                        view.findViewById<BHButton>(ViewIds.bh_accept_payments)
                            .setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_upi, 0, 0)
                        iconState = "2"
                    }
                    "2" -> {
                        view.findViewById<BHButton>(ViewIds.bh_accept_payments)
                            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bonusonepe, 0, 0)
                        iconState = "3"
                    }
                    "3" -> {
                        view.findViewById<BHButton>(ViewIds.bh_accept_payments)
                            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_multi_qr_code, 0, 0)
                        iconState = "0"
                    }
                }
                // Reposting from inside run() is what keeps the 1500 ms cycle going; onDestroyView
                // stops it.
                handler.postDelayed(this, delay.toLong())
            }
        }.also { iconCycle = it }, delay.toLong())


        view.findViewById<BHButton>(ViewIds.bh_transaction_history).setOnClickListener {
            listener?.actionDashboard(
                DashboardAction.OPEN_TRANSACTION_HISTORY,
                loanStatus
            )
        }

        view.findViewById<BHButton>(ViewIds.bh_accept_payments).setOnClickListener {

            listener?.actionDashboard(DashboardAction.BP_ACCEPT_PAYMENT)
        }

        view.findViewById<BHButton>(ViewIds.bh_record_cash).setOnClickListener {
            listener?.actionDashboard(DashboardAction.BP_RECORD_CASH)
        }

        view.findViewById<BHButton>(ViewIds.bh_customer).setOnClickListener {
            listener?.actionDashboard(DashboardAction.BP_CUSTOMERS_LIST)

        }

        // Two columns; the span lookup below lets a lone last item fill its row.
        paymentMethodRv.layoutManager = GridLayoutManager(paymentMethodRv.context, 2)
        paymentMethodRv.adapter = lazyPaymentAdapter()

        val lm = paymentMethodRv.layoutManager as GridLayoutManager
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The last item spans both columns when it sits alone in its row
                return if (position == paymentMethodRv.adapter!!.itemCount - 1 && position % 2 == 0) 2 else 1
            }
        }

        // Asks the host for the first load of transaction detail data.
        listener?.callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once instead of waiting for the data to return.
            swipeRefresh.isRefreshing = false
            isFirstRefresh = false
            listener?.callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)
            listener?.callApiEvent(ApiEvent.NotificationCount.INSTANCE)
        }

        view.findViewById<BHButton>(ViewIds.bh_products).setOnClickListener {
            listener?.actionDashboard(
                DashboardAction.OPEN_PRODUCT_LIST
            )
        }
        view.findViewById<BHButton>(ViewIds.bh_instore_sale).setOnClickListener {
            listener?.actionDashboard(
                DashboardAction.OPEN_ORDER_LIST
            )
        }
        view.findViewById<BHButton>(ViewIds.bh_settlement_btn).setOnClickListener {
            listener?.actionDashboard(
                DashboardAction.OPEN_SETTLEMENT
            )
        }
        view.findViewById<BHButton>(ViewIds.bh_supply_mgmt_btn).setOnClickListener {
            listener?.actionDashboard(
                DashboardAction.SUPPLIERS
            )
        }

    }

    /**
     * Restarts the carousel only if onStop cancelled it, then removes and reposts the icon
     * runnable so only one copy is queued.
     */
    override fun onStart() {
        super.onStart()
        if (carouselTimer == null) view?.let { scrollStart(it) }
        iconCycle?.let {
            iconHandler.removeCallbacks(it)
            iconHandler.postDelayed(it, 1500)
        }
    }

    /**
     * Stops both repeating jobs while the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        stopTimers()
    }

    /**
     * Removing every callback and message with a null token also removes the icon runnable; the
     * timer is set to null so that onStart knows to make a new one.
     */
    private fun stopTimers() {
        iconHandler.removeCallbacksAndMessages(null)
        carouselTimer?.cancel()
        carouselTimer = null
    }

    /**
     * Stops the repeating jobs here too, because their runnables hold the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopTimers()
        clearCache()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Passes the tapped carousel item to the host with the add-click action.
     */
    override fun onAddClicked(addverDataItems: AddverDataItems) {
        listener?.actionDashboard(DashboardAction.SWITCH_FOR_ADD_CLICK, addverDataItems)
    }

    /**
     * A LOGIN_AGAIN error logs the user out; any other error shows its message.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        dialogHelper?.hideProgress()
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> {
                logout()
            }
            else -> dialogHelper?.showError(msg)
        }
    }

    /**
     * Only a response code of "1" hides the progress dialog and shows the response message; any
     * other code leaves the dialog as it is.
     */
    override fun onMerchantSubscribePlanSuccess(resp: GeneralResponse) {
        if (resp.responseCode == "1") {
            dialogHelper?.hideProgress()
            dialogHelper?.showError(resp.responseMessage)
        }

    }

    /**
     * Handles a transaction detail response. With code "1" and no forced logout, it may show a
     * screen lock, sets the premium section's state, may subscribe the merchant to a plan and
     * fills the lists. Any other code shows the response message.
     */
    fun updateUPITransactionData(resp: UPITransactionDetailsModal) {
        // Returns when the fragment is detached, because the steps below need a context.
        if (context == null) return
        if (resp.responseCode == "1") {
            resp.merchantStatus?.toInt()?.also {
                AppPreferences.putInt("merchantStatus", it)
            }
            // A forceLogout value of 1 logs the user out and skips every other update in this
            // response.
            if (resp.forceLogout != 1) {
                // The screen lock is shown only when the URL is non-empty, the activity is present
                // and a lock duration is given.
                GlobalScope.launch(Dispatchers.Main) {
                    val isCallbackEmpty = TextUtils.isEmpty(resp.screenLockUrl)
                    if (!isCallbackEmpty) {
                        if (activity != null && resp.screenLockUrl != null
                            && resp.lockDuration != null
                        ) {
                            ScreenLock(
                                activity!!,
                                resp.screenLockUrl!!,
                                resp.lockDuration.toLong(),
                                resp.refreshDuration!!,
                                resp.merchantStatus!!,
                                listener
                            ).show()
                        }
                    }
                }

                // Sets the premium section only when the view exists and the flag converts to an
                // Int.
                this.view?.let { view ->
                    resp.isPremiumFeatureEnabled()?.toInt()?.also { refreshViews(view, it, resp) }
                }
                // Plans paid for but not yet subscribed are subscribed now (then "under process").
                if (resp.isPremiumFeatureEnabled() !in listOf(1, 2) && resp.merchantPlans.isNotEmpty()) {
                    UserProvider.addUserInRequest(SubscribePremiumPlanRequest(), this) {
                        SubscribePremiumPlanAction(this, resp, it).execute(it)
                    }
                }
                // Fills the adapters and the loan section after the premium state is set.
                setTransactionData(resp)
            } else {
                logout()
            }
        } else {
            dialogHelper?.showError(resp.responseMessage)
        }
        // Runs at most once: for the first response that arrives while a view exists.
        if (isFirstRefresh && view != null) {
            scrollFragAnimation(view!!)
            isFirstRefresh = false
        }
    }

    /**
     * Sets the premium banner and the products and in-store sale buttons. A flag of 1 means under
     * process: the banner shows but cannot be tapped. A flag of 2 means enabled: the banner is
     * hidden and the buttons work. Any other value shows a blinking upgrade prompt that can be
     * tapped, and the two buttons stay disabled.
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun refreshViews(
        view: View,
        premiumEnable: Int,
        resp: UPITransactionDetailsModal
    ) {
        when (premiumEnable) {
            1 -> {
                view.findViewById<RelativeLayout>(R.id.premium_feature_relative_view)
                    .setBackgroundColor(Color.parseColor("#F4E7FF"))
                premiumLayout?.visibility = View.VISIBLE
                val textTv =
                    view.findViewById<BHTextView>(ViewIds.bh_tv_upgrade_text)
                textTv.text = context!!.getString(R.string.service_enable_under_process)

                premiumLayout?.isEnabled = false
                view.findViewById<BHButton>(ViewIds.bh_instore_sale).isEnabled = false
                view.findViewById<BHButton>(ViewIds.bh_products).isEnabled = false

            }
            2 -> {
                view.findViewById<RelativeLayout>(R.id.premium_feature_relative_view)
                    .setBackgroundColor(Color.parseColor("#FFFFFF"))
                premiumLayout?.visibility = View.GONE
                view.findViewById<BHButton>(ViewIds.bh_instore_sale).isEnabled = true
                view.findViewById<BHButton>(ViewIds.bh_products).isEnabled = true

            }
            else -> {
                view.findViewById<RelativeLayout>(R.id.premium_feature_relative_view)
                    .setBackgroundColor(Color.parseColor("#F4E7FF"))
                premiumLayout?.visibility = View.VISIBLE
                val startAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.blink_anim)
                view.findViewById<BHTextView>(ViewIds.bh_tv_upgrade_text)
                    .animation = startAnimation
                premiumLayout?.isEnabled = true
                view.findViewById<BHButton>(ViewIds.bh_instore_sale).isEnabled = false
                view.findViewById<BHButton>(ViewIds.bh_products).isEnabled = false
            }
        }
    }

    /**
     * Passed to the payment method adapter as its callback; it stores the status in app
     * preferences under "premiumEnabled".
     */
    private fun enablePremiumMethod(status: Int) {
        AppPreferences.putInt("premiumEnabled", status)
    }

    /**
     * Pages the scroll view down after layout, then after 1500 ms animates scrollY over 1500 ms to
     * the scroll view's own top coordinate within its parent.
     */
    private fun scrollFragAnimation(view: View) {
        view.findViewById<NestedScrollView>(ViewIds.scrollView).post {
            view.findViewById<NestedScrollView>(ViewIds.scrollView)
                .pageScroll(View.FOCUS_DOWN)
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            ObjectAnimator.ofInt(
                view.findViewById<NestedScrollView>(ViewIds.scrollView),
                "scrollY",
                view.findViewById<NestedScrollView>(ViewIds.scrollView).top
            )
                .setDuration(1500)
                .start()
        }, 1500)
    }

    /**
     * The Timer runs on a background thread, so each tick posts the page change to a Handler on
     * the thread that called this method, the main thread here. With 3 pages it shows pages 0, 1
     * and 2, then currentPage reaches 3 and wraps to 0.
     */
    private fun scrollStart(view: View) {

        val handler = Handler()
        val update = Runnable {
            val numPages: Int? = lazyHomeAdapter()?.count

            // With no adapter or no pages the count is taken as 0, so each tick resets to 0 and
            // selects item 0.
            if (currentPage >= (numPages ?: 0)) {
                currentPage = 0
            }
            view.findViewById<ViewPager>(ViewIds.dashboard_view_pager).setCurrentItem(
                currentPage++,
                true
            )
        }

        // First advance after 6000 ms, then one every 4000 ms, until stopTimers cancels the timer.
        carouselTimer = Timer().apply { schedule(object : TimerTask() {
            override fun run() {
                handler.post(update)
            }
        }, initialDelay, period) }

    }

    /**
     * Fills both adapters from the response. The carousel frame and the payment grid become
     * visible only when their lists are non-empty; nothing here hides them again.
     */
    private fun setTransactionData(resp: UPITransactionDetailsModal) {
        lazyPaymentAdapter()?.updateListData(resp.txnList)
        lazyPaymentAdapter()?.notifyDataSetChanged()

        lazyHomeAdapter()?.updateTxnList(resp.txnList)
        lazyHomeAdapter()?.updateMediaList(resp.mediaList)
        if (resp.mediaList.size > 0) {
            pagerFrame.visibility = View.VISIBLE
        }
        if (resp.txnList.size > 0) {
            paymentMethodRv.visibility = View.VISIBLE
            txnListItems = resp.txnList
        }
        logger("BPHome", "pager=${resp.mediaList.size} txnlist=${resp.txnList.size}", "e"
        )
        val currentLoanFragment = loanFragment
        // The first response creates the loan section with the dashboard data as an argument.
        // Later responses update that same fragment and refresh it instead of replacing it.
        if (currentLoanFragment == null) {
            loanStatus = resp.merchantDashboard

            val newLoanFragment = LoansFragment()
            newLoanFragment.arguments = Bundle().also {
                it.putSerializable("loan_status", resp.merchantDashboard)
            }
            loanFragment = newLoanFragment

            childFragmentManager.beginTransaction().apply {
                replace(R.id.loan_section_container, newLoanFragment)
                commit()
            }
        } else {
            currentLoanFragment.setLoanStatus(resp.merchantDashboard)
            currentLoanFragment.refresh()
            loanStatus = resp.merchantDashboard
        }
    }

    /**
     * Accessor for the lazily built pager adapter; null when no activity was present on first
     * access.
     */
    private fun lazyHomeAdapter(): HomePagerAdapter? = homeAdapterLazy.value

    /**
     * Accessor for the lazily built payment method adapter, with the same null rule.
     */
    private fun lazyPaymentAdapter(): PaymentMethodAdapter? = paymentAdapterLazy.value

    private fun clearCache() {
        cache?.clear()
    }
}
