/*
 * The base that screens extend. It shares one lazily built progress dialog and a single pending
 * permission action. Feedback methods post their work to the main thread, so callbacks from any
 * thread may call them. logout clears the preferences, resets UserProvider and only then opens
 * login on a fresh task. runWithPermission keeps its action until onRequestPermissionsResult runs
 * it once every permission is granted. Results from the activity reach the latest added
 * Activity2Fragment.
 */
package `in`.co.ralsarix

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import `in`.co.ralsarix.account.AppVersionInfo
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.dashboard.UpdateType
import `in`.co.ralsarix.login.LoginActivity
import `in`.co.ralsarix.utils.UserProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.CoroutineContext

/**
 * The base of every screen: progress and message dialogs, the end of a session, permission
 * checks before a camera or gallery action, and the hand-over of results to the current fragment.
 */
open class BaseActivity : AppCompatActivity(), DialogHelper, View.OnClickListener {

    /**
     * Created on the first showProgress, reused afterwards, and dismissed in onDestroy.
     */
    private var progressDialog: Dialog? = null
    /**
     * Only one action can wait at a time: a second request before the first result replaces it.
     * The result handler clears it whether or not the permissions were granted.
     */
    private var afterPermission: (() -> Unit)? = null

    // ---- progress and messages

    // Screens call these from preference and network callbacks too: they run on the main thread.
    override fun showProgress() = runOnUiThread {
        // Showing a window for a finishing activity can fail, so the call does nothing then.
        if (isFinishing) return@runOnUiThread
        // The dialog can't be cancelled, so Back can't hide it during work, and its background is
        // transparent so only the spinner shows.
        val dialog = progressDialog ?: Dialog(this).also {
            it.setCancelable(false)
            it.setContentView(ProgressBar(this))
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog = it
        }
        // Repeated showProgress calls show the dialog once, but nothing counts them: one
        // hideProgress hides it for every caller.
        if (!dialog.isShowing) dialog.show()
    }

    override fun hideProgress() = runOnUiThread {
        progressDialog?.dismiss()
    }

    fun showProgressDialog() = showProgress()

    fun hideProgressDialog() = hideProgress()

