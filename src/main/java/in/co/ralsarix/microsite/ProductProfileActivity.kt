/*
 * Shows one product's full detail from a ProductItemModel passed in the intent under "pDetail".
 * onCreate fills the name, both prices, a discount badge and the description, then pages through
 * the product's images with a dot indicator.
 */
package `in`.co.ralsarix.microsite

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatAmountWithRSsymbol
import `in`.co.ralsarix.utils.lineThroughText
import `in`.co.ralsarix.webservice.DiscountType

class ProductProfileActivity : BaseActivity() {

    private var productItemModel: ProductItemModel? = null

    /**
     * Back, both the system action and the toolbar start button, simply closes this screen.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_profile)

        // A missing or wrong-typed "pDetail" extra throws here, because the cast is to a non-null
        // ProductItemModel.
        productItemModel = intent.getSerializableExtra("pDetail") as ProductItemModel

        findViewById<BHTextView>(ViewIds.title_toolbar_tv).text = getString(R.string.description)
        findViewById<ImageButton>(ViewIds.bh_toolbar_start).setOnClickListener { onBackPressed() }

        findViewById<BHTextView>(ViewIds.productNameTV).text = productItemModel?.productName
        findViewById<BHTextView>(ViewIds.discountedPriceTV).text = formatAmountWithRSsymbol(productItemModel?.discountedPrice?:0.00)
        findViewById<BHTextView>(ViewIds.mainPriceTV).text = formatAmountWithRSsymbol(productItemModel?.mainPrice?:0.00)
        findViewById<BHTextView>(ViewIds.mainPriceTV).lineThroughText()

        // The badge appears only when discountedPrice is below mainPrice. For main 500 and
        // discounted 400, an IN_RUPEES discount of 100 shows the formatted 100 followed by Off.
        // Any other type with value 20.0 shows "20.0 % Off". A missing price counts as 0.0.
        if (productItemModel?.discountedPrice?:0.0 < productItemModel?.mainPrice ?:0.0){
            if(DiscountType.IN_RUPEES.id == productItemModel?.discountType){
                findViewById<BHTextView>(ViewIds.ofamtTV).visibility = View.VISIBLE
                findViewById<BHTextView>(ViewIds.ofamtTV).text = "${formatAmountWithRSsymbol(productItemModel?.discountValue?:0.0)} Off"
            }else{
                findViewById<BHTextView>(ViewIds.ofamtTV).text = "${productItemModel?.discountValue?:0.0} % Off"
            }
        }else{
            findViewById<BHTextView>(ViewIds.ofamtTV).visibility = View.GONE
        }
        findViewById<BHTextView>(ViewIds.descriptionTV).text = productItemModel?.description?: null

        //viewPager
        val imagePager = findViewById<ViewPager>(ViewIds.pager)
        // A null image list becomes an empty one, so the pager shows no pages instead of failing.
        val adapter = ImagePagerAdapter(this@ProductProfileActivity, productItemModel?.imageList?: arrayListOf())
        imagePager.adapter = adapter

        //dots indicator
        val tabLayout = findViewById<TabLayout>(ViewIds.tabDots)
        // The true argument makes the dot tabs rebuild whenever the pager's adapter data changes.
        tabLayout.setupWithViewPager(imagePager,true)

    }
}
