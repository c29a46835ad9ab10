/*
 * Answers a location/currentPosition request asynchronously. After checking for the location
 * service and for a fine or coarse permission, it first tries each enabled provider's last known
 * fix. If none qualifies, it listens to network and GPS updates on the main looper, with a 30
 * second timeout. Every outcome is sent through invokeCallback as JSON whose code is 0 for
 * success, 1 for no permission, 2 for no location service or 3 for timeout. A shared BooleanRef
 * lets only the first qualifying fix or the timeout reply, after which listeners and pending
 * handler messages are removed.
 */
package app.bridge

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import app.bridge2.NativeActionHandler
import com.alibaba.fastjson.JSON
import com.jalrebex.web.merchant.base.base.activity.react.entity.BaseNativeResponseModel
import com.jalrebex.web.merchant.base.base.activity.react.entity.ProtocolRNModel
import app.context.AppContext
import kotlin.jvm.internal.Ref

@StabilityInferred(parameters = 1)
class CurrentPositionHandler : NativeActionHandler() {

    companion object {
        /**
         * A fix qualifies only if it is at most 30 seconds old and its accuracy is 100 meters or
         * better. The whole wait for updates is also capped at 30 seconds.
         */
        private const val MAX_LOCATION_AGE_MS = 30 * 1000L
        private const val MAX_ACCEPTABLE_ACCURACY_METERS = 100f
        private const val LOCATION_TIMEOUT_MS = 30 * 1000L

        private fun stopLocationUpdates(
            listenerMap: Map<String, LocationListener>,
            handler: Handler,
            listener: CurrentPositionHandler,
            locationManager: LocationManager
        ) {
            // Removal errors are swallowed, so one failing provider does not stop the others from
            // being unregistered.
            listenerMap.values.forEach { locationListener ->
                runCatching { locationManager.removeUpdates(locationListener) }
            }
            // Passing null clears every pending message on this handler, including the posted
            // timeout. This is why a reply after success cannot be followed by a timeout reply.
            handler.removeCallbacksAndMessages(null)
        }

        private fun onLocationTimeout(
            responseCompleted: Ref.BooleanRef,
            listener: CurrentPositionHandler,
            protocolModel: ProtocolRNModel,
            listenerMap: MutableMap<String, LocationListener>,
            handler: Handler,
            locationManager: LocationManager
        ) {
            // The flag is set before cleanup and callback, so any fix arriving afterwards returns
            // early in resolveLocation.
            if (responseCompleted.element) return
            responseCompleted.element = true
            stopLocationUpdates(listenerMap, handler, listener, locationManager)
            listener.invokeCallback(
                protocolModel.actionCode,
                JSON.toJSONString(
                    mapOf(
                        "code" to 3,
                        "message" to "Location request timed out."
                    )
                )
            )
        }

        private fun resolveLocation(
            responseCompleted: Ref.BooleanRef,
            listener: CurrentPositionHandler,
            protocolModel: ProtocolRNModel,
            listenerMap: MutableMap<String, LocationListener>,
            handler: Handler,
            locationManager: LocationManager,
            location: Location?
        ) {
            if (responseCompleted.element) return

            // A missing location gets an age of Long.MAX_VALUE. A fix stamped later than now is
            // clamped to zero age.
            val locationAgeMs =
                location?.let { (System.currentTimeMillis() - it.time).coerceAtLeast(0) }
                    ?: Long.MAX_VALUE
            // A fix without accuracy gets 9999 meters, which exceeds the 100 meter limit, so such
            // a fix never qualifies.
            val accuracyMeters = if (location?.hasAccuracy() == true) {
                location.accuracy.toDouble()
            } else {
                9999.0
            }

            // Rejected fixes leave the flag unset and the listeners running. For example, a 45
            // second old fix at 20 m, or a 5 second old fix at 150 m, is ignored, and the next
            // update or the timeout decides.
            if (location == null || locationAgeMs > MAX_LOCATION_AGE_MS || accuracyMeters > MAX_ACCEPTABLE_ACCURACY_METERS) return

            responseCompleted.element = true
            stopLocationUpdates(listenerMap, handler, listener, locationManager)
            listener.invokeCallback(
                protocolModel.actionCode,
                JSON.toJSONString(
                    mapOf(
                        "code" to 0,
                        "latitude" to location.latitude,
                        "longitude" to location.longitude,
                        "accuracyMeters" to accuracyMeters,
                        "ageMs" to locationAgeMs
                    )
                )
            )
        }
    }

