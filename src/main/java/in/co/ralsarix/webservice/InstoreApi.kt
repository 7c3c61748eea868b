package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.analytics.CountModel
import `in`.co.ralsarix.analytics.TransactionCheckPaymentStatusResponse
import `in`.co.ralsarix.analytics.TransactionHistoryResponse
import `in`.co.ralsarix.analytics.TransactionPageRequest
import `in`.co.ralsarix.instoresale.AddOrderResponse
import `in`.co.ralsarix.instoresale.CustomerDetails
import `in`.co.ralsarix.instoresale.OrderSummary
import `in`.co.ralsarix.instoresale.ProductListResponse
import `in`.co.ralsarix.instoresale.SearchTextRequest
import `in`.co.ralsarix.orders.OrderDetailResponse
import `in`.co.ralsarix.orders.OrderIdPayload
import `in`.co.ralsarix.orders.UpdateOrderRequest
import `in`.co.ralsarix.transactions.OrderContactInfo
import `in`.co.ralsarix.transactions.transactionsUPI.TransactionDetailsResponse

// The in-store, order and transaction calls the screens import as top-level functions.

fun callApi(request: `in`.co.ralsarix.instoresale.OrderIdPayload, cb: IDeleteEmptyOrder, info: RequestInfo) =
    ApiClient.callApi(request, cb, info)

fun callApi(request: MerchantUserInfo, cb: IGetEmptyOrderList) = ApiClient.callApi(request, cb)

fun callApi(request: CustomerDetails, cb: ICreateEmptyOrder) = ApiClient.callApi(request, cb)

/** The open orders, re-read after a bill's lines changed. */
fun fetchActiveOrders(request: MerchantUserInfo, cb: IGetEmptyOrderList) = ApiClient.callApi(request, cb)

/** A new open order for a customer's mobile and table. */
fun sendCustomerDetails(request: CustomerDetails, cb: ICreateEmptyOrder) = ApiClient.callApi(request, cb)

/** Replaces the lines and totals of an open order with the ones sent. */
fun placeOrder(merchantId: String, request: OrderSummary, cb: IAddOrderCallback) =
    ApiClient.post<AddOrderResponse>("Order/PlaceOrder", request, instoreErrors(cb)) {
        instoreMain { cb.onAddOrderSuccess(it, request) }
    }

/** The merchant's products whose name or SKU holds the text (all of them for an empty text). */
fun searchProducts(request: SearchTextRequest, cb: ErrorListener, onList: (ProductListResponse) -> Unit) =
    ApiClient.post<ProductListResponse>("Order/SearchProducts", request, instoreErrors(cb)) { instoreMain { onList(it) } }

fun getOrderDetail(request: OrderIdPayload, cb: OrderDetailListener) =
    ApiClient.post<OrderDetailResponse>("Order/GetOrderDetail", request, instoreErrors(cb)) {
        instoreMain { cb.onOrderDetail(it) }
    }

/** Cancels, returns or reschedules an online order. */
fun updateOrder(request: UpdateOrderRequest, cb: OrderListener2) =
    ApiClient.post<GeneralResponse>("Order/UpdateOrder", request, instoreErrors(cb)) { instoreMain { cb.onOrder(it) } }

fun fetchTransactionHistory(request: TransactionPageRequest, cb: ITransactionByOrder) =
    ApiClient.post<TransactionHistoryResponse>("Transaction/GetTransactionHistory", request, instoreErrors(cb)) {
        instoreMain { cb.onTransactionByOrderSuccess(it) }
    }

/** Asks the server for a pending transaction's payment status again. */
fun checkPaymentStatus(request: CountModel, cb: IPayStatus) =
    ApiClient.post<TransactionCheckPaymentStatusResponse>("Transaction/CheckPaymentStatus", request, instoreErrors(cb)) {
        instoreMain { cb.onCheckPeySuccess(it) }
    }

/** The payments made for one online order. */
fun fetchTransactionDetails(request: OrderIdPayload, cb: UpiTransactionListener) =
    ApiClient.post<TransactionDetailsResponse>("Transaction/GetTransactionDetails", request, instoreErrors(cb)) {
        instoreMain { cb.onUpiTransaction(it) }
    }

/** Sends the order's invoice to the mobile and mail given. */
fun OrderContactInfo.sendInvoice(cb: DeleteListener) =
    ApiClient.post<GeneralResponse>("Order/SendInvoice", this, instoreErrors(cb)) { instoreMain { cb.onDelete(it) } }
