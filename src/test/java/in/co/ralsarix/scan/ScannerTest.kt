/*
 * Checks the two scanning activities without a working camera. scan starts the camera1 scanner
 * with a caller's extras, feeds it one decoded result directly and returns the result intent. The
 * first test uses it to show how the extras choose the keys the text comes back under. Two tests
 * cover that scanner's camera permission paths. The last starts the camera2 scanner, which finds
 * no camera here, and calls its private decode callback by reflection.
 */
package `in`.co.ralsarix.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import `in`.co.ralsarix.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The two camera scanners and what each of their callers reads back (shared/jobs.md 03, J29-J30). */
class ScannerTest : AppTest() {

    /** The camera1 scanner started as a caller starts it, reading one code. */
    private fun scan(extras: Intent.() -> Unit, text: String): Intent {
        // extras is a receiver lambda, so each caller sets its own extras on the intent before the
        // scanner is built.
        val intent = Intent(app, DmScannerActivity::class.java).apply(extras)
        val scanner = Robolectric.buildActivity(DmScannerActivity::class.java, intent).setup().get()
        // handleResult is called directly with a QR_CODE result, since no frame is ever decoded
        // under Robolectric.
        scanner.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        // The scanner must finish after a single result, handing the intent back to its caller.
        assertTrue(scanner.isFinishing)
        return shadowOf(scanner).resultIntent
    }

    @Test
    fun theCameraScannerReturnsWhatEachCallerReads() {
        // In-store sale, grocery product, product form: a barcode under "bar".
        assertEquals("8901234567890", scan({ putExtra("type", "BAR_CODE") }, "8901234567890").getStringExtra("bar"))
        // Payment flow, invoice promo, value promo: a QR under "qr".
        assertEquals("SAVE50", scan({ putExtra("isBar", false) }, "SAVE50").getStringExtra("qr"))
        // A new bill's customer and table.
        val bill = scan({ putExtra("isBar", false); putExtra("create_new_bill_key", "bill") },
            """{"mobilenumber":"9844444444","tableId":"T4"}""")
        // With create_new_bill_key the text is parsed as JSON, and mobilenumber, all lower case in
        // the input, comes back as mobileNumber beside tableId.
        assertEquals("9844444444" to "T4", bill.getStringExtra("mobileNumber") to bill.getStringExtra("tableId"))
        // An in-store promo's discount and code.
        val promo = scan({ putExtra("isBar", false); putExtra("instore_tag", "scan_promo") },
            """{"discountValue":50,"promoCode":"SAVE50"}""")
        // With instore_tag the JSON's discountValue returns as a double extra, 50 read as 50.0,
        // and promoCode as a string.
        assertEquals(50.0 to "SAVE50", promo.getDoubleExtra("discountValue", 0.0) to promo.getStringExtra("promoCode"))
    }

    @Test
    fun aCameraDeniedForGoodClosesTheScanner() {
        val scanner = Robolectric.buildActivity(DmScannerActivity::class.java).setup().get()
        // The request code 500 is the one the scanner asks with, as the next test checks, and -1
        // is PERMISSION_DENIED; with no rationale set, the denial counts as final, so a toast
        // points to the settings and the scanner finishes.
        scanner.onRequestPermissionsResult(500, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertEquals("Camera Permission is denied. Go to App Setting and enable it", ShadowToast.getTextOfLatestToast())
        assertTrue(scanner.isFinishing)
    }

    @Test
    fun aCameraDeniedOnceIsNotAskedForAgainOnResume() {
        // With the rationale showing, a denial is not final, so the scanner must stay open.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val controller = Robolectric.buildActivity(DmScannerActivity::class.java).setup()
        val scanner = controller.get()
        val asked = shadowOf(scanner).lastRequestedPermission
        assertEquals(500, asked.requestCode)
        scanner.onRequestPermissionsResult(500, arrayOf(Manifest.permission.CAMERA), intArrayOf(-1))
        assertFalse(scanner.isFinishing)
        controller.pause().resume()
        // The same request object means resuming made no new permission request after the denial.
        assertSame(asked, shadowOf(scanner).lastRequestedPermission)
    }

    @Test
    fun theCamera2ScannerSaysWhenThereIsNoCameraAndReturnsItsDecode() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(app, ScannerActivity::class.java).putExtra("type", "BAR_CODE")
        val scanner = launch(ScannerActivity::class.java, intent).get()
        // A SurfaceTexture on texture 0 is enough to set off the camera lookup, which finds none
        // here and shows the toast.
        scanner.onSurfaceTextureAvailable(SurfaceTexture(0), 640, 480)
        assertEquals("No Camera found!!!", ShadowToast.getTextOfLatestToast())

        // No camera frames can be had here: the decoded text goes on as the image listener hands it.
        ScannerActivity::class.java.getDeclaredMethod("onScanningDone", String::class.java).apply { isAccessible = true }
            .invoke(scanner, "8901234567890")
        // The result arrives through the looper, so the test waits for the scanner to finish
        // before reading "bar".
        idleUntil("the result") { scanner.isFinishing }
        assertEquals("8901234567890", shadowOf(scanner).resultIntent.getStringExtra("bar"))
    }
}
