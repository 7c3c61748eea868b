package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.bpayupi.CustomerListResponse
import `in`.co.ralsarix.instoresale.CustomerDetails
import `in`.co.ralsarix.instoresale.InstorePaymentRequest
import `in`.co.ralsarix.instoresale.InstorePaymentResponse
import `in`.co.ralsarix.payment.PaymentModeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The ApiClient calls of accepting payments (bpayupi), the customer ledger, the payment flow and the scanners
 * (members of ApiClient through this interface). Replies and errors reach the listeners on the main thread.
 */
interface PaymentCalls {

    /** The merchant's customers with their ledger totals. */
    fun getCustomerList(request: MerchantUserInfo, cb: ICustomerListCallback) =
        ApiClient.post<CustomerListResponse>("Merchant/GetCustomerList", request, paymentErrors(cb)) {
            onMainThread { cb.onCustomerListSuccess(it) }
        }

    /** An empty bill for a customer (with the table, for restaurants). */
    fun createEmptyOrder(request: CustomerDetails, cb: ICreateEmptyOrder) = ApiClient.callApi(request, cb)

    /** The payment modes the merchant can take. */
    fun getPaymentModes(request: MerchantUserInfo, cb: IPaymentModeCallback) =
        ApiClient.post<PaymentModeResponse>("Transaction/GetPaymentModes", request, paymentErrors(cb)) {
            onMainThread { cb.onPaymentModeSuccess(it) }
        }

    /** The in-store payment the payment flow builds (mode, payer, age, gender, amount, order). */
    fun sendInstorePayment(request: InstorePaymentRequest, cb: IInstorePayment) =
        ApiClient.post<InstorePaymentResponse>("Transaction/InstorePayment", request, paymentErrors(cb)) {
            onMainThread { cb.onInstorePaymentSuccess(it) }
        }
}

private fun onMainThread(block: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) { block() }
}

private fun paymentErrors(cb: ErrorListener) = object : ErrorListener {
    override fun reportError(msg: String, errorType: SessionStatus) = onMainThread { cb.reportError(msg, errorType) }
}
