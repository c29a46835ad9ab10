package app.common

import android.net.NetworkCapabilities
import app.context.AppContext
import com.ixrotix.panda.android.lib.tool.getConnectivityManager
import com.ixrotix.panda.android.lib.tool.networkGenerationName

/**
 * The kind of network the app is on now, as NetworkStatusCallback reports it.
 */
object NetworkMonitor {

    enum class NetworkType {
        NETWORK_NONE, NETWORK_2G, NETWORK_3G, NETWORK_4G, NETWORK_5G, NETWORK_WIFI, NETWORK_ETHERNET, NETWORK_UNKNOWN
    }

    /**
     * Wi-Fi and Ethernet by the active network's transport; a cellular network by its generation,
     * which is unknown when the phone state may not be read.
     */
    @JvmStatic
    fun currentNetworkType(): NetworkType {
        val context = AppContext.getContext()
        val manager = getConnectivityManager(context) ?: return NetworkType.NETWORK_NONE
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            ?: return NetworkType.NETWORK_NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.NETWORK_WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.NETWORK_ETHERNET
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                val generation = try {
                    context.networkGenerationName
                } catch (e: SecurityException) {
                    ""
                }
                when (generation) {
                    "2G" -> NetworkType.NETWORK_2G
                    "3G" -> NetworkType.NETWORK_3G
                    "4G" -> NetworkType.NETWORK_4G
                    "5G" -> NetworkType.NETWORK_5G
                    else -> NetworkType.NETWORK_UNKNOWN
                }
            }
            else -> NetworkType.NETWORK_UNKNOWN
        }
    }
}
