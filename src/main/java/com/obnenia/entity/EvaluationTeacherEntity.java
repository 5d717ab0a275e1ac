/*
 * Pairs a class id, a teacher id and an integer type in a mutable bean extending AbstractEntity;
 * all three are boxed Integers that start null and are read back exactly as set.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class EvaluationTeacherEntity extends AbstractEntity {
	private Integer classId;

	private Integer teacherId;

	private Integer type;

	public Integer getClassId() {
		return classId;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public Integer getType() {
		return type;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
