/*
 * onCreate reads the optional supplier and titles the screen with its gstNumber or a default. It
 * fills or hides the supplier summary, attaches a BillListAdapter over the bills field, then calls
 * loadBills. loadBills shows progress and, through AsyncRunner with the stored user map, builds a
 * SupplierEntry and calls fetchSuppliers with this activity as listener. onGetBillListData
 * replaces the bills and refreshes the list, and reportError ends the progress on failure.
 */
package `in`.co.ralsarix.supplier

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AsyncRunner
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.OnBillListSucces
import `in`.co.ralsarix.webservice.OnSupplierListSucces
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.fetchSuppliers

/**
 * The bills: of the supplier passed under "supplierDetails" (matched by its PAN, as bills name
 * their supplier), or all of them when none is passed (BillDetailActivity).
 */
open class BillDetailBySupplierActivity : BaseActivity(), OnSupplierListSucces, OnBillListSucces {

    /**
     * One list shared with the adapter and refilled in place, so the adapter keeps seeing the
     * current bills.
     */
    private val bills = ArrayList<BillListData>()

    private fun loadBills(supplier: SuppliersModules?) {
        showProgress()
        AsyncRunner.execute {
            // Without a stored user map no request is made.
            it ?: return@execute
            val entry = SupplierEntry()
            entry.userId = it["userid"] ?: ""
            entry.merchantId = it["merchantid"] ?: ""
            // The supplier's PAN is sent as the supplier id; with no supplier it stays null.
            entry.supplierId = supplier?.panNumber
            entry.fetchSuppliers(this)
        }
    }

    /**
     * Supplier list replies are ignored; this screen reads only bills.
     */
    override fun onGetListData(supplierListModel: SuppliersListModule) {}

    override fun onGetBillListData(response: BillListModel) {
        hideProgress()
        if (response.responseCode == "1") {
            // Clearing before adding replaces the earlier result instead of appending to it.
            bills.clear()
            bills.addAll(response.orders)
            findViewById<RecyclerView>(R.id.billDetailRV).adapter?.notifyDataSetChanged()
        } else {
            showMessage(response.responseMessage)
        }
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        if (errorType == SessionStatus.LOGIN_AGAIN) logout() else showMessage(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_detail)
        val supplier = intent.getSerializableExtra("supplierDetails") as SuppliersModules?
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = supplier?.gstNumber ?: getString(R.string.svc_bill_details)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        // The summary block appears only when a supplier was passed.
        findViewById<View>(R.id.billSupplierLL).visibility = if (supplier == null) View.GONE else View.VISIBLE
        supplier?.let {
            findViewById<BHTextView>(R.id.billSupplierContactTV).text = it.contactNumber
            findViewById<BHTextView>(R.id.billSupplierPaidTV).text = it.totalPaid
            findViewById<BHTextView>(R.id.billSupplierDueTV).text = it.totalDue
        }
        findViewById<RecyclerView>(R.id.billDetailRV).apply {
            layoutManager = LinearLayoutManager(this@BillDetailBySupplierActivity)
            // The click handler is empty, so tapping a bill does nothing here.
            adapter = BillListAdapter(bills) {}
        }
        loadBills(supplier)
    }
}
