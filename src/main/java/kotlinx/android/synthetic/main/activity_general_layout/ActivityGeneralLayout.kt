// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_general_layout

import android.app.Activity
import android.view.View
import `in`.co.ralsarix.R

// The views of activity_general_layout the screens use by name.

val Activity.no_data_view: View get() = findViewById(R.id.no_data_view)
