package com.obnenia.model;

import android.app.Activity;

import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.AttachmentQueueEntity;
import com.obnenia.entity.MessageQueueEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.OfflineMessageQueue;
import com.obnenia.service.UserService;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.BitmapUtil;
import com.obnenia.util.DateUtil;
import com.obnenia.util.LabelNormalizer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MessageSender {
	private OfflineMessageQueue messageStore;
	private UserService userStore;
	private UserEntity user;

	public MessageSender(Activity paramActivity) {
		this.userStore = new UserService(paramActivity);
		this.messageStore = new OfflineMessageQueue(paramActivity);
		this.user = this.userStore.getLoggedUser();
	}

	/**
	 * Copies an image into BASE_PATH + "upload" under a free name. For "/a/photo.jpg" it tries
	 * photo.jpg, then photo_1.jpg, then photo_1_2.jpg, because suffixes accumulate.
	 */
	private static AttachmentQueueEntity buildAttachment(String paramString) {
		// The path must have a '.' after its last '/', otherwise substring throws.
		String str1 = paramString.substring(1 + paramString.lastIndexOf("/"), paramString.lastIndexOf("."));
		String str2 = paramString.substring(1 + paramString.lastIndexOf("."));
		String str3 = AppConfig.appDirPath + "upload";
		String str4 = str3 + "/" + str1 + "." + str2;
		int i = 1;

		while (new File(str4).exists()) {
			str1 = str1 + "_" + i;
			str4 = str3 + "/" + str1 + "." + str2;
			i++;
		}

		AttachmentQueueEntity aqe = new AttachmentQueueEntity();
		try {
			// Stores a sampled decode of the image, re-encoded at quality 80.
			BitmapUtil.saveBitmap(BitmapUtil.decodeSampled(paramString), str3, str1 + "." + str2, 80);
			aqe.setFlag(0);
			aqe.setGuid(UUID.randomUUID().toString());
			aqe.setName(str1);
			aqe.setUrl(str4);
			// Size is in whole kilobytes, rounded down: 1500 bytes gives "1".
			aqe.setSize(Long.toString(new File(str4).length() / 1024L));
			aqe.setType(str2);
		} catch (IOException localIOException) {
			// On IOException no attachment is made, and the message goes without this image.
			localIOException.printStackTrace();
			return null;
		}
		return aqe;
	}

	/**
	 * Builds attachments from paramList (images copied and compressed) and from paramMap's values
	 * (audio files referenced in place), then queues the message and returns the enqueue result
	 * narrowed to int.
	 */
	public final int sendMessage(String paramString1, String paramString2, String paramString3, List paramList, Map paramMap, int paramInt) {
		MessageQueueEntity messageQueueEntity = new MessageQueueEntity();
		List list = new ArrayList();

		// An empty list adds no image attachments.
		if (paramList.size() > 0) {
			for(int i = 0; i < paramList.size(); i++) {
				AttachmentEntity attachmentEntity = (AttachmentEntity) paramList.get(i);
				AttachmentQueueEntity aqe = buildAttachment(attachmentEntity.getUrl());
				if (aqe != null)
					list.add(aqe);
			}
		}

		if (paramMap.size() > 0) {
			for(AttachmentEntity attachmentEntity : (Collection<AttachmentEntity>) paramMap.values()) {
				AttachmentQueueEntity aqe = new AttachmentQueueEntity();
				aqe.setFlag(0);
				aqe.setGuid(UUID.randomUUID().toString());
				// Each audio name must contain '.', and the extension is dropped.
				aqe.setName(attachmentEntity.getName().substring(0, attachmentEntity.getName().lastIndexOf(".")));
				aqe.setUrl(attachmentEntity.getUrl());
				// Size in whole kilobytes, rounded down. The audio file is not copied.
				aqe.setSize(Long.toString(new File(attachmentEntity.getUrl()).length() / 1024L));
				aqe.setType("amr");
				list.add(aqe);
			}
		}

		messageQueueEntity.setRelationId(this.user.getBfId());
		messageQueueEntity.setClassId(this.user.getClassId());
		messageQueueEntity.setContent(paramString1);
		// Create time uses the local clock, formatted "yyyy-MM-dd HH:mm:ss".
		messageQueueEntity.setCreateTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
		messageQueueEntity.setFlag(10);
		messageQueueEntity.setGuid(UUID.randomUUID().toString());
		// The display name is the user's name followed by the normalized relation label.
		messageQueueEntity.setName(this.user.getName() + LabelNormalizer.normalizeLabel(this.user.getRelation()));
		messageQueueEntity.setPic(this.user.getPic());
		messageQueueEntity.setType(paramInt);
		messageQueueEntity.setAttachmentQueue(list);
		messageQueueEntity.setReceiverId(paramString2);
		messageQueueEntity.setUserId(this.user.getUserId());
		messageQueueEntity.setNames(paramString3);
		return (int)this.messageStore.enqueue(messageQueueEntity);
	}
}
