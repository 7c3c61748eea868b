package `in`.co.ralsarix.webservice

/**
 * The ApiClient calls of in-store billing, online orders and transactions
 * (members of ApiClient through this interface).
 */
interface InstoreCalls