    override fun showMessage(msg: String) = runOnUiThread {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    fun showToast(msg: String) = showMessage(msg)

    /** A snackbar on a bgColor background for duration (a Snackbar length); a non-empty action runs onAction. */
    fun showMessage(bgColor: Int, msg: String, action: String, duration: Int, onAction: () -> Unit) {
        val bar = com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), msg, duration)
        bar.view.setBackgroundColor(bgColor)
        // Text colour follows the background's luminance: white (1.0) gets black text, and a dark
        // blue near 0.07 gets white.
        bar.setTextColor(if (androidx.core.graphics.ColorUtils.calculateLuminance(bgColor) > 0.5) Color.BLACK else Color.WHITE)
        // With an empty action string no button is added, so onAction can never run.
        if (action.isNotEmpty()) bar.setAction(action) { onAction() }
        bar.show()
    }

    fun showErrorMessage(msg: String) = showMessage(msg)

    fun showMsgDialog(msg: String) {
        AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, null).show()
    }

    // ---- dialogs with a title, a positive and an optional negative button

    override fun showDialog(
        title: String, msg: CharSequence, left: String, right: String,
        onLeft: () -> Unit, onRight: (() -> Unit)?
    ) {
        // The left label becomes the positive button; the dialog can't be cancelled, so the user
        // must press a button.
        val builder = AlertDialog.Builder(this).setTitle(title).setMessage(msg).setCancelable(false)
            .setPositiveButton(left) { d, _ -> d.dismiss(); onLeft() }
        // An empty right label adds no negative button; a null onRight just dismisses.
        if (right.isNotEmpty()) builder.setNegativeButton(right) { d, _ -> d.dismiss(); onRight?.invoke() }
        builder.show()
    }

    /**
     * These wrappers pass null for the negative callback, so their negative button only closes the
     * dialog.
     */
    fun showConfirmDialog(title: String, msg: String, positive: String, negative: String, onPositive: () -> Unit) =
        showDialog(title, msg, positive, negative, onPositive, null)

    fun showAlertDialog(title: String, msg: CharSequence, positive: String, negative: String, onPositive: () -> Unit) =
        showDialog(title, msg, positive, negative, onPositive, null)

    fun showDeleteDialog(title: String, msg: String, positive: String, negative: String, onPositive: () -> Unit) =
        showDialog(title, msg, positive, negative, onPositive, null)

    fun showAlert(title: String, msg: String, positive: String, negative: String, onPositive: () -> Unit) =
        showDialog(title, msg, positive, negative, onPositive, null)

    // ---- session

    /** Clears the stored session and opens the login screen on a new task. */
    fun logout() {
        // The order matters: preferences are cleared first, then UserProvider is reset, and
        // navigation is launched on Main so it runs on the main thread whatever thread the
        // callback uses.
        BHPreference.clear {
            UserProvider.logoutReset()
            GlobalScope.launch(Dispatchers.Main) {
                startActivity(Intent(this@BaseActivity, LoginActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK removes every existing activity, so Back can't
                    // return to a signed-in screen.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
                finish()
            }
        }
    }

    fun loginAgain() = logout()
    fun logoutUser() = logout()
    fun forceLogout() = logout()
    fun goToLogin() = logout()
    fun redirectToLogin() = logout()

    /**
     * Clears the session like logout but stays on the current screen.
     */
    fun clearUserData() {
        BHPreference.clear { UserProvider.logoutReset() }
    }

    fun openActivity(screen: Class<*>) = startActivity(Intent(this, screen))

    fun openScreen(screen: Class<*>) = openActivity(screen)

    /** With a stored session the dashboard opens (with a notification's extras), else login. */
    fun openHome() {
        // A stored "merchantid" chooses the dashboard: for example {"merchantid":"M1"} opens it,
        // while a null session or an empty id opens login.
        val session = BHPreference.userInfo()
        val target = if (!session?.get("merchantid").isNullOrEmpty()) DashboardActivity::class.java
        else LoginActivity::class.java
        val intent = Intent(this, target)
        // Copies each of the three extras only when this activity's intent carries it, so a
        // notification's action reaches the next screen.
        for (key in arrayOf("actionType", "orderId", "status")) {
            getIntent()?.getStringExtra(key)?.let { intent.putExtra(key, it) }
        }
        startActivity(intent)
        finish()
    }

    /** The screen after the intro slider. */
    fun openNextScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /** The update prompt: an immediate update can only be taken, a flexible one can wait. */
    fun showApplicationUpdate(info: AppVersionInfo) {
        val builder = AlertDialog.Builder(this)
            .setTitle(getString(R.string.update_available, info.versionName ?: ""))
            .setMessage(R.string.update_message)
            .setCancelable(false)
            .setPositiveButton(R.string.update) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.playStoreLink ?: "")))
            }
        // Only a flexible update gets Later, which goes on to openHome; any other type leaves
        // Update as the only way out.
        if (info.actionTypeId == UpdateType.FLEXIBLE_UPDATE.code) {
            builder.setNegativeButton(R.string.later) { d, _ -> d.dismiss(); openHome() }
        }
        builder.show()
    }

    /** Failures of coroutines started by a screen end up here instead of crashing it. */
    fun createUiHandler(): CoroutineContext = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        // The handler may run on any thread, so the UI work is posted to Main; it also hides a
        // progress dialog the failed work may have left on screen.
        GlobalScope.launch(Dispatchers.Main) {
            hideProgress()
            showMessage(throwable.message ?: getString(R.string.something_went_wrong))
        }
    }

    // ---- toolbar

    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun setupToolbar(toolbar: Toolbar) = setToolbar(toolbar)

    /**
     * This no-argument overload does nothing, unlike setupToolbar(toolbar).
     */
    fun setupToolbar() {}

    open fun setupUi() {}

    // ---- camera and storage permission before an action

    fun runWithPermission(action: () -> Unit) {
        // Asks only for the permissions not granted yet.
        val needed = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        // When both are already granted the action runs at once, on the caller's thread.
        if (needed.isEmpty()) {
            action()
        } else {
            afterPermission = action
            ActivityCompat.requestPermissions(this, needed.toTypedArray(), PERMISSION_REQUEST)
        }
    }

    fun requestPermission(action: () -> Unit) = runWithPermission(action)
    fun checkPermission(action: () -> Unit) = runWithPermission(action)
    fun checkPermissions(action: () -> Unit) = runWithPermission(action)
    fun checkMediaPermission(action: () -> Unit) = runWithPermission(action)
    fun showCameraPermissionOr(action: () -> Unit) = runWithPermission(action)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_REQUEST) {
            val action = afterPermission
            afterPermission = null
            // The action runs only if every requested permission was granted; a denial or an
            // interrupted request with empty results drops it without a message.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) action?.invoke()
        }
    }

    // ---- fragments

    fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        // Replaces whatever fragment holds the content root; the back stack entry is named after
        // the fragment's class.
        val transaction = supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment)
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        transaction.commit()
    }

    /** The shown fragment that takes results from this activity, if any. */
    fun getActivity2Fragment(): Activity2Fragment? =
        supportFragmentManager.fragments.lastOrNull { it is Activity2Fragment && it.isAdded } as Activity2Fragment?

    fun getFragmentListener(): Activity2Fragment? = getActivity2Fragment()

    // ---- misc

    /** Screens that pass themselves to setOnClickListener handle the clicks here. */
    override fun onClick(v: View?) {}


    fun hideKeyboard() = hideKeyboard(this)

    /** Rewrites the image as a JPEG of at most 1024 px on its longer side. */
    fun compressImage(file: File) {
        // A file that doesn't decode as an image is left untouched.
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        // For example, 4000×3000 gives a scale of 0.256 and becomes 1024×768; 800×600 gives 1.28,
        // so it keeps its size but is still re-encoded.
        val scale = 1024f / maxOf(bitmap.width, bitmap.height)
        val scaled = if (scale < 1f)
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        else bitmap
        // Overwrites the original file at JPEG quality 70; use closes the stream even if compress
        // throws.
        FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.JPEG, 70, it) }
    }

    // Java subclasses keep their own view caches through these.
    open fun findView(id: Int): View? = findViewById(id)

    open fun clearViewCache() {}

    open fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    open fun `_$_clearFindViewByIdCache`() {}

    override fun onDestroy() {
        // Dismissing first avoids leaking the dialog's window with the activity.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * Lets onRequestPermissionsResult tell this request apart from others.
         */
        private const val PERMISSION_REQUEST = 4100
    }
}
