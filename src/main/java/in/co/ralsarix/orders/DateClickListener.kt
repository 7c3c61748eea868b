/*
 * Opens a date picker for the reschedule dialog and writes the chosen date into its dateTV as
 * dd/MM/yyyy, the pattern RescheduleSubmitListener parses.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View
import android.widget.TextView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.SelectDateDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class DateClickListener(private val dialog: Dialog, private val date: Date, private val activity: OrderDetailActivity) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        val calendar = Calendar.getInstance()
        val mDate = calendar.time
        // The picker gets the stored date and the current time; a null selection leaves dateTV
        // unchanged.
        SelectDateDialog(activity, date, mDate) { selectedDate: Date? ->
            val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val selected = selectedDate?.let { dateFormat!!.format(it) }
            if(selected!=null){
                val dateTextView1 = dialog.findViewById<TextView>(R.id.dateTV)
                dateTextView1.text = selected

            }
        }.show()
    }

}
