package com.ixrotix.panda.android.lib.tool

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/*
 * Returns the current connectivity manager for the given context.
 */
@SuppressLint("MissingPermission")
fun getConnectivityManager(ctx: Context): ConnectivityManager? {
    // The application context is used for the lookup, and the result is nullable when the service
    // is unavailable.
    return ContextCompat.getSystemService(
        ctx.applicationContext, ConnectivityManager::class.java
    )
}

/*
 * Returns the active NetworkInfo, if any, for the given context.
 */
@SuppressLint("MissingPermission")
private fun Context.getActiveNetworkInfo(): NetworkInfo? {
    return getConnectivityManager(this)?.let { cm ->
        cm.activeNetworkInfo
    }
}

/*
 * Returns the current NetworkCapabilities, if any, for the given context.
 * @see getActiveNetworkInfo
 */
@RequiresApi(23)
@SuppressLint("MissingPermission")
private fun getNetworkCapabilities(context: Context): NetworkCapabilities? {
    // Requires API 23, where activeNetwork was added.
    return getConnectivityManager(context)?.let { cm ->
        cm.getNetworkCapabilities(cm.activeNetwork)
    }
}

/**
 * Indicator of the approximate generation of the current mobile network, if known,
 * otherwise "unknown".
 * `2G`
 * `3G`
 * `4G`
 * `5G`
 * `unknown`
 *
 * 移动数据的类型,返回2,3,4,5G或者unknown
 */
val Context.networkGenerationName: String
    get() {
        // The cast is unchecked, so a missing telephony service throws here instead of yielding
        // unknown.
        return with(getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager) {
            networkGenerationOf(networkType)
        }
    }

/**
 * Maps a [TelephonyManager] network type to `2G`, `3G`, `4G`, `5G` or `unknown`.
 */
fun networkGenerationOf(networkType: Int): String {
    // Any type not listed, including NETWORK_TYPE_UNKNOWN, maps to unknown.
    return when (networkType) {
        TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSDPA,
        TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_UMTS,
        TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
        TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
        TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3G"
        TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_EDGE,
        TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_1xRTT,
        TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2G"
        // 19: LTE carrier aggregation (hidden constant)
        TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> "4G"
        TelephonyManager.NETWORK_TYPE_NR -> "5G"
        else -> "unknown"
    }
}


/**
 * Indicate if this Context is connected
 */
val Context.isConnected: Boolean
    get() {
        return getActiveNetworkInfo()?.isConnected ?: false
    }

/**
 * Indicate if this Context is connected via the mobile network
 *
 */
val Context.isCellular: Boolean
    get() {
        val info = getActiveNetworkInfo() ?: return false
        // Both must hold: NetworkInfo reports connected and the active network carries the
        // cellular transport. Missing capabilities give false, because the elvis binds tighter
        // than &&.
        return info.isConnected && getNetworkCapabilities(this)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    }

/**
 * Indicate if this Context is connected via a Wifi network
 *
 */
val Context.isWifi: Boolean
    get() {
        val info = getActiveNetworkInfo() ?: return false
        // Same rule as isCellular, with the Wi-Fi transport.
        return info.isConnected && getNetworkCapabilities(this)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    }
val Context.networkName: String
    get() {
        return when {
            // Wi-Fi is checked before cellular, so a network reporting both is named wifi.
            isWifi -> "wifi"
            // A cellular network yields its generation name, e.g. LTE gives 4G.
            isCellular -> networkGenerationName
            else -> "unknown"
        }
    }
val Context.activeNetworkOperatorName: String
    get() {
        return with(getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager) {
            // A null operator name becomes an empty string.
            networkOperatorName ?: ""
        }
    }

/**
 * Static entry to the network helpers above.
 */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = context.isConnected

    /** wifi, 2G..5G or unknown. */
    @JvmStatic
    fun getNetworkType(context: Context): String = context.networkName

    @JvmStatic
    fun getCarrierName(context: Context): String = context.activeNetworkOperatorName
}
