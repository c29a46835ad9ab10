/*
 * Starts or stops a service by class through the application context. On Android 8.0 and later, a
 * start goes through startForegroundService and happens only while the app is in the foreground;
 * otherwise the call does nothing.
 */
package app.service

import android.content.Intent
import android.os.Build
import com.ixrotix.panda.android.lib.tool.AppUtils
import app.context.AppContext

/**
 * 服务启动器
 */
class ServiceLauncher {

    companion object {

        /**
         * 启动服务
         */
        fun startService(serviceClz: Class<*>) {
            with(AppContext.getAppContext()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Android 8.0 版本启用前台服务
                    if (AppUtils.isAppOnForeground(this)) {
                        startForegroundService(Intent(this, serviceClz))
                    }
                } else {
                    // Inside with, the Intent argument resolves this call to Context.startService,
                    // not to this companion method.
                    startService(Intent(this, serviceClz))
                }
            }
        }

        /**
         * 停止服务
         */
        fun stopService(serviceClz: Class<*>) {
            with(AppContext.getAppContext()) {
                stopService(Intent(this, serviceClz))
            }
        }
    }
}
