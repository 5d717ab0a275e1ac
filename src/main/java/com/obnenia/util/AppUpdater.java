/*
 * Downloads an app update in the background and shows its progress in a notification.
 * startDownload builds the notification and its RemoteViews, then starts a DownloadThread. That
 * thread reads the package-private fields here and posts progress or failure messages to the
 * UpdateHandler, which redraws notificationView and re-posts the notification. startDownload must
 * run before any message is handled, because the handler uses the notification fields it sets.
 */
package com.obnenia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.obnenia.R;
import com.obnenia.storage.AppConfig;

/**
 * 应用更新类
 *
 */
public final class AppUpdater
{
	Handler handler;
	Context context;
    NotificationManager notificationManager;
    RemoteViews notificationView;
    Notification notification;
    String apkFileName;
    String downloadDir;
    int notificationId;
	
	public AppUpdater(Context context)
    {
        // The Handler binds to the Looper of the thread that builds it, so the updater must be
        // created on a thread that has one for progress messages to be delivered.
        handler = new UpdateHandler(this);
        notificationId = 291;
        apkFileName = "obnenia.apk";
        // Example: a sdCardPath of "/mnt/sdcard" gives "/mnt/sdcard/obnenia/update/", and
        // apkFileName is appended to that later.
        downloadDir = (new StringBuilder(String.valueOf(AppConfig.sdCardPath))).append("/obnenia/update/").toString();
        this.context = context;
    }

	/**
	 * 启动用户应用下载过程，更新notification中的下载进度
	 */
    public final void startDownload()
    {
        // Does nothing unless an update is flagged and its URL is non-empty. DownloadThread clears
        // the flag at once, so a second call made during the download is ignored.
        if(AppConfig.updateAvailable && !"".equals(AppConfig.updateUrl))
        {
            notificationManager = (NotificationManager)context.getSystemService("notification");
            notification = new Notification(R.drawable.notification, "\u7231\u5B9D\u8D1D", System.currentTimeMillis());
            notificationView = new RemoteViews(context.getPackageName(), R.layout.notify_content);
            notificationView.setProgressBar(R.id.download_progressBar, 100, 0, false);
            notificationView.setTextViewText(R.id.process_tv, "0 %");
            PendingIntent pendingintent = PendingIntent.getActivity(context, 0, new Intent(), 0);
            notification.contentView = notificationView;
            notification.contentIntent = pendingintent;
            (new DownloadThread(this)).start();
        }
    }
}
