/*
 * Shows the merchant's promotions as a list that grows one page at a time. Pages are not fetched
 * here. nextPage hands the page number and this fragment to the OnEditClickListener, and the page
 * comes back later through onResult, which appends it and refreshes the adapter. onViewCreated
 * starts the list over and asks for page 1. Binding the last row asks for the next page. The
 * loading flag allows one request at a time, and an empty page ends the paging.
 */
package `in`.co.ralsarix.promotion

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

/**
 * The "Send" tab of the promotions hub: the merchant's promotions, each of which can be sent to a
 * customer (CreatePromoCustomerActivity with its "promotion_id"). Pages come from the hub, as for
 * the manage tab.
 */
class SendPromotionFragment : Fragment(), UpdateListListener {

    companion object {
        fun newInstance(): Fragment = SendPromotionFragment()
    }

    private var listener: OnEditClickListener? = null
    private val promotions = arrayListOf<Promotion>()
    /**
     * This is the number of the last page asked for. It starts at 0, so the first request is for
     * page 1.
     */
    private var pageCounter = 0
    /**
     * This is set once a page comes back empty. It stops the last-row bind from asking for more
     * pages.
     */
    private var lastPage = false
    /**
     * This is true from a request until its onResult. It keeps the repeated binds of the last row
     * from sending duplicate requests.
     */
    private var loading = false

    fun setListener(listener: OnEditClickListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_send_promotion, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.sp_rv).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SendAdapter()
        }
        // The paging state is reset because a recreated view starts again from page 1. Without
        // clearing the list, the new pages would be added after the old rows.
        pageCounter = 0
        lastPage = false
        loading = false
        promotions.clear()
        nextPage()
    }

    private fun nextPage() {
        if (loading) return
        loading = true
        pageCounter += 1
        // The listener does the fetch and replies through onResult with a PromoBundle.
        listener?.onItemAction(pageCounter, this)
    }

    override fun onResult(result: Any) {
        val page = (result as PromoBundle).promoList
        loading = false
        // An empty page only sets lastPage. Adding it leaves the list unchanged.
        if (page.isEmpty()) lastPage = true
        promotions.addAll(page)
        // If the view is gone, the list still grows but nothing is redrawn.
        view?.findViewById<RecyclerView>(R.id.sp_rv)?.adapter?.notifyDataSetChanged()
    }

    private inner class SendAdapter : RecyclerView.Adapter<SendAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_promo_tab_row, parent, false))

        override fun getItemCount() = promotions.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val promo = promotions[position]
            holder.itemView.findViewById<TextView>(R.id.isp_name_tv).text = promo.name
            holder.itemView.findViewById<TextView>(R.id.isp_description_tv).text = promo.promoDescription
            holder.itemView.findViewById<Button>(R.id.isp_send_btn).setOnClickListener {
                // The promotion's valueDrivenPromoId goes to the customer screen as
                // "promotion_id".
                startActivity(Intent(it.context, CreatePromoCustomerActivity::class.java)
                    .putExtra("promotion_id", promo.valueDrivenPromoId))
            }
            // The last row asks for the next page until an empty one arrives.
            if (position == promotions.size - 1 && !lastPage) nextPage()
        }
    }
}
