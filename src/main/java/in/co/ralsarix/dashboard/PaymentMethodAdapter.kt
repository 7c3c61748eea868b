/*
 * Binds each dashboard summary row to a grid cell showing a mode name, a transaction count and an
 * amount in rupees. The mode is found by comparing paymentModeId, as a string, with the
 * PaymentMode codes. Binding reports the card mode's enabled value to onPremium, so the callback
 * fires each time that row is bound, not once. Taps check enabled again: 1 goes to the listener,
 * and any other value goes to the dialog helper.
 */
package `in`.co.ralsarix.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.transactions.PaymentMode
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.utils.loadWithGlide

/**
 * The home screen's grid of payment modes, each with its transaction count and amount. The card
 * mode (CREDITDEBITNET) reports its enabled flag through onPremium; a tap on an enabled mode opens
 * the transaction history, on a disabled one says it is not enabled.
 */
class PaymentMethodAdapter(
    private val list: ArrayList<PaymentMethodDataItems>,
    private val dialogHelper: IDialogHelper?,
    private val listener: IOnDashboardItemClickListener?,
    private val onPremium: (Int) -> Unit,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<PaymentMethodAdapter.ModeHolder>() {

    /**
     * Replaces the rows in place without a notify call; the grid changes only after the owner
     * notifies or rebinds.
     */
    fun updateListData(items: List<PaymentMethodDataItems>) {
        list.clear()
        list.addAll(items)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeHolder =
        ModeHolder(LayoutInflater.from(activity).inflate(R.layout.item_payment_method, parent, false))

    override fun onBindViewHolder(holder: ModeHolder, position: Int) {
        val item = list[position]
        // This is null when no code matches, and null never equals CREDITDEBITNET, so onPremium is
        // skipped for unknown modes.
        val mode = PaymentMode.values().firstOrNull { it.code == item.paymentModeId.toString() }
        if (mode == PaymentMode.CREDITDEBITNET) onPremium(item.enabled)
        holder.name.text = activity.getString(
            when (item.paymentModeId.toString()) {
                PaymentMode.UPI.code -> R.string.mode_upi
                PaymentMode.CASH.code -> R.string.mode_cash
                PaymentMode.CREDITDEBITNET.code -> R.string.mode_card
                else -> R.string.mode_other
            }
        )
        holder.count.text = activity.getString(R.string.transactions_count, item.transactionCount)
        holder.amount.text = item.transactionAmount.formatAmountWithRSsymbol()
        // When mediaUrl is null, no load is started for the icon.
        item.mediaUrl?.let { loadWithGlide(it, holder.icon) }
        // Disabled rows stay tappable and are only dimmed to half opacity.
        holder.itemView.alpha = if (item.enabled == 1) 1f else 0.5f
        holder.itemView.setOnClickListener {
            // listener and dialogHelper are both nullable; when the one needed is null, the tap
            // does nothing.
            if (item.enabled == 1) listener?.actionDashboard(DashboardAction.OPEN_TRANSACTION_HISTORY, item)
            else dialogHelper?.showMessage(activity.getString(R.string.payment_mode_not_enabled))
        }
    }

    class ModeHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ipm_icon_iv)
        val name: BHTextView = view.findViewById(R.id.ipm_name_tv)
        val count: BHTextView = view.findViewById(R.id.ipm_count_tv)
        val amount: BHTextView = view.findViewById(R.id.ipm_amount_tv)
    }
}
