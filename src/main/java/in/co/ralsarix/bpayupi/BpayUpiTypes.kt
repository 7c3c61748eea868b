package `in`.co.ralsarix.bpayupi

import com.google.gson.annotations.SerializedName
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.ErrorView
import `in`.co.ralsarix.webservice.MerchantUserInfo

// The names the payment screens use for classes of this package.

/** The payment screen's host (its @Metadata named it IUpi). */
typealias IUpi = UpiActionHandler
typealias BPSendPaymentRequest = SendPaymentRequest
typealias BPSendPaymentResponse = PaymentLinkResponse
typealias UpiRequest = PaymentRequestData
/** A cash payment recorded against a customer ("Merchant/AddMerchantCashRegister"). */
typealias BPRecordPaymentRequest = PaymentRequestBase
typealias BPMarkVipRequest = VipCustomerRequest
typealias BPCustomerListResponse = CustomerListResponse
typealias BPCustomerAccountRequest = PagedRequest
typealias BPCustomerDetailResponse = TransactionListResponse
typealias BPCreditDebitTransaction = Transaction
/** What a recorded cash payment hands back to the payment screen. */
typealias RefreshResult = CashTransactionResponse
typealias CashTransactionResponse = PaymentStatusRequest

/** The reply to a UPI QR request: the payload to draw and the ids of the pending request. */
class BPPaymentQrResponse : BaseResponse() {
    @SerializedName("qrData")
    var qrData: String = ""

    @SerializedName("referenceId")
    var referenceId: String? = null

    @SerializedName("paymentRequestID")
    var paymentRequestId: String? = null
}

/** A VIP flag handed to the payment screen. */
interface VipUpdate {
    fun isVip(): Boolean
}

/** addUserInRequest in the form whose callback gets the filled request as its receiver. */
fun <T : MerchantUserInfo> UserProvider.addUserInRequest(req: T, onError: ErrorView, cb: suspend T.() -> Unit) =
    addUserInRequest(req, onError) { it.cb() }
