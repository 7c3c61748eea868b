/*
 * Exercises the premium subscription steps that follow a chosen plan: ticking every agreement,
 * entering a GSTIN with its certificate image, and subscribing without GST. Each test logs in as a
 * merchant and drives the activity through Robolectric. It then reads the outcome back from the
 * promotion area of the test server's store through st. The `all` helper walks a view tree so the
 * expandable agreement list can be searched for its check boxes and button. Status checks go
 * through PromotionApi.premiumStatus, which the tests expect to report the subscription as under
 * process.
 */
package `in`.co.ralsarix.premiumFeatureEnable

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.appcompat.widget.AppCompatCheckBox
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.PromotionApi
import java.io.File

/** Premium plans: agreements, GST details and the subscription (shared/jobs.md 02, jobs 13-16). */
class PremiumTest : AppTest() {

    /**
     * A getter rather than a stored value, so each read goes back to server.store().
     */
    private val st get() = server.store().area(PromotionApi.State::class.java)

    /**
     * Polls until the latest toast equals the text exactly; an earlier toast with other text does
     * not count.
     */
    private fun waitForToast(text: String) = idleUntil("the message \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Depth-first collection: a matching view is returned alone without looking inside it, a
     * ViewGroup's children are searched in order, and anything else yields nothing. CheckBox is a
     * subclass of Button, so asking for Button also returns the check boxes.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)!!)
        else if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(type) } else emptyList()

    @Test
    fun everyAgreementMustBeTickedBeforeTheGstDetailsOpenForThePlan() {
        val merchant = loginAsMerchant()
        val screen = launch(AgreementListActivity::class.java,
            Intent(app, AgreementListActivity::class.java).putExtra("planID", "2")).get()
        val list = screen.findViewById<ExpandableListView>(R.id.exp_list_view)
        // Two groups in the adapter are not enough; both check boxes must also be in the view tree
        // before they can be clicked.
        idleUntil("the agreements") { list.expandableListAdapter?.groupCount == 2 && list.all(CheckBox::class.java).size == 2 }
        // Skips the check boxes, which also count as Buttons, to reach the accept button.
        val accept = list.all(Button::class.java).first { it !is CheckBox }
        accept.performClick()
        // With no box ticked the accept is refused with this toast and no screen starts.
        waitForToast("Please accept Subscription Agreement")

        // Each pass looks the views up again and clicks the first unticked box, so two passes tick
        // both in whatever order they are drawn.
        repeat(2) {
            idleUntil("the agreements drawn") { list.all(CheckBox::class.java).size == 2 }
            list.all(CheckBox::class.java).first { !it.isChecked }.performClick()
        }
        accept.performClick()
        val next = nextStarted(screen)
        assertEquals(VerifyGSTDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("planID"))
        // The store keeps the accepted plan ids per merchant as a set.
        assertEquals(setOf("2"), st.acceptedAgreements[merchant.merchantId])
    }

    @Test
    fun gstinAndItsImageAreStoredThenTheSubscriptionIsOnlyUnderProcess() {
        val merchant = loginAsMerchant()
        // Camera and storage are granted up front so the pick and capture flows are not stopped by
        // a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = launch(VerifyGSTDetailsActivity::class.java,
            Intent(app, VerifyGSTDetailsActivity::class.java).putExtra("planID", "2")).get()
        val gstin = screen.findViewById<EditText>(R.id.gst_value)
        val proceed = screen.findViewById<Button>(R.id.bh_button_continue)
        // The stored details fill the field when they come: typing waits for them.
        idleUntil("the stored GST details") { ShadowDialog.getLatestDialog()?.isShowing == false }

        // The 14-character value fails the format check; the 15-character one below passes it, and
        // the image check comes next.
        gstin.setText("29ABCDE1234F1Z")
        proceed.performClick()
        assertEquals("Invalid GST number", gstin.error)
        gstin.setText("29ABCDE1234F1Z5")
        proceed.performClick()
        // A valid number alone is not enough: without an image the details are not sent.
        waitForToast("GST Image Required")

        // The certificate picked from the gallery.
        val picture = File(app.cacheDir, "gst.jpg")
        // A real 40 by 30 JPEG is written so the Uri handed back points at a file that can be
        // decoded.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        screen.findViewById<View>(R.id.gst_file_upload_gallery_button).performClick()
        // The same launch is read from two Robolectric queues: the for-result record gives the
        // request to answer, and the plain one confirms the action.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).nextStartedActivity.action)
        // Delivers the file's Uri as the gallery's result, as a user picking it would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        proceed.performClick()
        idleUntil("the thank-you note") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The GSTIN is stored per merchant once the image is present.
        assertEquals("29ABCDE1234F1Z5", st.gstin[merchant.merchantId])
        // The uploaded image is kept as a path under "/files/".
        assertTrue(st.gstImage[merchant.merchantId]!!.startsWith("/files/"))
        // Submitting the details also subscribes the merchant to plan "2".
        assertEquals(listOf("2"), st.subscriptions[merchant.merchantId])
        assertEquals(PromotionApi.PREMIUM_UNDER_PROCESS, PromotionApi.premiumStatus(server.store(), merchant.merchantId))

        // Confirming the thank-you alert returns to the dashboard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(DashboardActivity::class.java.name, nextStarted(screen).component!!.className)
    }

    /** Native graphics, as on a device: decoding a missing file gives no bitmap. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCancelledCameraLeavesTheImageRequired() {
        val merchant = loginAsMerchant()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = launch(VerifyGSTDetailsActivity::class.java,
            Intent(app, VerifyGSTDetailsActivity::class.java).putExtra("planID", "2")).get()
        idleUntil("the stored GST details") { ShadowDialog.getLatestDialog()?.isShowing == false }
        screen.findViewById<View>(R.id.gst_file_upload_camera_button).performClick()
        val camera = shadowOf(screen).nextStartedActivityForResult
        // The camera button asks for an image capture for a result.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // A cancelled capture comes back with no data at all.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_CANCELED, null)
        screen.findViewById<EditText>(R.id.gst_value).setText("29ABCDE1234F1Z5")
        screen.findViewById<Button>(R.id.bh_button_continue).performClick()
        // The cancelled capture left no image, so even a valid GSTIN is refused.
        waitForToast("GST Image Required")
        // Nothing is stored for the merchant on this path.
        assertEquals(null, st.gstin[merchant.merchantId])
    }

    @Test
    fun withoutGstThePlanIsSubscribedOnceConfirmed() {
        val merchant = loginAsMerchant()
        val screen = launch(VerifyGSTDetailsActivity::class.java,
            Intent(app, VerifyGSTDetailsActivity::class.java).putExtra("planID", "1")).get()
        // Ticking "no GST" hides the GST fields and raises a confirmation alert.
        screen.findViewById<AppCompatCheckBox>(R.id.chbx_donthave_gst).performClick()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.gst_ll).visibility)
        // The positive button confirms subscribing without GST.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The subscription call is asynchronous, so the test waits for the store to hold plan "1".
        idleUntil("the subscription") { st.subscriptions[merchant.merchantId] == listOf("1") }
        // Once subscribed, the GST fields are shown again.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.gst_ll).visibility)
        // No GSTIN is stored when the merchant has none.
        assertEquals(null, st.gstin[merchant.merchantId])
        assertEquals(PromotionApi.PREMIUM_UNDER_PROCESS, PromotionApi.premiumStatus(server.store(), merchant.merchantId))
    }
}
