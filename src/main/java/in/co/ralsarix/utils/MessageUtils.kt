package `in`.co.ralsarix.utils

import android.app.Activity
import androidx.coordinatorlayout.widget.CoordinatorLayout

/** The snackbar message, under the name Java callers use. */
object MessageUtils {
    @JvmStatic
    fun showMessage(msg: String, bgColor: Int, activity: Activity, priority: Int, coordinatorLayout: CoordinatorLayout?) =
        snackBarPopUp(msg, bgColor, activity, priority, coordinatorLayout)
}
