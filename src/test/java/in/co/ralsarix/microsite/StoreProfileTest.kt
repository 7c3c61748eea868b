/*
 * Drives MicroSiteV2Activity, the store profile screen. Its business-hours list has one row per
 * day at positions 0 to 6, and each day holds a nested slot list whose from and to fields are set
 * through a TimePickerDialog. Helpers open a day by ticking its checkbox, set times by driving the
 * latest dialog, and submit. Tests then check the profile saved in `stores.profiles`, the
 * BHPreference flags, error marks and the next started intent. They cover the onboarding path to
 * AddUpdateProductActivity, validation, apply-to-all, the location prompt and retry, gallery
 * uploads for the logo and banner, and skipping the store.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import `in`.co.ralsarix.map.LocationActivity
import `in`.co.ralsarix.map.MapRequest
import `in`.co.ralsarix.utils.ActivityRequestCode
import `in`.co.ralsarix.utils.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The online store's profile and business hours (jobs.md 01, jobs 1-5). */
class StoreProfileTest : StoreTest() {

    /**
     * The day index is the adapter position; position 0 is saved as openDay 1 and position 6 as
     * openDay 7.
     */
    private fun day(screen: MicroSiteV2Activity, day: Int) =
        screen.findViewById<RecyclerView>(R.id.msv2_rv).findViewHolderForAdapterPosition(day)?.itemView

    /**
     * Reads a field of the day's first slot only; it is null until both the day row and its slot
     * row are bound.
     */
    private fun slot(screen: MicroSiteV2Activity, day: Int, id: Int): TextView? =
        day(screen, day)?.findViewById<RecyclerView>(R.id.item_ms_slots_rv)?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(id)

    private fun openDay(screen: MicroSiteV2Activity, index: Int) {
        idleUntil("the days") { day(screen, index) != null }
        day(screen, index)!!.findViewById<CheckBox>(R.id.item_ms_day_cb).performClick()
        // A slot's time fields are expected only after the day is ticked, so the wait ends when
        // the from field is shown.
        idleUntil("the day's slot") { slot(screen, index, R.id.item_ms_from_t_tv)?.isShown == true }
    }

    /**
     * Hours are given on a 24-hour clock; updateTime sets the dialog and the positive button
     * confirms, as a user's tap would.
     */
    private fun pickTime(field: TextView, hour: Int, minute: Int) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun open(boarding: Boolean = false): MicroSiteV2Activity {
        val screen = launch(MicroSiteV2Activity::class.java, Intent(app, MicroSiteV2Activity::class.java).putExtra("isFromBoarding", boarding)).get()
        idleUntilLoaded("the profile")
        return screen
    }

    private fun submit(screen: MicroSiteV2Activity) = screen.findViewById<TextView>(R.id.msv2_submit_btn).performClick()

