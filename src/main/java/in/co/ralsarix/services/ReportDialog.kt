/*
 * Shows a dialog with no title that collects a description and passes a request built from it to
 * the supplied apiCaller callback. When isCallmeType is true, a spinner is filled with the values
 * from listTime, and a date picker fills the preferred-date text. Otherwise the ro_parent_ll
 * layout is hidden. Proceed runs validate(), which marks every empty required field with the
 * mandatory-field error. Only when all required fields are filled does it build a CallBackRequest
 * or a CommentRequest, call apiCaller and dismiss.
 */
package `in`.co.ralsarix.services

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHEditText
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.webservice.BaseRequestModel
import java.util.Calendar

class ReportDialog(
    context: Context,
    private val apiCaller: (BaseRequestModel) -> Unit,
    private val isCallmeType: Boolean,
    listTime: List<ItemCallTime>
) : Dialog(context, R.style.DateTheme) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_callme)
        // Back and outside touches do not close the dialog, so it closes only through the cancel
        // button or a successful submit.
        setCancelable(false)
        findViewById<BHButton>(ViewIds.ds_cancel_btn).setOnClickListener { dismiss() }
        findViewById<BHTextView>(ViewIds.ds_pref_date_tv).setOnClickListener {
            openDatePicker()
        }
        if (isCallmeType) {
            // The array has one slot per listTime entry, filled by index, so spinner rows keep the
            // same order as listTime.
            val list = arrayOfNulls<String>(listTime.size)
            listTime.forEachIndexed { index, itemCallTime ->
                list[index] = itemCallTime.value
            }
            val adapter = ArrayAdapter<String?>(context, R.layout.item_spinner, list)
            adapter.setDropDownViewResource(R.layout.item_spinner)
            findViewById<Spinner>(ViewIds.ds_pref_time_spin).apply {
                this.adapter = adapter
            }
        } else {
            findViewById<LinearLayout>(ViewIds.ro_parent_ll).visibility = View.GONE
        }

        findViewById<BHButton>(ViewIds.ro_proceed_btn).setOnClickListener {
            // The old date error is cleared first. validate() sets it again only if the date is
            // still empty, so a picked date removes the stale error.
            findViewById<BHTextView>(ViewIds.ds_pref_date_tv).error = null
            validate()
        }

        // Gaining or losing focus both clear the description error, so the message disappears as
        // soon as the user comes back to the field.
        findViewById<BHEditText>(ViewIds.ro_description_et).setOnFocusChangeListener { _, _ ->
            findViewById<BHEditText>(ViewIds.ro_description_et).error = null
        }
    }

    private fun openDatePicker() {
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            context, R.style.DateTheme,
            { _, year, month, dayOfMonth ->
                val prefDate = String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth)
                findViewById<BHTextView>(ViewIds.ds_pref_date_tv).text = prefDate
            },
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Selectable range: today up to one week ahead
        datePickerDialog.datePicker.minDate = calendar.timeInMillis
        // minDate is read before this add, so the range runs from now to seven days later.
        // Swapping the two steps would make the minimum a week ahead.
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    private fun validate() {
        var b = true
        // The text is not trimmed, so a description of only spaces passes the emptiness check.
        val description = findViewById<BHEditText>(ViewIds.ro_description_et).text.toString()

        if (description.isEmpty()) {
            findViewById<BHEditText>(ViewIds.ro_description_et).error =
                context.getString(R.string.mandatory_field)
            b = false
        }

        val payload: BaseRequestModel
        if (isCallmeType) {
            val selectedTime = findViewById<Spinner>(ViewIds.ds_pref_time_spin).selectedItem as String
            val date = findViewById<BHTextView>(ViewIds.ds_pref_date_tv).text.toString()
            // The date is checked before returning, so the description error and the date error
            // can both show from one tap.
            if (date.isEmpty()) {
                findViewById<BHTextView>(ViewIds.ds_pref_date_tv).error =
                    context.getString(R.string.mandatory_field)
                b = false
            }

            // Returning here leaves the dialog open with its errors shown, and apiCaller is not
            // called.
            if (!b) {
                return
            }

            payload = CallBackRequest()
            payload.preferredCallDate = date
            payload.preferredCallTime = selectedTime
            payload.remark = description
        } else {
            if (!b) {
                return
            }
            payload = CommentRequest()
            payload.comment = description
        }
        // The callback runs before dismiss(), and only with a complete payload.
        apiCaller(payload)
        dismiss()
    }

    companion object {
        private val TAG = ReportDialog::class.java.simpleName
    }
}
