// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_table_qr

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

// The views of activity_table_qr the screens use by name.

val Activity.bh_toolbar_start: ImageButton get() = findViewById(R.id.bh_toolbar_start)
val Activity.title_toolbar_tv: BHTextView get() = findViewById(R.id.title_toolbar_tv)
val Activity.bh_toolbar_end: ImageButton get() = findViewById(R.id.bh_toolbar_end)
val Activity.tqr_rv: RecyclerView get() = findViewById(R.id.tqr_rv)
val Activity.tqr_add_btn: View get() = findViewById(R.id.tqr_add_btn)
val Activity.tqr_submit_btn: View get() = findViewById(R.id.tqr_submit_btn)
