/*
 * Params for requesting a verification code; toString writes only mobile and the type, as a quoted
 * number, and leaves out the inherited password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 获取验证码请求实体
 */
public class ObtainVerificationCodePm extends BaseHttpParam {

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"type\":\"" + type + "\"}");
		return sb.toString();
	}
}
