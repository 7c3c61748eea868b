/*
 * Shows the HTML handed in as "htmlData" in a WebView. Done and the back key both call openHome,
 * so this screen is never finished back into the registration flow.
 */
package `in`.co.ralsarix.boarding

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R

/** The server's thank-you page ("htmlData") after a registration; Done opens the app's home. */
class RegistrationSuccessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration_success)
        findViewById<WebView>(R.id.registration_success_wv)
            .loadDataWithBaseURL(null, intent.getStringExtra("htmlData") ?: "", "text/html", "UTF-8", null)
        findViewById<Button>(R.id.registration_done_btn).setOnClickListener { openHome() }
    }

    /**
     * Replaces the default back action, which would finish and return to the previous screen.
     */
    override fun onBackPressed() {
        openHome()
    }
}
