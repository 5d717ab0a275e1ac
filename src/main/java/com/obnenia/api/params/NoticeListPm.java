/*
 * Holds the parameters of a notice list request and turns them into a JSON object string in
 * toString(). That string combines the inherited getMobile() and getPwd() with action, time,
 * classId and relationId. Callers fill the fields through the setters, then read toString() to get
 * the request body.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

public class NoticeListPm extends BaseHttpParam {

	/**
	 * 宝贝类型
	 */
	private int action;

	/**
	 * 班级ID
	 */
	private int classId;

	/**
	 * 宝贝RelationId
	 */
	private int relationId;

	/**
	 * 上次更新的时间
	 */
	private String time;

	/**
	 * UserId
	 */
	private int userId;

	/**
	 * 宝贝类型
	 */
	public int getAction() {
		return action;
	}

	/**
	 * 班级ID
	 */
	public int getClassId() {
		return classId;
	}

	/**
	 * 宝贝RelationId
	 */
	public int getRelationId() {
		return relationId;
	}

	/**
	 * 上次更新的时间
	 */
	public String getTime() {
		return time;
	}

	/**
	 * UserId
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * 宝贝类型
	 */
	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * 班级ID
	 */
	public void setClassId(int classId) {
		this.classId = classId;
	}

	/**
	 * 宝贝RelationId
	 */
	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	/**
	 * 上次更新的时间
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * UserId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		// Mobile, password and time go through String.valueOf and then JSONObject.quote, so quotes
		// and backslashes are escaped and a null becomes the quoted text "null". The int fields
		// are written as quoted text, so classId 12 gives "classId":"12".
		StringBuffer params = new StringBuffer();
		params.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"action\":\"" + action + "\",")
				.append("\"time\":" + JSONObject.quote(String.valueOf(time)) + ",")
				.append("\"classId\":\"" + classId + "\",")
				.append("\"relationId\":\"" + relationId + "\"}");

		return params.toString();
	}

}
