package `in`.co.ralsarix.dashboard

/** The merchant's status the dashboard reports (ACTIVE 1006, DEACTIVE 1007). */
typealias DashboardStatus = `in`.co.ralsarix.webservice.ActivationStatus
