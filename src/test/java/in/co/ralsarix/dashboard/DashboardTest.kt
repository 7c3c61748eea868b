package `in`.co.ralsarix.dashboard

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.analyticsnew.AnalyticsInsightFragment
import `in`.co.ralsarix.bpayupi.BPContactsActivity
import `in`.co.ralsarix.bpayupi.ScreenLock
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.account.BoardingDetailActivity
import `in`.co.ralsarix.account.ChangeMpinActivity
import `in`.co.ralsarix.account.ManageTidActivity
import `in`.co.ralsarix.general.GeneralActivity
import `in`.co.ralsarix.instoresale.InStoreSaleActivity
import `in`.co.ralsarix.payment.CollectPaymentActivity
import `in`.co.ralsarix.promotion.CreatePromoCustomerActivity
import `in`.co.ralsarix.promotion.PromotionFragment
import `in`.co.ralsarix.microsite.ManageProductActivity
import `in`.co.ralsarix.microsite.MicroSiteV2Activity
import `in`.co.ralsarix.microsite.ProductListActivity
import `in`.co.ralsarix.reports.DownloadedReportsActivity
import `in`.co.ralsarix.reports.RequestReportActivity
import `in`.co.ralsarix.services.ServiceType
import `in`.co.ralsarix.services.ServicesActivity
import `in`.co.ralsarix.services.ViewServiceActivity
import `in`.co.ralsarix.smsSetting.SmsSettingActivity
import `in`.co.ralsarix.login.LoginActivity
import `in`.co.ralsarix.orders.OrderFragment
import `in`.co.ralsarix.premiumFeatureEnable.RalsarixPremiumActivity
import `in`.co.ralsarix.referAndEarn.ReferalCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.DashboardApi
import stubserver.PromotionApi

/** The dashboard (shared/jobs.md 07, jobs 8-11, 13-16, 28): home data, actions, premium gate, side bar. */
class DashboardTest : AppTest() {

    /**
     * Passing no intent lets launch start the activity with its default intent;
     * notificationExtrasOpenTheirScreens passes one to supply extras.
     */
    private fun open(intent: Intent? = null): DashboardActivity = launch(DashboardActivity::class.java, intent).get()

