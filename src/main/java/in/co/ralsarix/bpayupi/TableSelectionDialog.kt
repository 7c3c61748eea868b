/*
 * Opens an untitled dialog with a table field. OK passes the trimmed id to onSelected. Blank input
 * shows an error on the field and keeps the dialog open.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.Button
import android.widget.EditText
import `in`.co.ralsarix.R

/** Asks a restaurant for the table a new bill is for, and hands its id on. */
class TableSelectionDialog(context: Context, onSelected: (tableId: String) -> Unit) : Dialog(context) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_table_selection)
        val tableEt = findViewById<EditText>(R.id.dts_table_et)
        findViewById<Button>(R.id.dts_ok_btn).setOnClickListener {
            val tableId = tableEt.text.toString().trim()
            // Whitespace-only input counts as empty once trimmed.
            if (tableId.isEmpty()) {
                tableEt.error = context.getString(R.string.bp_table_required)
            } else {
                // The dialog is dismissed before onSelected runs, so the caller acts on the id
                // with the dialog already closing.
                dismiss()
                onSelected(tableId)
            }
        }
    }
}
