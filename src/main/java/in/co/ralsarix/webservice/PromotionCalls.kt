package `in`.co.ralsarix.webservice

/**
 * The ApiClient calls of promotions, premium plans and subscriptions
 * (members of ApiClient through this interface).
 */
interface PromotionCalls
