/*
 * Keeps messages written offline in queue tables and sends them later. enqueue stores a message
 * row and its attachment rows, linked by the new queue id. getMessagesWithAttachments reads queued
 * messages back, marked type 10, for merging into the message list. sendQueuedMessage posts the
 * text unless flag 12 shows it was already accepted, uploads each attachment through
 * uploadAttachment, and on full success moves the message and attachments into the regular tables
 * and clears the queue rows and local files. The user loaded in the constructor supplies
 * credentials for every request.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.MsgAddAPI;
import com.obnenia.api.MsgAddPrivateAPI;
import com.obnenia.api.MsgAttachmentUploadAPI;
import com.obnenia.api.params.AttachmentPm;
import com.obnenia.api.params.MsgAddPm;
import com.obnenia.api.params.MsgAddPrivatePm;
import com.obnenia.api.params.MsgAttachmentUploadPm;
import com.obnenia.dao.AttachmentDao;
import com.obnenia.dao.MessageDao;
import com.obnenia.dao.MessageQueueDao;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.AttachmentQueueEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.MessageQueueEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.FileTypeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 离线记录服务类
 */
public final class OfflineMessageQueue extends BaseService {
	/**
	 * Captured once at construction, so a later change of logged-in user is not seen by this
	 * instance.
	 */
	private UserEntity user;
	private AttachmentQueueService attachmentQueueStore;
	private MessageQueueDao queueDao = (MessageQueueDao) initSession().getDao(
			MessageQueueEntity.class);
	private MessageDao messageDao = (MessageDao) initSession().getDao(
			MessageEntity.class);
	private AttachmentDao attachmentDao = (AttachmentDao) initSession().getDao(
			AttachmentEntity.class);

	public OfflineMessageQueue(Context context) {
		super(context);
		// Shared by sendQueuedMessage and uploadAttachment, so flag and id updates go through one
		// store.
		attachmentQueueStore = new AttachmentQueueService(context);
		user = getLoggedUser();
	}

	/**
	 * 发布离线记录
	 * 
	 * @param messageEntity
	 *            离线消息
	 * @return 队列id
	 */
	public final long enqueue(MessageQueueEntity messageEntity) {
		// 保存记录到数据库
		long queueId = queueDao.insert(messageEntity);

		// 更新附件中"消息记录id"的值
		for (AttachmentQueueEntity attachment : (List<AttachmentQueueEntity>) messageEntity
				.getAttachmentQueue()) {
			// The inserted row id, cast to int, links each attachment to its message; this must
			// happen before insertAttachments saves them.
			attachment.setMsgqueueId((int) queueId);
		}
		AttachmentQueueService attachmentQueueService = new AttachmentQueueService(
				context);
		attachmentQueueService.insertAttachments(messageEntity
				.getAttachmentQueue());

		return queueId;
	}

	/**
	 * 获取离线记录
	 * 
	 * @param type
	 *            消息类型0正常消息1私信
	 */
	public final List getQueuedMessages(int type) {
		return queueDao.getMessageQueue(type);
	}

	/**
	 * 获取离线消息及其附件
	 * 
	 * @param relationId
	 *            家庭关系Id
	 * @param type
	 *            消息类型
	 */
	public final List getMessagesWithAttachments(int relationId, int type) {
		// 获取离线消息列表
		List queueList = queueDao.getMessage(relationId, type);

		// Type 10 marks these entries as queued; their queue ids key the attachment lookup.
		List queueIdList = new ArrayList();
		for (MessageEntity messageEntity : (List<MessageEntity>) queueList) {
			queueIdList.add(messageEntity.getQueueId());
			messageEntity.setType(10);
		}
		AttachmentQueueService attachmentQueueService = new AttachmentQueueService(
				context);
		Map messageAttachmentMap = attachmentQueueService
				.getAttachments(queueIdList);
		// Keys are the queue id plus "a" for files and plus "p" for pictures, so queue 5 uses "5a"
		// and "5p". A message with no entry gets null lists.
		if (messageAttachmentMap.size() > 0) {
			for (MessageEntity messageEntity : (List<MessageEntity>) queueList) {
				messageEntity.setAttachmentList((List) messageAttachmentMap
						.get(messageEntity.getQueueId() + "a"));
				messageEntity.setPics((List) messageAttachmentMap
						.get(messageEntity.getQueueId() + "p"));
			}
		}

		return queueList;
	}

