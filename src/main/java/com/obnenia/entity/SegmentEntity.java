/*
 * Bean with nullable Long id and portion plus a text createTime; all getters and setters are plain
 * field access.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

/**
 * A row of the SEGMENT table (SegmentDao).
 */
public class SegmentEntity extends AbstractEntity {
	private Long id;

	private Long portion;

	private String createTime;

	public Long getId() {
		return id;
	}

	public Long getPortion() {
		return portion;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setPortion(Long portion) {
		this.portion = portion;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
