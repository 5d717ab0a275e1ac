/*
 * Holds a password change request. toString() renders the inherited credentials and the new
 * password as a JSON object string.
 */
package com.obnenia.api.params;

public class UserChangePwdPm extends BaseHttpParam {

	private long id;
	private String newPwd;

	public long getId() {
		return id;
	}

	public String getNewPwd() {
		return newPwd;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNewPwd(String newPwd) {
		this.newPwd = newPwd;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// All three values are quoted without escaping, so a password containing a double quote
		// would break the JSON.
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"newPwd\":\"" + newPwd + "\"}");

		return params.toString();
	}
}
