/*
 * Shows a premium plan screen: refresh() requests plan data through UserProvider and
 * fetchRalsaRixPremium, and onMerchantPremiumPlanSuccess refills three lazily created lists behind
 * a horizontal plan list, a benefit list and an expandable FAQ list. A plan selection arrives in
 * onPlanSelected, which stores the plan id and shows the continue button. That button opens a
 * terms dialog; for payment mode 22022 from the "cardData" extra, accepting it sends
 * enableCreditCardTerms. A successful reply shows a thank-you alert that opens
 * AgreementListActivity with the stored plan id. Failures from both requests reach onError.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHCheckBox
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.PaymentMethodDataItems
import `in`.co.ralsarix.general.TandCsActivity
import `in`.co.ralsarix.services.GeneralPagesData
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.fromHtml
import `in`.co.ralsarix.utils.loadRawWithGlide
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.ICreditCardTermsEnable
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.enableCreditCardTerms
import kotlinx.android.synthetic.main.activity_ralsarix_premium.*

class RalsarixPremiumActivity : BaseActivity(),
    IMerchantPremiumPlan,
    IPremiumEnablePriceListner,
    ICreditCardTermsEnable {

    // Set to the activity itself in onCreate, so showLoading, hideLoading and showMessage through
    // it act on this screen; it is null before onCreate runs.
    private var idh: IDialogHelper? = null
    // This list and the two below are cleared and refilled in place on each successful response,
    // so every adapter keeps working on the same list instance.
    private val bonusBenifitList: ArrayList<BenifitsWithBOPremium> by lazy { arrayListOf<BenifitsWithBOPremium>() }
    private val premiumPlanList: ArrayList<PremiumPlans> by lazy { arrayListOf<PremiumPlans>() }
    // The activity is passed as the adapter's callback target alongside the shared plan list.
    private val mPlanAdapter: PremiumEnablePriceAdapter by lazy {
        PremiumEnablePriceAdapter(
            premiumPlanList,
            this
        )
    }

    private val mBenifitAdapter: RalsaRixBenifitAdapter by lazy {
        RalsaRixBenifitAdapter(
            bonusBenifitList
        )
    }
    // faQList is declared further down; that is harmless because this lazy block only reads it on
    // first use, after construction.
    private val faqAdapter: FAQDataAdapter by lazy {
        FAQDataAdapter(faQList, this)
    }

    // Read once on first access; null when the extra is missing or is not a
    // PaymentMethodDataItems.
    private val txnList: PaymentMethodDataItems? by lazy {
        intent?.let { it.getSerializableExtra("cardData") as? PaymentMethodDataItems }
    }

    lateinit var faqsListView: ExpandableListView
    // Empty until a plan is selected; forwarded as the "planID" extra to AgreementListActivity.
    private var planId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ralsarix_premium)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { onBackPressed() }
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.ralsarix_premium)

        // The hint text is followed by a gold " PREMIUM" span built from HTML markup.
        val spanned = (getString(R.string.take_off_with_premium_hint) +
                "<font color=\"#FFD700\"> PREMIUM</font>").fromHtml()
        findViewById<BHTextView>(R.id.take_off_with_premium_tv).text = spanned
        idh = this

        val swipeToRefresh = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        swipeToRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                // The pull indicator stops at once because refresh() shows its own loading
                // indicator.
                swipeToRefresh.isRefreshing = false
                this@RalsarixPremiumActivity.refresh()
            }
        })
        continue_plan_btn.setOnClickListener {
            showMerchantTAndCDialog(this)
        }
        // First load of the plans, benefits and FAQs.
        refresh()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun showMerchantTAndCDialog(context: Context) {
        // Not cancellable, so only the cancel icon or a checked accept closes it.
        var dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.merchant_terms_and_condition)
        dialog.setCancelable(false)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val cancel_icon = dialog.findViewById<ImageView>(R.id.cancel_icon)
        val privacy_checkBox = dialog.findViewById<BHCheckBox>(R.id.checkbox_privacy_policy)
        val policyTextView = dialog.findViewById<BHTextView>(R.id.tv_policy_text)
        val acceptButton = dialog.findViewById<BHButton>(R.id.bh_accept_payment_button)
        val tableMdrImage = dialog.findViewById<ImageView>(R.id.table_mdr_image)
        // Only when the card data carries a mediaUrl are the rate image loaded and the policy text
        // replaced; otherwise the layout's own text stays.
        if(txnList != null){
            txnList?.let { txnItem->
                txnItem.mediaUrl?.let {
                    loadRawWithGlide(it, tableMdrImage)
                    policyTextView.text =
                        ("I agree to <font color=\"#9B6CC5\">Credit/Debit Cards terms & conditions</font>").fromHtml()
                }
            }

        }

        // Accept stays usable only while the privacy box is ticked.
        privacy_checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            acceptButton.isEnabled = isChecked
        }

        policyTextView.setOnClickListener {
            // For payment modes other than 22022 the terms screen is opened with no extras.
            val intent = Intent(context, TandCsActivity::class.java)
            txnList?.let { txnItem->
                // 22022 is the credit/debit card payment mode
                if (txnItem.paymentModeId == 22022) {
                    intent.putExtra("module_name", "Credit/Debit Cards T&C")
                    intent.putExtra("id", 5)
                }
            }
            context.startActivity(intent)
        }
        cancel_icon.setOnClickListener {
            dialog.dismiss()
        }
        acceptButton.setOnClickListener {
            if (privacy_checkBox.isChecked) {
                dialog.dismiss()
                // After dismissal only payment mode 22022 sends the enable request; any other
                // mode, or missing card data, just closes the dialog.
                txnList?.let {
                    if (it.paymentModeId == 22022) {
                        enableCreditCardServerRequest()
                    }
                }


            } else {
                idh?.showMessage(context.getString(R.string.please_check_privacy_policy))
            }
        }
        dialog.show()
    }


    // The loading indicator shown here is hidden in onCreditCardTermsEnableSuccess on code "1" or
    // in onError.
    private fun enableCreditCardServerRequest() {
        idh?.showLoading()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) { it ->
            it.enableCreditCardTerms(this)
        }
    }

    // Each call issues a new request; the outcome arrives in onMerchantPremiumPlanSuccess or
    // onError.
    fun refresh() {
        showLoading()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) { it ->
            fetchRalsaRixPremium(it, this)
        }
    }

    private val faQList: ArrayList<PremiumFAQ> by lazy { arrayListOf<PremiumFAQ>() }
    // A responseCode of "1" counts as success; layout managers and adapters are reassigned on
    // every success, and faqsListView is first bound here, so it must not be read before a
    // successful response.
    override fun onMerchantPremiumPlanSuccess(resp: RalsaRixPremiumResponse) {
        hideLoading()
        if (resp.responseCode == "1") {
            loadRawWithGlide(resp.topImage, main_Image_premium)
            bonusBenifitList.clear()
            premiumPlanList.clear()
            faQList.clear()
            bonusBenifitList.addAll(resp.benefits)
            premiumPlanList.addAll(resp.premiumPlanList)
            faQList.addAll(resp.faqs)
            plan_rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            plan_rv.adapter = mPlanAdapter
            faqsListView = findViewById(R.id.faq_expand_lv)
            faqsListView.setAdapter(faqAdapter)
            benifits_rv.layoutManager = LinearLayoutManager(this)
            benifits_rv.adapter = mBenifitAdapter

        } else {
            ErrorListener.showError(this, resp.responseMessage)
        }
    }

    override fun onCreditCardTermsEnableSuccess(response: GeneralPagesData) {
        // On "1" the alert's continue action opens AgreementListActivity with planId and finishes
        // this screen, so back does not return here.
        if (response.responseCode == "1") {
            idh?.hideLoading()
            showAlertDialog(
                getString(R.string.thank_you),
                response.html.fromHtml(),
                getString(R.string.continue_), ""
            ) {
                // The chosen plan's agreements come next, then the GST details and the subscription.
                val intent = Intent(this, AgreementListActivity::class.java)
                intent.putExtra("planID", planId)
                startActivity(intent)
                finish()
            }
        } else {
            ErrorListener.showError(this, response.responseMessage)
        }
    }

    // LOGIN_AGAIN sends the user to log in again; every other error type is only shown as a
    // message.
    override fun onError(msg: String, typeE: EErrorType) {
        hideLoading()
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> loginAgain()
            else -> showMessage(msg)
        }
    }

    // The chosen plan goes on to the agreements once the terms are accepted.
    override fun onPlanSelected(visible: Boolean, id: String) {
        // Saved for the agreement screen; the continue button shows or hides as the adapter
        // reports.
        planId = id
        continue_plan_btn.visibility = if (visible) View.VISIBLE else View.GONE
    }

}
