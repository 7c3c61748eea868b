// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_bpcontacts

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.co.ralsarix.R

// The views of activity_bpcontacts the screens use by name.

val Activity.title_toolbar_tv: TextView get() = findViewById(R.id.title_toolbar_tv)
val Activity.bh_toolbar_start: View get() = findViewById(R.id.bh_toolbar_start)
val Activity.abl_sv: SearchView get() = findViewById(R.id.abl_sv)
val Activity.abl_fab: View get() = findViewById(R.id.abl_fab)
val Activity.abl_rv: RecyclerView get() = findViewById(R.id.abl_rv)
val Activity.abl_rv_ii: RecyclerView get() = findViewById(R.id.abl_rv_ii)
val Activity.abl_srl: SwipeRefreshLayout get() = findViewById(R.id.abl_srl)
