/*
 * Shows a list of business time ranges as rows of from/to text fields and reports taps on those
 * fields to the caller through the cb callback. Each field gets a tag
 * "parentPosition,position,field" when its holder is created, and a tap sends that tag to cb
 * twice: first with REMOVE_ERROR, then with SHOW_TIME_PICKER. On bind, a field shows the "select"
 * string as its error when its BusinessTime flag (isFromChecked or isToChecked) is set, and the
 * error is cleared otherwise.
 */
package `in`.co.ralsarix.microsite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.microsite.BusinessTimeAdapter.BusinessTimeHolder

class BusinessTimeAdapter (private val timeList: List<BusinessTime>, private val cb: (action: EActionMicrosite, value: Any?) -> Unit, private val parentPosition: Int) : RecyclerView.Adapter<BusinessTimeHolder>() {
    override fun getItemCount(): Int {
        return timeList.size
    }

    /**
     * Both branches of each check set or clear the error, so a rebound row never keeps an error
     * left over from earlier data.
     */
    override fun onBindViewHolder(holder: BusinessTimeHolder, position: Int) {
        holder.view.findViewById<BHTextView>(ViewIds.item_ms_from_t_tv).text = timeList[position].from
        holder.view.findViewById<BHTextView>(ViewIds.item_ms_to_t_tv).text = timeList[position].to
        if (timeList[position].isFromChecked)
            holder.view.findViewById<BHTextView>(ViewIds.item_ms_from_t_tv).error= BHMerchantApp.getInstance().getString(R.string.select)
        else
            holder.view.findViewById<BHTextView>(ViewIds.item_ms_from_t_tv).error=null
        if (timeList[position].isToChecked)
        holder.view.findViewById<BHTextView>(ViewIds.item_ms_to_t_tv).error= BHMerchantApp.getInstance().getString(R.string.select)
        else
            holder.view.findViewById<BHTextView>(ViewIds.item_ms_to_t_tv).error= null

    }

    /**
     * Every position is its own view type, so a holder is never reused for a different row and the
     * tag written at creation stays correct.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BusinessTimeHolder {
        // create a new view
        val textView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_time_microsite, viewGroup, false)
        val holder= BusinessTimeHolder(textView)
        // Tag is "parentPosition,position,field" (field 0 = from, 1 = to); viewType equals the item position
        holder.view.findViewById<BHTextView>(ViewIds.item_ms_from_t_tv).tag =parentPosition.toString()+","+viewType+",0"
        holder.view.findViewById<BHTextView>(ViewIds.item_ms_to_t_tv).tag =parentPosition.toString()+","+viewType+",1"
        return holder
    }

    inner class BusinessTimeHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            val listener=object:View.OnClickListener{
                override fun onClick(v: View?) {
                    // The tag is always the string set in onCreateViewHolder, so the cast holds
                    // for both fields.
                    var str:String=(v?.tag as String)
                    // Clearing the error before the picker opens lets the caller reset the flag
                    // that onBindViewHolder reads.
                    cb(EActionMicrosite.REMOVE_ERROR,str)
                    cb(EActionMicrosite.SHOW_TIME_PICKER,str)
                }
            }
            view.findViewById<BHTextView>(ViewIds.item_ms_from_t_tv).setOnClickListener(listener)
            view.findViewById<BHTextView>(ViewIds.item_ms_to_t_tv).setOnClickListener(listener)

        }
    };


}
