/*
 * Provides the host activity and base class the promotion tests build on. PromoHostActivity puts
 * PromotionFragment on a plain BaseActivity so the hub can be driven without any other screen
 * around it. The shared helpers seed promotions straight into the store and start the hub. They
 * also scroll a list until a row exists, and fill the form's required text and date fields through
 * its date pickers. fillRequired depends on each date field opening a DatePickerDialog that
 * pickDate can find as the latest dialog.
 */
package `in`.co.ralsarix.promotion

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PromotionApi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A plain BaseActivity hosting the promotions hub, as any host screen may. */
class PromoHostActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.AppTheme_NoActionBar)
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so it is added only on
        // a first start.
        if (savedInstanceState == null) {
            // commitNow makes the fragment's views exist by the time setup() returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PromotionFragment(), "promo").commitNow()
        }
    }
}

/** What the promotion tests share: the stand-in's state, the hub, the form and the date picker. */
abstract class PromoTest : AppTest() {

    /**
     * A getter, so each access goes back to server.store().
     */
    val st: PromotionApi.State get() = server.store().area(PromotionApi.State::class.java)

    fun waitForToast(text: String) = idleUntil("the message \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

    /**
     * setup() runs the activity through create, start and resume, so the hub is showing when it is
     * returned.
     */
    fun hub(): ActivityController<PromoHostActivity> = Robolectric.buildActivity(PromoHostActivity::class.java).setup()

    fun RecyclerView.row(position: Int): View {
        // A position off screen has no view holder, so it is scrolled into view first. The test
        // then waits for layout to finish and for the holder to exist.
        scrollToPosition(position)
        idleUntil("row $position") { !isLayoutRequested && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A promotion the merchant already has, stored as the app sends one. */
    fun storedPromotion(merchantId: String, name: String, minimumBill: Double = 0.0, code: String = ""): JsonObject {
        // The current counter is used and then advanced, so successive calls give consecutive ids.
        val id = (st.nextPromoId++).toString()
        // Dates use a fixed English locale and the yyyy-MM-dd pattern, and times are appended to
        // them below.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val today = day.format(Calendar.getInstance().time)
        // Both periods run from today to 30 days on, for example today at 00:00:01 to day 30 at
        // 23:59:59.
        val later = day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 30) }.time)
        return JsonObject().apply {
            addProperty("valueDrivenPromoId", id)
            addProperty("name", name)
            addProperty("promoDescription", "$name for everyone")
            addProperty("validFrom", "$today 00:00:01")
            addProperty("validTill", "$later 23:59:59")
            addProperty("redemptionFrom", "$today 00:00:01")
            addProperty("redemptionTill", "$later 23:59:59")
            // Whether a code is required follows the code itself: with the default empty code,
            // none is required.
            addProperty("isPromoCodeRequiredforRedem", code.isNotEmpty())
            addProperty("promoCode", code)
            addProperty("allCustomer", true)
            addProperty("isApplyOnInvoice", true)
            addProperty("minimumBillAmount", minimumBill)
            addProperty("discountType", 20001)
            addProperty("discountValue", 10.0)
            addProperty("maxDiscountValue", 100.0)
            addProperty("isMultiUse", true)
            // The object is added to the merchant's list before it is returned, so one call both
            // seeds the promotion and hands it back.
            st.promotionsOf(merchantId).add(this)
        }
    }

    /** Picks a date, days from today, in the date picker the field opens. */
    fun pickDate(field: View, days: Int) {
        // Clicking the field must open the date picker as the latest dialog.
        field.performClick()
        // The cast fails if the field opened any other kind of dialog.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        // Calendar months are zero-based, as updateDate expects, so they are passed unchanged.
        picker.updateDate(c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the chosen date reaches the field before the next pick.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Fills the form's required fields: name, description and both periods (today to +days). */
    fun fillRequired(form: CreatePromotionActivity, name: String, days: Int = 10) {
        form.findViewById<EditText>(R.id.cp_promo_name_et).setText(name)
        form.findViewById<EditText>(R.id.cp_promo_description_et).setText("$name on every bill")
        // Start dates are today, and end dates are days ahead, 10 by default.
        pickDate(form.findViewById(R.id.cp_promo_start_tv), 0)
        pickDate(form.findViewById(R.id.cp_promo_end_tv), days)
        pickDate(form.findViewById(R.id.cp_redemp_start_tv), 0)
        pickDate(form.findViewById(R.id.cp_redemp_end_tv), days)
    }

    /**
     * Built and set up directly rather than through launch, with whatever intent the caller
     * supplies.
     */
    fun formFor(intent: Intent): CreatePromotionActivity =
        Robolectric.buildActivity(CreatePromotionActivity::class.java, intent).setup().get()
}