    @Test
    fun profileWithHoursIsSavedAndReloaded() {
        // With hasLatLong true, submitting saves directly instead of asking for a location.
        val merchant = storeOwner("1", "hasLatLong" to "true")
        val screen = open(boarding = true)
        openDay(screen, 0)
        // 9:30 is stored as "09:30:00", and on reload the from field shows "09".
        pickTime(slot(screen, 0, R.id.item_ms_from_t_tv)!!, 9, 30)
        pickTime(slot(screen, 0, R.id.item_ms_to_t_tv)!!, 21, 0)
        screen.findViewById<EditText>(R.id.msv2_short_description_et).setText("Fresh fruit daily")
        submit(screen)

        // In the onboarding flow, a successful submit moves on to AddUpdateProductActivity and
        // passes isFromBoarding along.
        val next = nextStarted(screen)
        assertEquals(AddUpdateProductActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromBoarding", false))
        val saved = stores.profiles[merchant.merchantId]!!
        assertEquals("Fresh fruit daily", saved["description"].asString)
        val hours = saved.getAsJsonArray("businessOperationTimeList")[0].asJsonObject
        assertEquals(1, hours["openDay"].asInt)
        assertEquals("09:30:00", hours["openFromHour"].asString)
        assertEquals("true", BHPreference.userInfo()!!["ismicrosite"])
        assertTrue(BHPreference.getBool("skip"))

        // A second launch outside onboarding must show the hours and description read back from
        // the saved profile.
        val again = open()
        idleUntil("the saved hours") { day(again, 0)?.findViewById<CheckBox>(R.id.item_ms_day_cb)?.isChecked == true }
        assertEquals("Fresh fruit daily", again.findViewById<EditText>(R.id.msv2_short_description_et).text.toString())
        idleUntil("the saved slot") { slot(again, 0, R.id.item_ms_from_t_tv)?.text?.toString() == "09" }
    }

    @Test
    fun hoursAreCheckedAndAppliedToAllDays() {
        val merchant = storeOwner("3", "hasLatLong" to "true")
        val screen = open()
        // Submitting with no day open marks the business-hours label with an error instead of
        // saving.
        submit(screen)
        assertEquals(screen.getString(R.string.select), screen.findViewById<TextView>(R.id.msv2_business_lbl_tv).error)

        openDay(screen, 2)
        // An open day without times marks both of its fields, and the stored hours list stays
        // empty.
        submit(screen)
        idleUntil("the error marks") { slot(screen, 2, R.id.item_ms_to_t_tv)?.error != null }
        assertEquals(screen.getString(R.string.select), slot(screen, 2, R.id.item_ms_from_t_tv)!!.error)
        assertEquals(0, stores.profiles[merchant.merchantId]!!.getAsJsonArray("businessOperationTimeList").size())

        pickTime(slot(screen, 2, R.id.item_ms_from_t_tv)!!, 10, 0)
        pickTime(slot(screen, 2, R.id.item_ms_to_t_tv)!!, 18, 0)
        // Copies day 2's 10:00 to 18:00 to all seven days.
        screen.findViewById<TextView>(R.id.msv2_apply_all_btn).performClick()
        idleUntil("every day open") { (0..6).all { day(screen, it)?.findViewById<CheckBox>(R.id.item_ms_day_cb)?.isChecked == true } }
        submit(screen)
        idleUntil("the saved hours") { stores.profiles[merchant.merchantId]?.getAsJsonArray("businessOperationTimeList")?.size() == 7 }
        // Index 6 is the last day, saved as openDay 7 with the copied closing time.
        val sunday = stores.profiles[merchant.merchantId]!!.getAsJsonArray("businessOperationTimeList")[6].asJsonObject
        assertEquals(7, sunday["openDay"].asInt)
        assertEquals("18:00:00", sunday["openToHour"].asString)
    }

    @Test
    fun locationIsAskedForBeforeSavingAndCanBeSet() {
        // With hasLatLong false, submit opens LocationActivity under request 520 before anything
        // is saved.
        storeOwner("2", "hasLatLong" to "false", "address" to "12 MG Road")
        val screen = open()
        openDay(screen, 0)
        pickTime(slot(screen, 0, R.id.item_ms_from_t_tv)!!, 8, 0)
        pickTime(slot(screen, 0, R.id.item_ms_to_t_tv)!!, 12, 0)
        submit(screen)
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(LocationActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(520, picker.requestCode)
        UserProvider.hasLatLng = true // as the location screen leaves it once the place is saved
        // Returning RESULT_OK retries the save, which then stores the one open day.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        idleUntil("the retried save") { stores.profiles.values.any { it.getAsJsonArray("businessOperationTimeList").size() == 1 } }

        // The set-location button sends a MapRequest carrying the stored address and a non-empty
        // device id.
        screen.findViewById<TextView>(R.id.msv2_set_location_btn).performClick()
        val update = shadowOf(screen).nextStartedActivityForResult
        assertEquals(ActivityRequestCode.AFTER_UPDATE_LOCATION.code, update.requestCode)
        val request = update.intent.getSerializableExtra("updateAddressRequest") as MapRequest
        assertEquals("12 MG Road", request.address)
        assertTrue(request.deviceId!!.isNotEmpty())
    }

    @Test
    fun logoAndBannerAreUploadedAndServedBack() {
        val merchant = storeOwner("1", "hasLatLong" to "true")
        val screen = open()
        // A day with hours is opened first, since submit refuses to save without one.
        openDay(screen, 4)
        pickTime(slot(screen, 4, R.id.item_ms_from_t_tv)!!, 9, 0)
        pickTime(slot(screen, 4, R.id.item_ms_to_t_tv)!!, 17, 0)
        for ((button, name) in listOf(R.id.msv2_upload_logo_tv to "logo.png", R.id.msv2_upload_image_tv to "banner.png")) {
            screen.findViewById<TextView>(button).performClick()
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
            // Item 0 of the chooser opens the gallery pick; the test answers it with a content uri
            // from galleryImage.
            shadowOf(dialog).clickOnItem(0)
            val pick = shadowOf(screen).nextStartedActivityForResult
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.data)
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(galleryImage(name)))
        }
        submit(screen)
        // The wait ends once the description is saved and the screen is finishing, which marks a
        // completed submit.
        idleUntil("the saved profile") { stores.profiles[merchant.merchantId]?.has("description") == true && screen.isFinishing }
        val saved = stores.profiles[merchant.merchantId]!!
        val logo = saved["logoImagePath"].asString
        val banner = saved.getAsJsonArray("imageInfoList")[0].asJsonObject["imageURL"].asString
        // Both stored paths must be served back with content, and the logo and banner must be
        // stored at different paths.
        assertTrue(served(logo).isNotEmpty())
        assertTrue(served(banner).isNotEmpty())
        assertFalse(logo == banner)
        val again = open()
        idleUntil("the logo") { again.findViewById<ImageView>(R.id.msv2_upload_logo_iv).drawable != null }
    }

    @Test
    fun onboardingCanSkipTheStore() {
        storeOwner("1")
        val screen = open(boarding = true)
        // The right-hand title button opens a dialog whose skip-for-now button leaves the store
        // unset.
        screen.findViewById<TextView>(R.id.nt_right_tv).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.skipfornow_btn).performClick()
        val next = nextStarted(screen)
        assertEquals(AddUpdateProductActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromBoarding", false))
        // Skipping sets ismicrosite to "false", against "true" after a save, while the skip flag
        // is set in both cases.
        assertEquals("false", BHPreference.userInfo()!!["ismicrosite"])
        assertTrue(BHPreference.getBool("skip"))
        // No business hours are stored after a skip.
        assertTrue(stores.profiles.isEmpty() || stores.profiles.values.none { it.has("businessOperationTimeList") && it.getAsJsonArray("businessOperationTimeList").size() > 0 })
    }
}
