package `in`.co.ralsarix.webservice

import com.google.gson.annotations.SerializedName
import `in`.co.ralsarix.instoresale.CustomerEmail
import `in`.co.ralsarix.instoresale.ProductSearchRequest
import `in`.co.ralsarix.microsite.MccInfo
import `in`.co.ralsarix.microsite.MerchantInfo
import `in`.co.ralsarix.microsite.ProductCategoryResponse
import `in`.co.ralsarix.microsite.ProductDetailResponse
import `in`.co.ralsarix.microsite.ProductListResponse
import `in`.co.ralsarix.microsite.ProductStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * The ApiClient calls of the online store (microsite), products and the product filter
 * (members of ApiClient through this interface). Replies reach the listeners on the main thread.
 */
interface MicrositeCalls {

    /** The product categories of the merchant's kind (mccId). */
    fun sendRequest(request: MccInfo, cb: IGetProductCategory) = getProductCategory(request, cb)

    fun getProductCategory(request: MccInfo, cb: IGetProductCategory) =
        ApiClient.post<ProductCategoryResponse>("Product/GetProductCategory", request, errorsOnMain(cb)) {
            postToMain { cb.onGetBusinessSuccess(it) }
        }

    /** A config value list by its group (ConfigKey code: 19 measurement values, 36 GST rates…). */
    fun sendRequest(configGroup: Int, cb: IValueTypeCallback) =
        ApiClient.post<ValueListResponse>("Product/GetValueList", ValueGroup(configGroup), errorsOnMain(cb)) {
            postToMain { cb.onValueTypeSuccess(it) }
        }

    /** The store header a customer sees (name, logo, hours, place), for a plain merchant request. */
    fun sendRequest(request: MerchantUserInfo, cb: ErrorListener) =
        ApiClient.post<MerchantInfo>("Merchant/GetShortDetails", request, errorsOnMain(cb)) {
            postToMain { (cb as ImerchantShortDetails).onGetShortDetailsSuccess(it) }
        }

    /** Sets a product's status: 21001 in stock, 21004 out of stock, 21003 deleted. */
    fun sendRequest(request: ProductStatus, cb: IChangeStatusListener) = changeProductStatus(request, cb)

    fun changeProductStatus(request: ProductStatus, cb: IChangeStatusListener) =
        ApiClient.post<GeneralResponse>("Product/ChangeStatus", request, statusErrorsOnMain(request, cb)) {
            postToMain {
                if (it.responseCode == "1") cb.onChangedStatus(it, request) else cb.onErrorWithApi(it.responseMessage, request)
            }
        }

    /** A page of the merchant's products. */
    fun sendRequest(request: ProductSearchRequest, cb: IProductListCallBack) =
        ApiClient.post<ProductListResponse>("Product/GetProducts", request, errorsOnMain(cb)) {
            postToMain { cb.onProductListSuccess(it) }
        }

    /** The measurement types a grocery product is sold in (config group 78). */
    fun getMeasurementTypes(configGroup: Int, cb: (List<CustomerMeasureType>?) -> Unit) =
        ApiClient.post<MeasureTypeResponse>("Product/GetMeasurementTypes", ValueGroup(configGroup), object : ErrorListener {
            override fun reportError(msg: String, errorType: SessionStatus) = postToMain { cb(null) }
        }) { postToMain { cb(if (it.responseCode == "1") it.measureTypeList else null) } }

    /** Adds (isAdd) or updates the product in the "ProductData" part, with its new images (F0..F3). */
    fun addUpdateProduct(merchantId: String, body: MultipartBody, cb: IAddUpdateProduct, isAdd: Boolean) =
        ApiClient.postMultipart<ProductDetailResponse>(
            if (isAdd) "Product/AddProduct" else "Product/UpdateProduct", body, errorsOnMain(cb), mapOf("merchantId" to merchantId)
        ) { postToMain { cb.onAddUpdate(it) } }

    /** Asks for the bulk-upload sheet by e-mail; the reply names the address. */
    fun sendProductExcel(request: MerchantUserInfo, cb: ISendProductExcel) =
        ApiClient.post<CustomerEmail>("Product/SendProductExcel", request, errorsOnMain(cb)) {
            postToMain { cb.onExcelSendSuccess(it) }
        }

    /** The brands of the merchant's products, as a value list (id, name). */
    fun getBrands(request: MerchantUserInfo, cb: IValueTypeCallback) =
        ApiClient.post<ValueListResponse>("Product/GetBrands", request, errorsOnMain(cb)) {
            postToMain { cb.onValueTypeSuccess(it) }
        }
}

/** The config group a value list is asked for by. */
class ValueGroup(@SerializedName("groupId") val groupId: Int)

/** A measurement type a product is sold in; shown by its name. */
class CustomerMeasureType(
    @SerializedName("customerMeasureTypeId") val customerMeasureTypeId: Int = 0,
    @SerializedName("name") val name: String = ""
) {
    override fun toString() = name
}

class MeasureTypeResponse : GeneralResponse() {
    @SerializedName("measureTypeList")
    val measureTypeList: List<CustomerMeasureType> = emptyList()
}

/** Runs block on the main thread, where the listeners touch their views. */
internal fun postToMain(block: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) { block() }
}

/** The listener's errors, delivered on the main thread. */
internal fun errorsOnMain(cb: ErrorListener) = object : ErrorListener {
    override fun reportError(msg: String, errorType: SessionStatus) = postToMain { cb.reportError(msg, errorType) }
}

/** A status change's errors: a lost session to reportError, others to onErrorWithApi with the request. */
internal fun statusErrorsOnMain(request: Any, cb: IChangeStatusListener) = object : ErrorListener {
    override fun reportError(msg: String, errorType: SessionStatus) = postToMain {
        if (errorType == SessionStatus.LOGIN_AGAIN) cb.reportError(msg, errorType) else cb.onErrorWithApi(msg, request)
    }
}
