package `in`.co.ralsarix.webservice

/**
 * The ApiClient calls of the dashboard, notifications, analytics, settlements, refer and earn and help
 * (members of ApiClient through this interface).
 */
interface DashboardCalls
