/*
 * Works through the service's pending queue ids one at a time on its own thread. For each id it
 * broadcasts a start notice, sends the message, records the outcome in AppConfig and broadcasts
 * the result. Without network it clears every queue and broadcasts a failure. When the loop ends,
 * it detaches from the service and stops it under the service lock.
 */
package com.obnenia.androidservice;

import android.content.Intent;
import android.os.Looper;

import com.obnenia.entity.MessageEntity;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息发送线程
 *
 */
final class UploadThread extends Thread {
	
	final UploadComponentService service;
	
	public UploadThread(UploadComponentService service, String threadName) {
		super(threadName);
		this.service = service;
	}

	@Override
	public final void run() {
		Looper.prepare();
		
		Intent intent = null;

		Map statusMap = new HashMap();
		
		try {
			
			while (service.hasPendingIds()) {

				// The head is only peeked, so the id stays pending while it is sent. It is polled
				// after the send returns.
				int queueId = (Integer)service.pendingIds.peek();

				if (!DeviceUtil.isNetworkAvailable(service)) {
					//无网络时清空所有队列并通知发送失败
					AppConfig.failedIds.clear();
					AppConfig.queuedIds.clear();
					service.pendingIds.clear();
					intent = new Intent();
					// Flag 4 with an empty MessageEntity marks the no-network case. The queue id
					// is the head that was peeked.
					intent.putExtra("MESSAGEENTITY", new MessageEntity());
					intent.putExtra("FLAG", 4);
					intent.setAction("com.obnenia.broadcast.refreshqueuebroadcast");
					intent.putExtra("QUEUEID", queueId);
					service.sendBroadcast(intent);
					break;
				}
				
				//记录当前正在发送的ID
				AppConfig.currentId = queueId;
				
				//发送前先发一个broadcast
				intent = new Intent();
				intent.putExtra("MESSAGEENTITY", new MessageEntity());
				intent.putExtra("FLAG", 5);
				intent.setAction("com.obnenia.broadcast.refreshqueuebroadcast");
				intent.putExtra("QUEUEID", queueId);
				service.sendBroadcast(intent);
				
				// Half-second pause between the flag 5 notice and the send.
				sleep(500);
				
				//返回处理状态
				statusMap = service.uploadHelper.sendQueuedMessage(queueId);

				MessageEntity updatedEntity = (MessageEntity) statusMap.get("MSG");
				// A missing STATUS entry throws on unboxing and ends the loop through the catch
				// below.
				int status = (Integer)statusMap.get("STATUS");
				
				service.pendingIds.poll();
				AppConfig.queuedIds.remove(queueId);
				
				// Status 1 keeps the id in failedIds and 3 removes it. Other statuses leave
				// failedIds as it was.
				switch (status) {
				case 1:
					AppConfig.failedIds.put(queueId, queueId);
					break;

				case 3:
					AppConfig.failedIds.remove(queueId);
					break;
				default:
					break;
				}
				
				//通知
				intent = new Intent();
				intent.putExtra("MESSAGEENTITY", updatedEntity);
				intent.putExtra("FLAG", status);
				intent.setAction("com.obnenia.broadcast.refreshqueuebroadcast");
				intent.putExtra("QUEUEID", queueId);
				service.sendBroadcast(intent);

				// Zero marks that no id is being sent.
				AppConfig.currentId = 0;
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			synchronized (service) {
				// Only the thread the service still references clears that reference. A newer
				// thread started by onStartCommand is left alone.
				if (service.uploadThread == this) {
					service.uploadThread.interrupt();
					service.uploadThread = null;
				}

				// This is reached on an empty queue, on no network, or after an exception. Each ends
				// the service, unless a later start has begun a new thread.
				if (service.uploadThread == null)
					service.stopSelf(service.lastStartId);//没有消息时停止service
			}
			
			Looper.loop();
		}
	}
}
