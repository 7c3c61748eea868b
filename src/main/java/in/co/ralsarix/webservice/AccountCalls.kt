package `in`.co.ralsarix.webservice

/**
 * The ApiClient calls of account, boarding, login and the information pages
 * (members of ApiClient through this interface).
 */
interface AccountCalls
