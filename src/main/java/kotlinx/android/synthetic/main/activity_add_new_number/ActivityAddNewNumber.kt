// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_add_new_number

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

// The views of activity_add_new_number the screens use by name.

val Activity.title_toolbar_tv: BHTextView get() = findViewById(R.id.title_toolbar_tv)
val Activity.bh_toolbar_start: ImageButton get() = findViewById(R.id.bh_toolbar_start)
val Activity.bh_toolbar_end: ImageButton get() = findViewById(R.id.bh_toolbar_end)
val Activity.new_mob_no: EditText get() = findViewById(R.id.new_mob_no)
val Activity.name: EditText get() = findViewById(R.id.name)
val Activity.submit: View get() = findViewById(R.id.submit)
