package `in`.co.ralsarix.webservice

// A value list (config group) and its values are known under these names too.
typealias ValueTypeResponse = ValueListResponse
typealias ValueItem = ProductCategory

// A call's path and arguments, handed back with its reply.
typealias RequestInfo = ApiRequest

// Every request carries the merchant and user ids; the base of the requests is known by this name too.
typealias BaseRequestModel = MerchantUserInfo
