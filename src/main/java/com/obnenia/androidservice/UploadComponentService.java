package com.obnenia.androidservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obnenia.service.OfflineMessageQueue;
import com.obnenia.storage.AppConfig;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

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
	Queue pendingIds = new ConcurrentLinkedQueue();

	/** The latest start's id: stopping with it leaves the service running for any start after it */
	int lastStartId;
	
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
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {

		// A restart after the process was killed has no intent: the ids it held are gone.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		lastStartId = startId;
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

	/**
	 * Whether an id waits. When none does, the thread is let go under the same lock as the check
	 * in onStartCommand, so a start that comes after it begins a new thread.
	 */
	synchronized boolean hasPendingIds() {
		if (pendingIds.size() > 0)
			return true;
		uploadThread = null;
		return false;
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
