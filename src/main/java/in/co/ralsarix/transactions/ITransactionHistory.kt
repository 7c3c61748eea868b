package `in`.co.ralsarix.transactions

import `in`.co.ralsarix.analytics.ItemTransactionHistory

/** The history screen's side of its list: paging, opening a row, empty or filled list. */
interface ITransactionHistory {
    fun getTransactionHistory(pageNo: Int, status: String)
    fun onDetailView(itemTransactionHistory: ItemTransactionHistory, status: String)
    fun showNoDataFoundView()
    fun showDataRV()
}

/** A row's actions: re-check a payment, open the order's transaction details. */
interface ICheckStatuPayment : ITransactionHistory {
    fun onRety(itemTransactionHistory: ItemTransactionHistory)
    fun onDetailsView(itemTransactionHistory: ItemTransactionHistory, status: String)
}
