package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.bpayupi.BPMarkVipRequest
import `in`.co.ralsarix.bpayupi.BPPaymentQrResponse
import `in`.co.ralsarix.bpayupi.BPRecordPaymentRequest
import `in`.co.ralsarix.bpayupi.BPSendPaymentResponse
import `in`.co.ralsarix.bpayupi.CashTransactionResponse
import `in`.co.ralsarix.bpayupi.PagedRequest
import `in`.co.ralsarix.bpayupi.SmsPaymentRequest
import `in`.co.ralsarix.bpayupi.TransactionListResponse
import `in`.co.ralsarix.bpayupi.UpiRequest
import `in`.co.ralsarix.bpayupi.VipCustomerRequest
import `in`.co.ralsarix.instoresale.CustomerDetails
import `in`.co.ralsarix.instoresale.InstorePaymentResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

// The calls of accepting payments and of the customer ledger that screens import as functions.
// Replies and errors reach the listeners on the main thread.

/** One listener for the replies of a general call: the reply with the call's path and request. */
typealias IGeneralResponseV2 = ApiResponseListener

/** The ledger view the customer-detail call (BpayUpiCustomerLambda) reports to. */
typealias BpayUpiView = ICustomerDetailCallback

private fun onMain(block: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) { block() }
}

private fun mainErrors(cb: ErrorListener) = object : ErrorListener {
    override fun reportError(msg: String, errorType: SessionStatus) = onMain { cb.reportError(msg, errorType) }
}

/** The merchant id header the multipart payment calls carry. */
private fun merchantHeader(mid: String) = mapOf("merchantId" to mid)

/** A payment link by SMS ("Invoice_Data", with "invoiceLinkImage" for actions 1 and 3). */
fun postSendPayment(mid: String, body: MultipartBody, cb: ISendPaymentCallback) =
    ApiClient.postMultipart<BPSendPaymentResponse>("Transaction/SendPaymentRequest", body, mainErrors(cb), merchantHeader(mid)) {
        onMain { cb.onSendPaymentSuccess(it) }
    }

/** An invoice ("InvoiceImage") for the payment request "SendInvoiceInfo" names. */
fun postSaveInvoice(mid: String, body: MultipartBody, cb: ISaveInvoiceCallback) =
    ApiClient.postMultipart<BPSendPaymentResponse>("Transaction/SaveInvoice", body, mainErrors(cb), merchantHeader(mid)) {
        onMain { cb.onSaveSuccess(it) }
    }

/** A wallet or card payment request ("Invoice_Data", "Invoice_file"), as a QR or an SMS link. */
fun postInstorePayment(body: MultipartBody, mid: String, cb: IInstorePayment) =
    ApiClient.postMultipart<InstorePaymentResponse>("Transaction/InstorePayment", body, mainErrors(cb), merchantHeader(mid)) {
        onMain { cb.onInstorePaymentSuccess(it) }
    }

/** A UPI payment request shown as a QR. */
fun requestPaymentQr(request: UpiRequest, cb: IPaymentQrCallback) =
    ApiClient.post<BPPaymentQrResponse>("Transaction/GenerateUPIQR", request, mainErrors(cb)) {
        onMain { cb.onPaymentQrSuccess(it) }
    }

/** Records a cash payment; the request comes back with the reply. */
fun requestUpiPayment(request: BPRecordPaymentRequest, cb: ICashResponse) =
    ApiClient.post<CashTransactionResponse>(CASH_REGISTER, request, mainErrors(cb)) {
        onMain { cb.onCashSuccessV2(it, RequestInfo(CASH_REGISTER, arrayOf(request))) }
    }

private const val CASH_REGISTER = "Merchant/AddMerchantCashRegister"

/** The merchant's customers with their ledger totals. */
fun getCustomerList(request: MerchantUserInfo, cb: ICustomerListCallback) = ApiClient.getCustomerList(request, cb)

fun MerchantUserInfo.sendRequest(cb: ICustomerListCallback) = ApiClient.getCustomerList(this, cb)

/** An empty bill for a customer (with the table, for restaurants). */
fun createEmptyOrder(request: CustomerDetails, cb: ICreateEmptyOrder) = ApiClient.createEmptyOrder(request, cb)

/** Marks the customer VIP or not, as the request says; the request comes back with the reply. */
fun markVip(request: BPMarkVipRequest, cb: IGeneralResponseV2) = sendRequest(request, cb)

@JvmName("sendVipRequest")
fun VipCustomerRequest.sendRequest(cb: IGeneralResponseV2) = sendRequest(this, cb)

fun sendRequest(request: VipCustomerRequest, cb: ApiResponseListener) = request.sendRequest(MARK_VIP, cb)

private const val MARK_VIP = "Merchant/UpdateCustomerAsVIP"

/** A general call: a reminder ("Merchant/AddPaymentReminder") or a report ("Report/SMSReportRequest") by SMS. */
fun SmsPaymentRequest.sendRequest(url: String, cb: IGeneralResponseV2) = (this as MerchantUserInfo).sendRequest(url, cb)

private fun MerchantUserInfo.sendRequest(url: String, cb: ApiResponseListener) {
    val request = this
    ApiClient.post<GeneralResponse>(url, request, mainErrors(cb)) {
        onMain { cb.onApiResult(it, RequestInfo(url, arrayOf(request))) }
    }
}

/** A page of the customer's ledger ("Transaction/GetCustomerAccountDetail"). */
fun PagedRequest.sendRequest(cb: ICustomerDetailCallback) {
    val onMainCb = object : ICustomerDetailCallback {
        override fun reportError(msg: String, errorType: SessionStatus) = onMain { cb.reportError(msg, errorType) }

        override fun onCustomerDetailSuccess(transactionListResponse: TransactionListResponse) =
            onMain { cb.onCustomerDetailSuccess(transactionListResponse) }
    }
    ApiClient.withAuthToken(onMainCb, BpayUpiCustomerLambda(this, onMainCb))
}
