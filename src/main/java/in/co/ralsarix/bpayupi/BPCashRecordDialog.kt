/*
 * Shows a non-cancelable dialog that asks for a cash amount and passes it to callback as a Float.
 * The dialog is its own TextWatcher on the amount field. It enables submit for any non-empty text,
 * shows a limit message above 50000 and strips a leading zero. Submit parses the text again and
 * calls callback and dismisses only for values up to 50000. Only the close button or a successful
 * submit dismisses it.
 */
package `in`.co.ralsarix.bpayupi

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R

class BPCashRecordDialog(context: Context, callback: (amt: Float) -> Unit) : Dialog(context),
    TextWatcher {
    /**
     * Lazy, so the lookup first runs in init after setContentView.
     */
    private val amtEt by lazy {
        findViewById<EditText>(R.id.dbr_amt_et)
    }
    private val subBtn by lazy {
        findViewById<Button>(R.id.dbr_submit_btn)
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_bpcash_record)
        setCancelable(false)
        findViewById<View>(R.id.dbr_close_btn).run {
            setOnClickListener { dismiss() }
        }

        amtEt.setOnClickListener { amtEt.error = null }
        amtEt.addTextChangedListener(this)
        subBtn.setOnClickListener {
            if (amtEt.text.toString().isNotEmpty()) {
                try {
                    val value = amtEt.text.toString().toFloat()
                    // For example, 50000 passes, while 50000.5 leaves the dialog open with no new
                    // error.
                    if (value <= 50000) {
                        callback.invoke(value)
                        dismiss()
                    }
                } catch (e: Exception) {
                    amtEt.error = "Invalid Amount"
                }
            } else amtEt.error = "Enter Amount"
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val amt = s.toString()
        subBtn.isEnabled = if (amt.isNotEmpty()) {
            // Text that cannot be parsed, such as ".", counts as 0 here, so it is only flagged on
            // submit.
            if ((amt.toFloatOrNull() ?: 0f) > 50000) {
                amtEt.error = BHMerchantApp.getInstance()
                    .getString(R.string.cash_record_limit_msg)
                true
            } else {
                amtEt.error = null
                // "007" becomes "07"; the watcher is detached during setText, so only one zero is
                // dropped per edit.
                if (amt.get(0) == '0') {
                    // Drop the leading zero without re-entering this watcher
                    val newVal = amt.substring(1)
                    amtEt.removeTextChangedListener(this)
                    amtEt.setText(newVal)
                    amtEt.addTextChangedListener(this)
                }
                true
            }
        } else {
            amtEt.error = null
            false
        }
    }

}
