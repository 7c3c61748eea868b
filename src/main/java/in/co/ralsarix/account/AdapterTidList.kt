/*
 * Binds the merchant's terminals into item_tid rows and reports two kinds of click through
 * itemListener: a tap on a row and a tap on the switch. The switch shows whether statusId equals
 * ACTIVE; tapping it changes no data, so the row keeps the new position until updateList redraws
 * every row from a fresh list.
 */
package `in`.co.ralsarix.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.ActivationStatus
import `in`.co.ralsarix.webservice.ITIDActiveDeactiveListner

/**
 * The merchant's terminals: a tap on a row opens it for editing, the switch asks to activate (1)
 * or deactivate (0) it; the list is redrawn from the server's answer.
 */
class AdapterTidList(
    private var list: List<SubMerchantInfo>,
    private val itemListener: OnItemDataClickListener,
    private val statusListener: ITIDActiveDeactiveListner
) : RecyclerView.Adapter<AdapterTidList.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nickName: TextView = view.findViewById(R.id.tid_nick_name_tv)
        val tid: TextView = view.findViewById(R.id.tid_id_tv)
        val mobile: TextView = view.findViewById(R.id.tid_mobile_tv)
        val status: TextView = view.findViewById(R.id.tid_status_tv)
        val active: SwitchCompat = view.findViewById(R.id.tid_active_switch)
    }

    fun updateList(newList: List<SubMerchantInfo>) {
        // Replaces the reference rather than copying, and redraws every row.
        list = newList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_tid, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.nickName.text = item.nickName
        holder.tid.text = item.subMerchantId
        holder.mobile.text = item.mobileNumber
        holder.status.text = item.status
        // Set on every bind, so a recycled row never shows the previous terminal's state.
        holder.active.isChecked = item.statusId == ActivationStatus.ACTIVE.code
        holder.itemView.setOnClickListener { itemListener.onItemClick(item) }
        // A click listener, not a checked-change listener, so setting isChecked during binding
        // sends no request. By the time the click fires the switch has already toggled, so
        // switching it on sends 1 and off sends 0.
        holder.active.setOnClickListener {
            itemListener.onActiveDeactiveClick(if (holder.active.isChecked) 1 else 0, item.subMerchantId)
        }
    }
}
