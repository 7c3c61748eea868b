/*
 * Pages a banner carousel from mediaList, inflating one image page per banner and passing the
 * tapped banner to the listener. The update methods own both lists and change them in place. No
 * page or count reads txnList.
 */
package `in`.co.ralsarix.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.loadWithGlide

/**
 * The banner carousel of the home screen: one page per banner (MediaItem), a tap hands the banner
 * to the listener. The payment-mode list is kept beside it as the dashboard sends both together.
 */
class HomePagerAdapter(
    private val txnList: ArrayList<PaymentMethodDataItems>,
    private val mediaList: ArrayList<AddverDataItems>,
    private val listener: OnAddClickListener,
    private val activity: FragmentActivity
) : PagerAdapter() {

    /**
     * Replaces txnList in place without notifying, since neither the pages nor the count depend on
     * it.
     */
    fun updateTxnList(list: List<PaymentMethodDataItems>) {
        txnList.clear()
        txnList.addAll(list)
    }

    fun updateMediaList(list: List<AddverDataItems>) {
        mediaList.clear()
        mediaList.addAll(list)
        // Makes the pager query getCount and getItemPosition again; because of POSITION_NONE,
        // every existing page is destroyed and rebuilt.
        notifyDataSetChanged()
    }

    override fun getCount(): Int = mediaList.size

    /**
     * instantiateItem returns the page view itself as the key, so an identity check matches it.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = mediaList[position]
        val page = LayoutInflater.from(activity).inflate(R.layout.item_dashboard_banner, container, false)
        val image = page.findViewById<ImageView>(R.id.idb_banner_iv)
        // A null mediaUrl is passed on as an empty string, and loadWithGlide decides what that
        // shows.
        loadWithGlide(item.mediaUrl ?: "", image)
        page.setOnClickListener { listener.onAddClicked(item) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
