package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.analytics.RevenueRequest
import `in`.co.ralsarix.analytics.RevenueResponse
import `in`.co.ralsarix.analyticsnew.AnalyticsResponse
import `in`.co.ralsarix.analyticsnew.InsightResponse
import `in`.co.ralsarix.dashboard.DashboardResponse
import `in`.co.ralsarix.help.QueryListResponse
import `in`.co.ralsarix.notification.NotificationCount
import `in`.co.ralsarix.notification.NotificationListResponse
import `in`.co.ralsarix.notification.NotificationRequest
import `in`.co.ralsarix.referAndEarn.PageRequest
import `in`.co.ralsarix.referAndEarn.ReferralResponse

/**
 * The ApiClient calls of the dashboard, notifications, analytics, settlements, refer and earn and help
 * (members of ApiClient through this interface).
 */
interface DashboardCalls {

    /** The home screen's data: totals per payment mode, banners, loan, merchant and premium status. */
    fun getDashboardData(request: MerchantUserInfo, cb: DashboardListener) =
        ApiClient.post<DashboardResponse>("Dashboard/GetDashboardData", request, cb) { cb.onDashboardUpdated(it) }

    /** The number of unread notifications. */
    fun getNotificationCount(request: NotificationRequest, cb: NotificationListener) =
        ApiClient.post<NotificationCount>("Notification/GetNotificationCount", request, cb) { cb.onNotification(it) }

    /** The merchant's notifications; the back-end marks them read. */
    fun getNotificationList(request: NotificationRequest, cb: NotificationListener2) =
        ApiClient.post<NotificationListResponse>("Notification/GetNotificationList", request, cb) { cb.onNotification(it) }

    /** The push token of this device; cb gets whether it was stored, and the token. */
    fun updateDeviceInfo(request: DeviceUserInfo, cb: (Boolean, String) -> Unit) {
        val onError = object : ErrorListener {
            override fun reportError(msg: String, type: SessionStatus) = cb(false, request.mobileDeviceNumber)
        }
        ApiClient.post<BaseResponse>("Merchant/UpdateDeviceInfo", request, onError) {
            cb(it.responseCode == "1", request.mobileDeviceNumber)
        }
    }

    /** The revenue per day, in total and per terminal, between the request's dates. */
    fun getRevenue(request: RevenueRequest, cb: IRevenueApiListener) =
        ApiClient.post<RevenueResponse>("Analytics/GetRevenue", request, cb) { cb.onGetRevenueSuccess(it) }

    /**
     * A period's transactions (periodicId 1 today, 2 this week, 3 this and last week) by channel and
     * type; screenType 1 analytics, 2 settlements.
     */
    fun getAnalyticsNew(merchantId: String, periodicId: String, userId: String, screenType: Int, cb: IAnalyticsDetail) =
        ApiClient.post<AnalyticsResponse>(
            "Analytics/GetAnalytics",
            mapOf("merchantId" to merchantId, "userId" to userId, "periodicId" to periodicId, "screenType" to screenType),
            cb
        ) { cb.onAnalyticsSuccess(it) }

    /** Peak hour, best day, top products and top issuers per sale channel. */
    fun getBusinessInsights(merchantId: String, userId: String, screenType: Int, cb: NewAnalyticsListener) =
        ApiClient.post<InsightResponse>(
            "Analytics/GetBusinessInsights",
            mapOf("merchantId" to merchantId, "userId" to userId, "screenType" to screenType),
            cb
        ) { cb.onNewAnalytics(it) }

    /** The friends who joined with the merchant's referral code, a page at a time, and the earnings. */
    fun getReferralDetails(request: PageRequest, cb: IReferAndEarnListener) =
        ApiClient.post<ReferralResponse>("Merchant/GetReferralDetails", request, cb) { cb.onReferEarnSuccess(it) }

    /** The queries the merchant raised ("Raise A Query"), with their status. */
    fun getQueryList(request: MerchantUserInfo, cb: HelpListener) =
        ApiClient.post<QueryListResponse>("Service/GetQueryList", request, cb) { cb.onHelp(it) }
}
