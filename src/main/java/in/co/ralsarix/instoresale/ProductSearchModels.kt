package `in`.co.ralsarix.instoresale

import com.google.gson.annotations.SerializedName
import `in`.co.ralsarix.webservice.BaseResponse
import `in`.co.ralsarix.webservice.MerchantUserInfo

/** A search of the merchant's products by name or SKU (a scanned barcode); empty text lists all. */
class SearchTextRequest : MerchantUserInfo() {
    @SerializedName("searchText")
    var searchText: String = ""
}

/** The products a search found. */
class ProductListResponse : BaseResponse() {
    @SerializedName("productList")
    var productList: ArrayList<StoreProduct> = arrayListOf()
}
