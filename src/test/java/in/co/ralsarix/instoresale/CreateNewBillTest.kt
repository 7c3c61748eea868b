/*
 * Calls the table bill's two callbacks directly on a fragment hosted in a bare BaseActivity. One
 * callback opens a bill for the given payer and table, and the other, given null, reports a
 * missing merchant id.
 */
package `in`.co.ralsarix.instoresale

import `in`.co.ralsarix.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The table bill's callbacks (shared/jobs.md 05, J23). */
class CreateNewBillTest : InstoreTest() {

    @Test
    fun aTableBillIsOpenedForTheStoreAndMissingIdsAreReported() {
        val m = loginAsMerchant()
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val fragment = CreateNewBillFragment()
        // commitNow attaches the fragment before the callbacks run.
        host.supportFragmentManager.beginTransaction().add(fragment, "bill").commitNow()

        MerchantInfoHandler(fragment, "9800000003", "T4").invoke(hashMapOf("merchantid" to m.merchantId, "userid" to m.userId))
        idleUntil("the table bill") { bills(m.merchantId).size == 1 }
        val bill = bills(m.merchantId).values.single()
        assertEquals("9800000003" to "T4", bill["payerMobileNumber"].asString to bill["tableId"].asString)

        EmptyOrderCallback(fragment).invoke(null)
        waitForToast("No Merchant id found!!!")
    }
}
