/*
 * Fetches the Firebase instance token and registers it with the server along with the stored
 * user's ids, then stores the result in AppPreferences. It also creates the notification channel
 * on Android O and later. refreshToken passes each token to sendToHost, and the server callback
 * writes the "itu" flag and the "fbt" token.
 */
@file:JvmName("NotificationChannels")

package `in`.co.ralsarix.notification

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.firebase.iid.FirebaseInstanceId
import `in`.co.ralsarix.AppPreferences
import `in`.co.ralsarix.BHMerchantApp
import `in`.co.ralsarix.utils.logger
import `in`.co.ralsarix.webservice.ApiClient
import `in`.co.ralsarix.webservice.DeviceUserInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun refreshToken(activity: Activity) {
	GlobalScope.launch {
		val instanceId = FirebaseInstanceId.getInstance()
		// Passing the activity ties the success listener to that activity's lifecycle, so a token
		// that arrives after the activity stops is not sent.
		instanceId.instanceId.addOnSuccessListener(activity) { instanceIdResult ->
			val newToken = instanceIdResult.token
			logger("refreshToken", "fbtoken = $newToken")
			sendToHost(newToken)
		}
	}
}

internal fun sendToHost(token: String) {
	AppPreferences.getUserInfo {
		// When no user info is stored, nothing is sent and "itu" becomes false; keys missing from
		// the map are sent as empty strings.
		it?.let { user ->
			val deviceUserInfo = DeviceUserInfo()
			deviceUserInfo.merchantId = user["merchantid"] ?: ""
			deviceUserInfo.userId = user["userid"] ?: ""
			deviceUserInfo.mobileNumber = user["mobilenumber"] ?: ""
			deviceUserInfo.mobileDeviceNumber = token
			ApiClient.updateDeviceInfo(deviceUserInfo) { status: Boolean, savedToken: String ->
				AppPreferences.putBoolean("itu", status)
				AppPreferences.putString("fbt", savedToken)
			}
		} ?: run {
			AppPreferences.putBoolean("itu", false)
		}
	}
}

/** The channel "bh_channel_1" the push notifications are posted to (from the app's start and before each post). */
fun setupNotificationChannel() {
	// Notification channels exist only from API 26, so older devices skip this step.
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
		return
	}
	val channelId = "bh_channel_1"
	val name = "bh_channel_1"
	val description = ""
	val importance = NotificationManager.IMPORTANCE_DEFAULT
	val notificationChannel = NotificationChannel(channelId, name, importance)
	notificationChannel.description = description
	val notificationManager = ContextCompat.getSystemService(BHMerchantApp.applicationContext(), NotificationManager::class.java) as NotificationManager
	notificationManager.createNotificationChannel(notificationChannel)
}
