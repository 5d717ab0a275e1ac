/*
 * Params for fetching a user's list of children; toString writes mobile, password and userId, the
 * last as a quoted number, so an unset userId goes out as "0".
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 获取孩子列表请求实体
 */
public class UserBabiesPm extends BaseHttpParam {

	private int userId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"userId\":\"" + userId + "\"}");
		return sb.toString();
	}
}
