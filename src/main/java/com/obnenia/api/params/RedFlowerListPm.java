/*
 * Holds the parameters of a red flower list request and renders them as a JSON object string in
 * toString(). The string holds the inherited credentials plus relationId, updateTime and classId.
 * The setters must run before toString() is read, since unset ints appear as "0" and an unset
 * updateTime as "null".
 */
package com.obnenia.api.params;

public class RedFlowerListPm extends BaseHttpParam {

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
	private String updateTime;

	/**
	 * 用户ID
	 */
	private int userId;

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
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * 用户ID
	 */
	public int getUserId() {
		return userId;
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
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 用户ID
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// Each value is concatenated between quotes without escaping, so an updateTime that
		// contains a double quote would end the JSON string early. Key order is fixed: mobile,
		// password, relationId, updateTime, classId.
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"updateTime\":\"" + updateTime + "\",")
				.append("\"classId\":\"" + classId + "\"}");

		return params.toString();
	}

}
