/*
 * Binds DaySchedule items to check-box rows and writes each toggle back into that same
 * DaySchedule, so the caller's list follows the boxes. Every bind builds a fresh
 * BusinessTimeAdapter for the day's slots and passes it the same callback and the row position.
 */
package `in`.co.ralsarix.microsite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

/**
 * One row per weekday: a check box opens or closes the day, and an open day shows its time slots
 * (BusinessTimeAdapter). Opening a day sends ENABLE_BUTTON; closing the last open day sends
 * DISABLE_BUTTON.
 */
class BusinessDayAdapter(
    private val dayList: List<DaySchedule>,
    private val cb: (action: EActionMicrosite, value: Any?) -> Unit
) : RecyclerView.Adapter<BusinessDayAdapter.DayHolder>() {

    override fun getItemCount(): Int = dayList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder =
        DayHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_day_microsite, parent, false))

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = dayList[position]
        // The recycled holder's old listener is removed first; otherwise setting isChecked for the
        // new day would fire it and flip the day the holder showed before.
        holder.dayCb.setOnCheckedChangeListener(null)
        holder.dayCb.text = day.day
        holder.dayCb.isChecked = day.isEnabled
        holder.slotsRv.visibility = if (day.isEnabled) View.VISIBLE else View.GONE
        holder.slotsRv.adapter = BusinessTimeAdapter(day.timeList, cb, position)
        holder.dayCb.setOnCheckedChangeListener { _, isChecked ->
            day.isEnabled = isChecked
            holder.slotsRv.visibility = if (isChecked) View.VISIBLE else View.GONE
            when {
                isChecked -> cb(EActionMicrosite.ENABLE_BUTTON, position)
                // Unchecking a day while another day is still open sends nothing.
                dayList.none { it.isEnabled } -> cb(EActionMicrosite.DISABLE_BUTTON, position)
            }
        }
    }

    class DayHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dayCb: CheckBox = view.findViewById(R.id.item_ms_day_cb)
        /**
         * The layout manager is set once per holder, not on every bind.
         */
        val slotsRv: RecyclerView = view.findViewById<RecyclerView>(R.id.item_ms_slots_rv).apply {
            layoutManager = LinearLayoutManager(view.context)
        }
    }
}
