/*
 * Shows a merchant's business insights in a three-page pager, as analytics or settlement pages
 * depending on the "screenType" argument. Once the view exists, initUI sets the header to its
 * first-page state, wires the report button and requests insights through loadMerchantInsights,
 * with this fragment as the listener. A successful reply reaches onNewAnalytics, which splits the
 * list by sale channel and only then calls setUpViewPager, because the pages are built from those
 * two lists. A page change listener keeps the header text and arrows in step with the selected
 * page, while errors only hide the loader and log.
 */
package `in`.co.ralsarix.analyticsnew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.settlements.SettlementsChildFragment
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.NewAnalyticsListener
import `in`.co.ralsarix.webservice.ReferenceIdType
import `in`.co.ralsarix.webservice.ReportType
import `in`.co.ralsarix.webservice.SaleChannel
import `in`.co.ralsarix.webservice.SessionStatus

/**
 * Serves as the listener for its own request, so ApiClient results arrive in onNewAnalytics or
 * reportError on this instance.
 */
class AnalyticsInsightFragment : Fragment(), NewAnalyticsListener {
    private var viewPager: ViewPager? = null
    private var adapter: TabPagerAdapter? = null
    /**
     * Set only by onNewAnalytics, always as an ArrayList; setUpViewPager casts both lists to
     * ArrayList, so it must not run before a successful response has filled them.
     */
    private var onlineInsights: List<BusinessInsights>? = null
    private var inStoreInsights: List<BusinessInsights>? = null
    /**
     * Stays null unless the host is a DashboardActivity, in which case every showLoader and
     * hideLoader call is skipped.
     */
    private var parentActivity: DashboardActivity? = null

     /**
      * Starts as an empty list and is replaced by the raw list of each successful response, which
      * may be null.
      */
     var allInsights: List<BusinessInsights>? = ArrayList<BusinessInsights>()

    /**
     * Read once on first use. getInt gives 0 when the key is absent, and the value is null only
     * when the fragment has no arguments, in which case no request is sent.
     */
    private val screenType by lazy{
        getArguments()?.getInt("screenType")
    }

