/*
 * Lists CreatePromoRequest promotions with title, description and formatted validity dates, and
 * hands the tapped promotion to onValidatePromos. Each row's topRL view carries its item as a tag,
 * which PromoClickListener reads back on click. The optional cb runs whenever the last position is
 * bound, and updatePromoList appends to the same list and refreshes every row.
 */
package `in`.co.ralsarix.instoresale

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.promotion.CreatePromoRequest
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class SelectPromoAdapter(val promoList: ArrayList<CreatePromoRequest>, var cb: (()->Unit)?, private var onValidatePromos: OnValidatePromos): RecyclerView.Adapter<SelectPromoAdapter.SendPromotionHolder>() {

    inner class SendPromotionHolder(val v: View): RecyclerView.ViewHolder(v)

    /**
     * HH is the 24-hour field, matching timestamps with no AM/PM.
     */
    private val customDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
    /**
     * hh is the 12-hour field with a leading zero, so a parsed time of 15:05:00 begins "03:05 PM,
     * "; the pattern ends with a space.
     */
    private val showingDateFormat = SimpleDateFormat("hh:mm a, dd MMM, yyyy ", Locale.ENGLISH)

    override fun getItemCount(): Int {
        return promoList.size
    }

    override fun onBindViewHolder(p0: SendPromotionHolder, p1: Int) {
        val view = p0.v
        val item = promoList[p1]

        (view.findViewById(ViewIds.send_promo_title) as BHTextView).text = item.name
        (view.findViewById(ViewIds.send_promo_detail_text) as BHTextView).text = item.promoDescription

        try{

            // "2024-05-01T10:30:00" becomes "2024-05-01 10:30:00" to match the pattern. A null or
            // unparseable value throws here, and the date view is cleared.
            val formatDate = customDateFormat.parse(item.validFrom?.replace("T", " "))

            (view.findViewById(ViewIds.start_promo_date) as BHTextView).text = showingDateFormat.format(formatDate)
        }catch (ee: Exception){
            ee.printStackTrace()
            (view.findViewById(ViewIds.start_promo_date) as BHTextView).text = ""
        }

        try{
            val formatDate = customDateFormat.parse(item.validTill?.replace("T", " "))

            (view.findViewById(ViewIds.valid_till_promo_date) as BHTextView).text = "Valid: ${showingDateFormat.format(formatDate)}"
        }catch (ee: Exception){
            // Clearing the text keeps a recycled row from showing the previous item's date.
            ee.printStackTrace()
            (view.findViewById(ViewIds.valid_till_promo_date) as BHTextView).text = ""
        }

        (view.findViewById(ViewIds.topRL) as RelativeLayout).tag = item

        (view.findViewById(ViewIds.topRL) as RelativeLayout).setOnClickListener(PromoClickListener(view, this, p1))

        // Fires on every bind of the last position, including rebinds after scrolling back or
        // notifyDataSetChanged, so cb can run more than once.
        if (p1 == promoList.size - 1) {
            cb?.let { it() }
        }
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): SendPromotionHolder {
        val view = LayoutInflater.from(p0.context).inflate(R.layout.item_send_promo, p0, false)

        return SendPromotionHolder(view)
    }


    fun updatePromoList(promoList: ArrayList<CreatePromoRequest>){
        // Appends to the list passed to the constructor, since promoList stores that reference
        // rather than a copy.
        this.promoList.addAll(promoList)

        notifyDataSetChanged()
    }

    class PromoClickListener(private val view: View, private val adapter: SelectPromoAdapter, index: Int) :
        View.OnClickListener {
        override fun onClick(view: View?) {

            // The item comes from the tag on the bound row's topRL, not from the click argument;
            // the cast throws if the tag holds another type.
            adapter.onValidatePromos.onValidatePromos((this@PromoClickListener.view.findViewById(
                ViewIds.topRL) as RelativeLayout).tag as CreatePromoRequest)
        }
    }
}
