/*
 * Covers the promotions hub, hosted by PromoHostActivity, and the screens it starts. Promotions
 * and catalogue products are seeded straight into the store before the hub is driven. Tab switches
 * change which buttons show, and the promotions list pages in more rows on scroll. Create, edit,
 * apply-products and report each start another activity whose intent is checked. A screen started
 * for a result is built from the captured intent and driven, then its result is fed back to the
 * hub with receiveResult, because Robolectric only records the launch. Outcomes are read back from
 * st and from the hub's lists.
 */
package `in`.co.ralsarix.promotion

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import `in`.co.ralsarix.R
import `in`.co.ralsarix.analyticsnew.DownloadTransactionReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.MicrositeApi
import stubserver.PromotionApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The promotions hub: tabs, the promotion list, create, edit, products and report (jobs.md 02, jobs 1-4, 7-9). */
class PromotionHubTest : PromoTest() {

    /**
     * Products get ids from 501 upwards in the order given; three names give 501, 502 and 503.
     */
    private fun products(merchantId: String, vararg names: Pair<String, Double>) {
        val catalogue = server.store().area(MicrositeApi.Stores::class.java).products(merchantId)
        names.forEachIndexed { i, (name, price) ->
            catalogue.add(JsonObject().apply {
                addProperty("productId", (501 + i).toString())
                addProperty("productTitle", name)
                addProperty("retailPrice", price)
                // Every product gets the same status value.
                addProperty("status", 21001)
            })
        }
    }

