package `in`.co.ralsarix.webservice

/**
 * The ApiClient calls of the online store (microsite), products and the product filter
 * (members of ApiClient through this interface).
 */
interface MicrositeCalls
