/*
 * Holds one attachment record as a mutable bean extending AbstractEntity, with plain getters and
 * setters and no logic linking the fields. The msgId and msgqueueId fields carry numeric ids named
 * after a message and a message queue. Every field except attachmentId is a reference type, so it
 * starts null.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class AttachmentQueueEntity extends AbstractEntity {
	/**
	 * Stored as a primitive int, so it starts at 0 rather than null and can never hold null,
	 * unlike the Integer id fields beside it.
	 */
	private int attachmentId;

	private Integer flag;

	private String guid;

	private Integer id;

	private Integer msgId;

	private Integer msgqueueId;

	private String name;

	/**
	 * Kept as text, not a number, so no size parsing or unit conversion happens in this class.
	 */
	private String size;

	private String thumbWebPath;

	private String type;

	private String url;

	private String webPath;

	/**
	 * Autoboxes the int field, so the returned Integer is never null; an unset value reads back as
	 * 0.
	 */
	public Integer getAttachmentId() {
		return attachmentId;
	}

	public Integer getFlag() {
		return flag;
	}

	public String getGuid() {
		return guid;
	}

	public Integer getId() {
		return id;
	}

	public Integer getMsgId() {
		return msgId;
	}

	public Integer getMsgqueueId() {
		return msgqueueId;
	}

	public String getName() {
		return name;
	}

	public String getSize() {
		return size;
	}

	public String getThumbWebPath() {
		return thumbWebPath;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getWebPath() {
		return webPath;
	}

	/**
	 * Takes a primitive int, so a caller passing a null Integer gets a NullPointerException from
	 * unboxing before this body runs.
	 */
	public void setAttachmentId(int attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMsgId(Integer msgId) {
		this.msgId = msgId;
	}

	public void setMsgqueueId(Integer msgqueueId) {
		this.msgqueueId = msgqueueId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setThumbWebPath(String thumbWebPath) {
		this.thumbWebPath = thumbWebPath;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWebPath(String webPath) {
		this.webPath = webPath;
	}
}
