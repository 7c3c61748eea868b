// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_verify_details

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import `in`.co.ralsarix.R

// The views of activity_verify_details the screens use by name.

val Activity.chbx_donthave_gst: CheckBox get() = findViewById(R.id.chbx_donthave_gst)
val Activity.gst_ll: View get() = findViewById(R.id.gst_ll)
val Activity.lv_or_view: View get() = findViewById(R.id.lv_or_view)
