// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.show_lock_screen

import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import `in`.co.ralsarix.R

// The views of show_lock_screen the dialog uses by name.

val Dialog.screenLockView: ImageView get() = findViewById(R.id.screenLockView)
val Dialog.linear_layout: LinearLayout get() = findViewById(R.id.linear_layout)
