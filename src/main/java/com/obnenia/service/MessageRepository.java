/*
 * Wraps the message, flower and review network calls together with the local message cache.
 * getFlowerList, postReview and sendFlower each post one request and, on success, record the
 * outcome locally, either as a preference count or as a saved reply. refreshMessages posts a
 * message-list request and uses its result to prune the message and queue tables. For action 2 it
 * also fills the message, reply and attachment tables and rebuilds the visible list through
 * getMessageList. getMessageList joins cached messages with their replies, praises, flowers and
 * attachments, appends queued offline messages from OfflineMessageQueue, and sorts the merged list
 * newest first with MessageTimeComparator.
 */
package com.obnenia.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.FlowerListAPI;
import com.obnenia.api.FlowerSendAPI;
import com.obnenia.api.MsgListAPI;
import com.obnenia.api.MsgReviewAPI;
import com.obnenia.api.params.FlowerListPm;
import com.obnenia.api.params.FlowerSendPm;
import com.obnenia.api.params.MsgListPm;
import com.obnenia.api.params.MsgReviewPm;
import com.obnenia.dao.AttachmentQueueDao;
import com.obnenia.dao.MessageDao;
import com.obnenia.dao.MessageQueueDao;
import com.obnenia.dinner.PageParams;
import com.obnenia.entity.AttachmentQueueEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.MessageQueueEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * 
 * 消息的服务类，主要用于对消息的增删改查
 * 
 */
public final class MessageRepository extends BaseService {
	/**
	 * Field initializers run after super(context) returns, so each initSession() call sees
	 * whatever BaseService set up from the context.
	 */
	private MessageDao messageDao = (MessageDao) initSession()
			.getDao(MessageEntity.class);
	private MessageQueueDao queueDao = (MessageQueueDao) initSession()
			.getDao(MessageQueueEntity.class);
	private AttachmentQueueDao attachmentQueueDao = (AttachmentQueueDao) initSession()
			.getDao(AttachmentQueueEntity.class);

	public MessageRepository(Context context) {
		super(context);
	}

	/**
	 * 获取所有的鲜花消息=历史消息记录
	 * 
	 * @param pm
	 *            请求参数
	 * @throws JSONException
	 * @throws LalaHttpException
	 */
	public final PageParams getFlowerList(FlowerListPm pm)
			throws LalaHttpException, JSONException {
		// Stays null when the post fails, so callers must check for null; only a successful post
		// writes the preference.
		PageParams pageParams = null;
		BaseAPI flowerListAPI = new FlowerListAPI(context, pm);
		if (flowerListAPI.doPost()) {
			pageParams = (PageParams) flowerListAPI
					.getHandleResult();
			SharedPreferences sharedPreferences = context
					.getSharedPreferences("AIBABY", Context.MODE_PRIVATE);
			// Stores the page size returned by the API under a key made from the relation id. For
			// example, relation 15 with page size 20 stores FLOWER_NUM_15 = 20. commit() writes
			// synchronously.
			sharedPreferences.edit()
					.putInt("FLOWER_NUM_" + pm.getRelationId(),
							pageParams.getPageSize()).commit();
		}
		return pageParams;
	}

	/**
	 * 发表评论
	 * 
	 * @param pm
	 *            评论参数
	 * @throws JSONException
	 * @throws LalaHttpException
	 */
	public final ReplyEntity postReview(MsgReviewPm pm)
			throws LalaHttpException, JSONException {
		// Returns null and saves nothing when the post fails.
		ReplyEntity replyEntity = null;
		BaseAPI msgReviewAPI = new MsgReviewAPI(context, pm);
		if (msgReviewAPI.doPost()) {
			// 保存评论到数据库
			replyEntity = new ReplyEntity();
			replyEntity.setBfId(pm.getRelationId());
			replyEntity.setCaption(pm.getUserName());
			replyEntity.setContent(pm.getContent());
			replyEntity.setCreateTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
			replyEntity.setMsgId(pm.getMsgId());
			// The reply id is the server's handle result cast to Integer. bfId and belongId both
			// take the relation id, and tcId is fixed at -1.
			replyEntity.setReplyId((Integer) msgReviewAPI.getHandleResult());
			replyEntity.setTcId(-1);
			replyEntity.setType(pm.getType());
			replyEntity.setBelongId(pm.getRelationId());

			// Saving locally lets the new reply appear in getMessageList without another fetch.
			ReplyService replyService = new ReplyService(context);
			replyService.saveReply(replyEntity);
		}
		return replyEntity;
	}

