/*
 * Binds each premium benefit to a row by position, looking up the row's views on each bind through
 * the view the holder keeps.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.loadRawWithGlide

/** The benefits of the premium plans: image, heading and description of each. */
class RalsaRixBenifitAdapter(private val benefits: ArrayList<PremiumBenefit>) :
    RecyclerView.Adapter<RalsaRixBenifitAdapter.BenefitHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BenefitHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_premium_benefit, parent, false))

    override fun onBindViewHolder(holder: BenefitHolder, position: Int) {
        val benefit = benefits[position]
        holder.view.findViewById<TextView>(R.id.benefit_heading_tv).text = benefit.heading
        holder.view.findViewById<TextView>(R.id.benefit_description_tv).text = benefit.description
        // The image is loaded only for a non-null, non-empty value; otherwise the image view is
        // left as it was.
        benefit.image?.takeIf { it.isNotEmpty() }?.let { loadRawWithGlide(it, holder.view.findViewById<ImageView>(R.id.benefit_iv)) }
    }

    /**
     * The row count follows the list given at construction, which this adapter itself never
     * changes.
     */
    override fun getItemCount() = benefits.size

    class BenefitHolder(val view: View) : RecyclerView.ViewHolder(view)
}
