package `in`.co.ralsarix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import `in`.co.ralsarix.login.LoginResponse
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.ApiClient
import okhttp3.OkHttpClient
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.Store
import stubserver.StubServer
import java.time.Duration

/**
 * Runs the app under Robolectric against the stand-in server on a free localhost port, as the app
 * itself reaches it (the "ralsarix.base_url" setting). Each test starts from an empty server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app: BHMerchantApp get() = RuntimeEnvironment.getApplication() as BHMerchantApp

    val server: StubServer get() = Companion.server

    /** Each graphics mode runs in its own sandbox with its own server: the setting names this one's. */
    @Before
    fun startFresh() {
        System.setProperty("ralsarix.base_url", server.baseUrl())
        server.reset()
        UserProvider.logoutReset()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
    }

    /**
     * Lets the calls still in flight answer within this test, and the calls their answers start,
     * so that none lands in the next one (a stale token's 401 would log its session out).
     */
    @After
    fun settle() = idleUntilQuiet()

    /** Runs the main looper until no call has been in flight for a few rounds (at most 5 s). */
    fun idleUntilQuiet() {
        val calls = (ApiClient.client().callFactory() as OkHttpClient).dispatcher()
        val end = System.currentTimeMillis() + 5_000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            quiet = if (calls.runningCallsCount() + calls.queuedCallsCount() == 0) quiet + 1 else 0
        }
    }

    /** Runs the main looper (and its clock) until cond holds, for at most 10 s. */
    fun idleUntil(what: String = "condition", cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * A merchant of the given kind (mccId "1" grocery, "2" restaurant, "3" service) known to the
     * stand-in with MPIN 1234, and its login saved the way LoginActivity saves it.
     */
    fun loginAsMerchant(mcc: String = "1", boarded: Boolean = true, mobile: String = "9876543210"): Store.Merchant {
        val merchant = server.store().addMerchant(mobile)
        merchant.mpin = "1234"
        merchant.userInfo["mccId"] = mcc
        merchant.userInfo["isBoardedMerchant"] = boarded.toString()
        merchant.userInfo["merchantName"] = "Test Store"
        val login = LoginResponse().apply {
            accessToken = server.store().newToken(merchant)
            tokenType = "bearer"
            userInfo = Gson().toJson(merchant.userInfo)
        }
        BHPreference.saveLoginModel(login, mobile)
        return merchant
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup()

    /** The next activity the given one starts, waiting for network replies on the way. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil("an activity to start") {
            next = shadowOf(activity).nextStartedActivity
            next != null
        }
        return next!!
    }

    companion object {
        val server: StubServer by lazy { StubServer.start(0) }
    }
}
