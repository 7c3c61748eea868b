/*
 * Checks the reschedule dialog's date and time text, which DateClickListener and TimeClickListener
 * write, and turns them into an appointment timestamp. It then dismisses the dialog and sends the
 * update through OrderDetailActivity.updateOrder.
 */
package `in`.co.ralsarix.orders

import android.app.Dialog
import android.view.View
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextInputEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.OrderStatus
import java.text.SimpleDateFormat
import java.util.Locale

internal class RescheduleSubmitListener(
    private val dialog: Dialog,
    private val activity: OrderDetailActivity
) : View.OnClickListener {
    override fun onClick(p0: View?) {

        val dateTextView = dialog.findViewById<BHTextView>(R.id.dateTV).text
        // An empty date or time shows a message and returns, leaving the dialog open.
        if (dateTextView == null || dateTextView.isEmpty()) {
            activity.showMessage(activity.getString(R.string.please_select_date))
            return
        }
        val time = dialog.findViewById<BHTextView>(R.id.timeTV).text
        if (time == null || time.isEmpty()) {
            activity.showMessage(activity.getString(R.string.please_select_time))
            return
        }

        val request1 = UpdateOrderRequest()
        val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val enteredDate = dialog.findViewById<BHTextView>(R.id.dateTV).text.toString()
        val enteredTime = dialog.findViewById<BHTextView>(R.id.timeTV).text.toString()
        // Date and time are joined with a space to fit dd/MM/yyyy HH:mm; text in any other shape
        // makes parse throw ParseException.
        val dateTime = dateFormat.parse("$enteredDate $enteredTime")
        val newDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val formattedDate = newDateFormat.format(dateTime)
        // Seconds come out as zero and the space becomes T, so a time of 09:05 gives a value
        // ending in T09:05:00.
        val result = formattedDate.replace(" ", "T")
        request1.setAppointmentDate(result)
        // Only open spa and salon orders or RAW_DATA orders are set to RESHEDULED; for others no
        // status is set.
        if (OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.OPEN_OREDER_SPA_AND_SALON.id || OrderDetailActivity.getOrderDetail(activity)!!.orderStatus == OrderStatus.RAW_DATA.id) {
            request1.setOrderStatus(OrderStatus.RESHEDULED.id)
        }
        // A comment is attached only when the field has text.
        if (dialog.findViewById<BHTextInputEditText>(R.id.rescheduleComentET).text.toString().length > 0) {
            request1.setComment(dialog.findViewById<BHTextInputEditText>(R.id.rescheduleComentET).text.toString())
        }
        dialog.dismiss()
        OrderDetailActivity.updateOrder(activity, request1)
    }
}
