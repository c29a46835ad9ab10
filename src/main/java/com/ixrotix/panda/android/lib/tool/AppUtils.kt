/*
 * Process, version and thread helpers for the running app, plus ways to end its process. The
 * process checks go through findRunningProcess, which scans ActivityManager's process list for the
 * first entry a predicate accepts. Version lookups read this app's own PackageInfo and fall back
 * to 0 or an empty string. killAppDelayed either ends the process at once or hands killApp to
 * DelayedTaskRunner.
 */
package com.ixrotix.panda.android.lib.tool

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import thread.DelayedTaskRunner
import java.util.UUID
import kotlin.system.exitProcess

object AppUtils {

    fun randomUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Returns the first non-null entry the predicate accepts, or null when the context is null,
     * the service is not an ActivityManager or the list is null.
     */
    private fun findRunningProcess(context: Context?, predicate: (ActivityManager.RunningAppProcessInfo) -> Boolean): ActivityManager.RunningAppProcessInfo? {
        context ?: return null
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE)
        if (activityManager is ActivityManager) {
            activityManager.runningAppProcesses?.forEach {
                if (it != null && predicate.invoke(it)) {
                    return it
                }
            }
        }
        return null
    }

    private fun Context.getPackageInfo2(): PackageInfo? {
        val packageName = packageName
        return getPackageInfoByName(this, packageName)
    }

    /**
     * runCatching turns a failed lookup, such as a package that is not installed, into null.
     */
    private fun getPackageInfoByName(context: Context, packageName: String): PackageInfo? {
        return runCatching {
            context.packageManager.getPackageInfo(packageName, 0)
        }.getOrNull()
    }

    fun getProcessName(context: Context?, pid: Int): String {
        return findRunningProcess(context) {
            it.pid == pid
        }?.processName ?: ""
    }

    fun getVersionCode(context: Context): Int {
        return context.getPackageInfo2()?.versionCode ?: 0
    }

    fun getVersionName(context: Context): String {
        return context.getPackageInfo2()?.versionName ?: ""
    }

    @JvmStatic
    fun isActivityDestroyed(activity: Activity?): Boolean {
        return activity == null || activity.isDestroyed
    }

    @JvmStatic
    fun isAppOnForeground(context: Context?): Boolean {
        val predicate = findRunningProcess(context) {
            // A process counts only when it is named exactly like the package and is at foreground
            // importance.
            it.processName == context?.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
        return predicate != null
    }

    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        val currentProcessName = getProcessName(context, Process.myPid())
        // An unknown name (empty string) also counts as the main process, while any other name,
        // such as package:remote, gives false.
        return currentProcessName.isEmpty() || currentProcessName == context.packageName
    }

    @JvmStatic
    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().thread
    }

    /**
     * 延迟结束进程
     * @param duration 延迟执行毫秒数
     */
    @JvmStatic
    fun killAppDelayed(duration: Long) {
        // A zero or negative delay ends the process at once on the calling thread; otherwise
        // killAppInternal runs after duration milliseconds through DelayedTaskRunner.
        if (duration <= 0) {
            killApp()
        } else {
            DelayedTaskRunner.get().postDelayed(duration, ::killAppInternal)
        }
    }

    private fun killAppInternal() {
        killApp()
    }

    /**
     * 立即结束进程
     */
    fun killApp() {
        val myPID = Process.myPid()
        Process.killProcess(myPID)
        exitProcess(0)
    }

}
