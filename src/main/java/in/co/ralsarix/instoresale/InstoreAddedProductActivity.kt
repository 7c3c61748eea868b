/*
 * Shows one open bill's product lines and total, with buttons that pass the bill on to the search
 * and promotion screens. The bill travels as a Serializable under "Open_bill_number". Each screen
 * receives it and, on RESULT_OK, hands back a bill that replaces this one wholesale before
 * showBill redraws. The adapter is created lazily with an empty list and is filled only through
 * showBill.
 */
package `in`.co.ralsarix.instoresale

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView

/**
 * The products on one open bill (extra "Open_bill_number", an InstoreBillModel) with its total.
 * Products are added through the search screen and promos through the promotion screen; each hands
 * the bill back under the same key.
 */
class InstoreAddedProductActivity : BaseActivity() {

    private lateinit var bill: InstoreBillModel
    private val productAdapter by lazy { InstoreProductAdapter(ArrayList(), {}) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instore_added_product)
        // A missing or wrongly typed extra makes this cast throw, so the screen has to be started
        // with a bill.
        bill = intent.extras?.getSerializable("Open_bill_number") as InstoreBillModel
        setToolbar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { onBackPressed() }
        findViewById<ImageButton>(R.id.bh_toolbar_end).visibility = View.GONE
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.ist_bill_no, bill.orderId ?: "")
        findViewById<RecyclerView>(R.id.iap_product_rv).apply {
            layoutManager = LinearLayoutManager(this@InstoreAddedProductActivity)
            adapter = productAdapter
        }
        // The two buttons use distinct request codes, but onActivityResult treats both results
        // alike.
        findViewById<BHButton>(R.id.iap_add_product_btn).setOnClickListener { openWithBill(InstoreSearchActivity::class.java, ADD_PRODUCT_REQ) }
        findViewById<BHButton>(R.id.iap_promo_btn).setOnClickListener { openWithBill(InstorePromotionActivity::class.java, PROMO_REQ) }
        showBill()
    }

    private fun openWithBill(screen: Class<*>, requestCode: Int) {
        // The current bill goes out under the same key the result is read from.
        startActivityForResult(Intent(this, screen).putExtras(Bundle().apply { putSerializable("Open_bill_number", bill) }), requestCode)
    }

    private fun showBill() {
        productAdapter.setProducts(bill.productList)
        productAdapter.notifyDataSetChanged()
        // The empty label depends only on the list size, not on the total.
        findViewById<BHTextView>(R.id.iap_empty_tv).visibility = if (bill.productList.isEmpty()) View.VISIBLE else View.GONE
        // The callback runs at once with the sum of totalRetailPrice over the lines: lines of 40.0
        // and 59.5 show as the rupee string followed by " 99.50".
        bill.sumProductValues { sum ->
            findViewById<BHTextView>(R.id.iap_total_tv).text = getString(R.string.rupees) + String.format(" %.2f", sum)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val returned = data?.extras?.getSerializable("Open_bill_number")
        // A cancelled screen, or a result without a bill, leaves the current bill and list
        // unchanged.
        if (resultCode == Activity.RESULT_OK && returned is InstoreBillModel) {
            bill = returned
            showBill()
        }
    }

    companion object {
        const val ADD_PRODUCT_REQ = 100
        const val PROMO_REQ = 202
    }
}
