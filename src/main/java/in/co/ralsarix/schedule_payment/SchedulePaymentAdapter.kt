/*
 * Binds each SchedulePaymentModal to one row by copying its text fields straight into the row's
 * views. The overdue line appears only for payments flagged overdue. Rows are inflated with the
 * context passed in, not the parent's context. The adapter reads the list it was given, so callers
 * that change that list must notify the adapter themselves.
 */
package `in`.co.ralsarix.schedule_payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

/** The scheduled payments, one row each: customer mobile, schedule id, overdue text and balance. */
class SchedulePaymentAdapter(private val payments: ArrayList<SchedulePaymentModal>, private val context: Context) :
    RecyclerView.Adapter<SchedulePaymentAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_schedule_payment, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val payment = payments[position]
        with(holder.itemView) {
            findViewById<BHTextView>(R.id.schedule_mobile_tv).text = payment.mobileNumber
            findViewById<BHTextView>(R.id.schedule_id_tv).text = payment.scheduleId
            findViewById<BHTextView>(R.id.schedule_overdue_tv).apply {
                text = payment.overDueText
                // Visibility is set both ways on every bind because holders are recycled. If only
                // VISIBLE were set, a reused row would keep showing an earlier payment's overdue
                // line.
                visibility = if (payment.overdue) View.VISIBLE else View.GONE
            }
            findViewById<BHTextView>(R.id.schedule_balance_tv).text = payment.balanceAmount
        }
    }

    override fun getItemCount() = payments.size
}
