/*
 * Holds one notice with a title, content, a pictures string, a modification time string and a read
 * state, as a mutable bean extending AbstractEntity with pass-through getters and setters.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class NoticeEntity extends AbstractEntity {
	private Integer bfId;

	private String content;

	private String modifyTime;

	private Integer noticeId;

	private String pics;

	/**
	 * Primitive boolean, so a new notice reads as false until setRead is called; its getter is
	 * named getRead rather than isRead.
	 */
	private boolean read;

	/**
	 * Stored as a String, while bfId is an Integer; this class does no conversion between the two.
	 */
	private String readBfId;

	private String title;

	public Integer getBfId() {
		return bfId;
	}

	public String getContent() {
		return content;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public Integer getNoticeId() {
		return noticeId;
	}

	public String getPics() {
		return pics;
	}

	public boolean getRead() {
		return read;
	}

	public String getReadBfId() {
		return readBfId;
	}

	public String getTitle() {
		return title;
	}

	public void setBfId(Integer bfId) {
		this.bfId = bfId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setNoticeId(Integer noticeId) {
		this.noticeId = noticeId;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setReadBfId(String readBfId) {
		this.readBfId = readBfId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
