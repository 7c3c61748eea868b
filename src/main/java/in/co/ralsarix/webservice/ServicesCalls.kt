package `in`.co.ralsarix.webservice

import `in`.co.ralsarix.account.MerchantInfoWrapper
import `in`.co.ralsarix.map.MapLocation
import `in`.co.ralsarix.services.BusinessAddress
import `in`.co.ralsarix.services.CallBackRequest
import `in`.co.ralsarix.services.CallTimeListResponse
import `in`.co.ralsarix.services.CommentRequest
import `in`.co.ralsarix.services.ContactInfo
import `in`.co.ralsarix.services.LocationListResponse
import `in`.co.ralsarix.services.ReportMasterResponse
import `in`.co.ralsarix.services.ReportRequest
import `in`.co.ralsarix.services.ReportRequestResponse
import `in`.co.ralsarix.smsSetting.ContactStatus
import `in`.co.ralsarix.smsSetting.SmsModelList
import `in`.co.ralsarix.supplier.SelectSupplierListModel
import `in`.co.ralsarix.supplier.SupplierListModel
import `in`.co.ralsarix.supplier.SupplierOrder
import `in`.co.ralsarix.supplier.SuppliersModules
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The ApiClient calls of services, suppliers and bills, SMS numbers, payment schedules, reports and the store map
 * (members of ApiClient through this interface).
 */
interface ServicesCalls {

    /** The states with their districts. */
    fun fetchStateList(request: MerchantUserInfo, cb: ServiceListListener2) =
        ApiClient.post<LocationListResponse>("Merchant/GetStateList", request, cb) { cb.onModelUpdated(it) }

    /** The merchant's profile (business name, contact, address, location). */
    fun fetchMerchantInfo(request: MerchantUserInfo, cb: AccountStatusListener) =
        ApiClient.post<MerchantInfoWrapper>("Merchant/GetMerchantInfo", request, cb) { cb.onAccountStatus(it) }

    /** Confirms the business address the order QR is sent to. */
    fun submitAddress(request: BusinessAddress, cb: ModelUpdateListener) =
        ApiClient.post<BaseResponse>("Service/OrderQR", request, cb) { cb.onModelUpdated(it) }

    /** The time slots a call back can be asked for. */
    fun getCallTimeList(request: MerchantUserInfo, cb: ServiceResultListener) =
        ApiClient.post<CallTimeListResponse>("Service/GetCallTimeList", request, cb) { cb.onServiceResult(it) }

    fun requestCallBack(request: CallBackRequest, cb: RefreshListener) =
        ApiClient.post<BaseResponse>("Service/RequestCallBack", request, cb) { cb.onRefresh(it) }

    fun reportIssue(request: CommentRequest, cb: RefreshListener) =
        ApiClient.post<BaseResponse>("Service/ReportIssue", request, cb) { cb.onRefresh(it) }

    /** The help desk's number. */
    fun getHelpDeskContact(request: MerchantUserInfo, cb: ServiceFeatureListener) =
        ApiClient.post<ContactInfo>("Service/GetContactInfo", request, cb) { cb.onServiceFeature(it) }

    /** The merchant's suppliers, for picking one on a bill. */
    fun getSupplierList(request: MerchantUserInfo, cb: OnSelectSupplierListener) =
        ApiClient.post<SelectSupplierListModel>("Supplier/GetSupplierList", request, cb) { cb.onSelectSuccess(it) }

    /** The merchant's suppliers with what was paid to and is due to each. */
    fun fetchSuppliers(request: MerchantUserInfo, cb: OnSupplierListSucces) =
        ApiClient.post<SupplierListModel>("Supplier/GetSuppliers", request, cb) { cb.onGetListData(it) }

    fun addSupplier(request: SuppliersModules, cb: SupplierDetailListener) =
        ApiClient.post<SuppliersModules>("Supplier/AddSupplier", request, cb) { cb.onSupplierDetail(it) }

    /** A bill: its image ("invoiceImage") and its data ("data", JSON). */
    fun addBill(request: RequestBody, cb: OnAddBillListener) =
        ApiClient.postMultipart<SupplierOrder>("Supplier/AddBill", request as MultipartBody, cb) { cb.onAddSuccess(it) }

    /** The values of a configuration group (ConfigKey code). */
    fun getValueList(key: Int, cb: IValueTypeCallback) =
        ApiClient.post<ValueListResponse>("Merchant/GetValueList", ValueListRequest(key), cb) { cb.onValueTypeSuccess(it) }

    /** The SMS alert numbers (the side bar hands them to SmsSettingActivity as "smsDetailList"). */
    fun getSmsList(request: MerchantUserInfo, cb: SmsSettingListener) =
        ApiClient.post<SmsModelList>("Merchant/GetSmsNumbers", request, cb) { cb.onSmsSetting(it) }

    /** Activates, deactivates or deletes an SMS alert number (SmsStatus code). */
    fun changeSmsStatus(request: ContactStatus, cb: ModelUpdateListener) =
        ApiClient.post<GeneralResponse>("Merchant/ChangeSmsStatus", request, cb) { cb.onModelUpdated(it) }

    /** The report kinds that can be requested. */
    fun getReportMasters(request: MerchantUserInfo, cb: ServiceItemListener) =
        ApiClient.post<ReportMasterResponse>("Report/GetReportMaster", request, cb) { cb.onServiceItem(it) }

    fun requestReport(request: ReportRequest, cb: ServiceResultListener2) =
        ApiClient.post<ReportRequest>("Report/RequestReport", request, cb) { cb.onServiceResult(it) }

    /** The reports the merchant asked for earlier. */
    fun getDownloadedReports(request: ReportRequestResponse, cb: ServiceSelectListener) =
        ApiClient.post<ReportRequestResponse>("Report/GetDownloadedReports", request, cb) { cb.onServiceSelect(it) }

    /** Stores the store's location. */
    fun updateMerchantUser(request: MapLocation, cb: ModelUpdateListener) =
        ApiClient.post<BaseResponse>("Merchant/UpdateStoreLocation", request, cb) { cb.onModelUpdated(it) }
}

/** The body of a value list call: the configuration group. */
class ValueListRequest(@com.google.gson.annotations.SerializedName("configGroup") val configGroup: Int)
