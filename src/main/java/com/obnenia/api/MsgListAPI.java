/*
 * Parses the msg/list response into messages, attachments, replies and id lists, and returns them
 * in one map keyed by upper-case names. handlerResult walks the "list" array. It passes each kept
 * message's "subList" to setReply and, for added messages, its "attachments" to setAttachment. The
 * request's action sets the output shape: with action 1, replies and attachments are stored on
 * each MessageEntity; with action 2, they are collected into the flat REPLYLIST and ATTACHMENTLIST
 * instead. Class, type and belong ids come from the MsgListPm request, not from the JSON.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.MsgListPm;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.util.FileTypeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 消息列表接口</p>
 */
public class MsgListAPI extends BaseAPI {

	public MsgListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("msg/list");
	}

	@Override
	public Map handlerResult(JSONObject result) throws JSONException {
		Map map = new HashMap();
		// The request parameter must be a MsgListPm, or this cast throws ClassCastException before
		// any parsing starts.
		MsgListPm msgListPm = (MsgListPm) this.getRequestParam();
		List msgList = new ArrayList();
		List attachmentList = new ArrayList();
		List replyList = new ArrayList();
		List allMsgIdList = new ArrayList();
		List delIdList = new ArrayList();
		// Counts entries whose updateType is 3; the total is returned under NUM.
		int num = 0;
		JSONArray msgArray = result.getJSONArray("list");
		for (int i = 0; i < msgArray.length(); i++) {
			JSONObject itemDataJo = msgArray.getJSONObject(i);
			// Every entry's id goes into allMsgIdList, whether the message is deleted or kept.
			allMsgIdList.add(itemDataJo.getInt("msgId"));
			// flag 0 marks a deleted message: only its id is recorded, and its other fields,
			// replies and attachments are never read.
			if(itemDataJo.getInt("flag") == 0) {
				delIdList.add(itemDataJo.getInt("msgId"));
			}else {
				MessageEntity msg = new MessageEntity();
				msg.setMsgId(itemDataJo.getInt("msgId"));
				// Replies are parsed before the updateType switch, so with action 2 they reach
				// replyList even when the message itself is not added to msgList.
				setReply(itemDataJo.getJSONArray("subList"), msg, replyList,
						msgListPm.getAction(), msgListPm.getRelationId());
				// updateType 3 increments num and then falls through into case 1, so both fill the
				// same fields. Any other value leaves the message out of msgList and its
				// attachments unread.
				switch (itemDataJo.getInt("updateType")) {
				case 3:
					num ++;
				case 1:
					msg.setTcId(itemDataJo.getInt("tcId"));
					msg.setBfId(itemDataJo.getInt("bfId"));
					msg.setName(itemDataJo.getString("name"));
					msg.setCreateTime(itemDataJo.getString("createTime"));
					msg.setPic(itemDataJo.getString("pic"));
					msg.setContent(itemDataJo.getString("content"));
					msg.setNames(itemDataJo.getString("names"));
					msg.setClassId(msgListPm.getClassId());
					msg.setType(msgListPm.getType());
					msg.setBelongId(msgListPm.getRelationId());
					msg.setMsgType(itemDataJo.getInt("msgType"));
					msgList.add(msg);
					// This runs after msgList.add, so with action 1 it updates the entity already
					// held in the list.
					setAttachment(itemDataJo.getJSONArray("attachments"), msg, attachmentList, msgListPm.getAction());
					break;
				}
			}
		}
		map.put("MSGLIST", msgList);
		map.put("ATTACHMENTLIST", attachmentList);
		map.put("REPLYLIST", replyList);
		map.put("DELIDLIST", delIdList);
		map.put("ALLMSGIDLIST", allMsgIdList);
		map.put("NUM", num);
		// getString throws JSONException if updateTime is absent, so the whole parse fails instead
		// of returning a partial map.
		map.put("UPDATETIME", result.getString("updateTime"));
		return map;
	}

	/**
	 * Builds AttachmentEntity objects from one message's attachments. With action 1,
	 * FileTypeUtil's category sorts each one into pictures ("image") or files, and both lists then
	 * replace those on msg even when empty. With action 2, entries are appended to the shared
	 * attachmentList and msg is left unchanged. Any other action parses each entry and discards
	 * it.
	 */
	public void setAttachment(JSONArray array, MessageEntity msg,
			List attachmentList, int action) throws JSONException {
		List picList = new ArrayList();
		List fileList = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			AttachmentEntity attachmentEntity = new AttachmentEntity();
			JSONObject attachmentObj = array.getJSONObject(i);
			attachmentEntity.setUrl(attachmentObj.getString("url"));
			attachmentEntity.setUrlPre(attachmentObj.getString("urlpre"));
			attachmentEntity.setSize(attachmentObj.getString("size"));
			attachmentEntity.setName(attachmentObj.getString("name"));
			attachmentEntity.setType(attachmentObj.getString("type"));
			// The message id links each attachment back to its message when the flat list is used.
			attachmentEntity.setMsgId(msg.getMsgId());
			attachmentEntity.setAttachmentId(attachmentObj.getInt("id"));
			switch (action) {
			case 1:
				if ("image".equals(FileTypeUtil
						.getFileCategory(attachmentObj.getString("type")))) {
					picList.add(attachmentEntity);
				} else {
					fileList.add(attachmentEntity);
				}
				break;
			case 2:
				attachmentList.add(attachmentEntity);
				break;
			}
		}
		switch (action) {
		case 1:
			msg.setAttachmentList(fileList);
			msg.setPics(picList);
			break;
		}
	}

	/**
	 * Parses one message's subList. With action 1: type 1 entries become the message's reply list,
	 * type 0 captions are joined into a praises string, type 2 captions into a flowers string, and
	 * allowReview is derived from the praises. With action 2, every entry goes to the shared
	 * replyList and msg receives none of these fields.
	 */
	public void setReply(JSONArray array, MessageEntity msg, List replyList,
			int action, int relationId) throws JSONException {
		ReplyEntity replyEntity;
		JSONObject replyObj;
		List subList = new ArrayList();
		// Each caption is added with a leading comma, and the first comma is dropped at the end:
		// captions A and B give ",A,B", stored as "A,B".
		StringBuffer praises = new StringBuffer(0);
		StringBuffer flowers = new StringBuffer(0);
		for (int j = 0; j < array.length(); j++) {
			replyObj = array.getJSONObject(j);
			replyEntity = new ReplyEntity();
			replyEntity.setReplyId(replyObj.getInt("id"));
			replyEntity.setTcId(replyObj.getInt("tcId"));
			replyEntity.setBfId(replyObj.getInt("bfId"));
			replyEntity.setCaption(replyObj.getString("caption"));
			replyEntity.setContent(replyObj.getString("content"));
			replyEntity.setCreateTime(replyObj.getString("createTime"));
			replyEntity.setType(replyObj.getInt("type"));
			replyEntity.setMsgId(msg.getMsgId());
			replyEntity.setBelongId(relationId);
			switch (action) {
			case 1:
				switch (replyObj.getInt("type")) {
				case 1:// reply
					subList.add(replyEntity);
					break;
				case 0:// praise
					praises.append("," + replyEntity.getCaption());
					break;
				case 2:// flower
					// A flower caption is appended only if the text built so far does not already
					// contain it, so a repeated caption appears once.
					if (!flowers.toString().contains(replyEntity.getCaption())) {
						flowers.append("," + replyEntity.getCaption());
					}
					break;
				}
				// Once a praise's bfId equals relationId, the flag stays true for this message.
				if (!msg.isAllowReview()) {
					msg.setAllowReview(relationId == replyEntity.getBfId() && replyEntity.getType() == 0);
				}
				break;
			case 2:
				replyList.add(replyEntity);
				break;
			}
		}
		switch (action) {
		case 1:
			msg.setReplyList(subList);
			if (praises.length() > 0) {
				// 去掉第一个逗号
				msg.setPraises(praises.substring(1, praises.length()));
			}else {
				// With no praises the field is set to an empty string rather than left as it was,
				// which clears any earlier value.
				msg.setPraises("");
			}
			if (flowers.length() > 0) {
				msg.setFlowers(flowers.substring(1, flowers.length()));
			}else {
				msg.setFlowers("");
			} 
			break;
		}
	}

}
