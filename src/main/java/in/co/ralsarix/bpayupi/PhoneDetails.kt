package `in`.co.ralsarix.bpayupi

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A customer: a device contact, or one the server keeps a ledger for. requestedAmount is the
 * ledger balance (negative: the customer owes), paidAmount and paidTransactionCount its payments.
 */
class PhoneDetails(
    @SerializedName("customerName") var customerName: String = "",
    @SerializedName("payerMobileNumber") var payerMobileNumber: String = ""
) : Serializable {
    @SerializedName("isVIPCustomer")
    var isVipCustomer: Boolean = false

    /** The VIP flag under the name the ledger reads. */
    var vipCustomer: Boolean
        get() = isVipCustomer
        @JvmName("setVip")
        set(value) {
            isVipCustomer = value
        }

    @SerializedName("requestedAmount")
    var requestedAmount: Float = 0f

    @SerializedName("paidAmount")
    var paidAmount: Float = 0f

    @SerializedName("paidTransactionCount")
    var paidTransactionCount: Int = 0
}
