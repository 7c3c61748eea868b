/*
 * Exercises AddProductActivity's add and edit forms for three merchant kinds. Each form is reached
 * by opening ManageProductActivity and launching the intent it starts, so the form receives the
 * same extras the list would pass. Helpers fill fields, pick dropdown entries, save and compare
 * the latest toast. Tests walk the validation messages in order, then check the JSON stored in
 * `stores` and the model returned to the caller. openForm must run before returned(), because it
 * sets `list`, which returned() uses to hand the result back.
 */
package `in`.co.ralsarix.microsite

import android.app.Activity
import android.content.Intent
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The add/edit forms of each kind hosted by AddProductActivity (jobs.md 01, jobs 18-20). */
class ProductFormTest : StoreTest() {

    /**
     * Set by openForm; returned() and the restaurant test read it after the form has closed.
     */
    private lateinit var list: ManageProductActivity

    /** The form ManageProductActivity opens (request 300 to add, 200 to edit the row at index). */
    private fun openForm(editRow: Int = -1): AddProductActivity {
        // The default of -1 means add; any index from 0 up edits that row instead.
        list = launch(ManageProductActivity::class.java).get()
        idleUntilLoaded("the product list")
        if (editRow < 0) list.findViewById<android.view.View>(R.id.add_product_fab).performClick()
        else {
            val rows = list.findViewById<RecyclerView>(R.id.itemRV)
            // The edit button exists only once the row has been bound.
            idleUntil("the row") { rows.findViewHolderForAdapterPosition(editRow) != null }
            rows.findViewHolderForAdapterPosition(editRow)!!.itemView.findViewById<TextView>(R.id.editBT).performClick()
        }
        // Robolectric only records the intent, so the form is launched by hand with exactly what
        // the list asked for.
        val form = launch(AddProductActivity::class.java, nextStarted(list)).get()
        // Lets the form's posted work run so that an edited product's values are in place before
        // fields are changed.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return form
    }

    /** Picks the first entry of a dropdown as a tap on it would. */
    private fun pick(form: Activity, dropdown: Int, position: Int = 0) {
        val field = form.findViewById<AutoCompleteTextView>(dropdown)
        field.performClick()
        // Robolectric shows no dropdown popup, so the field's own item listener is called with a
        // throwaway ListView over the field's adapter and the chosen position.
        field.onItemClickListener.onItemClick(ListView(form).apply { adapter = field.adapter }, null, position, 0)
    }

    /**
     * setText fires the field's text watchers, which is how the offer price is recalculated as
     * soon as a percentage is typed.
     */
    private fun text(form: Activity, id: Int, value: String) = form.findViewById<EditText>(id).setText(value)

    private fun save(form: Activity) {
        form.findViewById<TextView>(R.id.add_product_save_btn).performClick()
        // Idling after the click lets the save's toast and posted work happen before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Compares the newest toast with the string resource, so each check depends on the step just
     * taken having shown a toast.
     */
    private fun toast(form: Activity, id: Int) = assertEquals(form.getString(id), ShadowToast.getTextOfLatestToast())

    /** The saved product comes back to the list as its new row. */
    private fun returned(form: AddProductActivity): ProductItemModel {
        // The form finishing is the sign that the save has completed.
        idleUntil("the saved product") { form.isFinishing }
        val result = shadowOf(form).resultIntent
        // Feeds the result back to the list under its pending request, as Robolectric would not;
        // single() fails unless exactly one product comes back in "productList".
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, shadowOf(form).resultCode, result)
        return (result.getSerializableExtra("productList") as ItemList).items.single()
    }

    @Test
    fun serviceFormChecksAndSaves() {
        val merchant = storeOwner("3")
        val form = openForm()
        // Saving an empty form must stop at the category check first.
        save(form)
        toast(form, R.string.please_select_category)
        pick(form, R.id.categoryBHACTV, 2)
        text(form, R.id.shnNumberTIET, "999721")
        text(form, R.id.itemNameTIET, "Head massage")
        text(form, R.id.serviceDurationTIET, "30")
        text(form, R.id.purchasePriceTIET, "300")
        // A 400 percent offer is refused with a toast without saving; with 10 percent, 300 − 30
        // gives the 270.0 shown below and stored as retailPrice.
        text(form, R.id.percentOffersBHTIET, "400")
        toast(form, R.string.purchase_can_not_be_less_than_offer_price)
        text(form, R.id.percentOffersBHTIET, "10")
        assertEquals("270.0", form.findViewById<EditText>(R.id.bonuscartPriceBHTIET).text.toString())
        save(form)
        val saved = returned(form)
        assertEquals("Head massage", saved.productName)
        val stored = stores.products(merchant.merchantId).single()
        // Picking category position 2 is expected to store categoryId "303".
        assertEquals("303", stored["categoryId"].asString)
        assertEquals(270.0, stored["retailPrice"].asDouble, 0.0)
        assertEquals("30", stored["erviceDuration"].asString)
    }

