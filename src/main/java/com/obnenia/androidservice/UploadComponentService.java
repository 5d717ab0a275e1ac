package com.obnenia.androidservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obnenia.service.OfflineMessageQueue;
import com.obnenia.storage.AppConfig;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 发送队列消息的服务
 *
 */
public class UploadComponentService extends Service {

	UploadThread uploadThread;
	
	OfflineMessageQueue uploadHelper = null;
	
	/**
	 * FIFO of queue ids waiting to upload. UploadThread drains it from the head.
	 */
	Queue pendingIds = new LinkedList();
	
	@Override
	public IBinder onBind(Intent intent) {
		// 不用于绑定
		return null;
	}

	@Override
	public void onCreate() {

		if (uploadHelper == null) {
			uploadHelper = new OfflineMessageQueue(this);
		}
	}
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Each start adds one id. A missing extra queues 0.
		int queueId = intent.getIntExtra("QUEUEID", 0);
		pendingIds.offer(queueId);
		AppConfig.queuedIds.put(queueId, queueId);
				
		// Only one upload thread runs at a time. Later starts only append to the queue it is
		// draining.
		if (this.uploadThread == null) {
			uploadThread = new UploadThread(UploadComponentService.this, "upload thread");
			uploadThread.start();
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		if (this.uploadThread != null) {

			uploadThread.interrupt();
			uploadThread = null;
		}
	}
}
