/*
 * Carries a relation id, a class id and a time string for an evaluation list request. toString
 * serializes them to JSON together with the inherited mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 评价列表请求
 */
public class EvaluationTypeDetailPm extends BaseHttpParam {
	private int relationId;
	private String time;
	private int classId ;
	

	public int getClassId() {
		return classId;
	}

	public int getRelationId() {
		return relationId;
	}

	public String getTime() {
		return time;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// time is escaped by JSONObject.quote, and a null time is sent as the string "null". The
		// ids are written as quoted numbers.
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",").append("\"relationId\":\"" + relationId + "\",")
				.append("\"time\":" + JSONObject.quote(String.valueOf(time)) + ",")
				.append("\"classId\":\"" + classId + "\"}");
		return sb.toString();
	}

}
