/*
 * Bean for a performance row: nullable Integer ids and the string pic, time and name map to
 * columns, while count is a primitive extra that stays 0 until set.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

/**
 * A row of the Performance table (PerformanceDao).
 */
public class PerformanceEntity extends AbstractEntity {
	/**
	 * Integer ids are null when unset, unlike count, which can't be null.
	 */
	private Integer id;

	private String pic;

	/**
	 * Kept as text; no format is checked here.
	 */
	private String time;

	private Integer classId;

	private Integer studentId;

	private Integer flowerId;

	private String name;

	/** Not a column: filled by PerformanceDao.getPerformanceByStudentId. */
	private int count;

	public Integer getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public String getTime() {
		return time;
	}

	public Integer getClassId() {
		return classId;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public Integer getFlowerId() {
		return flowerId;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public void setFlowerId(Integer flowerId) {
		this.flowerId = flowerId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
