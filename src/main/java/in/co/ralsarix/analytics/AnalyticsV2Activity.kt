/*
 * Shows a merchant's revenue for a recent span of days: on creation it requests revenue for the
 * stored merchant and user, then fills a horizontal summary list, a set of per-entry fragments and
 * a line chart from the reply. The left and right buttons step fragIndex through mFragArrList,
 * swapping the shown fragment, updating the "n of m" counter and hiding the arrow that has reached
 * an end. Stored user data is read through callbacks, and the title update and the no-data path
 * are posted to the main dispatcher. Results arrive through the IRevenueApiListener callbacks,
 * which hide the progress shown before the request.
 */
package `in`.co.ralsarix.analytics

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.IRevenueApiListener
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AnalyticsV2Activity : BaseActivity(),
    IRevenueApiListener {
    /**
     * Index into mFragArrList of the fragment now shown; the arrow buttons move it and it stays
     * within the list's bounds.
     */
    private var fragIndex = 0

    //holds the fragments created.
    private val mFragArrList = mutableListOf<Fragment>()
    /**
     * Built on first access, which happens when initUI assigns it to the RecyclerView.
     */
    private val mAdapter by lazy {
        AnalyticsAdapter()
    }

    /**
     * Must run after setContentView, since every step looks up views from the inflated layout.
     */
    private fun initUI() {
        findViewById<Button>(R.id.ia_back_btn).setOnClickListener {
            finish()
        }

        // The name falls back to an empty string when the stored data or its merchantname key is
        // missing.
        AppPreferences.getCurrentUinfSync { data ->
            GlobalScope.launch(Dispatchers.Main) {
                findViewById<BHTextView>(R.id.ia_store_title_tv).text = data?.get("merchantname") ?: ""
            }
        }

        findViewById<RecyclerView>(R.id.ia_rv).apply {
            layoutManager = LinearLayoutManager(
                this@AnalyticsV2Activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = mAdapter
        }

        findViewById<ImageButton>(R.id.ia_left_ib).setOnClickListener {
            handleFragment()
        }

        findViewById<ImageButton>(R.id.ia_right_ib).setOnClickListener {
            handleFragment(isLeft = false)
        }

        showProgress()

        // request the revenue of the last days for the current merchant
        AppPreferences.getCurrentUinfSync { data ->
            if (data != null) {
                // Missing ids are sent as empty strings rather than stopping the request.
                val merchantId = data["merchantid"] ?: ""
                val userId = data["userid"] ?: ""
                val cal = Calendar.getInstance()
                val request = RevenueRequest()
                request.merchantId = merchantId
                request.userId = userId
                // The calendar is mutated after the to-date is taken, so the span runs from four
                // days before now up to now, five calendar days counting both ends.
                request.addToDate(cal.time)
                cal.add(Calendar.DATE, -4)
                request.addFromDate(cal.time)
                ApiClient.getRevenue(request, this@AnalyticsV2Activity)
            } else {
                // The progress shown above is hidden here, since no request is made and no
                // listener callback will ever come.
                GlobalScope.launch(Dispatchers.Main) {
                    hideProgress()
                    //userId or merchantId could not be retrieved.
                }
            }
        }
    }

    /**
     * Only a responseCode of "1" counts as success; any other code shows the server's message.
     */
    override fun onGetRevenueSuccess(res: RevenueResponse) {
        hideProgress()
        if (res.responseCode == "1") {
            //handle success
            mAdapter.setSummary(res.summary)
            // Each per-entry summary is wrapped in its own fragment, passed in a Bundle under the
            // "data" key.
            res.tidWiseSummary.forEach {
                //add to fragArr
                val b = Bundle()
                b.putSerializable("data", it)
                val frag = AnalyticsFragment.newInstance(b)
                mFragArrList.add(frag)
            }
            val clContainer = findViewById<LinearLayout>(R.id.ia_container_ll)
            // The first view shows the fragment at fragIndex with the left arrow hidden; with
            // three entries the counter reads "1 of 3", and with exactly one entry both arrows are
            // hidden.
            if (mFragArrList.size > 0) {
                replaceFragment(mFragArrList[fragIndex])
                //sync count tv
                val count = "${fragIndex + 1} of ${mFragArrList.size}"
                findViewById<BHTextView>(R.id.ia_content_count_tv).text = count
                //hide left btn at start
                findViewById<ImageButton>(R.id.ia_left_ib).visibility = View.INVISIBLE
                if (mFragArrList.size == 1) {
                    findViewById<ImageButton>(R.id.ia_right_ib).visibility = View.INVISIBLE
                }
            }
            // The container is hidden entirely when the reply has no per-entry summaries.
            clContainer.visibility = if (mFragArrList.size > 0) View.VISIBLE else View.GONE
            showLineChart(res.dateWiseTransactionSummary)
        } else {
            //show the error message
            showMessage(res.responseMessage)
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    /**
     * For three days, the entries sit at x = 1, 2 and 3, and labels holds the three dates at
     * indexes 0 to 2.
     */
    private fun showLineChart(list: List<DatewiseRevenueSummery>) {
        val entries = ArrayList<Entry>()
        val labels = Array(list.size) {""}
        list.forEachIndexed { index, datewiseRevenueSummery ->
            entries.add(Entry((index + 1).toFloat(), datewiseRevenueSummery.amount))
            labels[index] = datewiseRevenueSummery.date
        }
        val formatter = AxisLabelFormatter(labels)
        val dataSet = LineDataSet(entries, "Revenue Analytics")
        dataSet.setDrawFilled(true)
        dataSet.color = ContextCompat.getColor(this, R.color.colorPrimaryDark)
        dataSet.fillDrawable =
            ContextCompat.getDrawable(this, R.drawable.chart_fill_drawable)
        dataSet.valueTextColor = ContextCompat.getColor(this, R.color.black)
        val lineData = LineData(dataSet)
        val lineChart = findViewById<LineChart>(R.id.ia_line_chart)
        lineChart.xAxis.apply {
            // A granularity of 1 keeps axis labels on whole x values, so each label lines up with
            // one entry.
            granularity = 1f
            valueFormatter = formatter
            position = XAxis.XAxisPosition.BOTTOM
        }
        lineChart.data = lineData
        lineChart.invalidate()
    }

    // entries start at x = 1, so the label index is x - 1
    private class AxisLabelFormatter(private val labels: Array<String>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            // toInt truncates, so a value of 2.0 gives labels[1], and 0.0 or any value past the
            // last entry gives an empty label.
            return labels.getOrElse((value.toInt()) - 1) { "" }
        }
    }

    /**
     * The new fragment takes the place of whatever is in the container, so only one entry's
     * fragment is shown at a time.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.ia_container_fl, fragment).commit()
    }

    /**
     * With three fragments at index 2, a left press moves to index 1, shows the right arrow, sets
     * "2 of 3" and leaves the left arrow visible; one more press reaches index 0 and hides it.
     */
    private fun handleFragment(isLeft: Boolean = true) {
        if (isLeft) {
            if (fragIndex > 0) {
                // The pre-decrement changes fragIndex before the lookup, so the fragment fetched
                // is the one at the new index.
                replaceFragment(mFragArrList[--fragIndex])
                findViewById<ImageButton>(R.id.ia_right_ib).visibility = View.VISIBLE
                val count = "${fragIndex + 1} of ${mFragArrList.size}"
                findViewById<BHTextView>(R.id.ia_content_count_tv).text = count
            }
            if (fragIndex == 0) {
                if (findViewById<ImageButton>(R.id.ia_left_ib).visibility == View.VISIBLE) {
                    findViewById<ImageButton>(R.id.ia_left_ib).visibility = View.INVISIBLE
                }
            } else {
                findViewById<ImageButton>(R.id.ia_right_ib).visibility = View.VISIBLE
            }
        } else {
            // At the last index no move happens; only the arrow visibility check below runs.
            if (fragIndex < mFragArrList.lastIndex) {
                // The pre-increment advances fragIndex before the lookup, mirroring the left
                // branch.
                replaceFragment(mFragArrList[++fragIndex])
                findViewById<ImageButton>(R.id.ia_left_ib).visibility = View.VISIBLE
                val count = "${fragIndex + 1} of ${mFragArrList.size}"
                findViewById<BHTextView>(R.id.ia_content_count_tv).text = count
            }
            if (fragIndex == mFragArrList.lastIndex) {
                if (findViewById<ImageButton>(R.id.ia_right_ib).visibility == View.VISIBLE) {
                    findViewById<ImageButton>(R.id.ia_right_ib).visibility = View.INVISIBLE
                }
            } else {
                findViewById<ImageButton>(R.id.ia_left_ib).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The layout is set before initUI so its view lookups find their targets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analytics_v2)

        initUI()
    }
}
