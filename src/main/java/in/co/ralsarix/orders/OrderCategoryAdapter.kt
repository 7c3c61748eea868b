/*
 * Shows each ValueItem as a radio button and keeps at most one marked active through its isActive
 * flag. A click on a checked row calls onCheck, which rewrites every flag in the shared list,
 * passes the position to cb and redraws all rows from the flags.
 */
package `in`.co.ralsarix.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHRadioButton
import `in`.co.ralsarix.webservice.ValueItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrderCategoryAdapter(var list:MutableList<ValueItem>,val cb: (Int)->Unit) : RecyclerView.Adapter<OrderCategoryAdapter.OrderCategoryHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    inner class OrderCategoryHolder(view : View) : RecyclerView.ViewHolder(view){
        val catRb = itemView.findViewById<BHRadioButton>(R.id.order_ro_rb)
        init {
            catRb?.setOnClickListener {
                // NO_POSITION means the holder has no bound row, so it is skipped.
                if (catRb.isChecked && adapterPosition != RecyclerView.NO_POSITION) onCheck(adapterPosition)
            }
        }

    }

    override fun onBindViewHolder(holder: OrderCategoryHolder, position: Int) {

        holder.catRb?.text = list[position].name
        holder.catRb?.isChecked = list[position].isActive

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCategoryHolder {
       return OrderCategoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.order_rb,parent,false))
    }
    internal fun onCheck(position:Int){
        // To manage checked recycler radio button
        GlobalScope.launch (Dispatchers.Main){
            for (x in list.indices){
                // With four items and position 2, only index 2 becomes true.
                list[x].isActive = x==position
            }
            GlobalScope.launch (Dispatchers.Main){
                cb(position)
                // Rebinding every row unchecks the previously selected button from its cleared
                // flag.
                notifyDataSetChanged()
            }
        }
    }
}
