/*
 * Drives the Firebase messaging service directly with hand-built RemoteMessages, then checks what
 * the notification manager, the app preferences, the stub server's dashboard state and the
 * dashboard's bottom navigation show. push builds the message bundle and each test feeds it to
 * onMessageReceived, or calls onNewToken. Server-side notifications are seeded with
 * DashboardApi.notify before or after DashboardActivity is launched. Because replies arrive
 * asynchronously, idleUntil runs the looper until the screen catches up.
 */
package `in`.co.ralsarix.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.login.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.DashboardApi

/** Push notifications and their list (shared/jobs.md 07, jobs 26-28). */
class PushTest : AppTest() {

    /**
     * The gcm.n. keys give the RemoteMessage a notification part with a fixed title and body, so
     * only actionType and the extra data differ between tests.
     */
    private fun push(actionType: String, vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", "Payment received")
        putString("gcm.n.body", "Rs 100 from a customer")
        putString("actionType", actionType)
        // Each extra pair becomes a data entry beside actionType; for example "orderId" to "77" is
        // read back later from the tap intent.
        data.forEach { putString(it.first, it.second) }
    })

    @Test
    fun pushIsShownOnTheChannelAndOpensTheSplashWithItsAction() {
        // setupService creates the service and runs its onCreate under Robolectric, so its
        // callbacks can be called straight from the test.
        val service = Robolectric.setupService(BHFireBaseMessagingService::class.java)
        service.onMessageReceived(push("39006", "orderId" to "77", "status" to "26007"))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must already exist once the first message has been handled.
        assertNotNull(manager.getNotificationChannel("bh_channel_1"))
        // Reads the notification posted under id 25; the second push below reuses that id and
        // replaces it.
        val shown = shadowOf(manager).getNotification(25)
        assertEquals("bh_channel_1", shown.channelId)
        // savedIntent is the Intent wrapped by the notification's PendingIntent, so the push's
        // actionType and data must be copied into its extras.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component!!.className)
        assertEquals("39006", open.getStringExtra("actionType"))
        assertEquals("77", open.getStringExtra("orderId"))

        // An order update only tells the app: no tap action.
        service.onMessageReceived(push("50235"))
        // Same id 25, so this is the replacement notification, and a null contentIntent means a
        // tap opens nothing.
        assertNull(shadowOf(manager).getNotification(25).contentIntent)

        service.onNewToken("token-1")
        // Polls with real sleeps instead of the looper, up to 50 tries of 100 ms (about 5
        // seconds); if "fbt" is still empty after that, the next assert fails.
        for (i in 0 until 50) if (AppPreferences.getString("fbt").isEmpty()) Thread.sleep(100)
        assertEquals("token-1", AppPreferences.getString("fbt"))
    }

    @Test
    fun theTokenIsSentToTheServerAndKept() {
        val merchant = loginAsMerchant()
        sendToHost("token-2")
        // The "itu" flag turning true marks the end of the exchange; after that, both the locally
        // kept "fbt" and the pushToken the server holds for this merchant must equal the token.
        idleUntil("the device update") { AppPreferences.getBoolean("itu") }
        assertEquals("token-2", AppPreferences.getString("fbt"))
        assertEquals("token-2", server.store().area(DashboardApi.State::class.java).of(merchant.merchantId).pushToken)
    }

    @Test
    fun orderUpdatePushRefreshesTheDashboardCount() {
        val merchant = loginAsMerchant()
        val dashboard = launch(DashboardActivity::class.java).get()
        val bottom = dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Waits for the first load to show no badge, so the count of 1 below can only come from
        // the reload that the push triggers.
        idleUntil("the first count") { bottom.getBadge(R.id.cart) == null }
        // The notification is added only after the first load, so only a fresh fetch can see it.
        DashboardApi.notify(server.store(), merchant.merchantId, "Order", "A new online order")
        Robolectric.setupService(BHFireBaseMessagingService::class.java).onMessageReceived(push("50235"))
        idleUntil("the badge") { bottom.getBadge(R.id.cart)?.number == 1 }
    }

    @Test
    fun theCountOpensTheNotificationsWhichTheStandInMarksRead() {
        val merchant = loginAsMerchant()
        DashboardApi.notify(server.store(), merchant.merchantId, "Order", "A new online order")
        DashboardApi.notify(server.store(), merchant.merchantId, "Payment", "Rs 100 from a customer")
        val dashboard = launch(DashboardActivity::class.java).get()
        val bottom = dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // Two notifications seeded before launch give a badge of 2.
        idleUntil("the count") { bottom.getBadge(R.id.cart)?.number == 2 }
        bottom.findViewById<View>(R.id.cart).performClick()
        // nextStarted(dashboard) is the intent the cart click started, and launch builds the list
        // screen from it.
        val list = launch(NotificationListActivity::class.java, nextStarted(dashboard)).get()
        // The badge is cleared as soon as the list is opened.
        assertNull(bottom.getBadge(R.id.cart))
        val rows = list.findViewById<RecyclerView>(R.id.notification_recyclerView)
        idleUntil("the notifications") { rows.adapter?.itemCount == 2 }
        // The second child row shows the second notification seeded, with its name and
        // description.
        rows.getChildAt(1).apply {
            assertEquals("Payment", findViewById<TextView>(R.id.item_notif_name_tv).text.toString())
            assertEquals("Rs 100 from a customer", findViewById<TextView>(R.id.item_notif_description_tv).text.toString())
            // The date reads as three two-digit groups split by slashes, then a space and more
            // text; rows with no picture keep the image view GONE.
            assertTrue(findViewById<TextView>(R.id.in_date_tv).text.matches(Regex("\\d\\d/\\d\\d/\\d\\d .+")))
            assertEquals(View.GONE, findViewById<View>(R.id.notification_image_view).visibility)
        }
        // Read now: the count the stand-in answers is 0.
        assertTrue(server.store().area(DashboardApi.State::class.java).of(merchant.merchantId).notifications.all { it["StatusId"].asInt == 1 })
    }
}
