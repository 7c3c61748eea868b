// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_ralsarix_premium

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R

// The views of activity_ralsarix_premium the screens use by name.

val Activity.continue_plan_btn: Button get() = findViewById(R.id.continue_plan_btn)
val Activity.main_Image_premium: ImageView get() = findViewById(R.id.main_Image_premium)
val Activity.plan_rv: RecyclerView get() = findViewById(R.id.plan_rv)
val Activity.benifits_rv: RecyclerView get() = findViewById(R.id.benifits_rv)
