/*
 * Reports connectivity changes as a Boolean through onConnectionChange. On Android N and later,
 * construction registers a default-network callback that reports whether the new network is
 * connected, and reports false when it is lost. On older versions, onReceive gives the same report
 * from CONNECTIVITY_ACTION broadcasts, using the active network info. Both paths read the one
 * ConnectivityManager.
 */
package `in`.co.ralsarix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import androidx.annotation.RequiresApi

class ConnectivityReceiver : BroadcastReceiver {
    private val connMgr =
        BHMerchantApp.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Property initializers run before this body, so connMgr and mNetworkCb are already set when
     * the callback is registered.
     */
    constructor() : super() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        connMgr.registerDefaultNetworkCallback(mNetworkCb)
    }

    /**
     * Lateinit: a callback or broadcast that arrives before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onConnectionChange: (Boolean) -> Unit

    @RequiresApi(Build.VERSION_CODES.N)
    private val mNetworkCb = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            val networkInfo = connMgr.getNetworkInfo(network)
            // Missing network info counts as disconnected.
            onConnectionChange(networkInfo?.isConnected == true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            onConnectionChange(false)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            onConnectionChange(false)
        }
    }


    constructor(onConnectionChange: (Boolean) -> Unit) : this() {
        this.onConnectionChange = onConnectionChange
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent?.action == ConnectivityManager.CONNECTIVITY_ACTION && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val activeNetwork = connMgr.activeNetworkInfo

            if (activeNetwork != null)
                onConnectionChange(activeNetwork.isConnected)
            else
                onConnectionChange(false)

        }

    }
}