    /** Ticks the named products in the picker ProductListBaseActivity shows and returns what it hands back. */
    private fun pick(picker: Intent, vararg names: String, sortHighToLow: Boolean = false): Intent {
        // The picker is built from the intent the caller captured, so it gets that intent's
        // extras.
        val screen = Robolectric.buildActivity(ProductListBaseActivity::class.java, picker).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.ppl_rv)
        // Waits only until the first product appears.
        idleUntil("the products") { (list.adapter?.itemCount ?: 0) > 0 }
        if (sortHighToLow) {
            idleUntilQuiet() // the next page's call, which a reload would otherwise overlap
            // Opening the sort options and choosing price high-to-low reloads the list.
            screen.findViewById<View>(R.id.ppl_sort_btn).performClick()
            screen.findViewById<RadioButton>(R.id.ips_pricehl_rb).isChecked = true
            // Masala tea, at 40.0, is the dearest product the sort test seeds, so it heads the
            // list once the sort applies.
            idleUntil("the dearest first") { (list.adapter?.itemCount ?: 0) > 1 && list.row(0).findViewById<TextView>(R.id.ipl_title_tv).text == "Masala tea" }
        }
        // row scrolls each position into view, so every row is reached, not only those drawn
        // first.
        for (i in 0 until list.adapter!!.itemCount) {
            val row = list.row(i)
            // Only rows whose title is among the names are ticked.
            if (row.findViewById<TextView>(R.id.ipl_title_tv).text in names) row.findViewById<CheckBox>(R.id.check_box_select).performClick()
        }
        screen.findViewById<View>(R.id.ppl_done_btn).performClick()
        // Done must finish with RESULT_OK, and its result intent is what the caller passes back to
        // the screen that started the picker.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        return shadowOf(screen).resultIntent
    }

    @Test
    fun tabsSwitchTheButtonsAndTheListPagesThroughEveryPromotion() {
        val merchant = loginAsMerchant()
        // Twelve promotions, more than the first page of at least ten, so a second page is needed.
        repeat(12) { storedPromotion(merchant.merchantId, "Offer ${it + 1}") }
        // Counting from 101, the third stored promotion has id 103, so its redemption makes "Offer
        // 3" the only redeemed row.
        PromotionApi.recordRedemption(server.store(), merchant.merchantId, "103", "9876501234")
        val host = hub().get()
        val tabs = host.findViewById<TabLayout>(R.id.tabLayout)
        val create = host.findViewById<View>(R.id.cretePromoBT)
        val details = host.findViewById<View>(R.id.promo_details_textView)
        // Tab 0 lists the merchant's promotions, tab 1 is for sending and tab 2 shows redeemed
        // ones.
        assertEquals(3, tabs.tabCount)
        tabs.getTabAt(1)!!.select()
        // The send tab hides create and shows the details text.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(create.visibility, details.visibility))
        tabs.getTabAt(2)!!.select()
        // The redeemed tab hides both.
        assertEquals(listOf(View.GONE, View.GONE), listOf(create.visibility, details.visibility))
        val redeemed = host.findViewById<RecyclerView>(R.id.rp_rv)
        idleUntil("the redeemed promotions") { redeemed.adapter?.itemCount == 1 }
        assertEquals("Offer 3", redeemed.row(0).findViewById<TextView>(R.id.isp_name_tv).text.toString())
        tabs.getTabAt(0)!!.select()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(create.visibility, details.visibility))

        val list = host.findViewById<RecyclerView>(R.id.mp_rv)
        // The first page shows at least ten rows.
        idleUntil("the first page") { (list.adapter?.itemCount ?: 0) >= 10 }
        // Scrolling to the last row loads the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idleUntil("the second page") { list.adapter?.itemCount == 12 }
        // Rows keep the stored order, with 101 first and 112 last.
        assertEquals("101", list.row(0).findViewById<TextView>(R.id.imp_promoid_tv).text.toString())
        list.scrollToPosition(11)
        assertEquals("112", list.row(11).findViewById<TextView>(R.id.imp_promoid_tv).text.toString())
    }

    @Test
    fun aPromotionCreatedFromTheHubIsSavedAndListed() {
        val merchant = loginAsMerchant()
        val host = hub().get()
        host.findViewById<View>(R.id.cretePromoBT).performClick()
        // Create is started for a result, so the hub can refresh its list when the form comes
        // back.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(CreatePromotionActivity::class.java.name, started.intent.component!!.className)
        // The form is built from the captured intent rather than started by the hub.
        val form = formFor(started.intent)
        fillRequired(form, "Diwali offer")
        form.findViewById<SwitchCompat>(R.id.applyInvoiceValueSC).isChecked = true
        form.findViewById<EditText>(R.id.max_invoice_value_et).setText("500")
        form.findViewById<EditText>(R.id.discountValue_et).setText("10")
        form.findViewById<EditText>(R.id.max_discount_value_et).setText("150")
        form.findViewById<View>(R.id.cp_create_promo_btn).performClick()
        idleUntil("the promotion saved") { form.isFinishing }

        val saved = st.promotionsOf(merchant.merchantId).single()
        assertEquals("Diwali offer", saved["name"].asString)
        // The max invoice value entered, 500, is stored as the minimum bill amount.
        assertEquals(500.0, saved["minimumBillAmount"].asDouble, 0.0)
        assertEquals(20001, saved["discountType"].asInt)
        // The start date defaults to today.
        assertTrue(saved["validFrom"].asString.startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())))

        // Feeding RESULT_OK back makes the hub reload its list.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        val list = host.findViewById<RecyclerView>(R.id.mp_rv)
        // The list shows the description fillRequired wrote.
        idleUntil("the new promotion listed") { list.adapter?.itemCount == 1 }
        assertEquals("Diwali offer on every bill", list.row(0).findViewById<TextView>(R.id.imp_promo_description_tv).text.toString())
    }

    @Test
    fun editingOpensThePromotionFilledInAndSavesItUnderItsId() {
        val merchant = loginAsMerchant()
        val promo = storedPromotion(merchant.merchantId, "Weekend offer")
        val host = hub().get()
        val list = host.findViewById<RecyclerView>(R.id.mp_rv)
        idleUntil("the list") { list.adapter?.itemCount == 1 }
        // The row's edit action starts the form for a result.
        list.row(0).findViewById<View>(R.id.imp_edit_tv).performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        // The edit flag is an extra whose value is its own key.
        assertEquals("edit_promotion_tag", started.intent.getStringExtra("edit_promotion_tag"))

        val form = formFor(started.intent)
        // The form is titled for an update and filled from the stored promotion.
        assertEquals(app.getString(R.string.update_promo), form.findViewById<TextView>(R.id.nt_title_tv).text.toString())
        assertEquals("Weekend offer", form.findViewById<EditText>(R.id.cp_promo_name_et).text.toString())
        assertTrue(form.findViewById<EditText>(R.id.cp_redemp_end_tv).text.isNotEmpty())
        // The stored discount type shows as this radio button being checked.
        assertTrue(form.findViewById<RadioButton>(R.id.rs_discount_rb).isChecked)
        form.findViewById<EditText>(R.id.cp_promo_description_et).setText("Now also on Fridays")
        form.findViewById<View>(R.id.cp_create_promo_btn).performClick()
        idleUntil("the promotion saved") { form.isFinishing }
        val saved = st.promotionsOf(merchant.merchantId).single()
        // Saving replaces the promotion under its id, so the store still holds a single one.
        assertEquals(promo["valueDrivenPromoId"].asString, saved["valueDrivenPromoId"].asString)
        assertEquals("Now also on Fridays", saved["promoDescription"].asString)
    }

    @Test
    fun productsPickedForAListedPromotionAreAttachedToIt() {
        val merchant = loginAsMerchant()
        products(merchant.merchantId, "Masala tea" to 40.0, "Samosa" to 25.0, "Lassi" to 60.0)
        storedPromotion(merchant.merchantId, "Snack combo")
        val host = hub().get()
        val list = host.findViewById<RecyclerView>(R.id.mp_rv)
        idleUntil("the list") { list.adapter?.itemCount == 1 }
        // The row's apply button starts the product picker for a result.
        list.row(0).findViewById<View>(R.id.applyBT).performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(ProductListBaseActivity::class.java.name, started.intent.component!!.className)

        val chosen = pick(started.intent, "Masala tea", "Lassi")
        // The chosen products are handed back to the hub as the picker's result.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, chosen)
        waitForToast("Products attached to Snack combo")
        val saved = st.promotionsOf(merchant.merchantId).single()
        // Masala tea and Lassi are products 501 and 503, joined with a comma.
        assertEquals("501,503", saved["productListIds"].asString)
        // The second mapped product is Lassi.
        assertEquals("Lassi", saved["promoMappedProductList"].asJsonArray[1].asJsonObject["productTitle"].asString)
    }

    @Test
    fun productsPickedInTheFormAreTaggedAndSentWithThePromotion() {
        val merchant = loginAsMerchant()
        products(merchant.merchantId, "Samosa" to 25.0, "Masala tea" to 40.0)
        val form = formFor(Intent(app, CreatePromotionActivity::class.java))
        fillRequired(form, "Tea time")
        // The products switch opens the picker straight away.
        form.findViewById<View>(R.id.applyProductValueSC).performClick()
        val started = shadowOf(form).nextStartedActivityForResult
        // Sorting first checks that ticking works on the reordered list, where Samosa comes second
        // after Masala tea.
        val chosen = pick(started.intent, "Samosa", sortHighToLow = true)
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, chosen)
        // Picked products appear in the form as tags.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.product_list_layout).visibility)
        val tags = form.findViewById<android.view.ViewGroup>(R.id.product_list_flow_layout)
        assertEquals("Samosa", tags.getChildAt(0).findViewById<TextView>(R.id.itag_tv).text.toString())

        form.findViewById<EditText>(R.id.discountValue_et).setText("5")
        form.findViewById<View>(R.id.cp_create_promo_btn).performClick()
        idleUntil("the promotion saved") { form.isFinishing }
        // Samosa was seeded first here, so its id is 501.
        assertEquals("501", st.promotionsOf(merchant.merchantId).single()["productListIds"].asString)
    }

    @Test
    fun theReportButtonAsksForThePromotionReport() {
        loginAsMerchant()
        val host = hub().get()
        host.findViewById<View>(R.id.sendReportBT).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(DownloadTransactionReportActivity::class.java.name, next.component!!.className)
        // The report screen is asked for report 3.
        assertEquals(3, next.getIntExtra("reportId", 0))
    }
}
