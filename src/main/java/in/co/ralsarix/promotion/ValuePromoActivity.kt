/*
 * onCreate reads the bill amount, sets up the promotion list and opens MobileNumberDialog straight
 * away. The dialog reports back through one callback. A validated number starts fetchPromos. A
 * scan request opens DmScannerActivity, whose "qr" result is put back into the dialog. The
 * server's reply arrives in onPromotion and replaces the list. Choosing an eligible row enables
 * Apply, and applyPromo returns the result and finishes. Failures come through reportError, where
 * LOGIN_AGAIN logs out and anything else is shown as a message.
 */
package `in`.co.ralsarix.promotion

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
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.PromotionListener2
import `in`.co.ralsarix.webservice.SessionStatus

/**
 * Applies a value promotion to an in-store bill. The gross amount comes in as "ga"; the payer's
 * mobile number is asked for (typed or scanned), the payer's promotions are listed with whether
 * the bill meets each one's minimum, and the chosen one goes back as its discount on the bill
 * ("da"), its id ("pid") and the payer ("custinfo").
 */
class ValuePromoActivity : BaseActivity(), PromotionListener2 {

    /**
     * This comes from the "ga" extra and is 0 if the extra is absent. The same value is shown,
     * sent as the bill amount and used to compute the discount.
     */
    private var grossAmount = 0f
    /**
     * This is set only when the dialog validates a number. It is sent with the request and
     * returned in "custinfo".
     */
    private var payerMobile = ""
    private val promos = arrayListOf<PromoDiscount>()
    private lateinit var promoAdapter: PromoListAdapter
    private lateinit var mobileDialog: MobileNumberDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_value_promo)
        setToolbar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { onBackPressed() }
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.pr_apply_promotion)

        grossAmount = intent.getFloatExtra("ga", 0f)
        findViewById<BHTextView>(R.id.vp_amount_tv).text = getString(R.string.pr_bill_amount_value, grossAmount)

        val applyBtn = findViewById<BHButton>(R.id.vp_apply_btn)
        // Apply starts disabled and is disabled again in onPromotion whenever a new list arrives,
        // so an old choice cannot be applied to a new list.
        applyBtn.isEnabled = false
        // A promotion whose minimum the bill meets has been chosen: it may be applied.
        promoAdapter = PromoListAdapter(promos) { applyBtn.isEnabled = true }
        promoAdapter.setAmount(grossAmount)
        findViewById<RecyclerView>(R.id.vp_rv).apply {
            layoutManager = LinearLayoutManager(this@ValuePromoActivity)
            adapter = promoAdapter
        }
        applyBtn.setOnClickListener { applyPromo() }

        // The callback uses mobileDialog, which is assigned by this statement. This works because
        // the dialog can only call back after it is shown, below.
        mobileDialog = MobileNumberDialog(this) { action, data ->
            when (action) {
                PromoAction.ACTION_HIT_VALIDATE -> {
                    mobileDialog.dismissIfShowing()
                    // For ACTION_HIT_VALIDATE the data is the number as a String.
                    payerMobile = data as String
                    findViewById<BHTextView>(R.id.vp_mobile_tv).text = payerMobile
                    fetchPromos()
                }
                // The scanner's result comes back in onActivityResult under SCAN_REQ.
                PromoAction.ACTION_OPEN_SCANNER -> startActivityForResult(
                    Intent(this, DmScannerActivity::class.java).putExtra("isBar", false), SCAN_REQ
                )
                else -> {}
            }
        }
        findViewById<BHTextView>(R.id.vp_mobile_tv).setOnClickListener { mobileDialog.showCleared() }
        // The dialog opens at once because nothing can be listed until a payer number is known.
        mobileDialog.showCleared()
    }

    private fun fetchPromos() {
        showProgress()
        // The block receives the request that addUserInRequest was given. The bill amount and
        // payer are added to it before it is sent.
        UserProvider.addUserInRequest(PromoRequest(), this) {
            it.billAmount = grossAmount
            it.payerMobileNumber = payerMobile
            ApiClient.getValuePromos(it, this)
        }
    }

    private fun applyPromo() {
        // getOrNull returns null for an index outside the list, so a missing selection does
        // nothing.
        val promo = promos.getOrNull(promoAdapter.currentSelected) ?: return
        // A selected promotion that is not available for this bill is not applied.
        if (!promo.isAvailable) return
        val data = Intent()
            .putExtra("da", promo.calculateDiscount(grossAmount))
            .putExtra("pid", promo.valueDrivenPromoId)
            .putExtra("custinfo", hashMapOf("mobileNumber" to payerMobile))
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onPromotion(response: PromoListData) {
        hideProgress()
        // "1" marks success. Any other code leaves the current list in place and shows the
        // server's message.
        if (response.responseCode == "1") {
            findViewById<BHButton>(R.id.vp_apply_btn).isEnabled = false
            promos.clear()
            promos.addAll(response.promoList)
            promoAdapter.notifyDataSetChanged()
            // The empty message shows when the payer has no promotions.
            findViewById<View>(R.id.vp_empty_tv).visibility = if (promos.isEmpty()) View.VISIBLE else View.GONE
        } else {
            showMessage(response.responseMessage)
        }
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        if (errorType == SessionStatus.LOGIN_AGAIN) logout() else showMessage(msg)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SCAN_REQ && resultCode == Activity.RESULT_OK) {
            // The scanned text goes into the dialog. Promotions are fetched only after the dialog
            // reports ACTION_HIT_VALIDATE.
            data?.getStringExtra("qr")?.let { mobileDialog.setMobile(it) }
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed first so it is not left attached to a window that is being
        // destroyed.
        mobileDialog.dismissIfShowing()
        super.onDestroy()
    }

    companion object {
        /**
         * This request code picks the scanner's reply out in onActivityResult.
         */
        private const val SCAN_REQ = 261
    }
}
