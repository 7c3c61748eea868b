/*
 * Shows suppliers and bills as two tabs of a ViewPager, with the shared fragments array as the
 * only state. onDataLoaded builds a SupplierEntry from stored user data and calls fetchSuppliers
 * with this activity as the listener, so the replies come back through onGetListData or
 * onGetBillListData. Those callbacks hand the rows to the fragment at a fixed index. onError(code,
 * data) receives row actions and opens detail, add-bill or share screens. The floating button
 * opens an add screen for the visible tab, and onActivityResult appends the returned item to the
 * matching fragment.
 */
package `in`.co.ralsarix.supplier

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.AsyncRunner
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.OnBillListSucces
import `in`.co.ralsarix.webservice.OnSupplierListSucces
import `in`.co.ralsarix.webservice.fetchSuppliers

class SuppliersListActivity : BaseActivity(), ActivityCallBackListener,
        OnSupplierListSucces, OnBillListSucces {
    /**
     * Index 0 must stay the supplier list and index 1 the bill list, because the tab order and
     * every cast below depend on it. Lazy creation means the pager and the callbacks use the same
     * instances.
     */
    private val fragments: Array<Fragment> by lazy {
        arrayOf(SuppliesListFragment.newInstance(),
                BillListFragments.newInstance())
    }

    private fun setUpViewPager() {
        val adapter = SupplierPagerAdapter(supportFragmentManager)
        // The titles are added in the same order as the indices, so tab 0 is SUPPLIERS and tab 1
        // is BILLS.
        adapter.addFragment(fragments[0], "SUPPLIERS")
        adapter.addFragment(fragments[1], "BILLS")
        val viewPager = findViewById<ViewPager>(ViewIds.suppliersViewPager)
        viewPager.adapter = adapter
        val tabLayout = findViewById<TabLayout>(ViewIds.suppliersTabs)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun onDataLoaded(sortId: Int, filtered: ArrayList<String>) {
        // Builds the bill list request from the stored user info
        AsyncRunner.execute {
            // The lookup passed in can be null, and then nothing is requested.
            it ?: return@execute
            val supplierEntry = SupplierEntry()
            supplierEntry.userId = it["userid"] ?: ""
            supplierEntry.merchantId = it["merchantid"] ?: ""
            // A sortId of 0 leaves contactNumber unset. Any other value is sent as its decimal
            // text, so 3 becomes "3".
            if (sortId != 0) {
                supplierEntry.contactNumber = sortId.toString()
            }
            supplierEntry.productNames = filtered
            supplierEntry.fetchSuppliers(this)
        }
    }


    override fun onGetBillListData(resp: BillListModel) {
        // Only a responseCode of "1" loads rows. Any other code shows the server's message
        // instead.
        if (resp.responseCode == "1")
            (fragments[1] as BillListFragments).loadData(resp.orders)
        else
            showError(resp.message)
    }

    override fun onGetListData(resp: SuppliersListModule) {
        if (resp.responseCode == "1")
            (fragments[0] as SuppliesListFragment).loadData(resp.suppliers)
        else
            showError(resp.message)
    }

    override fun onError(msg: String, typeE: EErrorType) {
        showError(msg)
    }

    override fun onError(code: Int, data: Any?) {
        // The action codes come from SupplierAction. For every branch except BILL_DETAIL, data
        // must be a SuppliersModules, or the cast throws.
        if (code == SupplierAction.BILL_DETAIL.code) {
            openScreen(BillDetailActivity::class.java)
        } else if (code == SupplierAction.SUPPLIER_BILLS.code) {
            val intent = Intent(this, BillDetailBySupplierActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("supplierDetails", data as SuppliersModules)
            intent.putExtras(bundle)
            startActivity(intent)
        } else if (code == SupplierAction.ADD_NEW_BILL.code)
            // The request code matches the one onActivityResult checks, so a saved bill is
            // appended to the bill tab.
            startActivityForResult(Intent(this, AddNewBillActivity::class.java)
                    .putExtra("supplierDetails", data as SuppliersModules),
                    ActivityRequestCode.ACTION_ADD_BILL.code)
        else if (code == SupplierAction.PHONE_CALL.code) {
        } else if (code == SupplierAction.WHATS_APP_SHARE.code) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, (data as SuppliersModules).contactNumber)
            sendIntent.type = "text/plain"
            // Restricting the package sends the shared text only to that app rather than showing a
            // chooser.
            sendIntent.setPackage("com.whatsapp")
            startActivity(sendIntent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without braces, the else-if below belongs to the inner if. Neither branch runs unless
        // the result is RESULT_OK.
        if (resultCode == RESULT_OK)
            if (requestCode == ActivityRequestCode.ACTION_ADD_SUPPLIER.code) {
                // A successful result must carry this extra, because a null is cast to a non-null
                // type.
                val supplier = data?.extras?.getSerializable("suppliersModules") as SuppliersModules
                (fragments[0] as SuppliesListFragment).addMoreSupplier(supplier)
            } else if (requestCode == ActivityRequestCode.ACTION_ADD_BILL.code) {
                val bill = data?.extras?.getSerializable("billListData") as BillListData
                (fragments[1] as BillListFragments).addMoreBills(bill)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suppliers_list)
        val mAddButton = findViewById<FloatingActionButton>(ViewIds.addButtonAction)
        mAddButton.setOnClickListener {
            val action: Intent
            val actionType: ActivityRequestCode
            // The visible tab picks the screen to open: tab 0 adds a supplier, and any other tab
            // adds a bill.
            if (findViewById<ViewPager>(ViewIds.suppliersViewPager)
                            .currentItem == 0) {
                action = Intent(this@SuppliersListActivity,
                        AddSupplierActivity::class.java)
                actionType = ActivityRequestCode.ACTION_ADD_SUPPLIER
            } else {
                action = Intent(this@SuppliersListActivity,
                        AddNewBillActivity::class.java)
                actionType = ActivityRequestCode.ACTION_ADD_BILL
            }
            startActivityForResult(action, actionType.code)
        }

        // The pager is only set up after setContentView, since it looks up its views by id.
        setUpViewPager()
    }
}
