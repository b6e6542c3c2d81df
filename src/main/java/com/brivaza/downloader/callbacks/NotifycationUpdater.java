/*
 * Mirrors one download's status in a single system notification per URL. The constructor takes the
 * notification id from the URL's hash and, on Android O and later, creates the low-importance
 * channel that every builder posts to. Each onUpdate either cancels the notification on REMOVED,
 * or builds it again from scratch and reposts it under the same id so it replaces the previous
 * one. The rebuilt notification carries an install tap target on SUCCESS, a warning icon on FAIL
 * or STOPPED, and an ongoing progress bar otherwise.
 */
package com.brivaza.downloader.callbacks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleOwner;

import com.brivaza.downloader.core.DownloadResult;
import com.brivaza.downloader.utils.DLFileUtils;

/**
 * Shows a download's progress in a notification; when it succeeded, tapping the notification
 * installs the APK.
 */
public class NotifycationUpdater implements DownloadCallback {
    private static final String CHANNEL_ID = "download";

    private final Context context;
    private final String url;
    private final String fileProvider;
    private final int notificationId;
    private final NotificationManager manager;

    public NotifycationUpdater(Context appContext, String url, String fileProvider) {
        this.context = appContext;
        this.url = url;
        this.fileProvider = fileProvider;
        // The same URL always gives the same id, so each update replaces the last notification
        // instead of adding another one.
        this.notificationId = url.hashCode();
        this.manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public LifecycleOwner getOwer() {
        return null;
    }

    @Override
    public void onUpdate(DownloadResult result) {
        if (result.staus == DownloadResult.Status.REMOVED) {
            manager.cancel(notificationId);
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setOnlyAlertOnce(true);
        switch (result.staus) {
            case SUCCESS:
                // Using the notification id as the request code gives each URL its own
                // PendingIntent, and FLAG_UPDATE_CURRENT refreshes its intent when that
                // PendingIntent already exists.
                PendingIntent install = PendingIntent.getActivity(context, notificationId,
                        DLFileUtils.getInstallIntent(context, DLFileUtils.getDestFile(context, url), fileProvider),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentText("下载完成，点击安装")
                        .setContentIntent(install)
                        .setAutoCancel(true);
                break;
            case FAIL:
            case STOPPED:
                builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                        .setContentText(result.staus == DownloadResult.Status.FAIL ? "下载失败" : "下载已暂停")
                        .setAutoCancel(true);
                break;
            default:
                long total = result.data.totalSize;
                // The percentage comes from bytes: 3000 of 12000 gives 25. With the total unknown
                // (-1) or zero, progress is 0 and the bar is shown as indeterminate.
                int progress = total > 0 ? (int) (result.data.currentSize * 100 / total) : 0;
                builder.setSmallIcon(android.R.drawable.stat_sys_download)
                        .setContentText(total > 0 ? "正在下载 " + progress + "%" : "正在下载")
                        .setProgress(100, progress, total <= 0)
                        .setOngoing(true);
                break;
        }
        Notification notification = builder.build();
        manager.notify(notificationId, notification);
    }
}
