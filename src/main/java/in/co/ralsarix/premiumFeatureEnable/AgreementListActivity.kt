/*
 * Shows the agreements for a premium plan in an expandable list, lets the user accept each one
 * with a checkbox, and submits the accepted set. On create it reads the plan id from the intent,
 * builds the toolbar, help button and footer, then requests the agreements. A successful reply to
 * onPremiumAgreement fills the shared groupList, attaches the adapter and expands every group. The
 * adapter holds that same list, so checkbox clicks write isSelected straight into the models that
 * the footer button later validates and sends. After a successful submit the plan id is passed on
 * to VerifyGSTDetailsActivity.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.MerchantUserInfo

class AgreementListActivity : BaseActivity(), IPremiumAgreement, IPremiumAgreementSubmit {
    private var planId: String? = null
    private val groupList = arrayListOf<PremiumAgreementModel>()
    /**
     * Lazy so the lookup runs on first use in initUI, after setContentView has inflated the
     * layout.
     */
    private val expListViewLazy = lazy {
        findViewById<ExpandableListView>(R.id.exp_list_view)
    }
    /**
     * The adapter keeps a reference to groupList rather than a copy, so items added in
     * onPremiumAgreement appear once the adapter is attached.
     */
    private val expAdapterLazy = lazy {
        AgreementDataAdapter(groupList, this)
    }
    private val expAdapter by expAdapterLazy
    private val expListView by expListViewLazy

    private fun initUI() {
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        // Logs an empty string when the intent carried no plan id.
        Log.d("PLAN ID", planId ?: "")
        // The loader stays up until onPremiumAgreement or onError hides it.
        showLoader()
        UserProvider.addUserInRequest(MerchantUserInfo(), this) {
            fetchPremiumAgreement(it, this)
        }
        val anImageButton = findViewById<ImageButton>(R.id.bh_toolbar_start)
        anImageButton.setOnClickListener {
            onBackPressed()
        }
        val title = findViewById<BHTextView>(R.id.title_toolbar_tv)
        title.text = getString(R.string.agreement)

        val helpButton: FloatingActionButton = findViewById(R.id.help_fab_button)
        helpButton.setOnClickListener {
            val intent = Intent(this, DashboardActivity::class.java).apply {
                putExtra("openHelpScreen", true)
                // CLEAR_TOP returns to an existing dashboard instance, closing the activities
                // above it, and the extra asks it to open the help screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
            finish()
        }
        // Footer button submits the agreements once every one of them is accepted
        val button = LayoutInflater.from(this).inflate(R.layout.expandable_footer, expListView, false) as Button
        // Added here, before setAdapter is called in onPremiumAgreement, which is the order older
        // ListView versions require for footers.
        expListView.addFooterView(button)
        button.setOnClickListener {
            if (checkValidation(groupList)) {
                showLoader()
                UserProvider.addUserInRequest(AddMerchantAgreementRequest(), this) {
                    // String templating turns a null planId into the text "null".
                    it.premiumPlanId = "$planId"
                    // Sends the whole list, each model carrying the isSelected flag set by its
                    // checkbox.
                    it.agreements = groupList
                    submitPremiumAgreement(it, this)
                }
            }
        }
    }
    
    /**
     * Stops at the first unaccepted item. With three agreements where the second is unchecked,
     * only the second heading is toasted and false is returned. An empty list returns true.
     */
    private fun checkValidation(list: ArrayList<PremiumAgreementModel>): Boolean {
        list.forEach {
            if (!it.isSelected) {
                showToast("Please accept ${it.heading} Agreement")
                return false
            }
        }
        return true
    }

    class AgreementDataAdapter(
        private val groupList: ArrayList<PremiumAgreementModel>,
        private val context: Context
    ) :
        BaseExpandableListAdapter() {

        /**
         * Each group has exactly one child, which is the group's own model, so childPosition is
         * ignored.
         */
        override fun getChild(groupPosition: Int, childPosition: Int): PremiumAgreementModel {
            return groupList[groupPosition]

        }

        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return childPosition.toLong()
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // Reuses the recycled view when the list supplies one, inflating only when it does
            // not.
            var view: View? = convertView
            if (view == null) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.expandable_child_view, parent, false)
            }
            val agreementTextView = view!!.findViewById<TextView>(R.id.tv_agreement_view)
            agreementTextView.text = groupList[groupPosition].description

            val agreementCheckBox = view.findViewById<CheckBox>(R.id.cb_accept_terms_condition)
            // The model is read from the tag at click time rather than captured, so a recycled
            // view updates whichever model it is currently bound to.
            agreementCheckBox.setOnClickListener {
                (it.tag as PremiumAgreementModel).isSelected = (it as CheckBox).isChecked
                notifyDataSetChanged()
            }
            // The tag is rebound on every call, keeping the click listener above pointed at this
            // position's model.
            agreementCheckBox.tag = groupList[groupPosition]
            // Setting isChecked in code does not fire the click listener, so binding never writes
            // back into the model.
            agreementCheckBox.isChecked = groupList[groupPosition].isSelected
            return view
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return 1
        }

        override fun getGroup(groupPosition: Int): PremiumAgreementModel {
            return groupList[groupPosition]
        }

        override fun getGroupCount(): Int {
            return groupList.size
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            var view: View? = convertView
            if (view == null) {
                view = LayoutInflater.from(context)
                    .inflate(R.layout.item_premium_faqs_parent, parent, false)
            }
            val imagesArrow = view!!.findViewById<ImageView>(R.id.iv_down_arrow)
            // The arrow points up while the group is expanded and down while collapsed.
            imagesArrow.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (isExpanded) R.drawable.ic_up_arrorw_grey else R.drawable.ic_down_arrow_grey
                )
            )
            val txtFaqs = view.findViewById<TextView>(R.id.txtFaqs)
            txtFaqs.text = getGroup(groupPosition).heading
            return view
        }

        /**
         * Ids are positions, so they are not stable if the list changes.
         */
        override fun hasStableIds(): Boolean {
            return false
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }
    }

    override fun onPremiumAgreement(resp: PremiumAgreementResponse) {
        hideLoader()
        // A response code of "1" means success; anything else shows the server's message.
        if (resp.responseCode == "1") {
            groupList.addAll(resp.agreements)
            expListView.setAdapter(expAdapter)
            // Expands every group so each agreement's text and checkbox are visible without
            // tapping.
            for (i in 0 until (resp.agreements.size)) {
                expListView.expandGroup(i)
            }
        } else
            ErrorListener.showError(this, resp.responseMessage)
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideLoader()
        when (typeE) {
            // A LOGIN_AGAIN error logs the user out; every other error type only shows the
            // message.
            EErrorType.LOGIN_AGAIN ->
                logoutUser()
            else -> showToast(msg)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        // The same "planID" key is used when forwarding the id to the next screen.
        planId = intent.getStringExtra("planID")
        initUI()
    }

    override fun onSubmitPremiumAgreement(resp: GeneralResponse) {
        hideLoader()
        if (resp.responseCode == "1") {

            // This activity is not finished, so going back from the GST screen returns here with
            // the checkboxes as they were.
            val intent = Intent(this, VerifyGSTDetailsActivity::class.java)
            intent.putExtra("planID", planId)
            startActivity(intent)

        } else {
            ErrorListener.showError(this, resp.responseMessage)
        }
    }
}
