/*
 * Hosts three promotion tabs (manage, send and redeemed history) in a ViewPager and handles
 * callbacks for them and for their network calls. onCreateView binds the tab layout and pager.
 * onViewCreated then builds the child list before setUpViewPager, which indexes that list at
 * positions 0 to 2. Manage and send children get this fragment as their listener when they attach,
 * and their page requests show progress through idf, which is hidden again in onPromotion, onError
 * or onMapped. Creating or editing a promotion opens CreatePromotionActivity for a result, and
 * results either refresh the list or post the selected product ids.
 */
package `in`.co.ralsarix.promotion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.analyticsnew.DownloadTransactionReportActivity
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.microsite.ProductItemModel
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.GeneralResponse
import `in`.co.ralsarix.webservice.IMappedValueDrivenPromoWithProduct
import `in`.co.ralsarix.webservice.PromotionListener
import `in`.co.ralsarix.webservice.sendRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PromotionFragment : Fragment(), PromotionListener, OnEditClickListener, IMappedValueDrivenPromoWithProduct {

    /**
     * Set only when the host activity implements IDialogHelper, and cleared in onDetach, so every
     * progress or message call goes through ?. and does nothing otherwise.
     */
    private var idf: IDialogHelper? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    /**
     * Holds the child fragments in tab order, and both setUpViewPager and refereshList look them
     * up by pager position.
     */
    private val arrayListFragments: ArrayList<Fragment> = arrayListOf()

    private fun setUpFragmentList() {
        // Clearing first keeps add(index, ...) valid when the view is recreated; otherwise add(0,
        // ...) would insert in front of the old instances and shift them.
        arrayListFragments.clear()

        arrayListFragments.add(
            0,
            ManagePromotionFragment.newInstance()
        )
        arrayListFragments.add(
            1,
            SendPromotionFragment.newInstance()
        )
        arrayListFragments.add(
            2,
            RedeemPromotionFragment.newInstance()
        )

    }

    private fun setUpViewPager() {
        // Using childFragmentManager makes the pages children of this fragment, which is what
        // routes them through onAttachFragment.
        val pagerAdapter = PromoPagerAdapter(childFragmentManager)

        pagerAdapter.addFragment(
            arrayListFragments[0],
            getString(R.string.manage_caps)
        )
        pagerAdapter.addFragment(
            arrayListFragments[1],
            getString(R.string.send_caps)
        )
        pagerAdapter.addFragment(
            arrayListFragments[2],
            getString(R.string.redeemed_history)
        )

        viewPager.adapter = pagerAdapter

        // Builds the tabs from the adapter's pages, so they follow the order of the addFragment
        // calls above.
        tabLayout.setupWithViewPager(viewPager)

        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                //do nothing
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Keeps the pager in step when the user taps a tab rather than swiping.
                viewPager.currentItem = tabLayout.selectedTabPosition

                // Create button only on the manage tab, details text only on the send tab
                if (viewPager.currentItem == 0) {
                    requireView().findViewById<BHButton>(R.id.cretePromoBT).visibility =
                        View.VISIBLE
                } else if (viewPager.currentItem == 1) {
                    requireView().findViewById<BHButton>(R.id.cretePromoBT).visibility =
                        View.GONE
                    requireView().findViewById<BHTextView>(R.id.promo_details_textView)
                        .visibility = View.VISIBLE

                    return
                } else if (viewPager.currentItem == 2) {
                    requireView().findViewById<BHButton>(R.id.cretePromoBT).visibility =
                        View.GONE
                } else {
                    return
                }

                requireView().findViewById<BHTextView>(R.id.promo_details_textView)
                    .visibility = View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                //do nothing
            }

        })

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is IDialogHelper) idf = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        val view =
            LayoutInflater.from(activity)
                .inflate(R.layout.activity_promotion, container, false)

        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)

        return view
    }


    override fun onItemAction(pageNumber: Int, updateListListener: UpdateListListener) {
        // ManagePromoListApi gets this fragment, so the page result comes back through onPromotion
        // or onError, and those hide the progress shown here.
        idf?.showProgress()

        ManagePromoListApi(this).getAllManagePromotionList(pageNumber, updateListListener)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        // Registers this fragment as the edit and action listener for the manage and send pages as
        // they attach.
        if (childFragment is ManagePromotionFragment) {
            childFragment.setListener(this)
        }
        if (childFragment is SendPromotionFragment) {
            childFragment.setListener(this)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setUpFragmentList()

        view.findViewById<BHButton>(R.id.sendReportBT).setOnClickListener {

            val i = Intent(activity, DownloadTransactionReportActivity::class.java)
            i.putExtra("reportId", 3)
            startActivity(i)
        }

        view.findViewById<BHButton>(R.id.cretePromoBT).setOnClickListener {
            // A null request opens the create screen in create mode, because no edit extras are
            // added.
            onPromoAction(null)
        }

        setUpViewPager()
    }

    override fun onPromoAction(createPromoRequest: CreatePromoRequest?) {

        val intent = Intent(activity, CreatePromotionActivity::class.java).apply {
            if (createPromoRequest != null) {
                // The request and the tag together put CreatePromotionActivity in edit mode for
                // the given promotion.
                putExtra("list_data", createPromoRequest)
                putExtra("edit_promotion_tag", "edit_promotion_tag")
            }
        }

        // Started from this fragment, so the result comes back to its onActivityResult.
        startActivityForResult(
            intent,
            ActivityRequestCode.CREATE_UPDATE_PROMO.code
        )
    }

    fun onApply(
        createPromoRequest: CreatePromoRequest?,
        productItemModel: ArrayList<ProductItemModel>
    ) {
        idf?.showProgress()
        // User info arrives in a callback, and both the merchant id and the user id must be
        // non-empty before anything is sent.
        AppPreferences.getUserInfo { info ->
            val merchantId = info?.get("merchantid") ?: ""
            val userId = info?.get("userid") ?: ""

            if (merchantId.isNotEmpty() && userId.isNotEmpty()) {
                val labelValue = LabelValue()
                labelValue.merchantId = merchantId
                labelValue.userId = userId
                // Comma-separated list of the selected product ids
                val productIds = StringBuilder()
                for (i in productItemModel) {
                    productIds.append("${i.productId},")
                }
                // With no products there is no trailing comma to remove, so value becomes an empty
                // string.
                if (productIds.isNotEmpty()) productIds.deleteCharAt(productIds.lastIndex)
                labelValue.value = productIds.toString()
                // Drops the trailing comma. For example, ids 12 and 34 build "12,34," and become
                // "12,34".
                labelValue.label = createPromoRequest?.valueDrivenPromoId

                // Passing this as the mapped-promo listener sends the server reply to onMapped or
                // onError, which hide the progress shown above.
                labelValue.sendRequest(this)
            } else {
                // reportError is launched on the main dispatcher because it runs inside the
                // user-info callback.
                GlobalScope.launch(Dispatchers.Main) {
                    reportError("No Merchant id found!!!")
                }
            }
        }


    }

    override fun onPromotion(resp: PromoBundle, updateListListener: UpdateListListener) {
        idf?.hideProgress()
        // Only responseCode "1" is forwarded to the list. Any other code just hides the progress
        // and leaves the list unchanged.
        if (resp.responseCode == "1") {
            updateListListener.onResult(resp)
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        idf?.hideProgress()
        idf?.showMessage(msg)

    }

    /** A promotion created or edited refreshes the list; products picked for one are attached to it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            ActivityRequestCode.CREATE_UPDATE_PROMO.code -> refereshList()
            ActivityRequestCode.ACTION_GET_PRODUCTS.code -> onApply(
                data?.getSerializableExtra("createPromoRequest") as CreatePromoRequest?,
                data?.getSerializableExtra("list_data") as? ArrayList<ProductItemModel> ?: arrayListOf()
            )
        }
    }

    override fun onDetach() {
        // Dropping the activity reference means late network callbacks after detach do nothing.
        idf = null
        super.onDetach()
    }

    override fun onMapped(res: GeneralResponse) {
        idf?.hideProgress()
        idf?.showMessage(res.responseMessage)
    }

    /**
     * Works on the fragment at the current pager position. It resets its page counter to 0, clears
     * its loaded promotions and calls onEdit so the list starts again from the first page.
     */
    fun refereshList() {
        if (arrayListFragments[viewPager.currentItem] is ManagePromotionFragment) {
            (arrayListFragments[viewPager.currentItem] as ManagePromotionFragment).pageCounter = 0
        }
        (arrayListFragments[viewPager.currentItem] as ManagePromotionFragment).promoList.clear()
        (arrayListFragments[viewPager.currentItem] as ManagePromotionFragment).onEdit()
    }
}
