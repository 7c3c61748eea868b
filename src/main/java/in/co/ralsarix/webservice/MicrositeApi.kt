package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.instoresale.ProductListRequest
import `in`.co.ralsarix.instoresale.ProductSearchRequest
import `in`.co.ralsarix.microsite.ProductListResponse
import `in`.co.ralsarix.microsite.ProductStatus
import `in`.co.ralsarix.microsite.StoreProfileResponse
import okhttp3.MultipartBody

// The online store's calls that screens import as functions.

/** The store profile: description, business hours, logo, banner, address and place. */
fun getBusinessInfo(merchantId: String, request: MerchantUserInfo, cb: IGetBusinessInfo) =
    ApiClient.post<StoreProfileResponse>("Merchant/GetBusinessInfo", request, errorsOnMain(cb)) {
        postToMain { cb.onGetBusinessSuccess(it) }
    }

/** Saves the store profile ("businessData" part) with a new logo ("logoPath") and banner ("fileUpload"). */
fun addBusiness(body: MultipartBody, cb: IAddBusiness, requestToken: String?) =
    ApiClient.postMultipart<GeneralResponse>(
        "Merchant/AddBusinessInfo", body, errorsOnMain(cb), if (requestToken == null) emptyMap() else mapOf("requestToken" to requestToken)
    ) { postToMain { cb.onAddBusiness(it) } }

/** A page of the merchant's products as customers see them. */
fun requestProducts(request: ProductSearchRequest, cb: IProductListCallBack) = ApiClient.sendRequest(request, cb)

/** A page of the catalogue, sorted and filtered as the request says. */
fun sendRequest(request: ProductListRequest, cb: IProductListCallBack) =
    ApiClient.post<ProductListResponse>("Product/GetProductList", request, errorsOnMain(cb)) {
        postToMain { cb.onProductListSuccess(it) }
    }

/** A product's or sub-product's stock status; the request comes back with the reply. */
fun sendRequest(request: ProductStatus, cb: IChangeStatusListener) = ApiClient.changeProductStatus(request, cb)
