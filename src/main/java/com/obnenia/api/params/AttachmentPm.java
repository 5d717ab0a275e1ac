/*
 * Holds one attachment's metadata and renders it as a single JSON object text through toString;
 * there are only setters, since the fields are read only by that rendering.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 消息附件信息（随消息提交，文件另行上传）
 */
public class AttachmentPm {

	private String guid;
	/** 文件名（不含扩展名） */
	private String name;
	/** 大小（KB） */
	private String size;
	/** 扩展名，如 jpg、amr */
	private String type;

	public void setGuid(String guid) {
		this.guid = guid;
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

	/**
	 * One JSON object, since MsgAddPm and MsgAddPrivatePm parse the list's text back as an array.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// String.valueOf turns a null field into the text null before quoting, so an unset field
		// is sent as the string "null", not JSON null. quote escapes the value, so a name with
		// quotes still gives valid JSON.
		sb.append("{").append("\"guid\":" + JSONObject.quote(String.valueOf(guid)) + ",")
				.append("\"name\":" + JSONObject.quote(String.valueOf(name)) + ",")
				.append("\"size\":" + JSONObject.quote(String.valueOf(size)) + ",")
				.append("\"type\":" + JSONObject.quote(String.valueOf(type)) + "}");
		return sb.toString();
	}
}
