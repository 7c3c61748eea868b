/*
 * Shows a server-supplied HTML page in a WebView. onCreate sets the layout and toolbar, then
 * initUI reads the heading, module tag and page id from the launching intent and requests that
 * page through getGeneralPages, with this activity as the callback. onGeneralDataSuccess shows
 * either the HTML or an empty-state view. onError hides the loader and can offer a retry with the
 * same stored page id. Back navigation depends on the module tag.
 */
package `in`.co.ralsarix.general

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.DialogHelper
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.services.GeneralPagesData
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.IGetGeneralPages
import `in`.co.ralsarix.webservice.getGeneralPages
import kotlinx.android.synthetic.main.activity_general_layout.*

open class GeneralActivity : BaseActivity(), IGetGeneralPages {

    private val webView by lazy { findViewById<WebView>(R.id.webView) }

    private var headerTitle: String? = null
    private var moduleNameTAG: String? = null
    private var generalPageID = 0

    private fun initUI() {
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener {
            onBackPressed()
        }
        // With a null intent the title and tag stay null and the page id stays 0.
        intent?.let {
            headerTitle = it.getStringExtra("unique_id_heading") ?: ""
            moduleNameTAG = it.getStringExtra("module_name") ?: ""
            // -1947 is used when the extra is absent, and it is sent unchanged as the page id.
            generalPageID = it.getIntExtra("general_page_id", -1947)
        }
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = headerTitle

        with(webView) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.javaScriptEnabled = true
        }
        getGeneralPageData(generalPageID)
    }

    private fun getGeneralPageData(pageID : Int){
        showLoader()
        // The page id is set on the user-populated request inside the callback, before it is sent.
        UserProvider.addUserInRequest(GeneralPagesData(), this) { request ->
            request.generalPageId = pageID
            getGeneralPages(request, this)
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideLoader()
        showMessage(msg)
        when (typeE) {
            EErrorType.LOGIN_AGAIN -> loginAgain()
            // NONE gets a retry alert that re-requests the stored generalPageID; error types other
            // than LOGIN_AGAIN and NONE only show the message.
            EErrorType.NONE -> DialogHelper.AlertDialogHelper.showAlert(
                this,
                ContextCompat.getColor(this, R.color.white),
                msg,
                getString(R.string.retry)
            ) {
                getGeneralPageData(generalPageID)
            }
            else -> {}
        }
    }

    override fun onGeneralDataSuccess(resp: GeneralPagesData) {
        when (resp.responseCode) {
            "1" -> {
                // isEmpty treats null and "" alike, and both show no_data_view.
                if (TextUtils.isEmpty(resp.html)) {
                    webView.visibility = View.GONE
                    no_data_view.visibility = View.VISIBLE
                } else {
                    webView.visibility = View.VISIBLE
                    no_data_view.visibility = View.GONE
                    // Relative links in the HTML resolve against this base URL.
                    webView.loadDataWithBaseURL("https://app.example/api/", resp.html, "text/html", "UTF-8", "https://app.example/api/")
                }
                // The loader is hidden here only for code "1"; other codes go to
                // ErrorListener.handleError.
                hideLoader()
            }
            else -> ErrorListener.handleError(this, resp.responseMessage)
        }
    }

    override fun onBackPressed() {
        // Any tag other than these three, including null, skips both branches, but finish() still
        // runs in every case.
        when(moduleNameTAG) {
            "faq_module" ->
                startActivity(Intent(this, DashboardActivity::class.java))

            "general_module", "help_module" ->
                super.onBackPressed()
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general_layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.dashboard_toolbar))
        // initUI must come after setContentView because it looks up views in that layout.
        initUI()
    }
}
