/*
 * Handles each start command. From Android O on, it creates a low-importance channel and goes
 * foreground with a notification. It then clears the app's "cache" folder on a new thread and
 * stops itself for that start id. START_NOT_STICKY means a service killed mid-job is not restarted
 * to finish it.
 */
package com.brivaza.puzzle.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.brivaza.base.utils.FileUtils

/**
 * Empties the app's "cache" folder on a worker thread, then stops itself. Started as a foreground
 * service from O on, so it shows a notification while it runs.
 */
class ClearCacheService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service started as a foreground service from O on must call startForeground soon after
        // starting, so the notification is posted before the slow work begins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "清理缓存", NotificationManager.IMPORTANCE_LOW)
            )
            val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("正在清理缓存")
                .build()
            startForeground(NOTIFICATION_ID, notification)
        }
        val cachePath = FileUtils.getFilePath(this, "cache")
        Thread {
            FileUtils.clearDirectory(cachePath)
            // stopSelf with this start id stops the service only if no later start arrived, so an
            // overlapping start keeps it alive for its own thread.
            stopSelf(startId)
        }.start()
        return START_NOT_STICKY
    }

    private companion object {
        const val CHANNEL_ID = "clear_cache"
        const val NOTIFICATION_ID = 1001
    }
}
