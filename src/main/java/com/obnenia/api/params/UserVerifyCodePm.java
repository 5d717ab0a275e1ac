/*
 * Params for checking a verification code: toString sends mobile and the code, both escaped by
 * JSONObject.quote, and no password; a null code goes out as the text "null".
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 验证码验证请求实体
 */
public class UserVerifyCodePm extends BaseHttpParam {

	/** 用户输入的验证码（明文） */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"code\":" + JSONObject.quote(String.valueOf(code)) + "}");
		return sb.toString();
	}
}
