/*
 * Gathers hardware and system facts about the running device: CPU count and ABI, screen size and
 * density, memory and storage sizes, the Android ID, OS name and version, and an id read from a
 * DRM scheme. Each getter works on its own, and the object keeps no state between calls. Several
 * getters catch failures, print the stack trace and return an empty string, zero, null or a
 * placeholder word, while the memory and storage getters let exceptions propagate. HarmonyOS is
 * detected by reflection. Its version comes from a system property, read through getSystemProperty
 * first and through execCommand running getprop as a fallback.
 */
package com.ixrotix.panda.android.lib.unique.token

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.media.MediaDrm
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import android.view.Surface
import android.view.WindowManager

import java.io.BufferedReader
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID

object DeviceInfo {

// Counts the "cpu<N>" entries of the system cpu directory.
fun getCpuCount(): Int {
    // If listing the directory throws, the count falls back to the processor count the runtime
    // reports. A null listing gives 0.
    return try {
        val dir = File("/sys/devices/system/cpu/")
        val files = dir.listFiles(object : FileFilter {
            override fun accept(pathname: File): Boolean {
                val path = pathname.name
                if (path.startsWith("cpu")) {
                    // Every character after the "cpu" prefix must be a digit, so cpu0 and cpu12
                    // count but cpufreq and cpuidle do not.
                    for (i in 3 until path.length) {
                        if (path[i] < '0' || path[i] > '9') {
                            return false
                        }
                    }
                    return true
                }
                return false
            }
        })
        files?.size ?: 0
    } catch (ex: Exception) {
        Runtime.getRuntime().availableProcessors()
    }
}

fun getCpuAbi(): String {
    // Returns "" when the command fails. Output lines are joined without separators by
    // execCommand.
    return execCommand("getprop ro.product.cpu.abi") ?: ""
}

fun getScreenSize(context: Context): IntArray {
    val screenSize = IntArray(2)
    try {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // For ROTATION_90 or ROTATION_270 the two values are swapped. A real size of 2400 x 1080
        // read in landscape is reported as width 1080 and height 2400.
        val rotation = display.rotation
        val resolution = Point()
        display.getRealSize(resolution)
        screenSize[0] = getWidthByRotation(rotation, resolution.x, resolution.y)
        screenSize[1] = getHeightByRotation(rotation, resolution.x, resolution.y)
    } catch (e: Exception) {
        if (context.resources != null) {
            val dm = context.resources.displayMetrics
            screenSize[0] = dm.widthPixels
            screenSize[1] = dm.heightPixels
        }
    }
    return screenSize
}

fun getDisplayDensity(context: Context?): Triple<Float, Float, Float>? {
    if (context == null) {
        return null
    }
    var densityXDpi: Float
    var densityYDpi: Float
    var densityProxy: Float
    // Returns null when the context or its resources are missing. Otherwise the triple is (xdpi,
    // ydpi, density).
    val dm = context.resources?.displayMetrics ?: return null

    densityXDpi = dm.xdpi
    densityYDpi = dm.ydpi
    densityProxy = dm.density
    return Triple(densityXDpi, densityYDpi, densityProxy)
}

fun getHwPlatformVersion(): String? {
    var platformVersion: String? = null
    // Only HarmonyOS reports a version, and other systems get null. An empty property read falls
    // through to running getprop, which can itself give null or an empty string.
    if (isHarmonyOs()) {
        platformVersion = getSystemProperty("hw_sc.build.platform.version", "")
        if (TextUtils.isEmpty(platformVersion)) {
            platformVersion = execCommand("getprop hw_sc.build.platform.version")
        }
    }
    return platformVersion
}

fun getHeightByRotation(rotation: Int, x: Int, y: Int): Int {
    // Rotation 0 or 180 returns y and the others return x, mirroring getWidthByRotation.
    return if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
        y
    } else {
        x
    }
}

private fun getSystemProperty(key: String, defValue: String): String {
    var ret: String
    return try {
        // Calls the static SystemProperties.get(key) by reflection, with the class passed as the
        // receiver. A non-string result, an empty result or any throwable gives defValue.
        val c = Class.forName("android.os.SystemProperties")
        val get = c.getDeclaredMethod("get", String::class.java)
        ret = get.invoke(c, key) as? String ?: defValue
        if (TextUtils.isEmpty(ret)) {
            ret = defValue
        }
        ret
    } catch (e: Throwable) {
        e.printStackTrace()
        ret = defValue
        ret
    }
}

fun getWidthByRotation(rotation: Int, x: Int, y: Int): Int {
    return if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) x else y
}