	/**
	 * 发布离线消息并上传离线附件
	 * 
	 * @param msgQueueId
	 *            发布消息的id,即队列id
	 * @return 状态值（1.失败2.该记录已过期，无效 3.成功） 和 消息实体
	 */
	public final Map sendQueuedMessage(int msgQueueId) {
		// 服务器消息id
		int msgId = 0;
		// Set only on full success; otherwise MSG in the result is null.
		MessageEntity messageEntity = null;
		// 获取这条离线消息记录
		MessageQueueEntity messageQueueEntity = queueDao.load((long) msgQueueId);
		// 状态：1失败 2无效 3成功，默认为成功
		int status = 3;
		// 查询出该消息所有附件
		List attachments = attachmentQueueStore
				.findByMsgQueueId(messageQueueEntity.getId().intValue());

		// 如果flag为12说明消息已经提交了，不需要再提交了，直接提交附件
		if (messageQueueEntity.getFlag() != 12) {
			// 封装提交消息参数
			List<AttachmentPm> attachPmList = new ArrayList<AttachmentPm>();
			// Only the attachment descriptors (guid, name, size, type) go with the message; the
			// files are uploaded separately below.
			for (AttachmentQueueEntity attachment : (List<AttachmentQueueEntity>) attachments) {
				AttachmentPm attachmentPm = new AttachmentPm();
				attachmentPm.setGuid(attachment.getGuid());
				attachmentPm.setName(attachment.getName());
				attachmentPm.setSize(attachment.getSize());
				attachmentPm.setType(attachment.getType());

				attachPmList.add(attachmentPm);
			}

			BaseAPI msgServerAPI = null;
			// Type 0 goes through MsgAddAPI. Any other type goes through the private-message API
			// with the type minus one, so a stored 2 is sent as 1.
			if (messageQueueEntity.getType() == 0) {
				// 封装提交消息参数
				MsgAddPm msgAddPm = new MsgAddPm();
				msgAddPm.setClassId(messageQueueEntity.getClassId());
				msgAddPm.setContent(messageQueueEntity.getContent());
				msgAddPm.setGuid(messageQueueEntity.getGuid());
				msgAddPm.setMobile(user.getMobile());
				msgAddPm.setPwd(user.getPwd());
				msgAddPm.setRelationId(messageQueueEntity.getRelationId());
				msgAddPm.setAttachments(attachPmList);

				msgServerAPI = new MsgAddAPI(context, msgAddPm);
			} else {
				// 封装提交私信信息参数
				MsgAddPrivatePm requestParam = new MsgAddPrivatePm();
				requestParam.setClassId(messageQueueEntity.getClassId());
				requestParam.setContent(messageQueueEntity.getContent());
				requestParam.setGuid(messageQueueEntity.getGuid());
				requestParam.setMobile(user.getMobile());
				requestParam.setPwd(user.getPwd());
				requestParam.setRelationId(messageQueueEntity.getRelationId());
				requestParam.setType(messageQueueEntity.getType() - 1);
				// A null or blank receiver string gives an empty array; otherwise it is split on
				// commas, so "3,8" becomes ["3","8"].
				if (messageQueueEntity.getReceiverId() == null
						|| messageQueueEntity.getReceiverId().trim().length() == 0) {
					requestParam.setReceivers(new String[] {});
				} else {
					requestParam.setReceivers(messageQueueEntity.getReceiverId()
							.split(","));
				}
				requestParam.setAttachments(attachPmList);

				msgServerAPI = new MsgAddPrivateAPI(context, requestParam);
			}
			try {
				// 调用服务器接口，向服务器提交文字消息信息。
				if (msgServerAPI.doPost()) {
					// Flag 12 and the server msgId are saved before any attachment uploads, so a
					// retry after an attachment failure skips the text post.
					msgId = (Integer) msgServerAPI.getHandleResult();

					// 更新队列表中信息，设置消息成功
					messageQueueEntity.setFlag(12);
					messageQueueEntity.setMsgId(msgId);
					queueDao.update(messageQueueEntity);
					// 更新附表，设置附表id
					attachmentQueueStore.updateMsgId(msgQueueId, msgId);
				} else {
					// The listed server statuses mark the record invalid (2), and it is dropped
					// below. Any other failure sets flag 11 and status 1 so the record is kept for
					// retry.
					switch (msgServerAPI.getStatus()) {
					case 60012:
					case 60014:
					case 60027:
					case 60028:
					case 60029:
					case 60030:
					case 60031:
						status = 2;
						break;
					default:
						status = 1;
						queueDao.updateFlagStatus(msgQueueId, 11);
						break;
					}
				}
			} catch (Exception e) {
				// Any exception during the post is handled like a non-invalid failure.
				e.printStackTrace();
				status = 1;
				queueDao.updateFlagStatus(msgQueueId, 11);
			}
		}
		// 如果消息上传成功处理附件
		if (status == 3) {
			// 总结果
			int sumResult = 3;
			// Combines results: a 2 stops the loop at once, a 1 sticks once seen, and 3 remains
			// only if every upload succeeds. For example, 3,1,3 gives 1, and 3,2 gives 2.
			for (AttachmentQueueEntity attachmentQueue : (List<AttachmentQueueEntity>) attachments) {
				// 如果服务器下发了消息Id，就需要更新附件表的值
				if (msgId != 0) {
					attachmentQueue.setMsgId(msgId);
				}
				// 上传附件
				int result = uploadAttachment(attachmentQueue);
				// 如果遇到遇到无效的情况就中断，无需继续下一条
				if (result == 2) {
					sumResult = 2;
					break;
				}
				// 如果之前没失败，更新为当前状态
				if (sumResult != 1) {
					sumResult = result;
				}
			}

			if (sumResult == 3) {
				status = sumResult;
				messageEntity = new MessageEntity();

				// Uses the queue row's msgId, set either just above or on an earlier attempt; any
				// positive queue type is stored as type 1.
				messageEntity.setMsgId(messageQueueEntity.getMsgId());
				messageEntity.setTcId(0);
				messageEntity.setPic(messageQueueEntity.getPic());
				messageEntity.setName(messageQueueEntity.getName());
				messageEntity.setCreateTime(messageQueueEntity.getCreateTime());
				messageEntity.setNames(messageQueueEntity.getNames());
				messageEntity.setContent(messageQueueEntity.getContent());
				messageEntity.setClassId(messageQueueEntity.getClassId());
				if (messageQueueEntity.getType() > 0) {
					messageEntity.setType(1);
				} else {
					messageEntity.setType(0);
				}
				messageEntity.setBelongId(user.getBfId());
				messageEntity.setBfId(messageQueueEntity.getRelationId());

				// Re-reads the attachment rows so the web paths and ids written by
				// uploadAttachment are included.
				List queueList = attachmentQueueStore
						.findByMsgQueueId(messageQueueEntity.getId().intValue());
				// 保存到消息表中
				messageDao.insertOrReplace(messageEntity);
				// 从数据库中把消息重新取出来，方便写缓存
				messageEntity = messageDao.load((long) messageQueueEntity.getMsgId());
				// 从队列表删除该消息
				queueDao.deleteByKey((long) messageQueueEntity.getId().intValue());
				// 如果有附件的话，把队列表中的附件保存到附件表
				if (queueList.size() > 0) {
					// The converted attachments are saved and then split into pictures and files
					// on the reloaded message entity.
					List attachmentList = toAttachmentEntities(queueList);
					attachmentDao.insertOrReplaceInTx(attachmentList);
					splitAttachments(attachmentList, messageEntity);
					// 清除附件队列
					attachmentQueueStore.removeByMsgQueueId(messageQueueEntity
							.getId().intValue());
					// 清除留在sd卡上的附件
					for (AttachmentQueueEntity attachment : (List<AttachmentQueueEntity>) queueList) {
						// Removes the local copy of each attachment at the path recorded in its
						// queue row.
						File needRemove = new File(attachment.getUrl());
						needRemove.delete();
					}
				}

			} else {
				status = sumResult;
			}
		}
		if (status == 2) {
			// Only an invalid record or attachment is dropped here. A failure (1) leaves the queue
			// row and attachments in place for the next try.
			queueDao.deleteByKey((long) messageQueueEntity.getId().intValue());
			attachmentQueueStore.removeByMsgQueueId(messageQueueEntity
					.getId().intValue());
			// 提示记录无效，已清除
			DeviceUtil.showToast(context, "记录无效已清除");
		}

		// STATUS is 1, 2 or 3, and MSG holds the new message only when STATUS is 3.
		Map rsMap = new HashMap();
		rsMap.put("STATUS", status);
		rsMap.put("MSG", messageEntity);
		return rsMap;
	}

