/*
 * Checks that the store-location screen saves a tapped point by sending it to the stub server's
 * profile and returning it to the caller, with each coordinate written to six decimals. Saving
 * before any tap only shows a toast. Because the map never becomes ready here, each tap is made by
 * calling the activity's onMapClick directly. The second test repeats the save under a German
 * default locale, and the expected strings still use a dot as the decimal separator.
 */
package `in`.co.ralsarix.map

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.utils.UserProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.AccountSetup
import java.util.Locale

/**
 * The store location on the map (jobs.md 06, J15). The map does not render here (its callback never
 * comes), so the tap is handed to the screen's own map-click handler.
 */
class LocationTest : AppTest() {

    /**
     * The screen's toasts use a custom view, so the text is read from its custom_toast_tv rather
     * than from the toast itself.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.custom_toast_tv).text.toString()

    @Test
    fun tappedLocationIsSavedWithItsAddress() {
        val merchant = loginAsMerchant()
        // The request's address prefills the address field.
        val request = MapRequest().apply { address = "Old address" }
        val screen = launch(LocationActivity::class.java, Intent(app, LocationActivity::class.java)
            .putExtra("updateAddressRequest", request)).get()
        val address = screen.findViewById<EditText>(R.id.map_location_et)
        assertEquals("Old address", address.text.toString())
        screen.findViewById<View>(R.id.map_save_location_btn).performClick()
        assertEquals("Please Select the location", toastText())

        // Robolectric's Geocoder finds no address, so the field keeps what it had.
        screen.onMapClick(LatLng(12.2958, 76.6394))
        screen.findViewById<View>(R.id.map_save_location_btn).performClick()
        idleUntil("the location to be saved") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // A latitude of 12.2958 is returned as 12.295800. The longitude, 76.6394, is saved in the
        // profile in the same form as 76.639400.
        assertEquals("12.295800", shadowOf(screen).resultIntent.getStringExtra("lat"))
        assertTrue(UserProvider.hasLatLng)
        val profile = server.store().area(AccountSetup.Accounts::class.java).profile(merchant)
        assertEquals("76.639400", profile["longitude"].asString)
    }

    @Test
    fun aPickedLocationIsSavedUnderACommaDecimalLocale() {
        val merchant = loginAsMerchant()
        val before = Locale.getDefault()
        try {
            // The German locale uses a comma as its decimal separator, so a locale-dependent
            // format would give 12,295800 instead. The default locale is restored in finally so
            // later tests run with the original one.
            Locale.setDefault(Locale.GERMANY)
            val screen = launch(LocationActivity::class.java).get()
            screen.onMapClick(LatLng(12.2958, 76.6394))
            screen.findViewById<View>(R.id.map_save_location_btn).performClick()
            idleUntil("the location to be saved") { screen.isFinishing }
            assertEquals("12.295800", shadowOf(screen).resultIntent.getStringExtra("lat"))
            val profile = server.store().area(AccountSetup.Accounts::class.java).profile(merchant)
            assertEquals("76.639400", profile["longitude"].asString)
        } finally {
            Locale.setDefault(before)
        }
    }
}
