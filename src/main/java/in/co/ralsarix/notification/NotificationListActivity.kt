/*
 * Fetches the merchant's notifications once, on creation, and shows them in a RecyclerView. The
 * merchant and user ids come from the stored details through the AppPreferences.getUserDetails
 * callback, and the list request is sent from inside that callback, with this activity receiving
 * the reply. The progress shown before the fetch is hidden on either the reply or an error.
 */
package `in`.co.ralsarix.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.utils.formatedDate
import `in`.co.ralsarix.utils.loadWithGlide
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.NotificationListener2
import `in`.co.ralsarix.webservice.SessionStatus

/**
 * The merchant's notifications, each with its title, text, date and image where it has one
 * (opened from the dashboard's notification count). The back-end marks them read as it lists them.
 */
class NotificationListActivity : BaseActivity(), NotificationListener2 {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_list)
        findViewById<BHTextView>(R.id.title_toolbar_tv).text = getString(R.string.notifications)
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.notification_recyclerView).layoutManager = LinearLayoutManager(this)
        showProgress()
        AppPreferences.getUserDetails {
            val request = NotificationRequest()
            // The keys are lowercase; a missing map or key sends an empty id rather than stopping
            // the request.
            request.merchantId = it?.get("merchantid") ?: ""
            request.userId = it?.get("userid") ?: ""
            ApiClient.getNotificationList(request, this)
        }
    }

    override fun onNotification(response: NotificationListResponse) {
        hideProgress()
        // Any code other than "1" shows the message, or an empty one when none came, and leaves
        // the list without an adapter.
        if (response.responseCode != "1") return showMessage(response.responseMessage ?: "")
        findViewById<RecyclerView>(R.id.notification_recyclerView).adapter = NotificationAdapter(response.notificationList)
    }

    override fun reportError(msg: String, errorType: SessionStatus) {
        hideProgress()
        // A LOGIN_AGAIN error logs the user out; any other error only shows its message.
        if (errorType == SessionStatus.LOGIN_AGAIN) logout() else showMessage(msg)
    }

    private inner class NotificationAdapter(private val items: List<NotificationItem>) :
        RecyclerView.Adapter<NotificationAdapter.Holder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

        /**
         * Visibility is set in both branches because holders are reused; otherwise a row without
         * an image would keep the image view shown for an earlier item.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.title.text = item.title
            holder.body.text = item.body
            // A missing date is formatted from an empty string rather than skipped.
            holder.date.text = formatedDate(item.createdOn ?: "", true)
            if (item.imagePath.isNullOrEmpty()) {
                holder.image.visibility = View.GONE
            } else {
                holder.image.visibility = View.VISIBLE
                item.imageUrl.loadWithGlide(holder.image)
            }
        }

        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: BHTextView = view.findViewById(R.id.item_notif_name_tv)
            val body: BHTextView = view.findViewById(R.id.item_notif_description_tv)
            val date: BHTextView = view.findViewById(R.id.in_date_tv)
            val image: ImageView = view.findViewById(R.id.notification_image_view)
        }
    }
}