	/**
	 * 删除离线记录
	 * 
	 * @param messageQueueEntity
	 *            离线消息
	 */
	public final void removeFromQueue(MessageQueueEntity messageQueueEntity) {
		// Deletes the queue row together with every attachment row linked to its id.
		queueDao.delete(messageQueueEntity);
		AttachmentQueueService attachmentQueueStore = new AttachmentQueueService(
				context);
		attachmentQueueStore.removeByMsgQueueId(messageQueueEntity.getId().intValue());
	}

	/**
	 * 上传离线附件
	 * 
	 * @param attachmentQueue
	 *            离线附件
	 * @return 状态值（1.失败2.无效 3.成功）
	 */
	private int uploadAttachment(AttachmentQueueEntity attachmentQueue) {
		int status = 3;
		// Flag 1 means the file was already uploaded, so it counts as success without another
		// upload.
		if (attachmentQueue.getFlag() == 1) {
			return status;
		}

		String filePath = attachmentQueue.getUrl();

		// 封装上传附件参数
		MsgAttachmentUploadPm requestParam = new MsgAttachmentUploadPm();
		// Class id and relation id come from the logged-in user, not from the queue row.
		requestParam.setClassId(user.getClassId());
		requestParam.setGuid(attachmentQueue.getGuid());
		requestParam.setMobile(user.getMobile());
		requestParam.setMsgId(attachmentQueue.getMsgId());
		requestParam.setPath(filePath);
		requestParam.setPwd(user.getPwd());
		requestParam.setRelationId(user.getBfId());

		// 上传文件
		BaseAPI msgAttachmentUploadAPI = new MsgAttachmentUploadAPI(context,
				requestParam);
		int hashValue = 0;
		try {
			// On success the attachment is marked flag 1 and gets its web paths and server id. A
			// non-numeric ID throws in Integer.valueOf and is caught below as failure (flag 22,
			// status 1).
			if (msgAttachmentUploadAPI.doUpload()) {
				Map resultMap = (Map) msgAttachmentUploadAPI.getHandleResult();
				attachmentQueue.setFlag(1);
				attachmentQueue.setWebPath((String) resultMap.get("URL"));
				attachmentQueue.setThumbWebPath((String) resultMap.get("PREURL"));
				attachmentQueue.setAttachmentId(Integer.valueOf((String) resultMap
						.get("ID")));

				hashValue = ((String) resultMap.get("URL")).hashCode();
				status = 3;
			} else {
				// Statuses 60014 and 60015 mean invalid and are not saved; any other failure sets
				// flag 22.
				switch (msgAttachmentUploadAPI.getStatus()) {
				case 60014:
				case 60015:
					status = 2;
					break;
				default:
					attachmentQueue.setFlag(22);
					status = 1;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			attachmentQueue.setFlag(22);
			status = 1;
		}
		// 附件有可能无效返回，不能说更新就更新
		if (status != 2) {
			// An invalid result (2) is not written back, since the record is dropped by the
			// caller.
			attachmentQueueStore.updateAttachment(attachmentQueue);
		}

		// hash值改文件名
		if (status == 3
				&& "voice"
						.equals(FileTypeUtil.getFileCategory(attachmentQueue
								.getType()))) {
			// 将sd卡中的录音文件重命名
			File file = new File(filePath);
			// Voice files are renamed within their own folder to the hash code of the returned
			// URL, for example a file in /x/rec/ becomes /x/rec/<hash>; the hash may be negative.
			filePath = filePath.substring(0, filePath.lastIndexOf("/"));
			file.renameTo(new File(filePath + "/" + hashValue));
		}

		return status;
	}

	/**
	 * 将 List"原Attachment表格式"转为AttachmentEntity集合"新Attachment表格式"
	 * 
	 * @param queueList
	 *            当前消息附件列表
	 */
	private static List toAttachmentEntities(List queueList) {
		// Copies fields from each queued attachment, mapping webPath to url and thumbWebPath to
		// urlPre. Null or empty input gives an empty list.
		List attachmentList = new ArrayList();
		if (queueList != null && queueList.size() > 0) {
			for (AttachmentQueueEntity attachmentQueueEntity : (List<AttachmentQueueEntity>) queueList) {
				AttachmentEntity attachment = new AttachmentEntity();
				attachment.setName(attachmentQueueEntity.getName());
				attachment.setSize(attachmentQueueEntity.getSize());
				attachment.setType(attachmentQueueEntity.getType());
				attachment.setUrl(attachmentQueueEntity.getWebPath());
				attachment.setMsgId(attachmentQueueEntity.getMsgId());
				attachment.setUrlPre(attachmentQueueEntity.getThumbWebPath());
				attachment.setAttachmentId(attachmentQueueEntity
						.getAttachmentId());
				attachmentList.add(attachment);
			}
		}
		return attachmentList;
	}

	/**
	 * 拆分附件中图片，和其他类型附件
	 * 
	 * @param messageAttachments
	 *            当前消息附件列表
	 */
	private static void splitAttachments(List messageAttachments,
			MessageEntity message) {
		// Files whose type falls in the "image" category go to pics and all others to attachments;
		// both lists are always set on the message, even when empty.
		List pics = new ArrayList();
		List attachments = new ArrayList();

		if (messageAttachments != null && messageAttachments.size() > 0) {
			for (AttachmentEntity messageAttachment : (List<AttachmentEntity>) messageAttachments) {
				if ("image".equals(FileTypeUtil
						.getFileCategory(messageAttachment.getType()))) {
					pics.add(messageAttachment);
				} else {
					attachments.add(messageAttachment);
				}
			}
		}
		message.setAttachmentList(attachments);
		message.setPics(pics);
	}
}
