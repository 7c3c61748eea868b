package `in`.co.ralsarix.instoresale

// Classes of this package under the other names the screens use.
typealias AddOrderRequest = OrderSummary
typealias AddOrderResponse = OrderIdRequest
typealias ItemProduct = StoreProduct
typealias InstoreProductAdapter = ProductAdapter
typealias InstoreSearchedItemHolder = DefaultAddOrderHolder
typealias EActionOnBill = OrderAction
