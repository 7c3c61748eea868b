/*
 * Holds one invoice row's views and turns taps into (position, action, data) calls to the
 * adapter's callback. The remove label sends REMOVE. Tapping the unit label opens a drop-down of
 * fixed choices, and picking one sends UPDATE_UNIT with that text. "More" opens a UnitDialog that
 * reports back through the same onUnitSelected handler.
 */
package `in`.co.ralsarix.instoresale

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

class InstoreInvoiceHolder(private val v: View, private val cb: (position:Int, action: EActionType, data: Any) -> Unit):
    RecyclerView.ViewHolder(v) {


        val productNameTV = v.findViewById<TextView>(R.id.ii_productname_tv)
        val retailPriceTV = v.findViewById<TextView>(R.id.ii_amount_tv)
        val unitTv: TextView = v.findViewById<TextView>(R.id.ii_unit_tv)!!
        private var popupWindow: PopupWindow

    init {
        val removeTV = v.findViewById<TextView>(R.id.ii_remove_tv)
        removeTV.let {
            it.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is removed or awaiting layout, so
                // such taps are dropped.
                if (adapterPosition != RecyclerView.NO_POSITION) cb(adapterPosition, EActionType.REMOVE, Any())
            }
        }

        // The popup is built once per holder and reused for every tap on the unit label.
        val popupUnitView = LayoutInflater.from(v.context).inflate(R.layout.item_unit_list, null, false) as LinearLayout
        val units = arrayOf("1","2","3","4","5","More")
        for (s in units) {
            val popupItem = LayoutInflater.from(popupUnitView.context).inflate(R.layout.item_unit_list2, popupUnitView, false) as TextView
            popupItem.text = s
            popupItem.setOnClickListener {
                onUnitSelected((it as TextView).text.toString())
            }
            popupUnitView.addView(popupItem)
        }
        popupWindow = PopupWindow(popupUnitView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(5.0f)
        }

        unitTv.setOnClickListener {
            popupWindow.showAsDropDown(unitTv, 0, 0)
        }

        }

    private fun onUnitSelected(text: String) {
        popupWindow.dismiss()
        // The popup is dismissed before either branch runs. A value from the dialog re-enters here
        // and takes the else branch unless it is "More".
        if(text =="More"){
            UnitDialog(v.context, ::onUnitSelected).show()
        }else if (adapterPosition != RecyclerView.NO_POSITION) {
            cb(adapterPosition, EActionType.UPDATE_UNIT, text)
        }

    }
}
