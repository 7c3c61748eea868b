/*
 * Shows the first 20 promotions recently redeemed for the signed-in merchant and user, with an
 * empty text when there are none. The request goes out once the view exists, and the reply
 * replaces the list that the inner adapter reads directly.
 */
package `in`.co.ralsarix.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.IDialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.webservice.PromoCallbackView
import `in`.co.ralsarix.webservice.SessionStatus
import `in`.co.ralsarix.webservice.getRecentRedeem

/** The "Redeemed history" tab of the promotions hub: the promotions customers redeemed lately. */
class RedeemPromotionFragment : Fragment(), PromoCallbackView {

    companion object {
        fun newInstance(): Fragment = RedeemPromotionFragment()
    }

    private val redeemed = arrayListOf<Promotion>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_redeem_promotion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.rp_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = RedeemedAdapter()
        }
        // Missing user info or keys send empty ids.
        AppPreferences.getUserInfo { info ->
            getRecentRedeem(info?.get("merchantid") ?: "", info?.get("userid") ?: "", 1, 20, this)
        }
    }

    override fun onPromotionItem(response: PromoListResponse) {
        // A reply arriving after the view is gone is dropped.
        val root = view ?: return
        // A failed reply keeps the previous rows.
        if (response.responseCode == "1") {
            redeemed.clear()
            redeemed.addAll(response.promos)
            root.findViewById<RecyclerView>(R.id.rp_rv).adapter?.notifyDataSetChanged()
        }
        // The empty text is updated on failure too, so it shows when nothing has loaded.
        root.findViewById<TextView>(R.id.rp_empty_tv).visibility = if (redeemed.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * An error only shows its message; the list and the empty text stay as they were.
     */
    override fun reportError(msg: String, errorType: SessionStatus) {
        (activity as? IDialogHelper)?.showMessage(msg)
    }

    /**
     * Inner so it reads the fragment's redeemed list; notifyDataSetChanged after each refill is
     * enough to show the new rows.
     */
    private inner class RedeemedAdapter : RecyclerView.Adapter<RedeemedAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_promo_tab_row, parent, false))

        override fun getItemCount() = redeemed.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val promo = redeemed[position]
            holder.itemView.findViewById<TextView>(R.id.isp_name_tv).text = promo.name
            holder.itemView.findViewById<TextView>(R.id.isp_description_tv).text = promo.promoDescription
            // The row layout's send button is hidden on each bind, so redeemed rows never offer
            // sending.
            holder.itemView.findViewById<View>(R.id.isp_send_btn).visibility = View.GONE
        }
    }
}
