/*
 * Runs the launch screen: it asks the server whether an app update is needed and then moves on to
 * the home or introduction screen. Each onResume registers for connectivity broadcasts and starts
 * the version check. While the device is offline, a retry dialog or the system internet panel is
 * shown, and the check runs again once the connection returns. onPause finishes the activity
 * unless the internet panel is open, so the splash screen does not stay in the back stack.
 */
package `in`.co.ralsarix.login

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.account.VersionNameHolder
import `in`.co.ralsarix.bpayupi.LoaderDialog
import `in`.co.ralsarix.customized.BHButton
import `in`.co.ralsarix.dashboard.UpdateType
import `in`.co.ralsarix.webservice.AccountService
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.NotificationType
import `in`.co.ralsarix.utils.IntentEventBus
import `in`.co.ralsarix.utils.remoteAppList
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SplashActivity : BaseActivity() {

    /**
     * Built once in onCreate; before that, the show and dismiss calls are no-ops.
     */
    private var internetDialog: Dialog? = null

    /**
     * Set while the system connectivity panel covers the screen, so onPause keeps the activity
     * alive.
     */
    private var internetPanelOpen = false

    internal fun checkApplicationUpdate() {
        // The network call runs on IO; the response is handled on Main so dialogs and navigation
        // touch the UI thread.
        CoroutineScope(Dispatchers.IO + createUiHandler()).launch {
            val versionNameHolder = VersionNameHolder()
            // The server compares this fixed version string to decide whether an update is needed.
            versionNameHolder.versionName = 28.toString()
            if (BHMerchantApp.isNetworkConnected()) {
                withContext(Dispatchers.Main) {
                    try {
                        val checkForUpdate = withContext(Dispatchers.IO) {
                            ApiClient.client().create(AccountService::class.java).checkVersion(versionNameHolder)
                        }
                        // Only a 200 response whose action type is an immediate or flexible update
                        // shows the update prompt. A 401 logs the user out. Every other status,
                        // and every thrown error, carries on into the app.
                        if (checkForUpdate.code() == 200) {
                            val checkForUpdateBody = checkForUpdate.body()
                            if (checkForUpdateBody != null
                                && (checkForUpdateBody.actionTypeId == UpdateType.IMMEDIATE_UPDATE.code || checkForUpdateBody.actionTypeId == UpdateType.FLEXIBLE_UPDATE.code)
                            ) {
                                showApplicationUpdate(checkForUpdateBody)
                            } else {
                                waitAndSwitchControl()
                            }
                        } else if (checkForUpdate.code() == 401) {
                            logout()
                        } else {
                            waitAndSwitchControl()
                        }
                    } catch (he: HttpException) {
                        he.printStackTrace()
                        waitAndSwitchControl()
                    } catch (se: SocketTimeoutException) {
                        se.printStackTrace()
                        waitAndSwitchControl()
                    } catch (ue: UnknownHostException) {
                        ue.printStackTrace()
                        waitAndSwitchControl()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        waitAndSwitchControl()
                    }
                }
            } else {
                // The offline branch is still on an IO thread, so the dialog is shown from the
                // main dispatcher.
                GlobalScope.launch(Dispatchers.Main) {
                    internetDialog?.show()
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the retry button is the only
     * way to dismiss it.
     */
    private fun noInternetDialog() {
        internetDialog = Dialog(this)
        internetDialog?.let { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.no_internet_view)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val imageView = dialog.findViewById<ImageView>(R.id.no_internet_image_view)
            val retryButton = dialog.findViewById<BHButton>(R.id.retry_button)
            imageView.setImageResource(R.drawable.ic_internet_error)
            retryButton.setOnClickListener(RetryClickListener(dialog, this))
        }
    }

    private fun switchControlToActivity() {
        val intent = intent
        // A missing "actionType" extra falls back to an empty string.
        val actionType = intent?.getStringExtra("actionType") ?: ""

        // A launch from one of these notification types goes straight home. A slider counter of 3
        // also skips the introduction.
        if ((actionType == NotificationType.TRANSACTION_HHISTORY.code ||
                    actionType == NotificationType.TRANSACTION_SETTLEMENT.code ||
                    actionType == NotificationType.REFER_AND_EARN.code ||
                    actionType == NotificationType.TRANSACTION_ALERT.code) ||
            AppPreferences.AsyncRunner.getInt("introSliderCounter") == 3
        ) {
            openHome()
        } else {
            startActivity(Intent(this, IntroductionSliderActivity::class.java))
        }
    }

    private fun waitAndSwitchControl() {
        // When the remote app list is non-empty, the loader stays up and no navigation happens
        // here.
        val targetPackages = remoteAppList(this)
        if (targetPackages.size != 0) {
            val loaderDialog = LoaderDialog(this)
            loaderDialog.show()
        } else {
            val loaderDialog = LoaderDialog(this)
            loaderDialog.dismiss()
            // Called on the main thread, so this handler runs the 300 ms delayed switch on the
            // main looper.
            val switchControl = Handler()
            switchControl.postDelayed(
                {
                    switchControlToActivity()
                },
                300L
            )
        }
    }

    private fun onNetworkConnectionChanged(intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action == "android.net.conn.CONNECTIVITY_CHANGE") {
            if (BHMerchantApp.isNetworkConnected()) {
                internetDialog?.dismiss()
                checkApplicationUpdate()
            } else {
                // API 29 and above offer the system internet panel in place of the custom dialog.
                // Setting the flag first stops onPause from finishing the activity while the panel
                // is in front.
                if (Build.VERSION.SDK_INT >= 29) {
                    internetDialog?.dismiss()
                    val internetDialog = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                    internetPanelOpen = true
                    this.startActivityForResult(internetDialog, 56)
                } else {
                    internetDialog?.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val zoom = AnimationUtils.loadAnimation(this, R.anim.zoom_in)
        val imageView = findViewById<ImageView>(R.id.imageView)
        imageView.animation = zoom
        noInternetDialog()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here stops broadcasts from reaching a paused or finishing activity.
        IntentEventBus.INSTANCE.removeListener(::onNetworkConnectionChanged)
        if (!internetPanelOpen) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the internet panel clears the flag, so a later pause finishes the
        // splash screen again.
        internetPanelOpen = false
        IntentEventBus.INSTANCE.addListener(::onNetworkConnectionChanged)
        // Each resume, including the return from the connectivity panel, repeats the version
        // check.
        checkApplicationUpdate()
    }
}
