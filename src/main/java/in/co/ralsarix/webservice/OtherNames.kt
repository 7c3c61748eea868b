package `in`.co.ralsarix.webservice

// A value list (config group) and its values are known under these names too.
typealias ValueTypeResponse = ValueListResponse
typealias ValueItem = ProductCategory

// A call's path and arguments, handed back with its reply.
typealias RequestInfo = ApiRequest

// Every request carries the merchant and user ids; the base of the requests is known by this name too.
typealias BaseRequestModel = MerchantUserInfo

// The screens know these listeners under other names; each is the same interface.
typealias ICashResponse = BpayUpiRequestListener
typealias IGetBusinessInfo = MicrositeListener
typealias ICreditCardTermsEnable = ServiceCallbackListener
typealias OnSelectSupplierListener = SupplierListener
typealias OnSupplierListSucces = SupplierUpdateListener
typealias IChangeStatusListener = ObjectResponseListener
typealias IGeneralResponse = SuccessListener
typealias IAnalyticsDetail = AnalyticsNewListener
