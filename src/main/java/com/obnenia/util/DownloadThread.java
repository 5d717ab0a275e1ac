/*
 * Downloads the update package for an AppUpdater and reports progress through its handler. It
 * streams AppConfig.updateUrl into the updater's downloadDir plus apkFileName and posts message 18
 * with an Integer percent. On any exception or a non-200 response it sets
 * AppConfig.updateAvailable back to true and posts message 19. UpdateHandler handles both codes on
 * its own thread.
 */
package com.obnenia.util;

import android.os.Looper;
import android.os.Message;

import com.obnenia.storage.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread
{
	final AppUpdater updater;
	
	DownloadThread(AppUpdater updater)
    {
        super();
        this.updater = updater;
    }

	/**
	 * 下载apk，并通知handler更新notification中的进度
	 */
    @Override
    public final void run()
    {
        try
        {
            // Cleared before any network work, so a repeated startDownload is ignored while this
            // download runs. The catch block sets it again so the user can retry.
            AppConfig.updateAvailable = false;
            Looper.prepare();
        	//构建apk下载链接
            HttpURLConnection connection = (HttpURLConnection)(new URL(AppConfig.updateUrl)).openConnection();
            //设置读取超时为5秒
            connection.setReadTimeout(5000);
            //判断是否连接成功
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK)
            {
                int loadingPercent = 0;
                int lastPercent = 0;
                int loadedBytes = 0;
                // getContentLength returns -1 when the server sends no length. Every percent
                // computed below is then negative, never rises 2 above lastPercent, and
                // loadedBytes never equals totalBytes. So only the final 100 message is sent,
                // after the stream ends.
                int totalBytes = connection.getContentLength();
                InputStream inputstream = connection.getInputStream();
                File file = new File(updater.downloadDir);
                //下载路径如果不存在则创建
                if(!file.exists())
                {
                    file.mkdirs();
                }
                file = new File((new StringBuilder(String.valueOf(updater.downloadDir))).append(updater.apkFileName).toString());
                //判断文件名是否存在
                if(!file.exists())
                {
                    file.createNewFile();
                }
                //下载apk文件到SD卡
                FileOutputStream fileoutputstream = new FileOutputStream(file);
                byte buffer[] = new byte[1024];
                int count;
                boolean reading = true;
                while (reading) {
                    //读入并保存
                    if((count = inputstream.read(buffer)) != -1) {
                        fileoutputstream.write(buffer, 0, count);
                        loadedBytes += count;
                        // Example: totalBytes 1,000,000 and loadedBytes 20,480 give 2 percent,
                        // which is 2 above lastPercent 0, so a message goes out. Updates come
                        // about every 2 percent, and the last chunk sends 100 because loadedBytes
                        // then equals totalBytes.
                        loadingPercent = (int)(((double)loadedBytes / (double)totalBytes) * 100D);
                        //进度比上次通知增加2%以上或下载到结尾时返回progressbar进度
                        if (loadingPercent - lastPercent >= 2 || loadedBytes == totalBytes) {
                            Message msg = new Message();
                            msg.obj = loadingPercent;
                            msg.what = 18;
                            updater.handler.sendMessage(msg);
                            lastPercent = loadingPercent;
                        }
                    } else {
                        reading = false;
                        //长度未知时读完即为100%
                        if (totalBytes < 0) {
                            Message msg = new Message();
                            msg.obj = 100;
                            msg.what = 18;
                            updater.handler.sendMessage(msg);
                        }
                    }
                }
                fileoutputstream.flush();
                fileoutputstream.close();
                inputstream.close();
            }
            else
            {
                //连接失败按下载失败处理
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            //先退出消息循环，下载完线程即结束
            Looper.myLooper().quit();
            Looper.loop();
        }
        catch(Exception exception)
        {
            // Any failure lands here, including the HTTP status exception thrown above, a read
            // timeout or an I/O error. Message 19 makes UpdateHandler show a failure toast and
            // cancel the notification.
            AppConfig.updateAvailable = true;
            Message message = new Message();
            message.what = 19;
            updater.handler.sendMessage(message);
        }
    }
}
