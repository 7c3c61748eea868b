package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.instoresale.CustomerDetails
import `in`.co.ralsarix.instoresale.InstoreBillModelResponse
import `in`.co.ralsarix.instoresale.OrderIdPayload
import `in`.co.ralsarix.instoresale.OrderIdRequest
import `in`.co.ralsarix.instoresale.CreateEmptyOrderModelResponse
import `in`.co.ralsarix.instoresale.OrderSummary
import `in`.co.ralsarix.orders.OrderListRequest
import `in`.co.ralsarix.orders.OrderListResponse
import `in`.co.ralsarix.promotion.CustomerValidatePromoresponse
import `in`.co.ralsarix.promotion.PagedRequest
import `in`.co.ralsarix.promotion.PromoInfo
import `in`.co.ralsarix.promotion.PromoListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The ApiClient calls of in-store billing, online orders and transactions
 * (members of ApiClient through this interface). Replies and errors reach the listeners on the
 * main thread.
 */
interface InstoreCalls {

    /** The merchant's open (empty) orders, the bills not generated yet, with their lines. */
    fun callApi(request: MerchantUserInfo, cb: IGetEmptyOrderList) =
        ApiClient.post<InstoreBillModelResponse>("Order/GetEmptyOrderList", request, instoreErrors(cb)) {
            instoreMain { cb.onGetEmptyOrderList(it) }
        }

    /** A new open order (bill) for the device, or for a customer's mobile and table. */
    fun callApi(request: CustomerDetails, cb: ICreateEmptyOrder) =
        ApiClient.post<CreateEmptyOrderModelResponse>("Order/CreateEmptyOrder", request, instoreErrors(cb)) {
            instoreMain { cb.onCreateSuccess(it) }
        }

    /** Deletes an open order; info (path and order id) comes back with the reply. */
    fun callApi(request: OrderIdPayload, cb: IDeleteEmptyOrder, info: RequestInfo) {
        val mainCb = object : IDeleteEmptyOrder {
            override fun onDeleteEmptyOrder(msg: GeneralResponse, request: ApiRequest) =
                instoreMain { cb.onDeleteEmptyOrder(msg, request) }

            override fun reportError(msg: String, errorType: SessionStatus) = instoreMain { cb.reportError(msg, errorType) }
        }
        getAuthHeader { header ->
            if (header != null) HeaderRequestLambda(request, mainCb, info).invoke(header) else handleMissingHeader(cb)
        }
    }

    /** The open orders, as the table-bill screen asks for them. */
    fun fetchMerchantInfo(request: MerchantUserInfo, cb: IGetEmptyOrderList) = callApi(request, cb)

    /** Generates the bill: the order's gross, discount and net are stored and it leaves the open list. */
    fun addOrder(merchantId: String, request: OrderSummary, cb: IAddOrderCallback) =
        ApiClient.post<OrderIdRequest>("Order/AddOrder", request, instoreErrors(cb)) {
            instoreMain { cb.onAddOrderSuccess(it, request) }
        }

    /** A page of the promos the bill's customer (text = payer mobile) can use. */
    fun fetchPromoList(request: PagedRequest, cb: ISelectPromoListener) =
        ApiClient.post<PromoListResponse>("Order/GetBillPromoList", request, instoreErrors(cb)) {
            instoreMain { cb.onSelectCustomerList(it) }
        }

    /** Checks a promo against a bill and records it on the bill. */
    fun validatePromo(request: PromoInfo, cb: ISelectPromoListener) =
        ApiClient.post<CustomerValidatePromoresponse>("Order/ValidateBillPromo", request, instoreErrors(cb)) {
            instoreMain { cb.onValidatePromo(it) }
        }

    /** A page of the online orders in one status. */
    fun getOrders(request: OrderListRequest, cb: IOrderByStatusCallback) =
        ApiClient.post<OrderListResponse>("Order/GetOrderList", request, instoreErrors(cb)) {
            instoreMain { cb.onOrderByStatusSuccess(it) }
        }
}

internal fun instoreMain(block: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) { block() }
}

/** The listener, with its errors delivered on the main thread. */
internal fun instoreErrors(cb: ErrorListener) = object : ErrorListener {
    override fun reportError(msg: String, errorType: SessionStatus) = instoreMain { cb.reportError(msg, errorType) }
}
