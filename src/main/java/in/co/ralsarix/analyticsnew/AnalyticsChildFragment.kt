/*
 * Shows a merchant's transaction analytics: when attached it requests analytics for the merchant,
 * user, screen type and period, then fills count and amount totals for three transaction groups,
 * draws one bar per transaction type and shows a child list of online or in-store insight items.
 * onAttach reads stored user info, shows the loader and calls ApiClient.getAnalyticsNew with this
 * fragment as callback, which answers through onAnalyticsSuccess or onError. grpList and txnList
 * keep the last response and are read by the summary, the chart and the value/count radio buttons.
 * Views are reached through findChildView's cache, which onDestroyView empties.
 */
package `in`.co.ralsarix.analyticsnew

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatAmount
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IAnalyticsDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements IAnalyticsDetail so ApiClient can hand the analytics result back; the arguments
 * bundle supplies IBI, OBI, screenType and pid.
 */
class AnalyticsChildFragment : Fragment(), IAnalyticsDetail {
    private lateinit var llcontainer: LinearLayout
    /**
     * Read lazily as a Serializable and later cast to ArrayList and filtered to InsightDataModel,
     * so elements of any other type are dropped.
     */
    private val inStoreBussinessInsight by lazy { arguments?.getSerializable("IBI") }
    private val onlineBussinessInsight by lazy { arguments?.getSerializable("OBI") }
    private var iDia: IDialogHelper? = null
    /**
     * Null when the fragment has no arguments, and then onAttach sends no request; with arguments
     * but no key, getInt gives 0.
     */
    private val screenType by lazy { arguments?.getInt("screenType") }
    /**
     * Defaults to period 1 when the key is absent and is sent to the API as a string.
     */
    private val periodicId by lazy { arguments?.getInt("pid", 1) }
    /**
     * onAnalyticsSuccess reads positions 0, 1 and 2 as online, in-store and collect, so a response
     * needs at least three groups; while this list is empty, every onAttach requests the data
     * again.
     */
    private val grpList = arrayListOf<TxnGroupTypeSummery>()
    /**
     * Each item becomes one bar and one legend entry in setBarGraph.
     */
    private var txnList = mutableListOf<TxnGroupTypeSummery>()
    private lateinit var viewCache : HashMap<Int, View?>
    /**
     * At most two fraction digits and no grouping, so 7.0 prints as "7" and 2.5 as "2.5".
     */
    private val decimalFormate = DecimalFormat("##.##")

    /**
     * Each call builds a new AnalyticsSubChildFragment that receives the list under the "itemList"
     * key.
     */
    private fun setDataToBussinessInsight(list: ArrayList<InsightDataModel>): Fragment {
        val fragment: Fragment = AnalyticsSubChildFragment()
        val bundle = Bundle()
        bundle.putSerializable("itemList", list)
        fragment.arguments = bundle
        return fragment
    }

    private fun fragTrans(fragment: Fragment, id: Int) {
        if (activity == null) return
        // Uses this fragment's child fragment manager and does nothing while the fragment is
        // detached.
        val transaction = childFragmentManager
            .beginTransaction()
        // replace removes whatever fragment the container holds, so only one insight list is shown
        // at a time.
        transaction.replace(id, fragment)
        transaction.commit()
    }


    private fun initUI(v: View) {
            llcontainer = v.findViewById(R.id.ab_container_fl)
            // fragTrans uses the child fragment manager, so the layout id is looked up only in this
            // instance's view and stays the same when the view is recreated.

            val valueRadioButton = v.findViewById<BHRadioButton>(ViewIds.valueRadio)
            // Value mode is the starting state, matching the setBarGraph(true) call after a
            // successful response; the check is set before the listener is attached, so it does
            // not trigger a redraw.
            valueRadioButton.isChecked = true

            val verticalTextView = v.findViewById<VerticalTextView>(ViewIds.chartYAxisLabel)
            verticalTextView.text = getString(R.string.value_in_inr)

            val radioGroup = v.findViewById<RadioGroup>(ViewIds.radioGroup)
            // p1 is the id of the checked button; the chart is rebuilt from the current txnList,
            // which stays empty until a response arrives.
            radioGroup.setOnCheckedChangeListener { _, p1 ->
                when (p1) {
                    R.id.valueRadio -> {
                        Log.e("RADIO--","ValueRadio********")
                        val verticalTxtView = v.findViewById<VerticalTextView>(ViewIds.chartYAxisLabel)
                        verticalTxtView.text = getString(R.string.value_in_inr)
                        setBarGraph(true)
                    }
                    R.id.countRadio -> {
                        Log.e("RADIO--","CountRadio********")
                        val verticalTxtView = v.findViewById<VerticalTextView>(ViewIds.chartYAxisLabel)
                        verticalTxtView.text = getString(R.string.value_in_count)
                        setBarGraph(false)
                    }
                }
            }
        }

