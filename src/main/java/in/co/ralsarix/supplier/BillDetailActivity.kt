package `in`.co.ralsarix.supplier

/** The bills of every supplier (opened from a bill row, which passes no bill). */
class BillDetailActivity : BillDetailBySupplierActivity()
