package `in`.co.ralsarix.bpayupi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.ActivityRequestCode

/**
 * Customers to pick from: the device contacts (type1, a vertical list) or the customers the server
 * keeps a ledger for (a horizontal strip, with a VIP star to toggle). A tap on a row hands
 * [isRemote, PhoneDetails] with ACTION_ACCEPT_PAYMENT; a tap on the star [PhoneDetails] with
 * ACTION_MARK_VIP.
 */
class PhoneDetailAdapter(
    var list: List<PhoneDetails>,
    private val onClick: (Array<Any>, Int) -> Unit,
    private val activity: Activity
) : RecyclerView.Adapter<PhoneDetailAdapter.Holder>() {
    var type1: Boolean = true

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: TextView = view.findViewById(R.id.ipd_avatar_tv)
        val name: TextView = view.findViewById(R.id.ipd_name_tv)
        val number: TextView = view.findViewById(R.id.ipd_number_tv)
        val vip: ImageView = view.findViewById(R.id.ipd_vip_iv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_bp_phone_detail, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.avatar.text = capitalizeFirst(item.customerName)
        holder.avatar.setBackgroundResource(ImageUtils.pickAvatarBackground(item.customerName))
        holder.name.text = item.customerName
        holder.number.text = item.payerMobileNumber
        holder.vip.visibility = if (type1) View.GONE else View.VISIBLE
        holder.vip.setImageResource(if (item.isVipCustomer) R.drawable.ic_vip_star else R.drawable.ic_star)
        holder.vip.setOnClickListener { onClick(arrayOf(item), ActivityRequestCode.ACTION_MARK_VIP.code) }
        holder.itemView.setOnClickListener {
            onClick(arrayOf(!type1, item), ActivityRequestCode.ACTION_ACCEPT_PAYMENT.code)
        }
    }
}