    private fun setUpViewPager(viewPager: ViewPager?) {
        val fm = childFragmentManager
        // A new adapter on each call, created on the child fragment manager so its pages belong to
        // this fragment.
        adapter =
            TabPagerAdapter(fm)
        // Each branch adds three pages with pid 1, 2 and 3 in that order, each with its own Bundle
        // holding both lists and the screen type; a screenType matching neither code leaves the
        // adapter empty.
        if (screenType == ReportType.ANALYTICS.code) {
            if (adapter != null) {
                val fragment: Fragment = AnalyticsChildFragment()
                val args = Bundle()
                args.putInt("pid",1)
                // The casts succeed because onNewAnalytics stores ArrayList copies, and ArrayList
                // satisfies putSerializable's Serializable parameter.
                args.putSerializable("OBI",
                    onlineInsights as ArrayList<BusinessInsights>
                )
                args.putSerializable("IBI",
                    inStoreInsights as ArrayList<BusinessInsights>
                )

                screenType?.let { args.putInt("screenType", it) }
                fragment.arguments = args
                adapter!!.addFragment(fragment, "")
            }
            if (adapter != null) {
                val fragment: Fragment = AnalyticsChildFragment()
                val args = Bundle()
                args.putInt("pid",2)
                args.putSerializable("OBI",
                    onlineInsights as ArrayList<BusinessInsights>
                )
                args.putSerializable("IBI",
                    inStoreInsights as ArrayList<BusinessInsights>
                )

                screenType?.let{args.putInt("screenType", it)}


                fragment.arguments = args
                adapter!!.addFragment(fragment, "")
            }
            if (adapter != null) {
                val fragment: Fragment = AnalyticsChildFragment()
                val args = Bundle()
                args.putInt("pid",3)
                args.putSerializable("OBI",
                    onlineInsights as ArrayList<BusinessInsights>
                )
                args.putSerializable("IBI",
                    inStoreInsights as ArrayList<BusinessInsights>
                )

                screenType?.let{args.putInt("screenType", it)}


                fragment.arguments = args
                adapter!!.addFragment(fragment, "")
            }
        }
        // Same three-page layout as the analytics branch, with SettlementsChildFragment as the
        // page type.
        if (screenType == ReportType.SETTLEMENTS.code) {
            if (adapter != null) {
                val fragment: Fragment = SettlementsChildFragment()
                val args = Bundle()
                args.putInt("pid",1)
                args.putSerializable("OBI",
                    onlineInsights as ArrayList<BusinessInsights>
                )
                args.putSerializable("IBI",
                    inStoreInsights as ArrayList<BusinessInsights>
                )

                screenType?.let{args.putInt("screenType", it)}


                fragment.arguments = args
                adapter!!.addFragment(fragment, "")
            }
            if (adapter != null) {
                val fragment: Fragment = SettlementsChildFragment()
                val args = Bundle()
                args.putInt("pid",2)
                args.putSerializable("OBI",
                    onlineInsights as ArrayList<BusinessInsights>
                )
                args.putSerializable("IBI",
                    inStoreInsights as ArrayList<BusinessInsights>
                )
                screenType?.let{args.putInt("screenType", it)}
                fragment.arguments = args
                adapter!!.addFragment(fragment, "")
            }
            if (adapter != null) {
                val fragment: Fragment = SettlementsChildFragment()
                val args = Bundle()
                args.putInt("pid",3)
                args.putSerializable("OBI",
                    onlineInsights as ArrayList<BusinessInsights>
                )
                args.putSerializable("IBI",
                    inStoreInsights as ArrayList<BusinessInsights>
                )

                screenType?.let{args.putInt("screenType", it)}


                fragment.arguments = args
                adapter!!.addFragment(fragment, "")
            }
        }
        if (viewPager != null) {
            viewPager!!.adapter = adapter
        }
        if (viewPager != null) {
            // A limit of 3 covers every neighbour of any of the three pages, so no page is
            // destroyed while swiping.
            viewPager!!.offscreenPageLimit = 3
        }
        Log.e("SETUPVP", "&&****&*(*((**")

        if (viewPager != null) {
            viewPager!!.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                // Positions follow pid minus one: 0 is today, 1 this week, 2 this week against
                // last week. The forward arrow is hidden on the last page and the backward arrow
                // on the first, so selecting position 1 shows both.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        val analyticsTypeView =  requireView().findViewById<BHTextView>(ViewIds.analyticsType)
                        analyticsTypeView.setText(BHMerchantApp.instance().getString(R.string.today))

                        val forwardArrowView =  requireView().findViewById<ImageView>(ViewIds.forwarArrow)
                        forwardArrowView.setVisibility(View.VISIBLE)

                        val backwardArrowView =  requireView().findViewById<ImageView>(ViewIds.backWardArrow)
                        backwardArrowView.setVisibility(View.GONE)
                    }
                    if (position == 1) {
                        val analyticsTypeView =   requireView().findViewById<BHTextView>(ViewIds.analyticsType)
                        analyticsTypeView.setText(getString(R.string.this_week))

                        val forwardArrowView =   requireView().findViewById<ImageView>(ViewIds.forwarArrow)
                        forwardArrowView.setVisibility(View.VISIBLE)

                        val backwardArrowView =   requireView().findViewById<ImageView>(ViewIds.backWardArrow)
                        backwardArrowView.setVisibility(View.VISIBLE)
                    }
                    if (position == 2) {
                        val analyticsTypeView =  requireView().findViewById<BHTextView>(ViewIds.analyticsType)
                        analyticsTypeView.setText(getString(R.string.this_week_last_week))

                        val  forwardArrowView =  requireView().findViewById<ImageView>(ViewIds.forwarArrow)
                        forwardArrowView.setVisibility(View.GONE)

                        val   backwardArrowView =  requireView().findViewById<ImageView>(ViewIds.backWardArrow)
                        backwardArrowView.setVisibility(View.VISIBLE)
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    private fun initUI(view: View) {


        // Puts the header into the position 0 state before any page exists, matching what
        // onPageSelected sets for the first page; requireView returns the view passed in, since
        // this runs from onViewCreated.
        val analyticsTypeView =   requireView().findViewById<BHTextView>(ViewIds.analyticsType)
        analyticsTypeView.setText(BHMerchantApp.instance().getString(R.string.today))

        val forwardArrowView =  requireView().findViewById<ImageView>(ViewIds.forwarArrow)
        forwardArrowView.setVisibility(View.VISIBLE)

        val backwardArrowView =  requireView().findViewById<ImageView>(ViewIds.backWardArrow)
        backwardArrowView.setVisibility(View.GONE)


        viewPager = view.findViewById(ViewIds.mainViewPager)
        val downloadTransactionReportBttn: BHButton = view.findViewById(ViewIds.sendReportBttn)
        // For a screenType matching neither code the Bundle stays empty and the activity starts
        // without a reportId.
        downloadTransactionReportBttn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val args = Bundle()
                if (screenType == ReportType.ANALYTICS.code) {
                    args.putSerializable("reportId", ReferenceIdType.ANALYTICS_ID.id)
                }
                if (screenType == ReportType.SETTLEMENTS.code) {
                    args.putSerializable("reportId", ReferenceIdType.SETTLEMENT_ID.id)
                }
                val intent  = Intent(activity, DownloadTransactionReportActivity::class.java)
                intent.putExtras(args)
                startActivity(intent)

            }
        })
        // Runs last so the pager reference is already set when a response builds pages into it.
        loadMerchantInsights()
    }

    /**
     * The loader shown here is hidden in onNewAnalytics or reportError. A missing merchant or user
     * id is sent as an empty string, and a null userInfo means no request is made and the loader
     * is hidden.
     */
    private fun loadMerchantInsights() {
        parentActivity?.showLoader()

         AppPreferences.AsyncRunner.getUserInfo { userInfo ->
            val type = screenType
            // screenType is copied to a local so the smart cast to a non-null Int holds inside the
            // callback.
            if (userInfo != null && type != null) {
                val merchantId = userInfo["merchantid"] ?: ""
                val userId = userInfo["userid"] ?: ""
                ApiClient.getBusinessInsights(merchantId, userId, type, this)
            } else {
                parentActivity?.hideLoader()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_analytics_fragment1, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a DashboardActivity host supplies the loader used by the request and response
        // paths.
        if (context is DashboardActivity) {
            parentActivity = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initUI(view)
    }


    override fun onNewAnalytics(resp: InsightResponse) {

        Log.i("", resp.responseMessage ?: "")
        // Hidden before the guard so the loader clears even if the fragment left its view while
        // the request was running.
        parentActivity?.hideLoader()
        // Building the pager and its page listener needs the view, so a late response is dropped
        // here.
        if (!isAdded || view == null) return
        // Any code other than 1 leaves the pager unchanged, with the loader already hidden.
        if (resp.responseCode == 1) {
            allInsights = resp.insightDataList
            // tempInStore holds the ONLINE entries and tempOnline the IN_STORE ones, and each goes
            // to the matching field. Entries whose orderModeId matches neither code are dropped,
            // and a null insightDataList gives two empty lists.
            val tempInStore = allInsights?.filter{it.orderModeId.equals(SaleChannel.ONLINE.code)}
            onlineInsights = ArrayList(tempInStore.orEmpty())
            val tempOnline =  allInsights?.filter {  obj -> obj.orderModeId.equals(SaleChannel.IN_STORE.code)}
            inStoreInsights = ArrayList(tempOnline.orEmpty())
            // If initUI found no pager view, the pages are still added to the adapter but never
            // shown.
            setUpViewPager(viewPager)
        }
    }

    /**
     * Errors hide the loader and are logged, and the pager is not built.
     */
    override fun reportError(msg: String, typeE: SessionStatus) {
        parentActivity?.hideLoader()
        Log.i("OnERRORBUSSINESS", msg)
    }


}