	/**
	 * 获取老师发表的消息列表_缓存后
	 * 
	 * @param classId
	 *            班级Id
	 * @param relationId
	 *            家庭关系Id
	 * @param type
	 *            消息类型
	 */
	public final List getMessageList(int classId, int relationId, int type) {
		// Each cached message is set to type 0 and its id is collected for the batch reply and
		// attachment lookups below.
		List msgList = messageDao.getMessageList(classId, relationId,
				type);
		List msgIds = new ArrayList();
		for (MessageEntity msg : (List<MessageEntity>) msgList) {
			msg.setType(0);
			msgIds.add(msg.getMsgId());
		}

		// The batch lookups run only when at least one cached message exists.
		if (msgIds.size() > 0) {
			ReplyService replyService = new ReplyService(context);
			AttachmentService attachmentService = new AttachmentService(
					context);

			// getReplies returns four maps keyed by message id. REPLYMAP holds reply lists, PRAISE
			// holds strings, REVIEWMAP only marks by presence that reviewing is allowed, and
			// FLOWERMAP holds comma-joined relation ids.
			Map replyResultMap = replyService.getReplies(msgIds, relationId);
			Map replyMap = (Map) replyResultMap
					.get("REPLYMAP");
			Map praiseMap = (Map) replyResultMap
					.get("PRAISE");
			Map reviewMap = (Map) replyResultMap
					.get("REVIEWMAP");
			Map flowerMap = (Map) replyResultMap
					.get("FLOWERMAP");

			// 去除关系ID重复的现象
			Map flowerMapTemp = new HashMap();
			// flowerMapTemp and flowerNames are reused for every message, so they are cleared
			// before each use.
			StringBuffer flowerNames = new StringBuffer(0);
			for (Integer msgId : (Set<Integer>) flowerMap.keySet()) {
				String flowerName = (String) flowerMap.get(msgId);
				// Dedupes by using a HashMap's keys. For example, "3,5,3" becomes the keys {3,5}
				// and then "3,5"; the output order follows HashMap iteration, not the input.
				String[] flowerNameArray = flowerName.split(",");
				flowerMapTemp.clear();
				for (int i = 0; i < flowerNameArray.length; i++) {
					flowerMapTemp.put(flowerNameArray[i],
							flowerNameArray[i]);
				}
				flowerNames.setLength(0);
				for (String flowerRelationId : (Set<String>) flowerMapTemp
						.keySet()) {
					flowerNames.append(flowerRelationId + ",");
				}
				// substring drops the trailing comma added after the last id.
				flowerMap.put(msgId, flowerNames.substring(0,
						flowerNames.length() - 1));
			}

			// loadAttachments returns ATTACHMENTMAP and PICMAP, both keyed by message id.
			Map attachmentResultMap = attachmentService
					.loadAttachments(msgIds);

			Map attachmentMap = (Map) attachmentResultMap
					.get("ATTACHMENTMAP");
			Map picsMap = (Map) attachmentResultMap
					.get("PICMAP");

			// A message gets only the entries present for its id; an absent key leaves that field
			// as it was.
			for (MessageEntity msg : (List<MessageEntity>) msgList) {
				if (replyMap.containsKey(msg.getMsgId())) {
					msg.setReplyList((List) replyMap.get(msg.getMsgId()));
				}
				if (praiseMap.containsKey(msg.getMsgId())) {
					msg.setPraises((String) praiseMap.get(msg.getMsgId()));
				}
				if (attachmentMap.containsKey(msg.getMsgId())) {
					msg.setAttachmentList((List) attachmentMap.get(msg
							.getMsgId()));
				}
				if (picsMap.containsKey(msg.getMsgId())) {
					msg.setPics((List) picsMap.get(msg.getMsgId()));
				}
				if (reviewMap.containsKey(msg.getMsgId())) {
					msg.setAllowReview(true);
				}

				if (flowerMap.containsKey(msg.getMsgId())) {
					msg.setFlowers((String) flowerMap.get(msg.getMsgId()));
				}
			}
		}

		// Queued offline messages arrive marked type 10.
		OfflineMessageQueue messageQueue = new OfflineMessageQueue(context);
		List messageQueueList = messageQueue
				.getMessagesWithAttachments(relationId, type);
		// Merging and sorting happen only when queued messages exist, so a cache-only list keeps
		// the order the DAO returned.
		if (messageQueueList.size() > 0) {
			if (msgList != null) {
				msgList.addAll(messageQueueList);
			} else {
				msgList = messageQueueList;
			}
			// 排序
			Collections.sort(msgList, new MessageTimeComparator(this));
		}

		return msgList;
	}

