/*
 * Applies download progress to an AppUpdater's notification on the handler's thread. Message 18
 * carries an Integer percent and message 19 signals failure; both come from DownloadThread.
 */
package com.obnenia.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.obnenia.R;

import java.io.File;

final class UpdateHandler extends Handler
{
	final AppUpdater updater;

    UpdateHandler(AppUpdater updater)
    {
        super();
    	this.updater = updater;
    }

	/**
	 * 处理更新下载信息
	 */
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
            default:
                break;
            case 18: 	//正在下载
            	// At each step the progress bar and text are refreshed and the same notification
            	// is re-posted under notificationId, so it updates in place instead of stacking.
            	int loadingPercent = (Integer)msg.obj;
            	updater.notificationView.setProgressBar(R.id.download_progressBar, 100, loadingPercent, false);
            	updater.notificationView.setTextViewText(R.id.process_tv, (new StringBuilder(String.valueOf(loadingPercent))).append(" %").toString());
            	updater.notificationManager.notify(updater.notificationId, updater.notification);
            	// At 100 the notification is removed, and a VIEW intent with the package-archive
            	// MIME type hands the downloaded file to the system installer. NEW_TASK is needed
            	// because the context may not be an Activity.
            	if(loadingPercent == 100) 	//下载进度为100%则取消notification
            	{
            		updater.notificationManager.cancel(updater.notificationId);
            		File apkFile = new File((new StringBuilder(String.valueOf(updater.downloadDir))).append(updater.apkFileName).toString());
            		Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    updater.context.startActivity(intent);
            	}
            	break;
            case 19: //下载失败
            	DeviceUtil.showToast(updater.context, "\u4E0B\u8F7D\u5931\u8D25!\n\u53EF\u80FD\u662F\u7F51\u7EDC\u4E0D\u7A33\u5B9A\u6216\u5185\u5B58\u4E0D\u8DB3");
            	// On failure the handler only shows the toast and cancels the notification.
            	// DownloadThread has already set updateAvailable back to true so a retry can
            	// start.
            	updater.notificationManager.cancel(updater.notificationId);
            	break;
            	
        }
	}
}
