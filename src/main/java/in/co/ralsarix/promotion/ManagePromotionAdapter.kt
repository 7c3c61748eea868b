/*
 * Shows promotions as RecyclerView rows with id, description and formatted start and end dates.
 * Each row wires an edit button to the optional edit listener and an apply button to the apply
 * callback. Binding the last row invokes cb. Further pages are appended to the same backing list
 * through updatePromoList.
 */
package `in`.co.ralsarix.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatedDate
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ManagePromotionAdapter(
        list: ArrayList<Promotion>,
        var cb: (() -> Unit)?,
        private val onEditClickListener: PromoEventListener?,
        private val onApplyPromoListener: PromoCallback
) :
        RecyclerView.Adapter<ManagePromotionAdapter.ManagePromotionHolder>() {

    /**
     * This is the list passed in, not a copy, so rows appended by updatePromoList also appear in
     * the caller's list.
     */
    private val items = list
    private val inputFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH)
    private val formatter = SimpleDateFormat("hh:mm a, dd MMM, yyyy ", Locale.ENGLISH)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ManagePromotionHolder, position: Int) {
        val promo = items[position]
        val view = holder.view
        view.findViewById<BHTextView>(ViewIds.imp_promoid_tv).text = promo.valueDrivenPromoId
        view.findViewById<BHTextView>(ViewIds.imp_promo_description_tv).text =
                promo.promoDescription

        // A null date is formatted as an empty string. If formatting throws, the exception is
        // printed and binding goes on to the remaining views.
        try {
            view.findViewById<BHTextView>(ViewIds.frequency_start_date).text =
                    (formatedDate(promo.frequencyStartDate ?: "", true))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            view.findViewById<BHTextView>(ViewIds.frequency_end_date).setText(
                    (formatedDate(promo.frequencyEndDate ?: "", true))
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The edit listener may be null, in which case a tap does nothing.
        view.findViewById<BHButton>(ViewIds.imp_edit_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onEditClickListener?.onPromoAction(promo)
            }
        })
        val btn = view.findViewById<BHButton>(ViewIds.applyBT)
        // The promotion is stored on the button, so the click handler reads the row's promotion
        // back from the clicked view's tag.
        btn.tag = promo
        view.findViewById<BHButton>(ViewIds.applyBT).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onApplyPromoListener.onPromoChanged(p0?.tag as Promotion)
            }
        })

        // In a 10-row list, binding position 9 invokes cb. Any later rebind of that last position,
        // such as after notifyDataSetChanged, invokes it again.
        if (position == items.size-1) {
            cb?.invoke()
        }
    }

    /**
     * Adds a page to the rows and redraws every row.
     */
    fun updatePromoList(promoList: java.util.ArrayList<Promotion>) {
        items.addAll(promoList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagePromotionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_manage_promo, parent, false)
        return ManagePromotionHolder(view)
    }

    /**
     * The holder keeps only the inflated row, so onBindViewHolder looks up each child view with
     * findViewById on every bind.
     */
    inner class ManagePromotionHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}
