// REPLACEMENT for the Kotlin Android Extensions view accessors, which cannot run in this build (README, "Stand-ins").
package kotlinx.android.synthetic.main.activity_bp_contact_list

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import `in`.co.ralsarix.R

// The views of activity_bp_contact_list the screens use by name.

val Activity.title_toolbar_tv: TextView get() = findViewById(R.id.title_toolbar_tv)
val Activity.bh_toolbar_start: View get() = findViewById(R.id.bh_toolbar_start)
val Activity.bcp_rv: RecyclerView get() = findViewById(R.id.bcp_rv)
val Activity.abcl_sv: SearchView get() = findViewById(R.id.abcl_sv)
val Activity.abcl_srl: SwipeRefreshLayout get() = findViewById(R.id.abcl_srl)