    override fun getActionCode(): String = "location/currentPosition"

    override fun buildResponse(
        protocolModel: ProtocolRNModel
    ): BaseNativeResponseModel? {
        val appContext: Context = AppContext.getAppContext()
        // The handler uses the main looper, the same looper passed to requestLocationUpdates, so
        // listener callbacks and the timeout run on one thread.
        val mainHandler = Handler(Looper.getMainLooper())
        val locationManager =
            appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return replyError(
                protocolModel = protocolModel,
                code = 2,
                message = "系统定位服务不可用"
            )

        val hasFinePermission = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val hasCoarsePermission = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Either permission is enough to continue. Only when both are missing is code 1 sent.
        if (!hasFinePermission && !hasCoarsePermission) {
            return replyError(
                protocolModel = protocolModel,
                code = 1,
                message = "定位权限未授予"
            )
        }

        // Network is tried before GPS, so when both cached fixes qualify, the network fix answers
        // and the GPS one returns early.
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
        val activeListeners = mutableMapOf<String, LocationListener>()
        // The flag is shared by the cached-fix pass, each listener callback and the timeout, and
        // whichever sets it first owns the single reply.
        val responseCompleted = Ref.BooleanRef()

        // 先尝试使用最近一次已知位置
        providers.forEach { provider ->
            if (!locationManager.isProviderEnabled(provider)) return@forEach
            // Provider errors, such as a SecurityException, are swallowed and the next provider is
            // tried.
            runCatching {
                locationManager.getLastKnownLocation(provider)?.let {
                    resolveLocation(responseCompleted, this, protocolModel, activeListeners, mainHandler, locationManager, it)
                }
            }
        }

        // A cached fix has already answered. Returning here means no listeners or timeout are ever
        // registered.
        if (responseCompleted.element) {
            return null
        }

        val locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                resolveLocation(
                    responseCompleted,
                    this@CurrentPositionHandler,
                    protocolModel,
                    activeListeners,
                    mainHandler,
                    locationManager,
                    location
                )
            }
        }

        providers.forEach { provider ->
            if (!locationManager.isProviderEnabled(provider)) return@forEach
            // The listener is recorded before the request, so cleanup removes it even if the
            // request below threw.
            activeListeners[provider] = locationListener
            runCatching {
                // A zero interval and zero distance ask for every update, since the first
                // acceptable fix ends the request.
                locationManager.requestLocationUpdates(
                    provider,
                    0L,
                    0f,
                    locationListener,
                    Looper.getMainLooper()
                )
            }
        }

        // If no provider is enabled, no listener exists and this timeout is the only reply: code 3
        // after 30 seconds.
        mainHandler.postDelayed({
            onLocationTimeout(responseCompleted, this, protocolModel, activeListeners, mainHandler, locationManager)
        }, LOCATION_TIMEOUT_MS)

        // The actual result arrives later through invokeCallback.
        return null
    }

    /**
     * Sends the error through the same callback channel as the asynchronous result. It returns
     * null, as the other paths of buildResponse do.
     */
    private fun replyError(
        protocolModel: ProtocolRNModel,
        code: Int,
        message: String
    ): BaseNativeResponseModel? {
        invokeCallback(
            protocolModel.actionCode,
            JSON.toJSONString(
                mapOf(
                    "code" to code,
                    "message" to message
                )
            )
        )
        return null
    }
}