	/**
	 * 发送鲜花
	 * 
	 * @param pm
	 *            献花参数
	 * @throws JSONException
	 * @throws LalaHttpException
	 */
	public final Map sendFlower(FlowerSendPm pm)
			throws LalaHttpException, JSONException {
		// The result map always carries STATUS from the API, even on failure. REPLYENTITY is null
		// unless the post succeeded.
		ReplyEntity replyEntity = null;
		Map resultMap = new HashMap();
		BaseAPI flowerSendAPI = new FlowerSendAPI(context, pm);
		if (flowerSendAPI.doPost()) {
			// 保存评论到数据库
			replyEntity = new ReplyEntity();
			replyEntity.setBfId(pm.getRelationId());
			replyEntity.setCaption(pm.getUserName());
			// Flower replies carry fixed text as their content, and the reply id comes from the
			// server's handle result.
			replyEntity.setContent("献花");
			replyEntity.setCreateTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
			replyEntity.setMsgId(pm.getId());
			replyEntity.setReplyId((Integer) flowerSendAPI.getHandleResult());
			replyEntity.setTcId(-1);
			// stored as a flower (type 2), as msg/list gives it; the request's type is its own
			replyEntity.setType(2);
			replyEntity.setBelongId(pm.getRelationId());

			ReplyService replyService = new ReplyService(context);
			replyService.saveReply(replyEntity);
		}

		resultMap.put("REPLYENTITY", replyEntity);
		resultMap.put("STATUS", flowerSendAPI.getStatus());

		return resultMap;
	}

