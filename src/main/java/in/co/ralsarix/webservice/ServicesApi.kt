package `in`.co.ralsarix.webservice

import com.google.gson.JsonElement
import `in`.co.ralsarix.services.QrPrintRequest
import `in`.co.ralsarix.services.ViewServiceResponse
import `in`.co.ralsarix.services.TableListResponse
import `in`.co.ralsarix.smsSetting.AddSmsDetailRequest
import `in`.co.ralsarix.smsSetting.SmsModelList
import `in`.co.ralsarix.supplier.SupplierEntry
import `in`.co.ralsarix.supplier.SupplierListModel
import `in`.co.ralsarix.supplier.SupplierOrderList

// The services, supplier and SMS calls made as top-level functions ("Controller/Action" paths).

/** The request for the merchant's saved tables. */
class TableListRequest : MerchantUserInfo()

/** The saved tables. */
fun TableListRequest.requestApi(cb: IGetTable) =
    ApiClient.post<TableListResponse>("Service/GetTableList", this, cb) { cb.onGetTableSuccess(it) }

/** Saves the table list and asks for a QR code per table. */
fun QrPrintRequest.requestApi(cb: ITableQr) =
    ApiClient.post<GeneralResponse>("Service/SaveTableList", this, cb) { cb.onTableQrSuccess(it) }

/** The merchant's service requests (call backs, issues, QR orders) with their status. */
fun fetchServiceRequests(request: MerchantUserInfo, cb: IServiceRequestCallback) =
    ApiClient.post<ViewServiceResponse>("Service/GetServiceRequests", request, cb) { cb.onServiceRequestSuccess(it) }

/** The suppliers and the bills (sorted and filtered as the entry asks); one reply for both lists. */
fun <T> SupplierEntry.fetchSuppliers(cb: T) where T : OnSupplierListSucces, T : OnBillListSucces =
    ApiClient.post<JsonElement>("Supplier/GetSuppliers", this, cb) {
        cb.onGetListData(ApiClient.gson.fromJson(it, SupplierListModel::class.java))
        cb.onGetBillListData(ApiClient.gson.fromJson(it, SupplierOrderList::class.java))
    }

/** Adds an SMS alert number; the reply holds the whole list. */
fun AddSmsDetailRequest.sendSMS(cb: SmsSettingListener) =
    ApiClient.post<SmsModelList>("Merchant/AddSmsNumber", this, cb) { cb.onSmsSetting(it) }

/** An alert for a screen that is its own error listener: the message goes to its reportError. */
object AlertHelper {
    @JvmStatic
    fun showAlert(listener: ErrorListener, msg: String) = ErrorListener.reportError(listener, msg)
}
