package `in`.co.ralsarix.instoresale

/** The sale screen's side of the bill strip: a bill's remove icon, and a bill selected. */
interface IInstoreAction {
    fun actionRemoveBill(position: Int)
    fun actionBillSelected(position: Int)
}
