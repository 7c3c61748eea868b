// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_location

import android.app.Activity
import android.view.View
import `in`.co.ralsarix.R

// The views of activity_location the screens use by name.

val Activity.map_save_location_btn: View get() = findViewById(R.id.map_save_location_btn)