fun getTotalMemoryGb(context: Context): Int {
    val activityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    // Rounded up to whole GB by bytesToGb, so 5.6 GB in bytes is reported as 6.
    val totalMemoryBytes = memoryInfo.totalMem
    return bytesToGb(totalMemoryBytes)
}

// Rounds the total data storage up to the next power of two, in GB.
fun getTotalStorageGb(): Int {
    val path = Environment.getDataDirectory().path
    val stat = android.os.StatFs(path)
    val totalMemoryBytes = stat.totalBytes
    // Starts at 1 GB (2^30 bytes) and doubles while the total is larger. A total of 100 * 2^30
    // bytes passes 64 and stops at 128. Exactly 64 GB stays 64 because the test is strict, and a
    // zero or small total reports 1.
    var totalStorageGB = 1L shl 30
    while (totalMemoryBytes > totalStorageGB) {
        totalStorageGB = totalStorageGB shl 1
    }
    return (totalStorageGB shr 30).toInt()
}

fun getAndroidId(context: Context?): String {
    if (context == null) {
        return ""
    }
    return try {
        val androidId = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Null or blank results and two fixed values count as no usable id and give "", as does
        // any exception from the lookup.
        if (null == androidId || "" == androidId.trim()
            || "9774d56d682e549c" == androidId || "0000000000000000" == androidId
        ) {
            ""
        } else {
            androidId
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        ""
    }
}

fun getOsName(): String {
    return if (isHarmonyOs()) "harmony" else "android"
}

fun getOsVersion(): String {
    if (isHarmonyOs()) {
        // HarmonyOS returns its platform version as read, and "unknown" only when that lookup
        // returns null. Other systems return the release string, trimmed and uppercased through
        // readUpperProperty.
        return getHwPlatformVersion() ?: "unknown"
    }
    return readUpperProperty { Build.VERSION.RELEASE }
}

fun getDeviceUniqueId(): String {
    var mediaDrm: MediaDrm? = null
    try {
        // Widevine DRM scheme UUID
        mediaDrm =
            MediaDrm(UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L))
        val id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
        val id2 = StringBuilder()
        // Each byte becomes two lowercase hex digits. Formatter treats a negative byte as
        // unsigned, so -1 becomes "ff" and a 32-byte id gives 64 characters.
        for (i in id.indices) {
            val str = String.format("%02x", id[i])
            id2.append(str)
        }
        return id2.toString()
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e2: Error) {
        e2.printStackTrace()
    } finally {
        // The finally block frees the MediaDrm on every path, including the early return. close is
        // used from API 28 (P) and release before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mediaDrm?.close()
        } else {
            @Suppress("DEPRECATION")
            mediaDrm?.release()
        }
    }
    return ""
}

private fun bytesToGb(bytes: Long): Int {
    val bytesInGb = 1L shl 30
    // Whole GB plus one when any bytes remain. 3.5 GB (3758096384 bytes) gives 3 + 1 = 4, exactly
    // 4 GB gives 4, and 0 gives 0.
    return (bytes shr 30).toInt() + if ((bytes and bytesInGb - 1) == 0L) 0 else 1
}

fun isHarmonyOs(): Boolean {
    try {
        // getOsBrand is called as a static method by reflection. A missing class or method is
        // caught, so other devices return false, and a null brand also gives false. The comparison
        // ignores case.
        val buildExClass = Class.forName("com.huawei.system.BuildEx")
        val osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass) ?: return false
        return "harmony".equals(osBrand.toString(), true)
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
    return false
}

private fun execCommand(command: String?): String? {
    var result: String? = null
    var inputStreamReader: InputStreamReader? = null
    var bufferedReader: BufferedReader? = null
    try {
        // All standard output is read and the lines are appended without separators, so multi-line
        // output runs together. Any failure leaves result null, and both readers are closed in
        // finally either way.
        val process =
            Runtime.getRuntime().exec(command)
        inputStreamReader = InputStreamReader(process.inputStream)
        bufferedReader = BufferedReader(inputStreamReader)
        var line: String?
        val sb = StringBuilder()
        while (bufferedReader.readLine().also { line = it } != null) {
            sb.append(line)
        }
        result = sb.toString()
    } catch (e: Throwable) {
        e.printStackTrace()
    } finally {
        try {
            bufferedReader?.close()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            inputStreamReader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return result
}

fun readUpperProperty(systemPropertyAction: () -> String?): String {
    return try {
        // Null from the action becomes the word "null" and an exception becomes "exception", so
        // callers always get a string. For example " 13 " gives "13" and "tiramisu" gives
        // "TIRAMISU".
        systemPropertyAction()?.trim()?.uppercase(
            Locale.US
        ) ?: "null"
    } catch (e: Exception) {
        e.printStackTrace()
        "exception"
    }
}
}
