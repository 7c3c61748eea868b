/*
 * Checks where the splash screen leads under different conditions. A current app goes on to the
 * intro slider, and a version area demanding version 31 brings an update prompt instead. Having no
 * active network shows a no-internet dialog whose retry works. An installed remote-access app
 * keeps the loader up, and a saved user launched from a notification goes straight to the
 * dashboard. Each condition is set before the splash is launched, and the last test covers the
 * slider's terms link and skip button.
 */
package `in`.co.ralsarix.login

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.BHPreference
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.bpayupi.LoaderDialog
import `in`.co.ralsarix.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import stubserver.AccountApi

/** The app's start: splash, version check, intro slider (shared/jobs.md 07, jobs 1-4). */
class StartTest : AppTest() {

    @Test
    fun upToDateAppMovesOnToTheSlider() {
        val splash = launch(SplashActivity::class.java).get()
        assertEquals(IntroductionSliderActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun dueUpdateShowsThePromptInsteadOfMovingOn() {
        // With current and minimum both set to 31, the splash is expected to show a prompt titled
        // with that version and start nothing.
        server.store().area(AccountApi.Versions::class.java).apply { current = 31; minimum = 31 }
        val splash = launch(SplashActivity::class.java).get()
        idleUntil("the update prompt") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("Version 31 is available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title.toString())
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun offlineShowsTheNoInternetDialogAndRetryChecksAgain() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is saved here so it can be restored before the retry.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val splash = launch(SplashActivity::class.java).get()
        idleUntil("the no-internet dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // The network is restored before retry is pressed, so the retry's new check passes, the
        // dialog closes and the splash moves on to the slider.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        dialog.findViewById<TextView>(R.id.retry_button).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(IntroductionSliderActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun remoteAccessAppKeepsTheLoaderUp() {
        val remoteApp = "com.anydesk.anydeskandroid"
        // A package named like a remote-access app is installed with an icon. With it present, the
        // splash shows LoaderDialog and has still started nothing two seconds of looper time
        // later.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = remoteApp
            applicationInfo = ApplicationInfo().apply { packageName = remoteApp; name = "AnyDesk" }
        })
        shadowOf(app.packageManager).setApplicationIcon(remoteApp, ColorDrawable())
        val splash = launch(SplashActivity::class.java).get()
        idleUntil("the loader") { ShadowDialog.getLatestDialog() is LoaderDialog }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun notificationLaunchSkipsTheSliderWithItsExtras() {
        // The saved user makes the notification launch skip the slider, and the actionType extra
        // is passed on to the dashboard unchanged.
        BHPreference.saveUserInfo(hashMapOf("merchantid" to "1001", "userid" to "6001"))
        val intent = Intent(app, SplashActivity::class.java).putExtra("actionType", "39008")
        val splash = launch(SplashActivity::class.java, intent).get()
        val next = nextStarted(splash)
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals("39008", next.getStringExtra("actionType"))
    }

    @Test
    fun sliderSkipOpensLoginAndTermsNeedALogin() {
        val slider = launch(IntroductionSliderActivity::class.java).get()
        slider.findViewById<TextView>(ViewIds.t_and_c).performClick()
        // With nobody logged in, the terms link starts nothing, while skip opens the login.
        assertTrue(shadowOf(slider).nextStartedActivity == null)
        slider.findViewById<TextView>(ViewIds.bh_intro_skip).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(slider).nextStartedActivity.component!!.className)
    }
}
