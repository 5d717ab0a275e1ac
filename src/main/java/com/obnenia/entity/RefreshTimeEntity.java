/*
 * Bean tying a user, a class and an action type to the text time of that list's last sync; every
 * field is nullable.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

/**
 * A row of the RefreshTime table (RefreshTimeDao): when one list was last synced.
 */
public class RefreshTimeEntity extends AbstractEntity {
	private Integer id;

	private Integer userId;

	private Integer classId;

	/**
	 * Stored as the string given; no format is enforced here.
	 */
	private String updateTime;

	private Integer actionType;

	public Integer getId() {
		return id;
	}

	public Integer getUserId() {
		return userId;
	}

	public Integer getClassId() {
		return classId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public Integer getActionType() {
		return actionType;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setActionType(Integer actionType) {
		this.actionType = actionType;
	}
}
