/*
 * Reads a ReferFriendResponse from the "referData" extra and shows its totals above one row per
 * referral, built by FriendAdapter. A missing extra counts as no data: both totals show 0, the
 * list is empty and the empty message is visible. The screen only displays data; the back button
 * closes it.
 */
package `in`.co.ralsarix.referAndEarn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.customized.BHTextView

/** The friends who joined with the merchant's referral code (extra "referData"), with what each earned. */
class JoinedFriendsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_joined_friends)
        // The cast to a nullable type makes an absent extra give null instead of failing.
        val data = intent.getSerializableExtra("referData") as ReferFriendResponse?
        val friends = data?.referralList ?: arrayListOf()
        findViewById<ImageButton>(R.id.bh_toolbar_start).setOnClickListener { finish() }
        // The format takes, in order, the referral count, the currency text and the total amount.
        // For example, 3 referrals earning 150 fill in 3, the rupees string and 150.
        findViewById<BHTextView>(R.id.jf_total_tv).text =
            getString(R.string.friends_joined_total, data?.totalReferredCount ?: 0, getString(R.string.rupees), data?.totalReferredAmount ?: 0)
        findViewById<View>(R.id.jf_empty_tv).visibility = if (friends.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.jf_rv).apply {
            layoutManager = LinearLayoutManager(this@JoinedFriendsActivity)
            adapter = FriendAdapter(friends)
        }
    }

    private inner class FriendAdapter(private val friends: List<ReferralEntry>) :
        RecyclerView.Adapter<FriendAdapter.Holder>() {

        override fun getItemCount() = friends.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_joined_friend, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val friend = friends[position]
            // Null fields show as blank text. A null amount shows as the rupees string followed by
            // 0.
            holder.name.text = friend.referredName ?: ""
            holder.number.text = friend.referredContactNumber ?: ""
            holder.date.text = friend.referredDate ?: ""
            holder.amount.text = "${getString(R.string.rupees)} ${friend.referredAmount ?: 0}"
        }

        /**
         * Each holder looks up its four views once when it is created, so binding does not search
         * the row again.
         */
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val name: BHTextView = view.findViewById(R.id.ijf_name_tv)
            val number: BHTextView = view.findViewById(R.id.ijf_number_tv)
            val date: BHTextView = view.findViewById(R.id.ijf_date_tv)
            val amount: BHTextView = view.findViewById(R.id.ijf_amount_tv)
        }
    }
}
