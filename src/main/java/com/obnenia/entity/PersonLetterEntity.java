/*
 * Holds one letter record for a class, carrying teacher, user and bf ids, content, name fields, a
 * picture and a creation time string, as a mutable bean extending AbstractEntity. Each field is a
 * reference type that starts null, and every getter returns exactly what its setter stored.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class PersonLetterEntity extends AbstractEntity {
	private Integer bfId;

	private Integer classId;

	private String content;

	/**
	 * Raw string with no parsing or format check in this class.
	 */
	private String createTime;

	private Integer flag;

	/**
	 * The record's own id, kept apart from msgId; nothing here derives one from the other.
	 */
	private Integer id;

	private Integer msgId;

	private String name;

	private String names;

	private String pic;

	/**
	 * teacherId and userId are independent fields; this class does not check that they differ or
	 * relate.
	 */
	private Integer teacherId;

	private Integer userId;

	public Integer getBfId() {
		return bfId;
	}

	public Integer getClassId() {
		return classId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Integer getFlag() {
		return flag;
	}

	public Integer getId() {
		return id;
	}

	public Integer getMsgId() {
		return msgId;
	}

	public String getName() {
		return name;
	}

	public String getNames() {
		return names;
	}

	public String getPic() {
		return pic;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setBfId(Integer bfId) {
		this.bfId = bfId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setMsgId(Integer msgId) {
		this.msgId = msgId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNames(String names) {
		this.names = names;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
