package `in`.co.ralsarix.customized

import android.app.Activity
import android.app.TimePickerDialog
import java.util.Locale

/**
 * Picks a time of day and hands it on as "HH:mm" with the position it was asked for (the caller's
 * own index array, returned as given); shows itself.
 */
class TimeSlotPickerDialog(activity: Activity, pos: Array<Int>, onPicked: (String, Array<Int>) -> Unit) {
    init {
        TimePickerDialog(activity, { _, hour, minute ->
            onPicked(String.format(Locale.ENGLISH, "%02d:%02d", hour, minute), pos)
        }, 10, 0, true).show()
    }
}
