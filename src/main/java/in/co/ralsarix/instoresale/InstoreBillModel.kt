package `in`.co.ralsarix.instoresale

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One open bill (an empty order on the server) with its product lines. isFlag marks the bill the
 * sale screen has selected; the promo fields are filled when a promo is applied to it.
 */
class InstoreBillModel : Serializable {
    @SerializedName("orderId")
    var orderId: String? = null
    @SerializedName("payerMobileNumber")
    var payerMobileNumber: String? = null
    @SerializedName("netAmount")
    var netAmount: String? = null
    @SerializedName("productList")
    val productList: ArrayList<StoreProduct> = arrayListOf()
    @SerializedName("redeemValue")
    var redeemValue: Double? = null
    @SerializedName("promoApplied")
    var promoApplied: Boolean = false
    @SerializedName("promoCode")
    var promoCode: String? = null
    @SerializedName("promoId")
    var promoId: String? = null
    @SerializedName("promoName")
    var promoName: String? = null
    var isFlag: Boolean = false

    val flag: Boolean
        get() = isFlag

    /** Hands the bill's gross (each line's retail price times its quantity) to cb. */
    fun sumProductValues(cb: (Float) -> Unit) {
        cb(productList.fold(0f) { sum, product -> sum + product.totalRetailPrice })
    }
}
