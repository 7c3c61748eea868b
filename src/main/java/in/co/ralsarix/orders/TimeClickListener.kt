/*
 * Builds a time slot picker with no slots. On selection it writes the chosen time text into the
 * dialog's timeTV, the field RescheduleSubmitListener reads, and ignores the slot count.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View
import android.widget.TextView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.TimeSlotPickerDialog

internal class TimeClickListener(private val dialog: Dialog,private val activity: OrderDetailActivity) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        val timeSlotPickerDialog = TimeSlotPickerDialog(
            activity,
            emptyArray()
        ) { time, numberOfSlots ->
            val dateTextView2 = dialog.findViewById<TextView>(R.id.timeTV)
            dateTextView2.text = time
        }
    }
}
