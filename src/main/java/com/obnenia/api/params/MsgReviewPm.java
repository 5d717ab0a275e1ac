/*
 * Parameters for a like or a reply on a message: setters fill the ids, the type and the text, and
 * toString builds the JSON object text for the request, with the inherited mobile and password
 * first.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 评论（点赞/回复）请求实体
 */
public class MsgReviewPm extends BaseHttpParam {

	private int classId;
	private int relationId;
	private int msgId;
	/** 0点赞 1回复 */
	private int type;
	private String guid;
	/**
	 * Nothing here requires it to be set for a like; if it is left null, the text "null" is sent.
	 */
	private String content;
	private String userName;

	public int getClassId() {
		return classId;
	}

	public String getContent() {
		return content;
	}

	public String getGuid() {
		return guid;
	}

	public int getMsgId() {
		return msgId;
	}

	public int getRelationId() {
		return relationId;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName;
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

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// content passes through JSONObject.quote, which escapes quotes, backslashes and control
		// characters, so reply text with line breaks stays one valid JSON string. Ints are quoted,
		// so type 1 becomes "type":"1". Null strings are sent as the text "null", and the
		// inherited pwd goes out under the key password.
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"classId\":\"" + classId + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"msgId\":\"" + msgId + "\",")
				.append("\"type\":\"" + type + "\",")
				.append("\"guid\":" + JSONObject.quote(String.valueOf(guid)) + ",")
				.append("\"content\":" + JSONObject.quote(String.valueOf(content)) + ",")
				.append("\"userName\":" + JSONObject.quote(String.valueOf(userName)) + "}");
		return sb.toString();
	}
}
