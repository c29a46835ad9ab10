/*
 * Produces persistent device identifiers (a unique id, a hardware id, the Google advertising id
 * and the Android id) and hands each to a callback. Every public getter goes through
 * getIdWithFallback, which returns the value UniqueIdManager holds under a fixed key or runs a
 * fetcher and stores what it reports. init must run first to set appContext; until then getters
 * can only answer from the cache or with a "context_is_null" marker. The advertising id is read on
 * a worker thread and delivered on the main thread, while the other fetchers answer on the calling
 * thread.
 */
package com.ixrotix.panda.android.lib.unique.token

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient as AdIdClient
import com.ixrotix.panda.android.lib.unique.token.helper.UniqueIdManager
import com.ixrotix.panda.android.lib.tool.EncryptType
import com.ixrotix.panda.android.lib.tool.HashUtils
import kotlin.concurrent.thread

class UniqueIdProvider private constructor() {
  /**
   * Created on first use; holds the stored ids by key.
   */
  private val helper: UniqueIdManager by lazy { UniqueIdManager() }
  /**
   * Set only by init; every getter reads it.
   */
  private var appContext: Context? = null

  private fun appendField(
    builder: StringBuilder,
    name: String,
    value: Any?
  ) {
    // Each field ends with a comma, so the result looks like "systemName=X,systemVersion=Y," with
    // a trailing comma, and a null value is written as "null".
    builder.append(name).append("=").append(value).append(",")
  }

  private fun getGoogleAdId(context: Context, adIdCallback: (String) -> Unit) {
    thread {
      // The lookup blocks, hence the separate thread; a null id becomes an empty string rather
      // than a failure.
      val result = runCatching { AdIdClient.getAdvertisingIdInfo(context.applicationContext)?.id ?: "" }
      result.getOrNull()?.let {
        Handler(Looper.getMainLooper()).post {
          adIdCallback(it)
        }
      }
      // Only one of the two branches runs, so the callback fires exactly once; this marker is not
      // stored, so a later call tries the lookup again.
      result.exceptionOrNull()?.let {
        it.printStackTrace()
        Handler(Looper.getMainLooper()).post {
          adIdCallback("get_google_adid_exception")
        }
      }
    }
  }

  // Uses the stored id for idKey; if there is none, fetches a new one and stores it.
  private fun getIdWithFallback(
    context: Context?,
    idKey: String,
    fetcher: (Context, (String) -> Unit) -> Unit,
    idCallback: (String) -> Unit
  ) {
    // Without a context only the cached value can be used; an empty cache yields the marker
    // instead.
    if (context == null) {
      helper.getCachedId(idKey).also {
        idCallback(if (TextUtils.isEmpty(it)) "context_is_null" else it)
      }
      return
    } else {
      // A null lookup result counts as missing, the same as an empty one.
      helper.getOrLoadId(context, idKey).orEmpty().also {
        if (TextUtils.isEmpty(it)) {
          // Whatever the fetcher reports is stored under idKey, including marker strings such as
          // "hardware_info_exception", except the advertising id lookup failure marker. Later calls
          // then return the stored value without fetching again.
          fetcher(context) { newId ->
            if (newId != "get_google_adid_exception") {
              helper.saveId(context.applicationContext, idKey, newId)
            }
            idCallback(newId)
          }
        } else {
          idCallback(it)
        }
      }
    }
  }

  private fun logInitTime(
    name: String,
    startTime: Long
  ) {
    Log.v("LIB_UNIQUE_ID", "init ${name} success. use time:${System.currentTimeMillis() - startTime}")
  }

  fun getGoogleAdId2(idCallback: (String) -> Unit) {
    getIdWithFallback(appContext, "advertising_id", { context, callback ->
      getGoogleAdId(context, callback)
    }, idCallback)
  }

  fun getAndroidId(idCallback: (String) -> Unit) {
    getIdWithFallback(appContext, "android_Id", { context, androidIdCallback ->
      androidIdCallback(DeviceInfo.getAndroidId(context.applicationContext))
    }, idCallback)
  }

  fun getHardwareId(idCallback: (String) -> Unit) {
    getIdWithFallback(
      context = appContext,
      idKey = "hardware_id",
      fetcher = { _, taskIdCallback ->
        getHardwareInfo { hardwareInfo ->
          taskIdCallback(HashUtils.digest(hardwareInfo, EncryptType.ENC_TYPE_SHA256))
        }
      },
      idCallback = idCallback
    )
  }