    /**
     * Robolectric gives no real window pass here, so the view is measured at an exact 1080 px
     * width and at most 4000 px height, then laid out at its measured height. Without this a
     * RecyclerView creates no view holders, and findViewHolderForAdapterPosition returns null.
     */
    private fun laidOut(view: View): View = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
    }

    /**
     * The payment-method list is treated as loaded once it turns visible, which the test takes as
     * the sign that the home data has arrived.
     */
    private fun homeLoaded(activity: DashboardActivity) {
        val modes = activity.findViewById<RecyclerView>(R.id.paymentMethodRV)
        idleUntil("the dashboard data") { modes.visibility == View.VISIBLE }
    }

    @Test
    fun homeShowsTodaysTotalsPerModeBannersAndLoan() {
        val merchant = loginAsMerchant()
        val store = server.store()
        // Three transactions fall on today and a fourth is moved back exactly one day (86,400,000
        // ms). Today's totals must leave the fourth out, but the loan line counts it.
        DashboardApi.addTransaction(store, merchant.merchantId, 22002, 100.0)
        DashboardApi.addTransaction(store, merchant.merchantId, 22002, 50.0)
        DashboardApi.addTransaction(store, merchant.merchantId, 22003, 25.5)
        DashboardApi.addTransaction(store, merchant.merchantId, 22002, 500.0).time -= 86_400_000L
        val activity = open()
        homeLoaded(activity)

        // Position 0 sums 100 + 50 = ₹ 150.00 over 2 transactions. Position 1 holds only the 25.5
        // one, shown as ₹ 25.50, so the 500 from yesterday is in neither.
        val modes = laidOut(activity.findViewById<RecyclerView>(R.id.paymentMethodRV)) as RecyclerView
        val upi = modes.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("₹ 150.00", upi.findViewById<BHTextView>(R.id.ipm_amount_tv).text.toString())
        assertEquals("2 transactions", upi.findViewById<BHTextView>(R.id.ipm_count_tv).text.toString())
        val cash = modes.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("₹ 25.50", cash.findViewById<BHTextView>(R.id.ipm_amount_tv).text.toString())
        assertEquals(2, activity.findViewById<ViewPager>(R.id.dashboard_view_pager).adapter!!.count)
        // The merchant status from the dashboard response must be saved in AppPreferences, where
        // other screens read it.
        assertEquals(1006, AppPreferences.AsyncRunner.getInt("merchantStatus"))
        idleUntil("the loan section") { activity.findViewById<View?>(R.id.fl_line1_tv) != null }
        // 675 is 100 + 50 + 25.5 + 500 = 675.5 with the fraction dropped. This proves the loan
        // figure includes yesterday's transaction.
        assertEquals("Transacted ₹ 675 of ₹ 100000", activity.findViewById<BHTextView>(R.id.fl_line1_tv).text.toString())
    }

    @Test
    fun firebaseStartsWithTheAppSoTheDashboardsTokenRequestThrowsOnNoThread() {
        loginAsMerchant()
        val thrown = ArrayList<Throwable>()
        // Errors thrown on background threads would otherwise reach the default handler unseen.
        // They are collected here instead, and the earlier handler is restored in finally so later
        // tests keep it.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(thrown) { thrown.add(e) } }
        try {
            homeLoaded(open())
            assertEquals(FirebaseApp.DEFAULT_APP_NAME, FirebaseApp.getInstance().name)
            // The request refreshToken makes: no device service answers it here.
            val token = FirebaseInstanceId.getInstance().instanceId
            // Waiting until nothing is pending lets the token task fail and lets any thread throw
            // before the two assertions below.
            idleUntilQuiet()
            assertFalse(token.isSuccessful)
            assertEquals(emptyList<Throwable>(), synchronized(thrown) { ArrayList(thrown) })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun premiumGateFollowsTheStandInsStatus() {
        val merchant = loginAsMerchant()
        val activity = open()
        homeLoaded(activity)
        // Unsubscribed: the upgrade card opens the plans with the card payment mode.
        val card = activity.findViewById<View>(R.id.premium_feature_ll)
        assertEquals(View.VISIBLE, card.visibility)
        assertFalse(activity.findViewById<BHButton>(R.id.bh_products).isEnabled)
        assertFalse(activity.findViewById<BHButton>(R.id.bh_instore_sale).isEnabled)
        card.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(RalsarixPremiumActivity::class.java.name, next.component!!.className)
        // The plans screen gets the card's TransactionSummary, and its payment mode id must be
        // 22022.
        assertEquals(22022, (next.getSerializableExtra("cardData") as TransactionSummary).paymentModeId)

        // A paid plan is subscribed from the dashboard: the stand-in has it under process.
        server.store().area(DashboardApi.State::class.java).of(merchant.merchantId).paidPlans.add("1")
        activity.callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)
        idleUntil("the subscription") { PromotionApi.premiumStatus(server.store(), merchant.merchantId) == 1 }
        activity.callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)
        val text = activity.findViewById<BHTextView>(R.id.bh_tv_upgrade_text)
        idleUntil("the under-process text") { text.text.toString() == activity.getString(R.string.service_enable_under_process) }
        // While the plan is under process the card stays visible but disabled, so it cannot be
        // subscribed twice.
        assertFalse(card.isEnabled)

        // Approved (only a test does that): the card goes and the premium features open.
        server.store().area(PromotionApi.State::class.java).premiumStatus[merchant.merchantId] = 2
        activity.callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)
        idleUntil("the premium features") { activity.findViewById<BHButton>(R.id.bh_products).isEnabled }
        assertEquals(View.GONE, card.visibility)
        assertTrue(activity.findViewById<BHButton>(R.id.bh_instore_sale).isEnabled)
        activity.findViewById<BHButton>(R.id.bh_products).performClick()
        assertEquals(ProductListActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The side-bar products entry leads to a different screen than the home button,
        // ManageProductActivity instead of ProductListActivity.
        activity.onSubmenuItemSelected(ChildSideBar.MANAGE_PRODUCTS, null)
        assertEquals(ManageProductActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun screenLockAndForcedLogout() {
        val merchant = loginAsMerchant()
        val state = server.store().area(DashboardApi.State::class.java).of(merchant.merchantId)
        state.screenLockUrl = "/files/lock.png"
        state.lockDuration = 1000
        state.merchantStatus = 1007
        open()
        idleUntil("the screen lock") { ShadowDialog.getLatestDialog() is ScreenLock }

        // A second launch fetches the dashboard again and now meets the forced-logout flag.
        state.forceLogout = 1
        val activity = open()
        idleUntil("the login screen") { shadowOf(app).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertEquals("", merchant.token)
        // Either outcome is accepted: the activity finishing, or the session being emptied.
        assertTrue(activity.isFinishing || AppPreferences.getSessionMap().isNullOrEmpty())
    }

    @Test
    fun anActiveMerchantsScreenLockClosesByItself() {
        val merchant = loginAsMerchant()
        server.store().area(DashboardApi.State::class.java).of(merchant.merchantId).apply {
            screenLockUrl = "/files/lock.png"
            lockDuration = 1000
        }
        homeLoaded(open())
        idleUntil("the screen lock") { ShadowDialog.getLatestDialog() is ScreenLock }
        // Waiting until nothing is pending lets the lock duration run out, after which no
        // ScreenLock may still be showing.
        idleUntilQuiet()
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<ScreenLock>().none { it.isShowing })
    }

    @Test
    fun quickActionsOpenTheirScreens() {
        loginAsMerchant()
        val activity = open()
        homeLoaded(activity)
        activity.findViewById<BHButton>(R.id.bh_settlement_btn).performClick()
        idleUntil("the settlement analytics") {
            activity.supportFragmentManager.findFragmentById(R.id.dashboard_container) is AnalyticsInsightFragment
        }
        val insights = activity.supportFragmentManager.findFragmentById(R.id.dashboard_container)!!
        // The settlement button opens the insights fragment with screenType 2, and the fragment is
        // checked through its arguments.
        assertEquals(2, insights.requireArguments().getInt("screenType"))
        // The pager is waited for so that the fragment's loading ends before it is popped off the
        // back stack.
        idleUntil("the insights") { insights.requireView().findViewById<ViewPager>(R.id.mainViewPager).adapter != null }
        activity.supportFragmentManager.popBackStackImmediate()

        // A payment starts from the customer's pick.
        activity.findViewById<BHButton>(R.id.bh_accept_payments).performClick()
        assertEquals(BPContactsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Cash recorded from the dashboard counts in today's cash total.
        activity.findViewById<BHButton>(R.id.bh_record_cash).performClick()
        // The record-cash button shows a dialog. Its amount field and submit button are driven
        // directly.
        val cash = ShadowDialog.getLatestDialog()
        cash.findViewById<android.widget.EditText>(R.id.dbr_amt_et).setText("250")
        cash.findViewById<View>(R.id.dbr_submit_btn).performClick()
        val modes = activity.findViewById<RecyclerView>(R.id.paymentMethodRV)
        // The layout is repeated on every poll because a refreshed adapter rebinds its rows only
        // after a layout pass. Position 1 must then read the recorded ₹ 250.00.
        idleUntil("the new cash total") {
            laidOut(modes)
            (modes as RecyclerView).findViewHolderForAdapterPosition(1)?.itemView
                ?.findViewById<BHTextView>(R.id.ipm_amount_tv)?.text?.toString() == "₹ 250.00"
        }
    }

    @Test
    fun sideBarEntriesOpenTheirScreens() {
        loginAsMerchant()
        val activity = open()
        // Each page entry shows its own page of the stand-in's.
        val pages = mapOf(
            ChildSideBar.ABOUT to ("general_module" to "About"), ChildSideBar.TERM_N_CONDITION to ("general_module" to "Terms &amp; Conditions"),
            ChildSideBar.PRIVATE_POLICY to ("general_module" to "Privacy Policy"), ChildSideBar.FAQ to ("faq_module" to "FAQ"),
            ChildSideBar.FAQ_H to ("help_module" to "FAQ"), ChildSideBar.CREDIT_CARD_TANDC to ("general_module" to "Credit/Debit Cards T&amp;C"),
            ChildSideBar.PAYTM_TANDC to ("general_module" to "Wallet T&amp;C")
        )
        for ((entry, page) in pages) {
            activity.onSubmenuItemSelected(entry, null)
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(GeneralActivity::class.java.name, next.component!!.className)
            assertEquals(page.first, next.getStringExtra("module_name"))
            assertEquals(entry.title, next.getStringExtra("unique_id_heading"))
            // Each intent is launched for real so the WebView's loaded markup can be checked, not
            // only the extras.
            val web = launch(GeneralActivity::class.java, next).get().findViewById<WebView>(R.id.webView)
            idleUntil("the page of ${entry.title}") { shadowOf(web).lastLoadDataWithBaseURL?.data?.startsWith("<h2>${page.second}</h2>") == true }
        }
        // Products are premium: closed to this merchant, as on the home screen.
        activity.onSubmenuItemSelected(ChildSideBar.MANAGE_PRODUCTS, null)
        // A gated entry starts nothing, so the queue of started activities stays empty.
        assertNull(shadowOf(activity).nextStartedActivity)
        val screens = mapOf(
            ChildSideBar.MICROSITE to MicroSiteV2Activity::class.java,
            ChildSideBar.MANAGE_TID to ManageTidActivity::class.java, ChildSideBar.CHANGE_M_PIN to ChangeMpinActivity::class.java,
            ChildSideBar.BUSINESS_DETAILS to BoardingDetailActivity::class.java, ChildSideBar.REQUEST_REPORT to RequestReportActivity::class.java,
            ChildSideBar.DOWNLOADED_REPORT to DownloadedReportsActivity::class.java, ChildSideBar.ORDER_MARKETING_MATERIAL to ServicesActivity::class.java,
            ChildSideBar.ORDER_HISTORY to ViewServiceActivity::class.java
        )
        for ((entry, screen) in screens) {
            activity.onSubmenuItemSelected(entry, null)
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        // Both entries open the same services flow and differ only in the ServiceType extra.
        for ((entry, service) in mapOf(ChildSideBar.REQUEST_CALLBACK to ServiceType.REQUEST_CALL_BACK, ChildSideBar.RAISE_A_QUERY to ServiceType.REPORT_AN_ISSUE)) {
            activity.onSubmenuItemSelected(entry, null)
            assertEquals(service, shadowOf(activity).nextStartedActivity.getSerializableExtra("serviceType"))
        }
        // The SMS numbers are read first and handed on; the help desk is called on the session's number.
        activity.onSubmenuItemSelected(ChildSideBar.SMS_SETTING, null)
        val sms = nextStarted(activity)
        assertEquals(SmsSettingActivity::class.java.name, sms.component!!.className)
        // The SMS screen must receive a list of SMS details, which shows the numbers were read
        // before it started.
        assertTrue(sms.getSerializableExtra("smsDetailList") is ArrayList<*>)
        // Without the CALL_PHONE grant the help-desk entry would not start the dial intent checked
        // next.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE)
        activity.onSubmenuItemSelected(ChildSideBar.CALL_HELP_DESK, null)
        // The dialled number comes from the session, so the tel: URI must match that number
        // exactly.
        assertEquals("tel:18001234567", nextStarted(activity).data.toString())
        activity.findViewById<View>(R.id.sb_refer_tv).performClick()
        assertEquals(ReferalCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Only the groups with entries are listed.
        val list = activity.findViewById<android.widget.ExpandableListView>(R.id.side_bar_elv)
        assertEquals(5, list.expandableListAdapter.groupCount)
    }

    @Test
    fun moreServicesTilesReachTheirScreensWithThePremiumOnesGated() {
        val merchant = loginAsMerchant()
        val activity = open()
        homeLoaded(activity)
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.dashboard_container) }
        val more = activity.findViewById<View>(R.id.sb_more_tv)
        more.performClick()
        // The More tile replaces the container's fragment with HomeFragment, where the service
        // tiles live.
        assertTrue(shown() is HomeFragment)
        // Before approval the two premium tiles are disabled, while the tiles in the loop below
        // still work.
        assertFalse(activity.findViewById<View>(R.id.inStoreBilling).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.products).isEnabled)
        for ((tile, screen) in mapOf(R.id.collectPayment to CollectPaymentActivity::class.java, R.id.addCustomer to CreatePromoCustomerActivity::class.java)) {
            activity.findViewById<View>(tile).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        activity.findViewById<View>(R.id.promo).performClick()
        idleUntil("the promotions") { shown() is PromotionFragment }

        // Once the plan is approved, in-store billing asks the stand-in for the open bills first.
        server.store().area(PromotionApi.State::class.java).premiumStatus[merchant.merchantId] = 2
        // The back stack is emptied so that the refreshed dashboard is the one whose premium flag
        // is checked.
        activity.supportFragmentManager.popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        activity.callApiEvent(ApiEvent.UPITransactionDetailData.INSTANCE)
        // The upgrade card disappearing shows that the refresh saw status 2 before More is opened
        // again.
        idleUntil("the premium flag") { activity.findViewById<View?>(R.id.premium_feature_ll)?.visibility == View.GONE }
        more.performClick()
        activity.findViewById<View>(R.id.inStoreBilling).apply { assertTrue(isEnabled) }.performClick()
        assertEquals(InStoreSaleActivity::class.java.name, nextStarted(activity).component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMenuButtonStandsOutOnTheToolbar() {
        loginAsMerchant()
        val activity = open()
        val menu = activity.findViewById<ImageButton>(R.id.menu_ib)
        val toolbar = (activity.findViewById<View>(R.id.dashboard_toolbar).background as ColorDrawable).color
        val icon = (menu.drawable as BitmapDrawable).bitmap
        // The icon's centre pixel must differ from the toolbar colour, otherwise the button would
        // blend into the toolbar.
        assertNotEquals(toolbar, icon.getPixel(icon.width / 2, icon.height / 2))
    }

    @Test
    fun drawerQrOpensTheDownloadScreen() {
        val merchant = loginAsMerchant()
        val activity = open()
        val qr = activity.findViewById<ImageView>(R.id.qr_image_view)
        // The drawer QR is clickable only after its image is set and a listener is attached, so
        // both are waited for.
        idleUntil("the drawer QR") { qr.drawable != null && qr.hasOnClickListeners() }
        qr.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog offers QR types, and the UPI pick must pass qrType "UPI", the store title,
        // and a value containing the merchant id.
        dialog.findViewById<View>(R.id.qc_upi_btn).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DownloadQrActivity::class.java.name, next.component!!.className)
        assertEquals("UPI", next.getStringExtra("qrType"))
        assertEquals("Test Store", next.getStringExtra("title"))
        assertTrue(next.getStringExtra("qr_value")!!.contains(merchant.merchantId))
        // The dialog closes once a type is picked.
        assertFalse(dialog.isShowing)
        // The download screen is started with the same intent, so its extras alone must be enough
        // to draw the QR.
        val download = launch(DownloadQrActivity::class.java, next).get()
        assertNotNull(download.findViewById<ImageView>(R.id.dq_qr_iv).drawable)
    }

    @Test
    fun bottomNavigationSwitchesBetweenHomeAndOrders() {
        loginAsMerchant()
        val activity = open()
        homeLoaded(activity)
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.dashboard_container) }
        bottom.findViewById<View>(R.id.cart).performClick()
        idleUntil("the orders") { shown() is OrderFragment }
        // The orders fragment must receive a non-empty value-type list in its arguments.
        assertTrue(shown()!!.requireArguments().getSerializable("mValueTypeList").let { it is ArrayList<*> && it.isNotEmpty() })
        bottom.findViewById<View>(R.id.home).performClick()
        idleUntil("the home screen") { shown() is BonusPeHomeFragment }

        // Transaction history opens from the home screen, which the loop just restored.
        activity.findViewById<BHButton>(R.id.bh_transaction_history).performClick()
        idleUntil("the transaction history") { shown() is TransactionsPagerFragment }
    }

    @Test
    fun moreOnlineOrdersOpensTheOrdersTabOnceAndBackReturnsHome() {
        loginAsMerchant()
        val activity = open()
        homeLoaded(activity)
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        val shown = { activity.supportFragmentManager.findFragmentById(R.id.dashboard_container) }
        activity.findViewById<View>(R.id.sb_more_tv).performClick()
        activity.findViewById<View>(R.id.onlineOrder).performClick()
        idleUntil("the orders tab") { shown() is OrderFragment }
        // The shown fragment is kept so the test can check after the quiet wait that it was not
        // replaced again. A second replacement would show as a different instance.
        val tab = shown()
        idleUntilQuiet()
        assertSame(tab, shown())
        assertEquals(R.id.cart, bottom.selectedItemId)
        // The first back press returns to home and moves the bottom selection back. Only the
        // second press finishes the activity.
        activity.onBackPressed()
        idleUntil("the home screen") { shown() is BonusPeHomeFragment }
        assertEquals(R.id.home, bottom.selectedItemId)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun notificationCountBadgeFollowsTheStandIn() {
        val merchant = loginAsMerchant()
        DashboardApi.notify(server.store(), merchant.merchantId, "Order", "A new order")
        DashboardApi.notify(server.store(), merchant.merchantId, "Order", "Another order")
        val activity = open()
        val bottom = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        idleUntil("the badge") { bottom.getBadge(R.id.cart)?.number == 2 }
    }

    @Test
    fun offlineShowsTheNoInternetDialogUntilRetryFindsANetwork() {
        loginAsMerchant()
        val connectivity = app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // The current network is saved before it is cleared so that it can be put back for the
        // second retry.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        open()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Retrying while offline must keep the dialog open. Only a retry that finds the restored
        // network closes it.
        dialog.findViewById<View>(R.id.retry_button).performClick()
        assertTrue(dialog.isShowing)
        shadowOf(connectivity).setActiveNetworkInfo(network)
        dialog.findViewById<View>(R.id.retry_button).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun notificationExtrasOpenTheirScreens() {
        loginAsMerchant()
        // An actionType of 39010 sends the dashboard straight to the referral screen, marked as
        // coming from a notification.
        val refer = open(Intent(app, DashboardActivity::class.java).putExtra("actionType", "39010"))
        val next = shadowOf(refer).nextStartedActivity
        assertEquals(ReferalCodeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("is_from_notif", false))
        // openHelpScreen opens the side drawer on launch instead of starting another screen.
        val help = open(Intent(app, DashboardActivity::class.java).putExtra("openHelpScreen", true))
        assertTrue(help.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
    }
}
