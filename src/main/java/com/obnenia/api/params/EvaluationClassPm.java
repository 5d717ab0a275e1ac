/*
 * Request params for class evaluation statistics: setters fill the ids and the period type, and
 * toString writes them, with the inherited mobile and password, as one JSON object text.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 班级评价统计请求实体
 */
public class EvaluationClassPm extends BaseHttpParam {

	private int classId;
	private int userId;
	/** 1今日 2本周 3本月 4本年 */
	private int type;
	private int relationId;

	public int getClassId() {
		return classId;
	}

	public int getRelationId() {
		return relationId;
	}

	public int getType() {
		return type;
	}

	public int getUserId() {
		return userId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Numbers go out as quoted strings: classId 12 becomes "classId":"12", and an unset int is
		// sent as "0". The inherited pwd field is sent under the key password, and a null mobile
		// or password is sent as the text "null".
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"classId\":\"" + classId + "\",")
				.append("\"type\":\"" + type + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"userId\":\"" + userId + "\"}");
		return sb.toString();
	}
}
