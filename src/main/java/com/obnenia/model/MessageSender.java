/*
 * Turns a message text, receiver, image attachments and a map of voice recordings into a
 * MessageQueueEntity that carries the logged user's details, then places it in
 * OfflineMessageQueue. Each image is re-saved under the app's upload directory by buildAttachment
 * with a name that avoids existing files. Voice files keep their own paths. The user is read once
 * at construction and used for every message, so a logged user must exist by then.
 */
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

	public MessageSender(Activity activity) {
		this.userStore = new UserService(activity);
		this.messageStore = new OfflineMessageQueue(activity);
		this.user = this.userStore.getLoggedUser();
	}

	private static AttachmentQueueEntity buildAttachment(String imagePath) {
		// The path needs a "." after its last "/", or substring throws; "/sdcard/DCIM/photo.jpg"
		// gives baseName "photo" and extension "jpg".
		String baseName = imagePath.substring(1 + imagePath.lastIndexOf("/"), imagePath.lastIndexOf("."));
		String extension = imagePath.substring(1 + imagePath.lastIndexOf("."));
		String uploadDir = AppConfig.appDirPath + "upload";
		String targetPath = uploadDir + "/" + baseName + "." + extension;
		int i = 1;

		// Suffixes pile onto baseName: if photo.jpg exists, the next try is photo_1.jpg, then
		// photo_1_2.jpg, then photo_1_2_3.jpg.
		while (new File(targetPath).exists()) {
			baseName = baseName + "_" + i;
			targetPath = uploadDir + "/" + baseName + "." + extension;
			i++;
		}

		AttachmentQueueEntity aqe = new AttachmentQueueEntity();
		try {
			BitmapUtil.saveBitmap(BitmapUtil.decodeSampled(imagePath), uploadDir, baseName + "." + extension, 80);
			aqe.setFlag(0);
			aqe.setGuid(UUID.randomUUID().toString());
			aqe.setName(baseName);
			aqe.setUrl(targetPath);
			// Whole kilobytes by integer division: a 1500-byte file gives "1", and anything under
			// 1024 bytes gives "0".
			aqe.setSize(Long.toString(new File(targetPath).length() / 1024L));
			aqe.setType(extension);
		} catch (IOException e) {
			// On IOException no attachment is made, and the message goes without this image.
			e.printStackTrace();
			return null;
		}
		return aqe;
	}

	/**
	 * Builds attachments from images (copied and compressed) and from the values of voices
	 * (audio files referenced in place), then queues the message and returns the enqueue result
	 * narrowed to int.
	 */
	public final int sendMessage(String content, String receiverId, String names, List images, Map voices, int type) {
		MessageQueueEntity messageQueueEntity = new MessageQueueEntity();
		List list = new ArrayList();

		// images must be non-null and hold AttachmentEntity objects; an image whose copy fails is
		// left out and the rest still go.
		if (images.size() > 0) {
			for(int i = 0; i < images.size(); i++) {
				AttachmentEntity attachmentEntity = (AttachmentEntity) images.get(i);
				AttachmentQueueEntity aqe = buildAttachment(attachmentEntity.getUrl());
				if (aqe != null)
					list.add(aqe);
			}
		}

		if (voices.size() > 0) {
			// Only the map's values are used. Each voice name must contain a ".", and the name is
			// cut at its last one; the type is always "amr".
			for(AttachmentEntity attachmentEntity : (Collection<AttachmentEntity>) voices.values()) {
				AttachmentQueueEntity aqe = new AttachmentQueueEntity();
				aqe.setFlag(0);
				aqe.setGuid(UUID.randomUUID().toString());
				aqe.setName(attachmentEntity.getName().substring(0, attachmentEntity.getName().lastIndexOf(".")));
				aqe.setUrl(attachmentEntity.getUrl());
				// File.length gives 0 for a missing file, so an absent recording is sized "0"
				// rather than raising an error.
				aqe.setSize(Long.toString(new File(attachmentEntity.getUrl()).length() / 1024L));
				aqe.setType("amr");
				list.add(aqe);
			}
		}

		messageQueueEntity.setRelationId(this.user.getBfId());
		messageQueueEntity.setClassId(this.user.getClassId());
		messageQueueEntity.setContent(content);
		messageQueueEntity.setCreateTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
		messageQueueEntity.setFlag(10);
		messageQueueEntity.setGuid(UUID.randomUUID().toString());
		messageQueueEntity.setName(this.user.getName() + LabelNormalizer.normalizeLabel(this.user.getRelation()));
		messageQueueEntity.setPic(this.user.getPic());
		messageQueueEntity.setType(type);
		messageQueueEntity.setAttachmentQueue(list);
		messageQueueEntity.setReceiverId(receiverId);
		messageQueueEntity.setUserId(this.user.getUserId());
		messageQueueEntity.setNames(names);
		return (int)this.messageStore.enqueue(messageQueueEntity);
	}
}
