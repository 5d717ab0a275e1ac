/*
 * Holds one performance model entry for a class, with name, note, picture, pinyin text, flag, type
 * and flower id, as a mutable bean extending AbstractEntity; its only conversion is the boxing and
 * unboxing of customization.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class PerformanceModelEntity extends AbstractEntity {
	private Integer classId;

	/**
	 * Primitive int behind Integer accessors: it starts at 0, getCustomization never returns null,
	 * and a stored 0 cannot be told apart from an unset value.
	 */
	private int customization;

	private Integer flag;

	private Integer flowerId;

	private String name;

	private String note;

	private String pic;

	private String pinyin;

	private Integer type;

	public Integer getClassId() {
		return classId;
	}

	public Integer getCustomization() {
		return customization;
	}

	public Integer getFlag() {
		return flag;
	}

	public Integer getFlowerId() {
		return flowerId;
	}

	public String getName() {
		return name;
	}

	public String getNote() {
		return note;
	}

	public String getPic() {
		return pic;
	}

	public String getPinyin() {
		return pinyin;
	}

	public Integer getType() {
		return type;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	/**
	 * Unboxes its Integer argument, so passing null throws NullPointerException instead of storing
	 * null.
	 */
	public void setCustomization(Integer value) {
		this.customization = value;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public void setFlowerId(Integer flowerId) {
		this.flowerId = flowerId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
