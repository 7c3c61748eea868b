/*
 * Starts the app process: onCreate stores the instance for the companion's static accessors,
 * initializes Firebase, and registers a connectivity receiver that turns each change into an
 * Intent dispatched on IntentEventBus from the main thread, then sets up the notification channel.
 * Every companion accessor returns that one stored instance or its applicationContext, so any use
 * before onCreate has run throws. isNetworkConnected answers from the active network's state.
 */
package `in`.co.ralsarix

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.google.firebase.FirebaseApp
import `in`.co.ralsarix.utils.IntentEventBus

/**
 * The application: starts Firebase (push), holds the instance the static callers reach, and turns connectivity changes
 * into the "android.net.conn.CONNECTIVITY_CHANGE" event that screens wait for on IntentEventBus.
 */
class BHMerchantApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so the later steps, and any static caller, can already use the companion
        // accessors; reading app before this line throws UninitializedPropertyAccessException.
        app = this
        FirebaseApp.initializeApp(this)
        val mainHandler = Handler(Looper.getMainLooper())
        // The receiver's argument is ignored; the change is re-posted through mainHandler, so the
        // dispatch runs on the main thread whatever thread the callback comes on.
        val receiver = ConnectivityReceiver { _ ->
            mainHandler.post { IntentEventBus.INSTANCE.dispatch(Intent("android.net.conn.CONNECTIVITY_CHANGE")) }
        }
        // Registered on the application, so it stays registered for the life of the process.
        @Suppress("DEPRECATION")
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        `in`.co.ralsarix.notification.setupNotificationChannel()
    }

    fun appContext(): Context = applicationContext

    companion object {
        private lateinit var app: BHMerchantApp

        val appContext: Context
            get() = app.applicationContext

        val instance: BHMerchantApp
            /**
             * The JvmName keeps this property's Java getter from clashing with the getInstance()
             * function below, which would also compile to getInstance.
             */
            @JvmName("instanceOf") get() = app

        fun appContext(): Context = appContext

        fun applicationContext(): Context = appContext

        fun getContext(): Context = appContext

        fun instance(): BHMerchantApp = app

        fun getInstance(): BHMerchantApp = app

        @Suppress("DEPRECATION")
        fun isNetworkConnected(): Boolean {
            val manager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the safe call yields null, and the result is false.
            return manager.activeNetworkInfo?.isConnected == true
        }

        fun isNetworkAvailable(): Boolean = isNetworkConnected()
    }
}
