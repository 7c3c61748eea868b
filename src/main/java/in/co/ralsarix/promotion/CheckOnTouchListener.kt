/*
 * Kotlin object, so one listener instance is shared by every radio button it is set on, and it
 * must be set only on RadioButton views.
 */
package `in`.co.ralsarix.promotion

import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton

// Checks the touched radio button on press and consumes only that event.
internal object CheckOnTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The cast throws for any other view type.
        with(view as RadioButton) {
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!this@with.isChecked) {
                        this@with.isChecked = true
                    }
                    true
                }
                else -> false
            }

        }


    }

}
