/*
 * Holds a login request: the credentials, device and app details, a push token and the login type.
 * toString() serialises them into a JSON object string in a fixed key order. Every value is
 * written as quoted text, so setters that are never called show up as "null" for Strings and "0"
 * for type.
 */
package com.obnenia.api.params;

public class UserLoginPm extends BaseHttpParam {

	private String appVersion;

	/**
	 * 推送用的token
	 */
	private String devToken;

	private String devVersion;

	private String osVersion;

	private String pixel;

	/**
	 * 0：家长登陆；1：老师登陆
	 */
	private int type;

	public String getAppVersion() {
		return appVersion;
	}

	/**
	 * 推送用的token
	 */
	public String getDevToken() {
		return devToken;
	}

	public String getDevVersion() {
		return devVersion;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getPixel() {
		return pixel;
	}

	/**
	 * 0：家长登陆；1：老师登陆
	 */
	public int getType() {
		return type;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * 推送用的token
	 */
	public void setDevToken(String devToken) {
		this.devToken = devToken;
	}

	public void setDevVersion(String devVersion) {
		this.devVersion = devVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setPixel(String pixel) {
		this.pixel = pixel;
	}

	/**
	 * 0：家长登陆；1：老师登陆
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();

		// Order is mobile, password, osVersion, pixel, devVersion, devToken, appVersion, type.
		// Nothing is escaped, so a token or version containing a double quote would end its JSON
		// string early.
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"osVersion\":\"" + osVersion + "\",")
				.append("\"pixel\":\"" + pixel + "\",")
				.append("\"devVersion\":\"" + devVersion + "\",")
				.append("\"devToken\":\"" + devToken + "\",")
				.append("\"appVersion\":\"" + appVersion + "\",")
				.append("\"type\":\"" + type + "\"}");

		return params.toString();
	}

}
