/*
 * Holds a version check request. toString() renders the inherited credentials, the version string
 * and the type as a JSON object string.
 */
package com.obnenia.api.params;

public class VersionPm extends BaseHttpParam {

	private int type;

	private String version;

	public int getType() {
		return type;
	}

	public String getVersion() {
		return version;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// type is written as quoted text, e.g. type 2 with version "1.0" gives
		// "version":"1.0","type":"2". A null version gives "null".
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"version\":\"" + version + "\",")
				.append("\"type\":\"" + type + "\"}");

		return params.toString();
	}

}
