/*
 * Checks that the help page shows the server's HTML for a known page id. It also checks that the
 * terms page falls back to its empty view for an unknown id and hides the web view.
 */
package `in`.co.ralsarix.general

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import `in`.co.ralsarix.AppTest
import `in`.co.ralsarix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The information pages (shared/jobs.md 07, job 23). */
class InformationPageTest : AppTest() {

    @Test
    fun aPageShowsTheServersHtmlAndAnUnknownOneTheEmptyView() {
        loginAsMerchant()
        val faq = launch(GeneralActivity::class.java, Intent(app, GeneralActivity::class.java)
            .putExtra("module_name", "help_module").putExtra("general_page_id", 4).putExtra("unique_id_heading", "FAQ")).get()
        val web = faq.findViewById<WebView>(R.id.webView)
        // The page counts as shown once loadDataWithBaseURL has received HTML containing this
        // question. The toolbar takes its title from the unique_id_heading extra.
        idleUntil("the page") { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("How do I change my MPIN?") == true }
        assertEquals("FAQ", faq.findViewById<TextView>(R.id.title_toolbar_tv).text.toString())
        val terms = launch(TandCsActivity::class.java, Intent(app, TandCsActivity::class.java)
            .putExtra("module_name", "Terms").putExtra("id", 99)).get()
        // Id 99 is expected to come back with no page.
        idleUntil("the empty view") { terms.findViewById<View>(R.id.no_data_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, terms.findViewById<View>(R.id.webView).visibility)
    }
}
