package `in`.co.ralsarix.extensions

import android.app.Activity
import `in`.co.ralsarix.DialogHelper

/** The one-button coloured alert, shown from any activity. */
fun Activity.showAlert(color: Int, msg: String, btnText: String, onClick: () -> Unit) =
    DialogHelper.AlertDialogHelper.show(this, color, msg, btnText, 0, onClick)
