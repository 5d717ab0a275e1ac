/*
 * Parameters for sending flowers: plain fields are set one by one, then toString turns them into a
 * single JSON object text that also carries the inherited mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 献花请求实体
 */
public class FlowerSendPm extends BaseHttpParam {

	private int classId;
	private int relationId;
	/** 消息id */
	private int id;
	private int tcId;
	private int flowerId;
	private int num;
	private int type;
	private String guid;
	private String userName;

	public int getClassId() {
		return classId;
	}

	public int getFlowerId() {
		return flowerId;
	}

	public String getGuid() {
		return guid;
	}

	public int getId() {
		return id;
	}

	public int getNum() {
		return num;
	}

	public int getRelationId() {
		return relationId;
	}

	public int getTcId() {
		return tcId;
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

	public void setFlowerId(int flowerId) {
		this.flowerId = flowerId;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setTcId(int tcId) {
		this.tcId = tcId;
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
		// Keys follow the order of the appends. Each key matches its field's name, except the
		// inherited pwd, which goes out as password, so renaming a key here changes what the
		// server receives. Ints are quoted as strings: num 3 is sent as "num":"3", and every int
		// left unset is sent as "0". Strings pass through String.valueOf and JSONObject.quote, so
		// a null guid or userName is sent as the text "null", and quotes or backslashes in
		// userName are escaped.
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"classId\":\"" + classId + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"id\":\"" + id + "\",")
				.append("\"tcId\":\"" + tcId + "\",")
				.append("\"flowerId\":\"" + flowerId + "\",")
				.append("\"num\":\"" + num + "\",")
				.append("\"type\":\"" + type + "\",")
				.append("\"guid\":" + JSONObject.quote(String.valueOf(guid)) + ",")
				.append("\"userName\":" + JSONObject.quote(String.valueOf(userName)) + "}");
		return sb.toString();
	}
}
