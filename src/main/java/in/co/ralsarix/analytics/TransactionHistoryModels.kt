package `in`.co.ralsarix.analytics

import com.google.gson.annotations.SerializedName
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.MerchantUserInfo
import java.io.Serializable

/** One page of the merchant's transactions in one status (26007, 26003 or 26006). */
class TransactionPageRequest : MerchantUserInfo() {
    @SerializedName("pageNumber")
    var pageNumber: Int = 1
    @SerializedName("transactionStatus")
    var transactionStatus: String = ""
}

/**
 * A transaction of the history: count is its id, orderId the online order it paid (-1 for an
 * in-store sale), status its status id.
 */
class ItemTransactionHistory : Serializable {
    @SerializedName("count")
    var count: Int = 0
    @SerializedName("orderId")
    var orderId: Int = -1
    @SerializedName("amount")
    var amount: Double = 0.0
    @SerializedName("transactionDate")
    var transactionDate: String = ""
    @SerializedName("status")
    var status: String = ""
    @SerializedName("statusName")
    var statusName: String = ""
}

/** A page of the history; totalRecords 0 means there is nothing past the pages already read. */
class TransactionHistoryResponse : BaseResponse() {
    @SerializedName("totalRecords")
    var totalRecords: Int = 0
    @SerializedName("transactionList")
    var transactionList: List<ItemTransactionHistory> = emptyList()
}

/** Asks the server to re-check the payment of transaction count. */
class CountModel : Serializable {
    @SerializedName("count")
    var count: Int = 0
    @SerializedName("userId")
    var userId: String = ""
}

/** The re-checked transaction's status id, in maxItems. */
class TransactionCheckPaymentStatusResponse : BaseResponse() {
    @SerializedName("maxItems")
    var maxItems: Int = 0
}
