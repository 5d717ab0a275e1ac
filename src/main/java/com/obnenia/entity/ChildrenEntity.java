/*
 * Carries one child record as a mutable bean extending AbstractEntity, holding user, class,
 * student and bf ids alongside names, a relation string and a paid code. Ids are boxed Integers
 * and the academic year and end time are strings, so every field starts null and nothing is
 * validated or converted.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class ChildrenEntity extends AbstractEntity {
	private String academicYear;

    private Integer bfId;

    private Integer classId;

    private String className;

    /**
     * Held as a raw string; this class does no date parsing or format check on it.
     */
    private String endTime;

    /**
     * This is the only field here whose name starts with a capital letter, and getId and setId are
     * its accessors, so any reflection lookup by field name must use Id, not id.
     */
    private Integer Id;

    private String name;

	private String nickName;

    private Integer paid;

    private String relation;

    private Integer studentId;

    private String url;

    private Integer userId;

	public String getAcademicYear() {
		return academicYear;
	}

	public Integer getBfId() {
		return bfId;
	}

	public Integer getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getEndTime() {
		return endTime;
	}

	public Integer getId() {
		return Id;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	public Integer getPaid() {
		return paid;
	}

	public String getRelation() {
		return relation;
	}

	public Integer getStudentId() {
		return studentId;
	}

	public String getUrl() {
		return url;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setAcademicYear(String academicYear) {
		this.academicYear = academicYear;
	}

	public void setBfId(Integer bfId) {
		this.bfId = bfId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Assigns without this. because the parameter id and the field Id differ in case, so the
	 * parameter does not shadow the field.
	 */
	public void setId(Integer id) {
		Id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPaid(Integer paid) {
		this.paid = paid;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
