/*
 * Reports connectivity changes as the analytics event merchant_network_status, tagging each event
 * with a status code, a network type label and the session's shop id. onAvailable reads the
 * current type from NetworkMonitor and always reports status 1, using UNKNOWN for a type it does
 * not recognise. onLost waits one second on DelayedTaskRunner's helper and then reads the type
 * again: a recognised type is still reported as status 1, and anything else is reported as status
 * 2 with an empty type. Both paths go through reportNetworkStatus, whose tracking lambda fills in
 * the properties through addNetworkParams.
 */
package app.network2

import android.net.ConnectivityManager
import android.net.Network
import analytics.SensorsTracker
import analytics.TrackProperties
import app.common.NetworkMonitor
import thread.DelayedTaskRunner
import session.UserSession

class NetworkStatusCallback : ConnectivityManager.NetworkCallback() {
    companion object {
        /**
         * Maps the type read one second after a loss: any recognised type still counts as status
         * 1, and anything else gives status 2 with an empty type label.
         */
        private fun reportCurrentNetwork(callback: NetworkStatusCallback) {
            when (NetworkMonitor.currentNetworkType()) {
                NetworkMonitor.NetworkType.NETWORK_2G -> {
                    callback.reportNetworkStatus(1, "2G")
                }

                NetworkMonitor.NetworkType.NETWORK_3G -> {
                    callback.reportNetworkStatus(1, "3G")
                }

                NetworkMonitor.NetworkType.NETWORK_4G -> {
                    callback.reportNetworkStatus(1, "4G")
                }

                NetworkMonitor.NetworkType.NETWORK_5G -> {
                    callback.reportNetworkStatus(1, "5G")
                }

                NetworkMonitor.NetworkType.NETWORK_WIFI -> {
                    callback.reportNetworkStatus(1, "wifi")
                }

                NetworkMonitor.NetworkType.NETWORK_ETHERNET -> {
                    callback.reportNetworkStatus(1, "ETHERNET")
                }

                else -> {
                    callback.reportNetworkStatus(2, "")
                }
            }
        }

        private fun addNetworkParams(status: Int, type: String, paramsJson: TrackProperties) {
            // The shop id is read from UserSession each time an event is built and is not stored
            // in this class.
            paramsJson.put("net_work_status", status).put("net_work_type", type)
                .put("shop_id", UserSession.getInstance().shopId)
        }
    }

    private fun reportNetworkStatus(status: Int, type: String) {
        SensorsTracker.getInstance().track2("merchant_network_status") { paramsJson: TrackProperties ->
            addNetworkParams(status, type, paramsJson)
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        when (NetworkMonitor.currentNetworkType()) {
            NetworkMonitor.NetworkType.NETWORK_2G -> {
                reportNetworkStatus(1, "2G")
            }

            NetworkMonitor.NetworkType.NETWORK_3G -> {
                reportNetworkStatus(1, "3G")
            }

            NetworkMonitor.NetworkType.NETWORK_4G -> {
                reportNetworkStatus(1, "4G")
            }

            NetworkMonitor.NetworkType.NETWORK_5G -> {
                reportNetworkStatus(1, "5G")
            }

            NetworkMonitor.NetworkType.NETWORK_WIFI -> {
                reportNetworkStatus(1, "wifi")
            }

            NetworkMonitor.NetworkType.NETWORK_ETHERNET -> {
                reportNetworkStatus(1, "ETHERNET")
            }

            else -> {
                reportNetworkStatus(1, "UNKNOWN")
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        // The instance is captured so that the delayed lambda can pass it to the companion's
        // reportCurrentNetwork, which then calls the private reportNetworkStatus.
        val callback = this
        DelayedTaskRunner.ThreadHelperHolder.helper().postDelayed(1000L) {
            reportCurrentNetwork(
                callback
            )
        }
    }
}
