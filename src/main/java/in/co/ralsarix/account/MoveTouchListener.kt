/*
 * A single shared touch listener consuming only move events; other events and null return false.
 */
package `in`.co.ralsarix.account

import android.view.MotionEvent
import android.view.View

object MoveTouchListener: View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?) : Boolean {
        if (event != null) {
            return event.actionMasked == MotionEvent.ACTION_MOVE
        } else {
            return false
        }
    }
}