    @Test
    fun groceryFormChecksAndEditsAProduct() {
        val merchant = storeOwner("1")
        // The picture bytes are read from a path relative to the working directory; putFile
        // returns the path that the seeded imageList refers to.
        val picture = server.store().putFile("sugar.png", java.io.File("stubs/server/seed/placeholder.png").readBytes())
        // The empty brandName is what makes the first save of the edit fail on the brand check.
        product(merchant, "Sugar", 45.0, "hsn" to "1701", "brandName" to "", "measurementType" to 19001, "measurementValue" to "1000",
            "isTaxApplicable" to 0, "imageList" to listOf(mapOf("imagePath" to picture, "isDefault" to 1, "displayOrder" to 1)))
        val form = openForm(editRow = 0)
        // Waits until the picture has loaded both in the list row and in the form's first image
        // slot.
        idleUntil("the picture in the list and in its slot") {
            list.findViewById<RecyclerView>(R.id.itemRV).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.productImageIV).drawable != null &&
                form.findViewById<ImageView>(R.id.itemOneIV).drawable != null
        }
        pick(form, R.id.categoryBHACTV, 1)
        text(form, R.id.itemNameTIET, "Sugar 1 kg")
        save(form)
        toast(form, R.string.please_enter_brand_name)
        text(form, R.id.brandNameTIET, "Sweet Co")
        // Clearing the measurement makes the next save report the missing measurement.
        form.findViewById<AutoCompleteTextView>(R.id.measurementTIET).setText("")
        save(form)
        toast(form, R.string.please_select_mesurment)
        // Picking position 4 is expected to be stored as measurementType 19005.
        pick(form, R.id.measurementTIET, 4)
        text(form, R.id.sizeTIET, "1")
        text(form, R.id.minimumValueBHTIET, "1")
        text(form, R.id.maximumValueBHTIET, "10")
        save(form)
        idleUntil("the saved product") { form.isFinishing }
        // An edit returns the product under "productItemModel" rather than an ItemList, so
        // returned() does not apply here.
        val edited = shadowOf(form).resultIntent.getSerializableExtra("productItemModel") as ProductItemModel
        assertEquals("Sugar 1 kg", edited.productName)
        // single() checks that the edit replaced the seeded product instead of adding a second
        // one.
        val stored = stores.products(merchant.merchantId).single()
        assertEquals("Sweet Co", stored["brandName"].asString)
        assertEquals(19005, stored["measurementType"].asInt)
        assertEquals("10", stored["maximumUnitPerOrder"].asString)
    }

    @Test
    fun restaurantFormNeedsAPriceAndSavesPortions() {
        val merchant = storeOwner("2")
        val form = openForm()
        pick(form, R.id.categoryBHACTV, 0)
        text(form, R.id.shnNumberTIET, "996331")
        text(form, R.id.itemNameTIET, "Biryani")
        // Without a price, the save stops at the MRP check.
        save(form)
        toast(form, R.string.please_enter_mrp)
        text(form, R.id.purchasePriceTIET, "250")
        // Filling the half-price field adds a second portion; the 150 typed here is stored as that
        // portion's retailPrice.
        text(form, R.id.purchaseHalfPriceTIET, "150")
        save(form)
        // Hands the result back to the list so that the new row can appear there.
        returned(form)
        val portions = stores.products(merchant.merchantId).single().getAsJsonArray("subProductList").map { it.asJsonObject }
        // Portions are stored in the order Full, then Half.
        assertEquals(listOf("Full", "Half"), portions.map { it["subProductName"].asString })
        assertEquals(150.0, portions[1]["retailPrice"].asDouble, 0.0)
        val rows = list.findViewById<RecyclerView>(R.id.itemRV)
        idleUntil("the new row") { (rows.adapter as ManageProductAdapter).productItemList.any { it.productName == "Biryani" } }
    }
}
