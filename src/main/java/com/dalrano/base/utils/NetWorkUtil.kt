/*
 * Reads the active network from ConnectivityManager through the application context, which needs
 * the ACCESS_NETWORK_STATE permission, and reports whether it is connected and of which type.
 */
package com.dalrano.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.dalrano.base.app.ApplicationProxy

object NetWorkUtil {

    @Suppress("DEPRECATION")
    private fun activeNetwork(): NetworkInfo? {
        val manager = ApplicationProxy.get().applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo
    }

    @Suppress("DEPRECATION")
    fun isNetConnected(): Boolean {
        return activeNetwork()?.isConnected == true
    }

    /**
     * 当前连接的 ConnectivityManager.TYPE_*，未连接为 -1
     */
    @Suppress("DEPRECATION")
    fun getConnectionType(): Int {
        val info = activeNetwork()
        // A connected Wi-Fi network gives TYPE_WIFI; no network, or a disconnected one, gives -1.
        return if (info != null && info.isConnected) info.type else -1
    }
}
