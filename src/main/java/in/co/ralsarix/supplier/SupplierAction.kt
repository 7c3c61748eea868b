package `in`.co.ralsarix.supplier

/** What a supplier or bill row asks its screen to do. */
enum class SupplierAction(val code: Int) {
    BILL_DETAIL(1),
    SUPPLIER_BILLS(2),
    ADD_NEW_BILL(3),
    PHONE_CALL(4),
    WHATS_APP_SHARE(5)
}
