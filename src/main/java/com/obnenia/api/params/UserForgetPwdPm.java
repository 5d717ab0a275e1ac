/*
 * Holds a forgotten-password request. toString() renders the mobile, the new password and the
 * verification code as a JSON object string, with no current password.
 */
package com.obnenia.api.params;

public class UserForgetPwdPm extends BaseHttpParam {

	private String code;
	private String newPwd;

	public String getCode() {
		return code;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// The key order is mobile, newPwd, code. An unset code is sent as "code":"null".
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"newPwd\":\"" + newPwd + "\",")
				.append("\"code\":\"" + code + "\"}");

		return params.toString();
	}
}
