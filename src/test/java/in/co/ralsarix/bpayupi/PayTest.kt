package `in`.co.ralsarix.bpayupi

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.BHPreference
import org.junit.Before
import org.robolectric.shadows.ShadowToast
import stubserver.PaymentApi
import stubserver.Store

/** The payment tests' view of the stand-in: its payments state and a logged-in merchant. */
abstract class PayTest : AppTest() {
    lateinit var merchant: Store.Merchant

    val payments: PaymentApi.Payments get() = server.store().area(PaymentApi.Payments::class.java)

    /** FileProvider keeps the roots it first saw; each test has its own cache directories. */
    @Before
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Logs in; settings are session switches the server sent (is_paytm_enabled, …). */
    fun login(mcc: String = "1", settings: Map<String, String> = emptyMap()) {
        merchant = loginAsMerchant(mcc)
        BHPreference.saveUserInfo(BHPreference.userInfo()!!.apply { putAll(settings) })
    }

    /** A customer the stand-in keeps a ledger for, owing `due` on one pending request. */
    fun customer(mobile: String, name: String, due: Float = 0f): PaymentApi.Customer {
        val c = payments.findOrCreate(merchant.merchantId, mobile, name)
        if (due > 0) payments.request(merchant.merchantId, c, due, 0f, "LINK")
        return c
    }

    fun PaymentApi.Customer.asDetail() = PhoneDetails(customerName, payerMobileNumber).also {
        it.requestedAmount = requestedAmount
        it.paidAmount = paidAmount
        it.paidTransactionCount = paidTransactionCount
        it.isVipCustomer = vip
    }

    /** The row at position once the list has laid out its latest items. */
    fun RecyclerView.row(position: Int): View {
        idleUntil("row $position") { !isLayoutRequested && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun waitForToast(text: String) = idleUntil("the message \"$text\"") { ShadowToast.getTextOfLatestToast() == text }
}

/** The device's contacts, as the contacts provider answers a phone-number query. */
class FakeContacts : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { rows.forEach { addRow(arrayOf(it.first, it.second)) } }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        val rows = mutableListOf<Pair<String, String>>()
    }
}
