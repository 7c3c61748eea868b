/*
 * Shows a dialog whose field opens a number keyboard, and on OK trims the text and passes it to
 * onUnit; Cancel closes the dialog without calling it.
 */
package `in`.co.ralsarix.instoresale

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import `in`.co.ralsarix.R

/** Asks for a unit count beyond the popup's 1..5 and hands the digits typed to onUnit. */
class UnitDialog(private val context: Context, private val onUnit: (String) -> Unit) {

    fun show() {
        val input = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = context.getString(R.string.ist_enter_units)
        }
        AlertDialog.Builder(context)
            .setTitle(R.string.ist_units)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val units = input.text.toString().trim()
                // A blank or empty field also closes the dialog without calling onUnit.
                if (units.isNotEmpty()) onUnit(units)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
