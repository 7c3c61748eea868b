/*
 * Walks the app from SplashActivity under Robolectric and prints each screen's class. After each
 * launch it idles the main looper until the screen starts another activity, then builds that
 * activity from the captured intent and repeats. When five seconds pass with no new activity, it
 * idles one second more and saves the final window as a PNG.
 */
package `in`.co.ralsarix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import `in`.co.ralsarix.login.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not a test: the README's start command. Starts the stand-in server and the app's launcher
 * activity, follows each screen the app opens by itself, prints it, and saves a PNG of the last
 * one to target/app-run/last-screen.png. Run with: mvn -q test -Dtest=AppRun
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRun : AppTest() {

    @Test
    fun run() {
        println("Stand-in server: ${server.baseUrl()}")
        var activity: Activity = launch(SplashActivity::class.java).get()
        println("Screen: ${activity.javaClass.simpleName}")
        while (true) {
            var next: Intent? = null
            val end = System.currentTimeMillis() + 5_000
            // Each pass moves the looper clock 100 ms and then sleeps 20 ms of real time so that
            // background threads can post their results; the five-second limit is wall-clock time.
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(20)
                next = shadowOf(activity).nextStartedActivity
            }
            if (next == null) break
            // The class comes from the intent's explicit component, so an intent without one
            // throws here.
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(type, next).setup().get()
            println("Screen: ${activity.javaClass.simpleName}")
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val file = File("target/app-run/last-screen.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { snapshot(activity.window.decorView).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Last screen saved to $file")
    }

    private fun snapshot(view: View): Bitmap {
        // A window not yet laid out reports a size of 0, so 480×800 is used instead; measure and
        // layout with EXACTLY specs make the view fill that size before it is drawn.
        val width = if (view.width > 0) view.width else 480
        val height = if (view.height > 0) view.height else 800
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
