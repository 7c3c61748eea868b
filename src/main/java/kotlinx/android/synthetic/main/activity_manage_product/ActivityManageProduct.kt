// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_manage_product

import android.app.Activity
import android.widget.ImageButton
import android.widget.TextView
import `in`.co.ralsarix.R

// The views of activity_manage_product the product list uses by name.

val Activity.title_toolbar_tv: TextView get() = findViewById(R.id.title_toolbar_tv)
val Activity.bh_toolbar_start: ImageButton get() = findViewById(R.id.bh_toolbar_start)
