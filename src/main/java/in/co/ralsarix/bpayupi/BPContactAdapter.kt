/*
 * Binds each PhoneDetails to a row. The row shows an avatar letter with a background chosen from
 * the name, then the name, the number, and the ledger balance. The balance is shown without its
 * sign and coloured by it. The list is a var, so a caller that replaces it must notify the adapter
 * itself.
 */
package `in`.co.ralsarix.bpayupi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import kotlin.math.abs

/** The ledger's customers with what each owes; a tap opens that customer's account. */
class BPContactAdapter(
    var list: List<PhoneDetails>,
    private val onClick: (PhoneDetails) -> Unit
) : RecyclerView.Adapter<BPContactAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: TextView = view.findViewById(R.id.ibc_avatar_tv)
        val name: TextView = view.findViewById(R.id.ibc_name_tv)
        val number: TextView = view.findViewById(R.id.ibc_number_tv)
        val pending: TextView = view.findViewById(R.id.ibc_pending_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_bp_contact, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.avatar.text = capitalizeFirst(item.customerName)
        holder.avatar.setBackgroundResource(ImageUtils.pickAvatarBackground(item.customerName))
        holder.name.text = item.customerName
        holder.number.text = item.payerMobileNumber
        // abs drops the sign, and the colour below carries it: -120.5 shows as "₹ 120.50" in red.
        holder.pending.text = String.format("₹ %.2f", abs(item.requestedAmount))
        holder.pending.setTextColor(ContextCompat.getColor(holder.itemView.context,
            if (item.requestedAmount < 0) R.color.trans_red else R.color.trans_green))
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
