/*
 * Plain bean for an attachment row: getters and setters over nullable Integer ids and string name,
 * size, type, url and thumbnail fields, with no validation.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

import java.io.Serializable;

/**
 * A row of the Attachment table (AttachmentDao). Serializable because it travels inside
 * MessageEntity in an Intent extra.
 */
public class AttachmentEntity extends AbstractEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable between builds while the fields
	 * stay compatible; change it only when a field change breaks that.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so an absent id is null instead of 0; the same holds for msgId.
	 */
	private Integer attachmentId;

	private String name;

	private String size;

	private String type;

	private String url;

	/** Thumbnail path or url. */
	private String urlPre;

	private Integer msgId;

	public Integer getAttachmentId() {
		return attachmentId;
	}

	public String getName() {
		return name;
	}

	public String getSize() {
		return size;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlPre() {
		return urlPre;
	}

	public Integer getMsgId() {
		return msgId;
	}

	public void setAttachmentId(Integer attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlPre(String urlPre) {
		this.urlPre = urlPre;
	}

	public void setMsgId(Integer msgId) {
		this.msgId = msgId;
	}
}
