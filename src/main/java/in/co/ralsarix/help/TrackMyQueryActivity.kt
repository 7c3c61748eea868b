/*
 * Loads the merchant's raised queries once in onCreate and lists them. The stored user details
 * supply the merchant and user ids for the request. The response comes back through onHelp or
 * reportError, and both clear the progress shown before the call. Each row looks up its status
 * label in a string array by the numeric status, and shows the close date only when one is
 * present.
 */
package `in`.co.ralsarix.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatedDate
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.HelpListener
import `in`.co.ralsarix.webservice.MerchantUserInfo
import `in`.co.ralsarix.webservice.SessionStatus

/**
 * The queries the merchant raised through "Raise A Query" (side bar TRACK_MY_QUERY): reference
 * number, what it relates to, description, status and dates; an empty list shows the empty view.
 */
class TrackMyQueryActivity : BaseActivity(), HelpListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_my_query)
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.track_my_query)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.queryRV).layoutManager = LinearLayoutManager(this)
        showProgress()
        // Missing details or keys send empty ids, and the server decides what that returns.
        AppPreferences.getUserDetails {
            ApiClient.getQueryList(MerchantUserInfo(it?.get("merchantid") ?: "", it?.get("userid") ?: ""), this)
        }
    }

    override fun onHelp(response: QueryListResponse) {
        hideProgress()
        // Any code other than "1" shows the message and leaves the list and the empty view
        // untouched.
        if (response.responseCode != "1") return showMessage(response.responseMessage ?: "")
        val queries = response.queryRequestList
        // Both the empty view and the adapter are set, so an empty response still installs an
        // empty adapter.
        findViewById<View>(R.id.tq_empty_tv).visibility = if (queries.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.queryRV).adapter = QueryAdapter(queries)
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        if (errorType == SessionStatus.LOGIN_AGAIN) logout() else showMessage(msg)
    }

    /**
     * Declared inner so it can use the activity's resources and getString.
     */
    private inner class QueryAdapter(private val queries: List<QueryRequest>) : RecyclerView.Adapter<QueryAdapter.Holder>() {

        override fun getItemCount() = queries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_query, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val query = queries[position]
            holder.relatedTo.text = query.queryRelatedTo
            // status is an index into query_status: status 1 gives the second entry, while null
            // (read as -1) or a value past the end gives an empty label.
            holder.status.text = resources.getStringArray(R.array.query_status).getOrNull(query.status ?: -1) ?: ""
            holder.description.text = query.description ?: ""
            holder.reference.text = getString(R.string.svc_report_reference, query.referenceNo ?: "")
            // formatedDate gets the raw createdOn, or an empty string when it is null.
            holder.created.text = getString(R.string.query_raised_on, formatedDate(query.createdOn ?: "", true))
            // The text is set either way; only the visibility depends on whether closedDate is
            // empty.
            holder.closed.visibility = if (query.closedDate.isEmpty()) View.GONE else View.VISIBLE
            holder.closed.text = getString(R.string.query_closed_on, formatedDate(query.closedDate, true))
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val relatedTo: BHTextView = view.findViewById(R.id.queryRelated_to)
            val status: BHTextView = view.findViewById(R.id.iq_status_tv)
            val description: BHTextView = view.findViewById(R.id.iq_description_tv)
            val reference: BHTextView = view.findViewById(R.id.reference_number_value)
            val created: BHTextView = view.findViewById(R.id.iq_created_tv)
            val closed: BHTextView = view.findViewById(R.id.iq_closed_tv)
        }
    }
}
