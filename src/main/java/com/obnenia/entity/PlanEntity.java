/*
 * Holds one plan for a class and course on a date, with separate morning and afternoon text for
 * games and teaching plus a modification date, as a mutable bean extending AbstractEntity.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class PlanEntity extends AbstractEntity {
	/**
	 * The four morning and afternoon entries are independent strings; setting one never clears or
	 * fills another.
	 */
	private String amGame;

	private String amTeach;

	private Integer classId;

	private Integer courseId;

	/**
	 * Both date and modifyDate are strings that are never parsed here, so any format passes
	 * through unchanged.
	 */
	private String date;

	private String modifyDate;

	private String pmGame;

	private String pmTeach;

	public String getAmGame() {
		return amGame;
	}

	public String getAmTeach() {
		return amTeach;
	}

	public Integer getClassId() {
		return classId;
	}

	public Integer getCourseId() {
		return courseId;
	}

	public String getDate() {
		return date;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public String getPmGame() {
		return pmGame;
	}

	public String getPmTeach() {
		return pmTeach;
	}

	public void setAmGame(String amGame) {
		this.amGame = amGame;
	}

	public void setAmTeach(String amTeach) {
		this.amTeach = amTeach;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public void setPmGame(String pmGame) {
		this.pmGame = pmGame;
	}

	public void setPmTeach(String pmTeach) {
		this.pmTeach = pmTeach;
	}
}
