package `in`.co.ralsarix.payment

// The names the payment flow uses for classes of this package.
typealias EPaymentAction = PaymentAction
/** The collect form's customer (CollectPaymentActivity's @Metadata named it CustomerDetail). */
typealias CustomerDetail = CollectPaymentRequest
typealias ParentPaymentItem = ParentPaymentMode

/** The channel between the payment activity and its fragments, both ways. */
interface IPaymentActionListener {
    fun actionPayment(ePayment: EPaymentAction, data: Any = Unit)

    /** The customer details scanned from a QR (mobilenumber, dob, gender). */
    fun getInfoHelper(): HashMap<String, String>
}
