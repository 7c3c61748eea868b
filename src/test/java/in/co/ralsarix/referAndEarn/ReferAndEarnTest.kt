/*
 * Checks the referral screen against registrations seeded on the test server for a logged-in
 * merchant. Only registrations naming the merchant's own code are expected to count toward the
 * friends joined and the earnings, and the joined friends row opens a list of exactly those
 * friends. The second test covers the invite buttons when no SMS app resolves, and Back when the
 * screen was opened with the "is_from_notif" extra.
 */
package `in`.co.ralsarix.referAndEarn

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.AccountSetup

/** Refer and earn (shared/jobs.md 07, jobs 24, 25): the code, the friends who joined with it, the invites. */
class ReferAndEarnTest : AppTest() {

    /**
     * Adds a merchant account for the friend and a registration record naming code as the one it
     * joined with; the referral screen's counts are expected to come from these records.
     */
    private fun registerFriend(code: String, name: String, mobile: String) {
        val friend = server.store().addMerchant(mobile)
        server.store().area(AccountSetup.Accounts::class.java).registrations.add(JsonObject().apply {
            addProperty("merchantId", friend.merchantId)
            addProperty("businessName", name)
            addProperty("referByCode", code)
        })
    }

    @Test
    fun codeFriendsAndEarningsFromTheStandIn() {
        val merchant = loginAsMerchant()
        // The code is stored on the server's user info and, under "referralcode", in the locally
        // saved user info, and the screen's code field must show it.
        merchant.userInfo["referralCode"] = "RX${merchant.merchantId}"
        BHPreference.saveUserInfo(BHPreference.userInfo()!!.apply { put("referralcode", "RX${merchant.merchantId}") })
        registerFriend("RX${merchant.merchantId}", "Tea Stall", "9000000001")
        registerFriend("RX${merchant.merchantId}", "Book Shop", "9000000002")
        // This friend used another code, so the expected count is 2, not 3.
        registerFriend("RX9999", "Someone Else's", "9000000003")

        val activity = launch(ReferalCodeActivity::class.java).get()
        val joined = activity.findViewById<BHTextView>(ViewIds.total_friendjoined)
        idleUntil("the referral details") { joined.text.isNotEmpty() }
        assertEquals("RX${merchant.merchantId}", activity.findViewById<BHTextView>(ViewIds.refer_code).text.toString())
        assertEquals("2 Friend Joined", joined.text.toString())
        // The earnings text for the two matching friends is checked as ₹ 100.
        assertEquals("₹ 100", activity.findViewById<BHTextView>(ViewIds.total_rs_earn).text.toString())

        activity.findViewById<RelativeLayout>(ViewIds.joinedFriends).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JoinedFriendsActivity::class.java.name, next.component!!.className)
        // The intent captured from the click is launched as it is, so the friends screen gets
        // whatever extras the referral screen set; it must list both matching friends and hide the
        // empty message.
        val friends = launch(JoinedFriendsActivity::class.java, next).get()
        val list = friends.findViewById<RecyclerView>(R.id.jf_rv)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(View.GONE, friends.findViewById<View>(R.id.jf_empty_tv).visibility)
    }

    @Test
    fun invitesAndBackFromANotification() {
        loginAsMerchant()
        val activity = launch(ReferalCodeActivity::class.java,
            Intent(app, ReferalCodeActivity::class.java).putExtra("is_from_notif", true)).get()
        // No SMS app on the device: the invite says so.
        activity.findViewById<ImageView>(ViewIds.sendSms).performClick()
        assertEquals(activity.getString(R.string.messanger_not_install), ShadowToast.getTextOfLatestToast())
        activity.findViewById<ImageView>(ViewIds.shareWhatsapp).performClick()
        // The WhatsApp button must start the confirmation screen rather than send the invite
        // directly.
        assertEquals(WhatsAppConfirmationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opened from a notification, Back goes to a fresh dashboard.
        activity.onBackPressed()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the dashboard replaces the existing task's back
        // stack instead of opening on top of it.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
