/*
 * Shows the merchant's referral code, loads referral totals from the server and offers sharing by
 * SMS or through a WhatsApp confirmation screen. onCreate reads the code from the session map,
 * wires the click handlers and requests page 1 of the referral details with this activity as
 * listener. The result comes back through onReferEarnSuccess or onError, which fill in the
 * counters. The stored response is shared with the joined-friends screen. Back returns to the
 * dashboard when the screen was opened from a notification.
 */
package `in`.co.ralsarix.referAndEarn

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BaseActivity
import `in`.co.ralsarix.R
import `in`.co.ralsarix.ViewIds
import `in`.co.ralsarix.customized.BHTextView
import `in`.co.ralsarix.dashboard.DashboardActivity
import `in`.co.ralsarix.utils.UserProvider
import `in`.co.ralsarix.utils.fromHtml
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.EErrorType
import `in`.co.ralsarix.webservice.ErrorListener
import `in`.co.ralsarix.webservice.IReferAndEarnListener

class ReferalCodeActivity : BaseActivity(), IReferAndEarnListener {

    /**
     * Set only by a response whose responseCode is "1". Until then it stays null, and that null is
     * what JoinedFriendsActivity receives.
     */
    private var referFriendResponse: ReferFriendResponse? = null
    /**
     * Filled in onCreate from the session map. A missing "referralcode" key becomes an empty
     * string, and it stays null if the map itself is null.
     */
    private var referralCode: String? = null

    private fun sendSmsToFriend() {
        // The message is built in order: greeting, merchant name wrapped in big bold HTML plus the
        // invitation text, a blank line, the share text, then the store link with referralCode as
        // its referrer parameter.
        val smsContent = StringBuffer()
            .append(getString(R.string.hello_))
            .append(fromHtml("<big><b>" + UserProvider.merchantName + "</b></big> ${getString(R.string.invited_you)}"))
            .append("\n\n").append(getString(R.string.sms_content_to_share))
            .append("https://play.google.com/store/apps/details?id=in.co.ralsarix&referrer=${referralCode}")

        val smsIntent = Intent(Intent.ACTION_VIEW)
        smsIntent.data = Uri.parse("sms:")
        smsIntent.type = "vnd.android-dir/mms-sms"
        smsIntent.putExtra("sms_body", smsContent.toString())

        // Only launch when an exported messaging activity can handle the intent
        val resolveInfo = smsIntent.resolveActivityInfo(packageManager, smsIntent.flags)
        // resolveActivityInfo gives null when no activity handles the intent. The comparison with
        // true sends that case, and a non-exported match, to the toast.
        if (resolveInfo?.exported == true) {
            startActivity(smsIntent)
        } else {
            Toast.makeText(this, getString(R.string.messanger_not_install), Toast.LENGTH_SHORT).show()
        }
    }


    override fun onReferEarnSuccess(response: ReferFriendResponse) {
        // Only the code "1" counts as success. Any other code shows responseMessage through
        // ErrorListener and leaves the earlier fields untouched.
        if (response.responseCode == "1") {
            hideProgress()
            referFriendResponse = response
            // The joined-friends row is made visible only for a non-empty list. With an empty list
            // its visibility stays as the layout sets it.
            if (response.referralList.size != 0) {
                val showLayoutJoin: RelativeLayout = findViewById(ViewIds.joinedFriends)
                showLayoutJoin.visibility = if (response.referralList.size > 0) View.VISIBLE else View.GONE
            }
            // For example, a totalReferredCount of 3 gives "3 Friend Joined".
            val joinResByFriends = response.totalReferredCount.toString() + " Friend Joined"
            val showFriendJoinedText: BHTextView = findViewById(ViewIds.total_friendjoined)
            showFriendJoinedText.text = joinResByFriends
            val totalReferredText = "${getString(R.string.rupees)} ${response.totalReferredAmount}"
            val showTotalText: BHTextView = findViewById(ViewIds.total_rs_earn)
            showTotalText.text = totalReferredText

        } else {
            ErrorListener.show(this, response.responseMessage)
        }
    }

    override fun onError(msg: String, typeE: EErrorType) {
        hideProgress()
        showMessage(msg)
    }

    override fun onBackPressed() {
        val isFromPushNotification = intent?.getBooleanExtra("is_from_notif", false)
        // The extra defaults to false, so only a true value from the notification path changes
        // what back does.
        if (isFromPushNotification != null && isFromPushNotification == true) {
            val intent = Intent(this, DashboardActivity::class.java)
            // CLEAR_TASK with NEW_TASK leaves the dashboard as the only activity in a new task, so
            // back from the dashboard cannot reach this screen again.
            intent.flags =
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_referal_code)
        val toolbar: Toolbar = findViewById(R.id.dashboard_toolbar)
        setSupportActionBar(toolbar)
        val appBarLayout: AppBarLayout = findViewById(R.id.app_bar_layout)
        appBarLayout.stateListAnimator = null
        val title: BHTextView = findViewById(ViewIds.title_toolbar_tv)
        title.text = getString(R.string.got_friends)
        val map = AppPreferences.getSessionMap()
        if (map != null) {
            referralCode = map["referralcode"] ?: ""
            val refer_code: BHTextView = findViewById(ViewIds.refer_code)
            refer_code.text = referralCode
        }

        setupUi()
        // The callback casts the request back, sets pageNumber to 1 and starts the referral call.
        // Its result arrives in onReferEarnSuccess or onError.
        UserProvider.addUserInRequest(PageRequest(), this) {
            val request: PageRequest = it as PageRequest
            request.pageNumber = 1
            ApiClient.getReferralDetails(request, this)
        }


        val back: ImageButton = findViewById(ViewIds.bh_toolbar_start)
        back.setOnClickListener {
            finish()
        }
        val shareWhatsapp: ImageView = findViewById(ViewIds.shareWhatsapp)
        shareWhatsapp.setOnClickListener {
            startActivity(Intent(this, WhatsAppConfirmationActivity::class.java))
        }
        val sendSms: ImageView = findViewById(ViewIds.sendSms)
        sendSms.setOnClickListener {
            sendSmsToFriend()
        }
        val showJoinedFriend: RelativeLayout = findViewById(ViewIds.joinedFriends)
        showJoinedFriend.setOnClickListener {
            val intent = Intent(this, JoinedFriendsActivity::class.java)
            // If tapped before a successful response, this passes null.
            intent.putExtra("referData", referFriendResponse)
            startActivity(intent)
        }

    }
}
