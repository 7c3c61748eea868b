package `in`.co.ralsarix.webservice

/**
 * The ApiClient calls of services, suppliers and bills, SMS numbers, payment schedules, reports and the store map
 * (members of ApiClient through this interface).
 */
interface ServicesCalls