    /**
     * Builds the chart from txnList: item i becomes a bar at x = i + 1 whose height is its amount
     * or count. For example, items A (amount 500, count 3) and B (amount 200, count 1) give bars
     * (1, 500) and (2, 200) in value mode and (1, 3) and (2, 1) in count mode.
     */
    private fun setBarGraph(isValueMode: Boolean) {
        // Needs the fragment's view: the cast throws when findChildView returns null.
        val chart1 = findChildView(ViewIds.chart1) as BarChart
        val entries = arrayListOf<BarEntry>()
        val labelList = arrayListOf<String>()
        val legendList = arrayListOf<LegendEntry>()
        val legend = chart1.legend

        legend.isEnabled = true

        val labelColors = arrayListOf<Int>()
        // context!! throws if the fragment is detached when the chart is drawn.
        labelColors.add(ContextCompat.getColor(context!!, R.color.bar_one))
        labelColors.add(ContextCompat.getColor(context!!, R.color.bar_two))
        labelColors.add(ContextCompat.getColor(context!!, R.color.bar_three))

        for (i in 0 until txnList.size) {
            labelList.add(txnList[i].txnType)
            val entry: BarEntry
            if(isValueMode) {
                txnList[i].amount.formatAmount().toFloat()
                entry = BarEntry(i + 1.0f, txnList[i].amount.toFloat())
            } else {
                entry = BarEntry(i + 1.0f, txnList[i].count.toFloat())
            }
            entries.add(entry)
        }

        val floatValue = 2.5667856E7f
        val doubleValue = 2.5667857E7

        Log.e("float", floatValue.toString())
        Log.e("double", doubleValue.toString())

        // labelColors has three entries indexed by position, so this loop covers at most three
        // transaction types.
        for (i in 0 until labelList.size) {
            val entry = LegendEntry()
            entry.formColor = labelColors[i]
            entry.label = labelList[i]
            legendList.add(entry)
        }

        legend.setCustom(legendList)

        // The label is empty because the custom legend above names the bars; colours are given in
        // the same order, so bar i and legend entry i share a colour.
        val dataSet = BarDataSet(entries, "")
        dataSet.setColors(labelColors)
        val data = BarData(dataSet)
        val xAxis = chart1.xAxis
        // Granularity 1 keeps x-axis labels on the whole-number bar positions.
        xAxis.setGranularity(1f)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        val leftAxis = chart1.xAxis
        chart1.data = data
        chart1.axisRight.setEnabled(false)
        // A bar width of 0.5 is half the 1.0 spacing between bars; setFitBars then pads the axis
        // so the outer bars are not cut off.
        data.setBarWidth(0.5f)
        chart1.setFitBars(true)
        val description = chart1.description
        description.isEnabled = false
        val xAxisLim = chart1.xAxis
        xAxisLim.setDrawGridLines(false)
        chart1.setTouchEnabled(false)
        chart1.setScaleEnabled(false)
        // Redraws with the new data set.
        chart1.invalidate()
    }

