/*
 * Describes a file upload that goes with a message. getFilePath gives the local path, and
 * getResource gives a full JSON request text built by toString. That text wraps the guid and the
 * class, relation and message ids in a params object.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 伴随消息文件上传
 */
public class MsgAttachmentUploadPm extends HttpParam {

	private String path;
	
	/**群聊消息id*/
	private long msgId;
	/**发送消息guid*/
	private String guid;
	
	/**班级Id*/
	private int classId;
	/**用户关联宝宝id*/
	private int relationId;

	public int getClassId() {
		return classId;
	}

	@Override
	public String getFilePath() {
		// Returns the same path that getPath returns, as set by setPath.
		return path;
	}

	public String getGuid() {
		return guid;
	}

	public long getMsgId() {
		return msgId;
	}

	public String getPath() {
		return path;
	}

	public int getRelationId() {
		return relationId;
	}

	@Override
	public String getResource() {
		return toString();
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	@Override
	public String toString() {
	    StringBuffer sb = new StringBuffer(0);
		// The text carries its own outer envelope with fixed version, ctype and accountType
		// values, and the request fields nest under params. Ids are quoted, so msgId 30 is sent as
		// "msgId":"30", and a null guid becomes "null".
		sb.append(
				"{\"version\":\"2.0\",\"ctype\":\"2\",\"accountType\":\"1\",")
				.append("\"params\":{")
				.append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"guid\":" + JSONObject.quote(String.valueOf(guid)) + ",")
				.append("\"classId\":\"" + classId + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"msgId\":\"" + msgId + "\"}}");
		return sb.toString();
	
	}

}
