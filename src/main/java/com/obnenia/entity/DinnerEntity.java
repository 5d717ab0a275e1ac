/*
 * Holds one dinner entry for a class: a date string, a note, a pictures string and an integer
 * type, as a mutable bean extending AbstractEntity with no behaviour beyond getters and setters.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class DinnerEntity extends AbstractEntity {
	private Integer classId;

	private String date;

	private Integer dinnerId;

	private String note;

	/**
	 * All pictures share one String rather than a list, and this class does not split or join it.
	 */
	private String pics;

	private Integer type;

	public Integer getClassId() {
		return classId;
	}

	public String getDate() {
		return date;
	}

	public Integer getDinnerId() {
		return dinnerId;
	}

	public String getNote() {
		return note;
	}

	public String getPics() {
		return pics;
	}

	public Integer getType() {
		return type;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDinnerId(Integer dinnerId) {
		this.dinnerId = dinnerId;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setPics(String pics) {
		this.pics = pics;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
