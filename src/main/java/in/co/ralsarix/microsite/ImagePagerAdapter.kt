/*
 * Pages through a list of ImageItem entries, inflating one image page per position and loading its
 * imagePath into the page's ImageView. instantiateItem adds the inflated page to the container and
 * returns that same view as the page key. isViewFromObject and destroyItem then match and remove
 * pages by that key, cast to LinearLayout.
 */
package `in`.co.ralsarix.microsite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.utils.loadRawWithGlide
import java.util.ArrayList

class ImagePagerAdapter(mContext: Context, private var mResources : ArrayList<ImageItem>) :  PagerAdapter() {


    private var inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return mResources.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key is the view that instantiateItem returned, so comparing identity is enough to
        // match a page.
        return view === (`object` as LinearLayout)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = inflater.inflate(R.layout.viewpager_image, container, false)


        val imgDisplay = itemView.findViewById<ImageView>(ViewIds.imageView)

    loadRawWithGlide(mResources[position].imagePath,imgDisplay)



        // The pager adapter has to add the page to the container itself, because inflate was
        // called with attachToRoot false.
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast assumes that the root view of viewpager_image is a LinearLayout.
        container.removeView(`object` as LinearLayout)
    }
}
