package `in`.co.ralsarix.customized

import android.app.Dialog
import android.content.Context
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

/**
 * Picks days of the month (1 to 31) for a monthly schedule. selected holds the days already
 * chosen ("1,15"); Done hands the new choice back in the same form.
 */
class MonthPickerDialog(context: Context, selected: String, private val onDone: (String?) -> Unit) :
    Dialog(context, R.style.DateTheme) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dia_multi_date)
        val adapter = MultiDateAdapter(selected)
        findViewById<RecyclerView>(R.id.dia_multi_date_rv).apply {
            layoutManager = GridLayoutManager(context, 7)
            this.adapter = adapter
        }
        findViewById<BHButton>(R.id.dia_multi_date_cancel_btn).setOnClickListener { dismiss() }
        findViewById<BHButton>(R.id.dia_multi_date_done_btn).setOnClickListener {
            onDone(adapter.dates.filter { it.isSelected }.joinToString(",") { it.date })
            dismiss()
        }
    }
}
