/*
 * Shows each order of an InstoreBillModelResponse as a row with its order id, using the selected
 * background when its isFlag is set. Tapping a row marks that row as the only selected bill,
 * stores its position as currentSelection, tells the IInstoreAction and redraws the list on the
 * main thread. Tapping the row's image asks the action to remove that bill.
 */
package `in`.co.ralsarix.instoresale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InstoreSaleBillAdapter(var billRegister: InstoreBillModelResponse,
        private val iInstoreAction: IInstoreAction) : RecyclerView.Adapter<InstoreSaleBillAdapter.InStoreSaleBillHolder>() {
    override fun getItemCount(): Int {
        return billRegister.orderList.size
    }

    override fun onBindViewHolder(holder: InStoreSaleBillHolder, position: Int) {
        holder.billNoTv.text=billRegister.orderList[position].orderId.toString()
        // The drawable is loaded through the application context held by BHMerchantApp, and isFlag
        // chooses between the selected and unselected backgrounds.
        holder.parent.background=
                ContextCompat.getDrawable(BHMerchantApp.instance.appContext(),if(billRegister.orderList[position].isFlag) R.drawable.bill_select_bg else R.drawable.bill_unselect_bg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InStoreSaleBillHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_instore_bill, parent, false)
        return InStoreSaleBillHolder(view)
    }

    inner class InStoreSaleBillHolder(view: View):RecyclerView.ViewHolder(view){
        val billNoTv=itemView.findViewById<BHTextView>(ViewIds.instore_bill_no_tv)
        val parent = itemView.findViewById<ConstraintLayout>(ViewIds.item_instore_sale_cl)
        /**
         * The listeners are set once per holder and read adapterPosition only when clicked, so a
         * recycled holder reports the row it shows now.
         */
        init {
            itemView.findViewById<ImageView>(ViewIds.instore_bill_iv)
                    .setOnClickListener {
                        iInstoreAction.actionRemoveBill(adapterPosition)
                    }
            parent.setOnClickListener {
                onBillSelected(adapterPosition)
            }
        }
    }

    fun onBillSelected(pos:Int){
        GlobalScope.launch {
            billRegister.currentSelection=pos
            // Every order's flag is rewritten, so only the order at pos stays flagged; for
            // example, pos 2 in a list of four gives false, false, true, false.
            billRegister.orderList.indices.forEach {
                billRegister.orderList[it].isFlag=it==pos
            }
            iInstoreAction.actionBillSelected(pos)
            GlobalScope.launch(Dispatchers.Main){
                notifyDataSetChanged()
            }
        }
    }
}
