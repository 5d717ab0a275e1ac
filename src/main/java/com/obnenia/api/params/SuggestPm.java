/*
 * Holds a feedback request and serialises it, with the inherited credentials, as a JSON object
 * string in toString(). The free-text field is the only value escaped with JSONObject.quote.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

public class SuggestPm extends BaseHttpParam {

	/**
	 * 班级ID
	 */
	private String classId;

	/**
	 * 用户RelationId
	 */
	private long relationId;

	/**
	 * 建议文本描述
	 */
	private String text;

	/**
	 * 班级ID
	 */
	public String getClassId() {
		return classId;
	}

	/**
	 * 用户RelationId
	 */
	public long getRelationId() {
		return relationId;
	}

	/**
	 * 建议文本描述
	 */
	public String getText() {
		return text;
	}

	/**
	 * 班级ID
	 */
	public void setClassId(String classId) {
		this.classId = classId;
	}

	/**
	 * 用户RelationId
	 */
	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}

	/**
	 * 建议文本描述
	 */
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"text\":" + JSONObject.quote(String.valueOf(text)) + ",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"classId\":\"" + classId + "\"}");

		return params.toString();
	}

}
