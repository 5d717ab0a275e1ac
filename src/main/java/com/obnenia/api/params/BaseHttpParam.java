/*
 * Stores the mobile number, hashed password and subClass flag shared by all request params through
 * plain getters and setters; subclasses read them through getMobile and getPwd when they build
 * their JSON.
 */
package com.obnenia.api.params;

/**
 * Base of every request's params: the account sent with each call. It renders nothing itself;
 * each subclass's toString writes its own fields, these included.
 */
public abstract class BaseHttpParam {

	/** 手机号 */
	private String mobile;

	/** 密码（HashUtil.hash 之后的值） */
	private String pwd;

	/** 1: BaseAPI returns false quietly on status 60001 (login) */
	private int subClass;

	public String getMobile() {
		return mobile;
	}

	public String getPwd() {
		return pwd;
	}

	/**
	 * Stays 0 unless set, so the 60001 handling noted above applies only after setSubClass(1).
	 */
	public int getSubClass() {
		return subClass;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setSubClass(int subClass) {
		this.subClass = subClass;
	}
}
