package `in`.co.ralsarix.webservice

/**
 * The ApiClient calls of accepting payments (bpayupi), the customer ledger, the payment flow and the scanners
 * (members of ApiClient through this interface).
 */
interface PaymentCalls
