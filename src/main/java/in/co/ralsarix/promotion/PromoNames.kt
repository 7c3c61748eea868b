package `in`.co.ralsarix.promotion

// The promotion screens know these classes under other names; each is the same class.
typealias CreatePromoRequest = Promotion
typealias CreateCustomerRequest = CustomerProfile
typealias UpdateListListener = Callback
typealias OnApplyPromoListener = PromoCallback
typealias OnEditClickListener = PromoEventListener
