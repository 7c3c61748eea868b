/*
 * Shows banks in a RecyclerView, either as a grid or as a linear list, and passes a tapped bank to
 * the listener. The showGrid flag decides the view type, and the view type decides which layout a
 * new holder inflates. filterListUpdate swaps in both a new list and a new mode, then redraws
 * every row.
 */
package `in`.co.ralsarix.boarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.loadRawWithGlide

class BankListAdapter(
    private var bankList: List<BankItems>,
    private var showGrid: Boolean,
    private val onGetBankDeataiListener: OnGetBankDeataiListener
) : RecyclerView.Adapter<BankListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.iv_bank_icon)
        val nameText: TextView = itemView.findViewById<TextView>(R.id.tv_bank_name)
        val cardView: CardView = itemView.findViewById<CardView>(R.id.cardView)
    }

    override fun getItemCount(): Int {
        return bankList.size
    }

    /**
     * Replaces the list and the mode together and rebinds all rows. A changed mode changes the
     * type every position reports, so holders of the other layout are created.
     */
    fun filterListUpdate(filterData: List<BankItems>, showGridView: Boolean) {
        this.bankList = filterData
        this.showGrid = showGridView
        notifyDataSetChanged()
    }

    private var viewType: Int = 0

    // 1 selects the grid layout, 2 the linear layout
    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, so the value stored in the field always matches the
        // mode of the latest call.
        viewType = if (showGrid) 1 else 2
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This reads the field set by the last getItemViewType call, not the viewType parameter.
        // The two agree because every row shares one type.
        return if (this.viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bank_list, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.linear_bank_list, parent, false)
            ViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bank = bankList[position]
        // The logo loads only when a URL is present; otherwise the placeholder shows.
        val logoUrl = bank.bankLogoUrl
        if (logoUrl != null) loadRawWithGlide(logoUrl, holder.icon) else holder.icon.setImageResource(R.mipmap.ic_bank_placeholder)
        holder.nameText.text = bank.bankName
        // The tag holds the bank of the latest bind, so a reused holder's click reports the bank
        // it shows now.
        holder.cardView.tag = bank
        holder.cardView.setOnClickListener {
            onGetBankDeataiListener.onBankSelected(it?.tag as BankItems)
        }
    }

}
