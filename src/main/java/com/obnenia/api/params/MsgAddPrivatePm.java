/*
 * Builds the body for sending a message to chosen receivers. Each receiver id is wrapped in a
 * MsgAddPrivatePmReceiver, then mobile, password, ids, text, guid, attachments, receivers and type
 * go into one JSONObject. Receivers and attachments both become JSON arrays by parsing the
 * toString of a Java list.
 */
package com.obnenia.api.params;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送消息请求实体
 */
public class MsgAddPrivatePm extends BaseHttpParam {
	private String content;
	private String guid;
	private int relationId;
	private List attachments;
	private int classId;
	private String[] receivers;
	private int type;
	public MsgAddPrivatePm() {
	}

	public List getAttachments() {
		return attachments;
	}

	public int getClassId() {
		return classId;
	}

	public String getContent() {
		return content;
	}

	public String getGuid() {
		return guid;
	}

	public String[] getReceivers() {
		return receivers;
	}

	/**
	 * relationId is stored as an int and widened to long here.
	 */
	public long getRelationId() {
		return relationId;
	}

	public int getType() {
		return type;
	}

	public void setAttachments(List attachments) {
		this.attachments = attachments;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setReceivers(String[] receivers) {
		this.receivers = receivers;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
	    List<MsgAddPrivatePmReceiver> list = new ArrayList<MsgAddPrivatePmReceiver>();
		// A null or empty receivers array leaves the list empty, so receivers is sent as [].
		if (receivers != null && receivers.length > 0) {
			for (String receiverId : receivers) {
				// Each id becomes one object, so receivers 7 and 9 turn into [{"receiverId":"7"},
				// {"receiverId":"9"}] once the list prints itself.
				list.add(new MsgAddPrivatePmReceiver(this,receiverId));
			}
		}
		JSONObject jsonObject = new JSONObject();

		try {

			jsonObject.put("mobile", getMobile());
			jsonObject.put("password", getPwd());
			jsonObject.put("relationId", relationId);
			jsonObject.put("content", content);
			jsonObject.put("guid", guid);
			// attachments must be set before this call, because a null list throws
			// NullPointerException, which the JSONException handler does not catch.
			JSONArray jsonArray = new JSONArray(attachments.toString());
			jsonObject.put("attachments", jsonArray);
			jsonObject.put("classId", classId);
			JSONArray receiverArray = new JSONArray(list.toString());
			jsonObject.put("receivers", receiverArray);
			jsonObject.put("type", type);
		} catch (JSONException e) {
			// Only the stack trace is printed, and the keys put so far are returned.
			e.printStackTrace();
		}

		return jsonObject.toString();

	}
}
