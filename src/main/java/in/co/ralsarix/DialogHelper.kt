/*
 * Screens implement this to give feedback to their fragments and helpers. Implementers supply only
 * the two progress methods, showMessage and showDialog, and every other name defaults to one of
 * those. showAlert casts this to Context, so it works only for implementers that are Contexts,
 * such as BaseActivity, and throws ClassCastException for others. AlertDialogHelper builds the
 * coloured one-button dialog that showAlert opens.
 */
package `in`.co.ralsarix

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable

/**
 * What a screen offers its fragments and helpers for feedback: progress, messages and dialogs.
 * BaseActivity implements it.
 */
interface DialogHelper {
    fun showProgress()
    fun hideProgress()
    fun showLoader() = showProgress()
    fun hideLoader() = hideProgress()
    fun showLoading() = showProgress()
    fun hideLoading() = hideProgress()
    /**
     * Despite its name, show() shows the progress indicator, not a dialog.
     */
    fun show() = showProgress()
    fun showMessage(msg: String)
    fun showError(msg: String) = showMessage(msg)
    fun showAlert(color: Int, msg: String, btnText: String, layout: Int = 0, onClick: () -> Unit) =
        AlertDialogHelper.show(this as Context, color, msg, btnText, layout, onClick)

    fun showDialog(
        title: String, msg: CharSequence, left: String, right: String,
        onLeft: () -> Unit, onRight: (() -> Unit)? = null
    )

    /** A one-button alert on a coloured background; the button runs onClick. */
    object AlertDialogHelper {
        fun show(
            ctx: Context, color: Int, messageText: String, btnText: String = "", layout: Int = 0,
            onClick: () -> Unit
        ) {
            // An empty btnText falls back to the platform's OK label; the dialog can't be
            // cancelled, so only the button closes it, and then onClick runs.
            val dialog = AlertDialog.Builder(ctx)
                .setMessage(messageText)
                .setCancelable(false)
                .setPositiveButton(btnText.ifEmpty { ctx.getString(android.R.string.ok) }) { d, _ ->
                    d.dismiss()
                    onClick()
                }
                .create()
            dialog.show()
            // The colour fills the dialog's whole window background.
            dialog.window?.setBackgroundDrawable(ColorDrawable(color))
        }

        fun showAlert(ctx: Context, color: Int, msg: String, btnText: String, onClick: () -> Unit) =
            show(ctx, color, msg, btnText, 0, onClick)

        fun showAlertDialog(ctx: Context, color: Int, msg: String, btnText: String, onClick: () -> Unit) =
            show(ctx, color, msg, btnText, 0, onClick)
    }
}

typealias IDialogHelper = DialogHelper