    /**
     * Puts the tabs in their online-selected state, matching the online list shown just before,
     * and wires both tabs to swap the highlight colours and replace the child list with that tab's
     * insight items.
     */
    private fun uiForBussinessInsight() {
        (findChildView(ViewIds.ab_online_tv) as BHTextView).setTextColor(
            ContextCompat.getColor(
                BHMerchantApp.instance(),
                R.color.colorPrimaryDark
            )
        )
        findChildView(ViewIds.lineOnline)!!.setBackgroundColor(
            ContextCompat.getColor(
                BHMerchantApp.instance(),
                R.color.colorPrimaryDark
            )
        )
        findChildView(ViewIds.lineInstore)!!.setBackgroundColor(
            ContextCompat.getColor(
                BHMerchantApp.instance(),
                R.color.black
            )
        )
        (findChildView(ViewIds.ab_instore_tv) as BHTextView).setTextColor(
            ContextCompat.getColor(
                BHMerchantApp.instance(),
                R.color.black
            )
        )

        (findChildView(ViewIds.onlineView) as LinearLayout).setOnClickListener {
            (findChildView(ViewIds.ab_online_tv) as BHTextView).setTextColor(
                ContextCompat.getColor(BHMerchantApp.instance(), R.color.colorPrimaryDark)
            )
            (findChildView(ViewIds.ab_instore_tv) as BHTextView).setTextColor(
                ContextCompat.getColor(BHMerchantApp.instance(), R.color.black)
            )

            findChildView(ViewIds.lineOnline)!!.setBackgroundColor(
                ContextCompat.getColor(
                    BHMerchantApp.instance(),
                    R.color.colorPrimaryDark
                )
            )
            findChildView(ViewIds.lineInstore)!!.setBackgroundColor(
                ContextCompat.getColor(
                    BHMerchantApp.instance(),
                    R.color.black
                )
            )
            // The cast throws if the OBI argument is missing or not an ArrayList; the filtered
            // result is copied into an ArrayList because setDataToBussinessInsight takes one.
            val list = (onlineBussinessInsight as ArrayList<*>).filterIsInstance(InsightDataModel::class.java)
            fragTrans(setDataToBussinessInsight(ArrayList(list)), llcontainer.id)
        }

        (findChildView(ViewIds.instoreView) as LinearLayout).setOnClickListener {
            (findChildView(ViewIds.ab_online_tv) as BHTextView).setTextColor(
                ContextCompat.getColor(BHMerchantApp.instance(), R.color.black)
            )
            (findChildView(ViewIds.ab_instore_tv) as BHTextView).setTextColor(
                ContextCompat.getColor(
                    BHMerchantApp.instance(),
                    R.color.colorPrimaryDark
                )
            )

            findChildView(ViewIds.lineOnline)!!.setBackgroundColor(
                ContextCompat.getColor(
                    BHMerchantApp.instance(),
                    R.color.black
                )
            )
            findChildView(ViewIds.lineInstore)!!.setBackgroundColor(
                ContextCompat.getColor(
                    BHMerchantApp.instance(),
                    R.color.colorPrimaryDark
                )
            )
            // Same steps as the online tab, using the IBI argument.
            val list = (inStoreBussinessInsight as ArrayList<*>).filterIsInstance(InsightDataModel::class.java)
            fragTrans(setDataToBussinessInsight(ArrayList(list)), llcontainer.id)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view, so the cache is emptied and lookups are made
        // again against the next view.
        clearViewCache()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val v = inflater.inflate(R.layout.fragment_analytics_child, container, false)
        initUI(v)
        return v
    }

    /**
     * Keeps the host as IDialogHelper when it implements it, so loader and message calls are
     * skipped otherwise.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IDialogHelper) {
            this.iDia = context
        }

        if (grpList.isEmpty()) {
            AppPreferences.getData { uinfo ->
                run {
                    uinfo?.let {
                        // Missing ids are sent as empty strings.
                        val mId = it["merchantid"] ?: ""
                        val uId = it["userid"] ?: ""
                        // The loader is posted to the main thread so it can be shown whichever
                        // thread runs the preferences callback.
                        GlobalScope.launch(Dispatchers.Main) {
                            iDia?.showLoader()
                        }
                        screenType?.let { ApiClient.getAnalyticsNew(mId, periodicId.toString(), uId, it, this@AnalyticsChildFragment) }
                    }
                }
            }
        }
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    }

    override fun onAnalyticsSuccess(resp: AnalyticsResponse) {
        // A null status or any status other than 1 counts as failure: only the message and loader
        // are handled, and the lists keep their old contents.
        if (resp.status == null || resp.status != 1) {
            iDia?.showMessage(resp.message)
            iDia?.hideLoader()
        } else {
            val rs = BHMerchantApp.instance().getString(R.string.rupees)
            // The lists are refilled on the main thread, and the nested Main launch then reads
            // them to update the views.
            GlobalScope.launch(Dispatchers.Main) {
                // Clearing before adding makes a repeated response replace the data rather than
                // append to it.
                grpList.clear()
                txnList.clear()
                grpList.addAll(resp.grpList)
                txnList.addAll(resp.txnList)
                GlobalScope.launch(Dispatchers.Main) {
                    // GlobalScope is not tied to this fragment's lifecycle, so the view or context
                    // may be gone by now; then only the loader is hidden, while the lists still
                    // hold the new data.
                    if (view == null || context == null) {
                        iDia?.hideLoader()
                        return@launch
                    }
                    // Counts are formatted through decimalFormate, so a count of 12 is shown as
                    // "12".
                    val g1Count = decimalFormate.format(grpList[0].count.toDouble()).toString()
                    (findChildView(ViewIds.onlineCount) as BHTextView).text = g1Count
                    val g2Count = decimalFormate.format(grpList[1].count.toDouble()).toString()
                    (findChildView(ViewIds.inStoreCount) as BHTextView).text = g2Count
                    val g3Count = decimalFormate.format(grpList[2].count.toDouble()).toString()
                    (findChildView(ViewIds.collectCount) as BHTextView).text = g3Count
                    (findChildView(ViewIds.onlineValue) as BHTextView).text =
                        grpList[0].amount.formatAmountWithRSsymbol()
                    (findChildView(ViewIds.inStoreValue) as BHTextView).text =
                        grpList[1].amount.formatAmountWithRSsymbol()
                    (findChildView(ViewIds.collectValue) as BHTextView).text =
                        grpList[2].amount.formatAmountWithRSsymbol()

                    // Counts are summed as Float, so 12 + 5 + 3 gives 20.0, which is formatted as
                    // "20".
                    val totalTxn = (grpList[0].count.toFloat() + grpList[1].count.toFloat() + grpList[2].count.toFloat())
                    val totalTransactions = decimalFormate.format(totalTxn.toDouble()).toString()
                    (findChildView(ViewIds.totalTransactions) as BHTextView).text =
                        totalTransactions
                    // Amounts are summed as Double before formatting, so 100.5 + 200 + 0 gives
                    // 300.5.
                    val totalRupees =
                        (grpList[0].amount.toDouble() + grpList[1].amount + grpList[2].amount).formatAmountWithRSsymbol()
                    (findChildView(ViewIds.totalRupees) as BHTextView).text = totalRupees

                    setBarGraph(true)

                    // The online list is shown first, and uiForBussinessInsight then gives the
                    // online tab the highlight colour to match.
                    val list = (onlineBussinessInsight as ArrayList<*>).filterIsInstance(InsightDataModel::class.java)
                    fragTrans(setDataToBussinessInsight(ArrayList(list)), llcontainer.id)
                    uiForBussinessInsight()
                    iDia?.hideLoader()
                }
            }
        }
    }

    /**
     * Errors are logged, the loader is hidden and the message is shown to the user.
     */
    override fun onError(msg: String, typeE: EErrorType) {
        Log.i("ONError_Analytics", msg)
        // Posted to the main thread so the dialog calls run there whichever thread calls onError.
        GlobalScope.launch(Dispatchers.Main) {
            iDia?.hideLoader()
            iDia?.showMessage(msg)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, the null-safe iDia calls in pending callbacks do nothing.
        iDia = null
    }

    // Looks up child views of the fragment's root view and caches them by id
    fun findChildView(id: Int): View? {
        // The map is created on first use, so lookups made before onCreateView returns still work.
        if (!::viewCache.isInitialized) viewCache = hashMapOf()
        // getOrPut treats a stored null as missing, so an id that isn't found is looked up again
        // on the next call rather than stored as null.
        return viewCache?.getOrPut(id, { this.view?.findViewById(id) })
    }

    fun clearViewCache() {
        // A cache that was never created needs no clearing.
        if(::viewCache.isInitialized) viewCache?.clear()
    }
}
