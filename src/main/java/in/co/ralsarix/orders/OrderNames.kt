package `in`.co.ralsarix.orders

// The order list reply under the name the order screens use.
typealias OrderResponse = OrderListResponse
