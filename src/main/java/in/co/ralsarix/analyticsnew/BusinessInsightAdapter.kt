/*
 * Renders each BussinessInsight as a card: a heading plus one TextView for each string in items.
 * onCreateViewHolder inflates the card layout. onBindViewHolder sets the heading, empties the
 * inner LinearLayout, then inflates, styles and appends one item_textview view per string, using
 * the application context for both inflation and colour.
 */
package `in`.co.ralsarix.analyticsnew

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R

class BusinessInsightAdapter(private val list: ArrayList<BussinessInsight>) : RecyclerView.Adapter<BusinessInsightAdapter.BusinessInsightHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }
    @SuppressLint("InflateParams")
    override fun onBindViewHolder(holder: BusinessInsightHolder, position: Int) {
        holder.heading.text = list[position].label
        val inflater: LayoutInflater? = BHMerchantApp.appContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        holder.subItemLayout?.removeAllViews()
        // A null items list counts as zero, giving a card with only its heading.
        for (i in 0 until (list[position].items?.size ?: 0)) {
            // Inflating with a null parent is what the InflateParams suppression covers; the XML
            // root's layout params are not applied.
            val textView = inflater?.inflate(R.layout.item_textview, null)?.findViewById<TextView>(R.id.tv)
            textView?.text = list[position].items?.get(i)
            textView?.setTextColor(ContextCompat.getColor(BHMerchantApp.appContext(), R.color.colorPrimary))
            textView?.textSize = 16f
            textView?.gravity = Gravity.START
            holder.subItemLayout?.addView(textView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessInsightHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_analytics_sub_child, parent, false)
        return BusinessInsightHolder(view)
    }

    inner class BusinessInsightHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById<TextView>(R.id.heading)
        /**
         * Nullable, so if the layout lacks subItemLL, binding quietly adds no lines.
         */
        val subItemLayout: LinearLayout? = view.findViewById(R.id.subItemLL)
    }
}
