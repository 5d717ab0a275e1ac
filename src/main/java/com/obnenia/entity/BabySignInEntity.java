/*
 * Plain bean for one sign-in row: int id, type and studentId plus string signTime and name,
 * reached only through getters and setters.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

/**
 * A row of the BabySingIn table (BabySignInDao). An id of 0 counts as unset.
 */
public class BabySignInEntity extends AbstractEntity {
	/**
	 * A primitive, so it can never be null; code must compare it with 0 to tell an unset row.
	 */
	private int id;

	private int type;

	/**
	 * Kept as given text; this class parses no date.
	 */
	private String signTime;

	private int studentId;

	private String name;

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getSignTime() {
		return signTime;
	}

	public int getStudentId() {
		return studentId;
	}

	public String getName() {
		return name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public void setName(String name) {
		this.name = name;
	}
}
