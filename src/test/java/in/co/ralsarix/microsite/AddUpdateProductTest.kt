/*
 * Exercises the single add-and-edit product form against the stub store server across categories
 * whose fields differ. Grocery items carry a measurement type and iaum_ quantities, the dish uses
 * iauc_ quantities, and the service takes a tax rate. Each test makes a store owner, opens the
 * form, fills it through its views and submits, then reads what the server saved with
 * stores.products. Further tests cover images with a default picture, barcode scanning, deleting,
 * the customer preview, the bulk-upload mail, the onboarding skip, editing from the catalogue and
 * an MRP under one rupee. The form loads categories and resolves a typed category asynchronously,
 * so the helpers wait for both.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import `in`.co.ralsarix.promotion.CreatePromotionActivity
import `in`.co.ralsarix.scan.DmScannerActivity
import `in`.co.ralsarix.utils.ActivityRequestCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Adding and editing a product in the one form for every kind (jobs.md 01, jobs 6-12). */
class AddUpdateProductTest : StoreTest() {

    /**
     * Waits until the category field's adapter has entries, so no step runs against an empty
     * category list.
     */
    private fun open(intent: Intent = Intent(app, AddUpdateProductActivity::class.java)): AddUpdateProductActivity {
        val screen = launch(AddUpdateProductActivity::class.java, intent).get()
        idleUntil("the categories") { screen.findViewById<AutoCompleteTextView>(R.id.aaup_category_aet).adapter?.count ?: 0 > 0 }
        return screen
    }

    /**
     * Opens the form in update mode for the given product.
     */
    private fun edit(product: ProductItemModel) = open(Intent(app, AddUpdateProductActivity::class.java)
        .putExtra("product", product).putExtra("isUpdate", true))

    /**
     * Sets category, name and MRP, then waits until the typed category resolves to an id in
     * productInfo. The category decides which quantity fields the form checks and saves.
     */
    private fun fill(screen: AddUpdateProductActivity, category: String, name: String, mrp: String) {
        screen.findViewById<AutoCompleteTextView>(R.id.aaup_category_aet).setText(category)
        screen.findViewById<EditText>(R.id.aaup_product_name_et).setText(name)
        screen.findViewById<EditText>(R.id.aaup_mrp_et).setText(mrp)
        // The typed category is looked up off the main thread.
        idleUntil("the category chosen") { screen.productInfo.categoryId.isNotEmpty() }
    }

    private fun text(screen: Activity, id: Int, value: String) = screen.findViewById<EditText>(id).setText(value)

    private fun submit(screen: AddUpdateProductActivity) = screen.findViewById<TextView>(R.id.aaup_submit_btn).performClick()