	/**
	 * 刷新消息，同时刷新消息对应的附件和回复
	 * 
	 * @param pm
	 *            请求参数，action：1、下拉刷新 2、顶部轮训加载
	 * @throws JSONException 
	 * @throws LalaHttpException 
	 */
	public final Map refreshMessages(MsgListPm pm)
			throws LalaHttpException, JSONException {
		// For action 2 the request is first given the last refresh time and the cached ids. For
		// action 1 the request is posted as given.
		Map resultMap = new HashMap();
		RefreshTimeService refreshTimeService = new RefreshTimeService(
				context);
		int num = 0;
		String result = "";
		switch (pm.getAction()) {
		case 2:
			RefreshTimeEntity refreshTimeEntity = null;
			// Refresh-time records use kind 2 for message type 0 and kind 1 for any other type;
			// the save below uses the same mapping.
			if (pm.getType() == 0) {
				refreshTimeEntity = refreshTimeService.getRefreshTime(
						pm.getRelationId(), pm.getClassId(),
						2);
			} else {
				refreshTimeEntity = refreshTimeService.getRefreshTime(
						pm.getRelationId(), pm.getClassId(),
						1);
			}
			String timeSign = "";
			// With no stored refresh time, an empty time is sent.
			if (refreshTimeEntity == null) {
				pm.setTime("");
			} else {
				timeSign = refreshTimeEntity.getUpdateTime();
				pm.setTime(timeSign);
			}

			List allMsgIds = messageDao.getAllMessageId(
					pm.getClassId(), pm.getRelationId(), pm.getType());

			// Cached ids are joined with commas, so [4,9,12] becomes "4,9,12", and an empty cache
			// gives "".
			StringBuffer allMsgIdsBuffer = new StringBuffer(0);
			for (Integer allMsgId : (List<Integer>) allMsgIds) {
				allMsgIdsBuffer.append(allMsgId + ",");
			}
			if (allMsgIdsBuffer.length() > 0) {
				pm.setIds(allMsgIdsBuffer.substring(0,
						allMsgIdsBuffer.length() - 1));
			} else {
				pm.setIds("");
			}
			break;
		}

		BaseAPI messageListAPI = new MsgListAPI(context, pm);
		// On success the handle result carries NUM, DELIDLIST, ALLMSGIDLIST, MSGLIST, REPLYLIST,
		// ATTACHMENTLIST and UPDATETIME.
		if (messageListAPI.doPost()) {
			Map resultListMap = (Map) messageListAPI
					.getHandleResult();
			num = (Integer) resultListMap.get("NUM");
			// -----------------------步骤1:根据关联ID和班级ID，删除消息表中对应的消息-------//
			List delMsgIds = (List) resultListMap.get("DELIDLIST");
			// Removes the ids the server reports as deleted, limited to this relation.
			if (delMsgIds.size() > 0) {
				messageDao.delMsgByMsgIdsAndBelongId(delMsgIds,
						pm.getRelationId());
			}

			List allMsgIds = (List) resultListMap.get("ALLMSGIDLIST");
			// Queue rows and queued attachments whose message id the server now lists are dropped
			// from both queue tables.
			if (allMsgIds.size() > 0) {
				queueDao.delByMsgId(allMsgIds);
				attachmentQueueDao.delByMsgId(allMsgIds);
			}
			// -----------------------步骤2:将消息表中新的消息加入到消息表和附表、评论，并记下时间(因为要取最新时间，故不会是空值)-------//
			List messageList = (List) resultListMap.get("MSGLIST");
			// Action 1 returns the server list without caching it. On success, any action other
			// than 1 or 2 leaves the result map empty.
			switch (pm.getAction()) {
			case 1:
				resultMap.put("MSG", "");
				resultMap.put("MSGLIST",
						messageList);
				break;
			case 2:
				// Upserts the messages first; deleteRedundant then returns the ids it removed, and
				// their replies and attachments are deleted too.
				messageDao.insertOrReplaceInTx(messageList);
				// 取出评论并保存到数据库
				List replyEntityList = (List) resultListMap
						.get("REPLYLIST");
				ReplyService replyService = new ReplyService(context);
				AttachmentService attachmentService = new AttachmentService(
						context);
				List<Integer> redundantIds = messageDao
						.deleteRedundant(pm.getRelationId(),
								pm.getType());
				if (redundantIds != null) {
					replyService.deleteRepliesByMsgIds(redundantIds);
					attachmentService.removeByMsgIds(redundantIds);
				}
				replyService.saveReplies(replyEntityList);

				// 取出附件并保存到数据库
				List attachmentEntityList = (List) resultListMap
						.get("ATTACHMENTLIST");
				attachmentService.saveAttachments(attachmentEntityList);
				// UPDATETIME becomes the time sign sent on the next action-2 refresh.
				String nowTimeSign = resultListMap.get("UPDATETIME")
						.toString();
				if (pm.getType() == 0) {
					refreshTimeService
							.saveRefreshTime(
									pm.getRelationId(),
									pm.getClassId(),
									2,
									nowTimeSign);
				} else {
					refreshTimeService.saveRefreshTime(
							pm.getRelationId(), pm.getClassId(),
							1,
							nowTimeSign);
				}

				// Counts new items as MSGLIST size minus NUM. For example, 8 returned with NUM 3
				// gives 5. A count of zero or less gives the no-new text, and a type other than 0
				// or 1 leaves the text empty.
				int refreshCount = messageList.size() - num;
				if (refreshCount <= 0) {
					if (pm.getType() == 0) {
						result = "没有新动态";
					} else if (1 == pm.getType()) {
						result = "没有新老师信";
					}
				} else {
					if (pm.getType() == 0) {
						result = new StringBuilder()
								.append(refreshCount).append("条新动态")
								.toString();
					} else if (1 == pm.getType()) {
						result = new StringBuilder()
								.append(refreshCount).append("条新老师信")
								.toString();
					}
				}

				resultMap.put("MSG", result);
				// Re-reads through getMessageList so the returned list includes replies,
				// attachments and queued messages.
				resultMap.put("MSGLIST",
						getMessageList(pm.getClassId(), pm.getRelationId(),
								pm.getType()));
				break;
			}
		} else {
			// A failed post returns the failure text and an empty list.
			resultMap.put("MSG", "刷新失败!");
			resultMap.put("MSGLIST",
					new ArrayList());
		}

		return resultMap;
	}
}