  /**
   * Builds the whole string synchronously and calls the callback once, with either the string or a
   * marker.
   */
  fun getHardwareInfo(hardwareInfoCallback: (String) -> Unit) {
    val context = appContext
    if (context == null) {
      hardwareInfoCallback("getHardwareInfo_context_is_null")
      return
    }
    runCatching {
      StringBuilder().apply {
        appendField(this, "systemName", DeviceInfo.getOsName())
        appendField(this, "systemVersion", DeviceInfo.getOsVersion())
        appendField(this, "device", DeviceInfo.readUpperProperty { Build.DEVICE })
        appendField(this, "buildId", DeviceInfo.readUpperProperty { Build.ID })
        appendField(this, "manufacturer", DeviceInfo.readUpperProperty { Build.MANUFACTURER })
        appendField(this, "brand", DeviceInfo.readUpperProperty { Build.BRAND })
        appendField(this, "model", DeviceInfo.readUpperProperty { Build.MODEL })
        appendField(this, "product", DeviceInfo.readUpperProperty { Build.PRODUCT })
        appendField(this, "bootloader", DeviceInfo.readUpperProperty { Build.BOOTLOADER })
        appendField(this, "hardware", DeviceInfo.readUpperProperty { Build.HARDWARE })
        appendField(this, "cpuCores", DeviceInfo.getCpuCount())
        appendField(this, "cpuAbi", DeviceInfo.getCpuAbi())
        appendField(this, "display", DeviceInfo.readUpperProperty { Build.DISPLAY })
        // Added only when at least two values come back, e.g. 1080 and 2400 give
        // "screen=1080x2400,".
        DeviceInfo.getScreenSize(context).takeIf { it.size >= 2 }?.let {
          appendField(this, "screen", "${it[0].toString()}x${it[1]}")
        }
        // The three values are printed as floats joined by hyphens, e.g. 3, 480 and 480 give
        // "3.0-480.0-480.0".
        DeviceInfo.getDisplayDensity(context)?.let {
          appendField(
            this,
            "metrics",
            "${it.first.toFloat().toString()}" + "-${it.second.toFloat()}-" + "${it.third.toFloat()}"
          )
        }
        appendField(this, "Ram", DeviceInfo.getTotalMemoryGb(context))
        appendField(this, "Rom", DeviceInfo.getTotalStorageGb().toString())
      }.toString()
    }.let {
      it.getOrNull()?.let {
        hardwareInfoCallback(it)
      }
      // Any exception while reading a field replaces the whole string with this marker, which
      // getHardwareId then hashes and stores like a normal result.
      it.exceptionOrNull()?.let {
        it.printStackTrace()
        hardwareInfoCallback("hardware_info_exception")
      }
    }
  }

  fun getUniqueId(idCallback: (String) -> Unit) {
    getIdWithFallback(
      context = appContext,
      idKey = "unique_Id",
      fetcher = { _, taskIdCallback ->
        getAndroidId { androidId ->
          if (androidId.isEmpty()) {
            // With no Android id, the id is the SHA-256 of the hardware string joined to
            // DeviceInfo.getDeviceUniqueId().
            getHardwareInfo { hardwareInfo ->
              taskIdCallback(HashUtils.digest("${hardwareInfo}${DeviceInfo.getDeviceUniqueId()}", EncryptType.ENC_TYPE_SHA256))
            }
          } else {
            taskIdCallback(androidId)
          }
        }
      },
      idCallback = idCallback
    )
  }

  fun init(
    context: Context,
    idConfig: IdConfig
  ) {
    val time = System.currentTimeMillis()
    // Set before the thread starts, so every lookup below sees the context.
    appContext = context.applicationContext
    // All three lookups are started in order on one background thread. The unique and hardware
    // lookups finish there, while the advertising id result arrives on the main thread.
    thread {
      if (idConfig.uniqueIdEnabled)
        getUniqueId {
          logInitTime("unique id", time)
        }
      if (idConfig.hardwareIdEnabled)
        getHardwareId {
          logInitTime("hardware id", time)
        }
      if (idConfig.googleIdEnabled)
        getGoogleAdId2 {
          logInitTime("google id", time)
        }
    }
  }

  companion object {
    /**
     * A single shared instance, created on first access.
     */
    val instance: UniqueIdProvider by lazy { UniqueIdProvider() }
  }
}
