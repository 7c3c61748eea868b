/*
 * Lists payment modes for the user to pick; a tap passes the picked mode's id to onClick. The rows
 * are flattened from the parent modes at construction and on each setPaymentModeList. That call
 * does not notify the view, so refresh must follow it.
 */
package `in`.co.ralsarix.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.loadWithGlide

/**
 * The payment modes offered; a mode with sub-modes is offered through them. A tap hands on the
 * mode's id.
 */
class PaymentOptionAdapter(
    list: List<ParentPaymentItem>,
    private val onClick: (modeId: Int) -> Unit
) : RecyclerView.Adapter<PaymentOptionAdapter.Holder>() {
    private var modes: List<PaymentMode> = listOf()

    init {
        setPaymentModeList(list)
    }

    fun setPaymentModeList(list: List<ParentPaymentItem>) {
        // A parent with sub-modes is replaced by them, and one without stays: parents [A, B(b1,
        // b2)] give [A, b1, b2].
        modes = list.flatMap { if (it.childPaymentModeList.isEmpty()) listOf(it) else it.childPaymentModeList }
    }

    fun refresh() = notifyDataSetChanged()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ipo_icon_iv)
        val name: TextView = view.findViewById(R.id.ipo_name_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_payment_option, parent, false))

    override fun getItemCount() = modes.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val mode = modes[position]
        holder.name.text = mode.name
        loadWithGlide(mode.imageUrl, holder.icon)
        // The listener is set on every bind so a recycled row passes its new mode's id.
        holder.itemView.setOnClickListener { onClick(mode.id) }
    }
}
