package `in`.co.ralsarix.services

// Other names the services screens use for these classes.
typealias EServiceOption = ServiceType
typealias ItemCallTime = ValueWrapper
typealias GetTableResponse = TableListResponse
