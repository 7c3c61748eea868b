/*
 * Shows business insights, taken from the fragment's arguments, as a two-column grid of labelled
 * cards. On first access, the lazy itemList reads the serialized "itemList" argument. onCreateView
 * then builds four BussinessInsight cards from the first model: peak hour, best day, top products
 * and top issuers. BusinessInsightAdapter renders those cards. Arguments must be set before the
 * view is created.
 */
package `in`.co.ralsarix.analyticsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

class AnalyticsSubChildFragment : Fragment() {
    private var bun: Bundle? = null

    // Read from the fragment arguments on first access
    private val itemList: ArrayList<InsightDataModel> by lazy {
        bun = arguments
        if (bun != null) {
            // If the bundle exists but has no "itemList" key, the null result fails the cast to
            // ArrayList<*> and throws here.
            ArrayList((bun?.getSerializable("itemList") as ArrayList<*>).filterIsInstance<InsightDataModel>())
        } else {
            arrayListOf()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_analytics_sub_child, container, false)

        // Only the first model is displayed, and an empty list throws here.
        val insight = itemList[0]
        val list = ArrayList<BussinessInsight>().apply {
            add(BussinessInsight().apply {
                label = "Peak Bussiness Hour"
                items = ArrayList<String>().apply {
                    add(insight.peakBusinessHour)
                }
            })
            add(BussinessInsight().apply {
                label = "Best bussiness day"
                items = ArrayList<String>().apply {
                    add(insight.bestBusinessDay)
                }
            })
            add(BussinessInsight().apply {
                label = "Top product"
                items = ArrayList<String>().apply {
                    // Each product becomes its own line in the card; an empty topProducts leaves
                    // the card with only its heading.
                    for (product in insight.topProducts) {
                        add(product)
                    }
                }
            })
            add(BussinessInsight().apply {
                label = "Top issuer"
                items = ArrayList<String>().apply {
                    for (issuer in insight.topIssuers) {
                        add(issuer)
                    }
                }
            })
        }

        // With a span count of 2, the four cards lay out as a 2×2 grid.
        view.findViewById<RecyclerView>(R.id.subItemRV).layoutManager = GridLayoutManager(context, 2)
        view.findViewById<RecyclerView>(R.id.subItemRV).adapter = BusinessInsightAdapter(list)

        return view
    }
}
