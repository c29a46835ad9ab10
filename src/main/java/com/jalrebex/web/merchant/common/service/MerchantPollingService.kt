package com.jalrebex.web.merchant.common.service

import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.common.NotificationHelper

/**
 * The service the homes start (ServiceLauncher.startService, as a foreground service from O on)
 * and logout stops. It keeps the app in the foreground with the service notification.
 */
class MerchantPollingService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createServiceNotification(CHANNEL_ID, CHANNEL_NAME)
        } else {
            NotificationHelper.createDefaultNotification()
        }
        startForeground(NOTIFICATION_ID, notification)
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL_ID = "merchant_polling_service"
        private const val CHANNEL_NAME = "Merchant service"
        private const val NOTIFICATION_ID = 1001
    }
}