    @Test
    fun groceryProductIsAddedWithItsMeasurementAndQuantities() {
        val merchant = storeOwner("1")
        val screen = open()
        fill(screen, "Staples", "Basmati rice", "120")
        text(screen, R.id.aaup_discount_value_et, "10")
        text(screen, R.id.aaup_brand_et, "Farm Fresh")
        text(screen, R.id.iaum_size_et, "5")
        text(screen, R.id.iaum_minunit_et, "1")
        text(screen, R.id.iaum_maxunit_et, "3")
        idleUntil("the measurement types") { screen.findViewById<Spinner>(R.id.iaum_measureType_sp).adapter?.count ?: 0 > 0 }
        // Index 1 of the loaded measurement types is what the saved measurementType is checked
        // against. Idling lets the spinner deliver its selection before submit.
        screen.findViewById<Spinner>(R.id.iaum_measureType_sp).setSelection(1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        submit(screen)
        idleUntil("the saved product") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // single() also fails if the submit created more than one product.
        val saved = stores.products(merchant.merchantId).single()
        assertEquals("Basmati rice", saved["productTitle"].asString)
        assertEquals("102", saved["categoryId"].asString)
        assertEquals(120.0, saved["purchasePrice"].asDouble, 0.0)
        // An MRP of 120 with a discount value of 10 is expected to be saved as a purchasePrice of
        // 120 and a retailPrice of 110.
        assertEquals(110.0, saved["retailPrice"].asDouble, 0.001)
        assertEquals("Farm Fresh", saved["brandName"].asString)
        assertEquals(78002, saved["measurementType"].asInt)
        assertEquals("3", saved["maximumUnitPerOrder"].asString)
        // A saved product sets isproduct to "true" in the stored user info, whereas the onboarding
        // skip test expects "false".
        assertEquals("true", BHPreference.userInfo()!!["isproduct"])
    }

    @Test
    fun formChecksStopTheSaveUntilFixed() {
        val merchant = storeOwner("2")
        val screen = open()
        // An empty submit flags both name and category as mandatory and saves nothing.
        submit(screen)
        assertEquals(screen.getString(R.string.mandatory_field), screen.findViewById<EditText>(R.id.aaup_product_name_et).error)
        assertEquals(screen.getString(R.string.mandatory_field), screen.findViewById<AutoCompleteTextView>(R.id.aaup_category_aet).error)
        fill(screen, "Starters", "Paneer tikka", "250")
        // After the required fields pass, the quantity rules fail one at a time. A missing minimum
        // comes first, then a maximum below the minimum (4 and 2); 4 and 6 finally saves.
        submit(screen)
        assertEquals("Minimum Quantity required", ShadowToast.getTextOfLatestToast())
        text(screen, R.id.iauc_minunit_et, "4")
        text(screen, R.id.iauc_maxunit_et, "2")
        submit(screen)
        assertEquals("MAX Quantity must not smaller than Min quantity", ShadowToast.getTextOfLatestToast())
        text(screen, R.id.iauc_maxunit_et, "6")
        submit(screen)
        idleUntil("the saved dish") { screen.isFinishing }
        assertEquals("Paneer tikka", stores.products(merchant.merchantId).single()["productTitle"].asString)
    }

    @Test
    fun serviceIsSavedWithoutQuantitiesAndWithItsGst() {
        val merchant = storeOwner("3")
        val screen = open()
        fill(screen, "Hair", "Hair cut", "300")
        // The tax is typed as 18%, and the test waits until productInfo holds 18 before
        // submitting.
        screen.findViewById<AutoCompleteTextView>(R.id.aaup_tax_actl).setText("18%")
        idleUntil("the tax rate") { screen.productInfo.taxValue.toInt() == 18 }
        submit(screen)
        idleUntil("the saved service") { screen.isFinishing }
        val saved = stores.products(merchant.merchantId).single()
        // The chosen rate reaches the server both as flat fields and as the first taxList entry.
        assertEquals(36007, saved["taxValueTypeId"].asInt)
        assertEquals("35001", saved["taxType"].asString)
        val tax = saved.getAsJsonArray("taxList")[0].asJsonObject
        assertEquals(35001, tax["taxTypeId"].asInt)
        assertEquals(18, tax["taxValue"].asInt)
    }

    @Test
    fun imagesAreUploadedAndTheLongPressedOneIsTheDefault() {
        val merchant = storeOwner("1")
        val screen = open()
        fill(screen, "Beverages", "Green tea", "90")
        text(screen, R.id.iaum_minunit_et, "1")
        text(screen, R.id.iaum_maxunit_et, "2")
        // Slot 3 is long-pressed while still empty and never gets an image. Only the two filled
        // slots are saved, and slot 2, long-pressed later, becomes the default with displayOrder
        // 2.
        screen.findViewById<ImageView>(R.id.aaup_3_iv).performLongClick()
        for ((slot, name) in listOf(R.id.aaup_1_iv to "front.png", R.id.aaup_2_iv to "back.png")) {
            screen.findViewById<ImageView>(slot).performClick()
            // Item 0 of the picker dialog starts a pick for result, and the test answers it with a
            // gallery test image URI.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog).clickOnItem(0)
            val pick = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(galleryImage(name)))
        }
        screen.findViewById<ImageView>(R.id.aaup_2_iv).performLongClick()
        submit(screen)
        idleUntil("the saved product") { screen.isFinishing }
        val images = stores.products(merchant.merchantId).single().getAsJsonArray("imageList").map { it.asJsonObject }
        assertEquals(2, images.size)
        val default = images.single { it["isDefault"].asInt == 1 }
        assertEquals(2, default["displayOrder"].asInt)
        // The default image's path is served by the stub server and is also copied to the
        // product's own imagePath.
        assertTrue(served(default["imagePath"].asString).isNotEmpty())
        assertEquals(default["imagePath"].asString, stores.products(merchant.merchantId).single()["imagePath"].asString)

        // The catalogue must then show the picture, and reopening the product from its edit button
        // must put both pictures back into their slots.
        val catalogue = launch(ProductListActivity::class.java).get()
        val rows = catalogue.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fpl_rv)
        idleUntil("the picture in the list") { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<ImageView>(R.id.ipl_iv)?.drawable != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ipl_edit_btn).performClick()
        val edit = open(shadowOf(catalogue).nextStartedActivityForResult.intent)
        idleUntil("the pictures in their slots") { listOf(R.id.aaup_1_iv, R.id.aaup_2_iv).all { edit.findViewById<ImageView>(it).drawable != null } }
    }

    @Test
    fun barcodeIsScannedIntoTheGroceryForm() {
        val merchant = storeOwner("1")
        val screen = open()
        screen.findViewById<EditText>(R.id.aaup_barcode_et).performClick()
        val scan = shadowOf(screen).nextStartedActivityForResult
        assertEquals(DmScannerActivity::class.java.name, scan.intent.component!!.className)
        // The barcode field starts the scanner for result with the SCAN code. The returned bar
        // extra fills both the field and productInfo, and is later saved as the SKU.
        assertEquals(ActivityRequestCode.SCAN.code, scan.requestCode)
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("bar", "8901234567890"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("8901234567890", screen.findViewById<EditText>(R.id.aaup_barcode_et).text.toString())
        assertEquals("8901234567890", screen.productInfo.barcode)
        fill(screen, "Dairy & Bakery", "Butter", "55")
        text(screen, R.id.iaum_minunit_et, "1")
        text(screen, R.id.iaum_maxunit_et, "5")
        submit(screen)
        idleUntil("the saved product") { screen.isFinishing }
        assertEquals("8901234567890", stores.products(merchant.merchantId).single()["SKU"].asString)
    }

    @Test
    fun productIsDeletedAfterConfirmation() {
        val merchant = storeOwner("1")
        val product = product(merchant, "Old stock", 10.0)
        val screen = edit(model(product))
        // The delete menu item only asks for confirmation, so the product stays stored until the
        // positive button is pressed.
        shadowOf(screen).clickMenuItem(R.id.delete_product)
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals(1, stores.products(merchant.merchantId).size)
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the deletion") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(stores.products(merchant.merchantId).isEmpty())
    }

    @Test
    fun productIsShownAsCustomersSeeIt() {
        val merchant = storeOwner("1")
        // A product with an MRP of 200 and a retail price of 150 should show both prices, and an
        // amount label ending in Off, in the customer preview.
        val product = product(merchant, "Mango", 200.0, "retailPrice" to 150.0, "discountTypeId" to 20002, "discountValue" to 50.0,
            "description" to "Alphonso, 1 kg")
        val screen = edit(model(product))
        shadowOf(screen).clickMenuItem(R.id.view_product)
        val next = shadowOf(screen).nextStartedActivity
        val profile = launch(ProductProfileActivity::class.java, next).get()
        assertEquals("Mango", profile.findViewById<TextView>(R.id.productNameTV).text.toString())
        assertTrue(profile.findViewById<TextView>(R.id.discountedPriceTV).text.contains("150"))
        assertTrue(profile.findViewById<TextView>(R.id.mainPriceTV).text.contains("200"))
        assertTrue(profile.findViewById<TextView>(R.id.ofamtTV).text.endsWith("Off"))
        assertEquals("Alphonso, 1 kg", profile.findViewById<TextView>(R.id.descriptionTV).text.toString())
    }

    @Test
    fun bulkUploadSheetIsMailed() {
        val merchant = storeOwner("2", "emailId" to "owner@store.example")
        val screen = open()
        screen.findViewById<TextView>(R.id.aaup_file_upload_tv).performClick()
        idleUntil("the reply") { ShadowToast.getTextOfLatestToast()?.contains("owner@store.example") == true }
        // The server records the sheet request with the merchant's id, and the reply toast names
        // the owner's email.
        assertEquals(merchant.merchantId, stores.sheetRequests.single()["merchantId"].asString)
    }

    @Test
    fun onboardingCanSkipProducts() {
        storeOwner("1")
        val screen = open(Intent(app, AddUpdateProductActivity::class.java).putExtra("isFromBoarding", true))
        screen.findViewById<TextView>(R.id.nt_right_tv).performClick()
        // With isFromBoarding, the top-right action opens a skip dialog. Skipping goes on to
        // promotions with the onboarding flag and stores isproduct as "false".
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.skipfornow_btn).performClick()
        val next = nextStarted(screen)
        assertEquals(CreatePromotionActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("isFromBoarding", false))
        assertEquals("false", BHPreference.userInfo()!!["isproduct"])
    }

    @Test
    fun productIsEditedFromTheCatalogue() {
        val merchant = storeOwner("1")
        // The product is seeded with order quantities, so the edit form must prefill the max field
        // with 4.
        product(merchant, "Salt", 20.0, "minimumUnitPerOrder" to "1", "maximumUnitPerOrder" to "4", "measurementType" to 78002)
        val catalogue = launch(ProductListActivity::class.java).get()
        val rows = catalogue.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fpl_rv)
        idleUntil("the product") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.ipl_edit_btn).performClick()
        val request = shadowOf(catalogue).nextStartedActivityForResult
        // The edit button starts the form for result with UPDATE_PRODUCT, and that same intent is
        // then launched as the form.
        assertEquals(ActivityRequestCode.UPDATE_PRODUCT.code, request.requestCode)
        val screen = open(request.intent)
        assertEquals("Salt", screen.findViewById<EditText>(R.id.aaup_product_name_et).text.toString())
        assertEquals("4", screen.findViewById<EditText>(R.id.iaum_maxunit_et).text.toString())
        // The category field is filled with the stored category's name only after an asynchronous
        // step, hence the wait.
        idleUntil("the stored category") { screen.findViewById<AutoCompleteTextView>(R.id.aaup_category_aet).text.toString() == "Fruits & Vegetables" }
        text(screen, R.id.aaup_product_name_et, "Rock salt")
        submit(screen)
        idleUntil("the update") { screen.isFinishing }
        // The form's result is handed back to the catalogue by hand. The reloaded list must then
        // hold only the renamed product, and the server still stores one product.
        shadowOf(catalogue).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        idleUntil("the reloaded catalogue") { (rows.adapter as ProductListAdapter).productList.singleOrNull()?.productName == "Rock salt" }
        assertEquals(1, stores.products(merchant.merchantId).size)
    }

    @Test
    fun productWithFiveImagesOpensForEditing() {
        val merchant = storeOwner("1")
        // Five images are seeded, the fifth as default and matching the product's imagePath. The
        // form must open with the name filled and must not finish.
        val images = (1..5).map { mapOf("imagePath" to "/files/p$it.png", "displayOrder" to it, "isDefault" to (if (it == 5) 1 else 0), "available" to 1) }
        val product = product(merchant, "Tea chest", 500.0, "imageList" to images, "imagePath" to "/files/p5.png")
        val screen = edit(model(product))
        assertEquals("Tea chest", screen.findViewById<EditText>(R.id.aaup_product_name_et).text.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun mrpBelowOneRupeeIsAccepted() {
        val merchant = storeOwner("1")
        val screen = open()
        fill(screen, "Staples", "Toffee", "0.50")
        text(screen, R.id.iaum_minunit_et, "1")
        text(screen, R.id.iaum_maxunit_et, "10")
        submit(screen)
        // An MRP of 0.50 raises no error on the field and is saved as a purchasePrice of 0.5.
        assertEquals(null, screen.findViewById<EditText>(R.id.aaup_mrp_et).error)
        idleUntil("the saved product") { screen.isFinishing }
        assertEquals(0.5, stores.products(merchant.merchantId).single()["purchasePrice"].asDouble, 0.0)
    }
}
