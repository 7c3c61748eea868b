package `in`.co.ralsarix.instoresale

// The in-store payment (wallet, card, or the payment flow's payee) under the names the payment screens use.
typealias InstorePaymentRequest = PaymentRequest
typealias InstorePaymentResponse = PaymentResponse
