package com.obnenia.util;

/**
 * Plain holder for a push message. The code, sender, url and extra fields can be set but have no
 * getters here.
 */
public final class PhoneContact {
	private int code;
	private String title;
	private String content;
	private String time;
	private String sender;
	private String url;
	private String extra;

	public final String getTitle() {
		return title;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}

	public final String getTime() {
		return time;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setSender(String sender) {
		this.sender = sender;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
