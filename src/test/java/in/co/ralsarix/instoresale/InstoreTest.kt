/*
 * Base class for the in-store tests. st and bills read the test server's in-store state,
 * serverBill seeds an open bill into it, and the RecyclerView helpers wait for rows to be ready
 * before the tests touch them.
 */
package `in`.co.ralsarix.instoresale

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubserver.InstoreApi

/** What the in-store, order and transaction tests share: the stand-in's state and the screens' rows. */
abstract class InstoreTest : AppTest() {

    val st: InstoreApi.State get() = server.store().area(InstoreApi.State::class.java)

    /**
     * An unknown merchant gives an empty map, not null.
     */
    fun bills(merchantId: String): Map<String, JsonObject> = st.openBills[merchantId] ?: emptyMap()

    /** An open bill the server already holds: id, payer, and catalogue products with their quantities. */
    fun serverBill(merchantId: String, id: String, mobile: String, vararg lines: Pair<JsonObject, Int>): InstoreBillModel {
        val bill = JsonObject().apply {
            addProperty("orderId", id)
            addProperty("payerMobileNumber", mobile)
            // Each product is deep-copied before qty is set, so the caller's product object stays
            // unchanged and can be reused in other bills.
            add("productList", JsonArray().apply { lines.forEach { (p, qty) -> add(p.deepCopy().apply { addProperty("qty", qty) }) } })
        }
        // A LinkedHashMap keeps a merchant's bills in the order they were seeded.
        st.openBills.getOrPut(merchantId) { LinkedHashMap() }[id] = bill
        return Gson().fromJson(bill, InstoreBillModel::class.java)
    }

    fun RecyclerView.row(position: Int): View {
        idleUntil("row $position") { !isLayoutRequested && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * A list without an adapter counts as empty.
     */
    fun RecyclerView.count() = adapter?.itemCount ?: 0

    fun waitForToast(text: String) = idleUntil("the message \"$text\"") { ShadowToast.getTextOfLatestToast() == text }

    fun confirm() = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}
