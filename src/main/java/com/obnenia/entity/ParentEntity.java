/*
 * Holds one parent record as a mutable bean extending AbstractEntity: a name and a mobile number
 * string, plus bf, class, student and parent ids and an entrance code. All fields are boxed types
 * or Strings, so each starts null and is read back exactly as set.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

public class ParentEntity extends AbstractEntity {
	private Integer bfId;

	private Integer classId;

	private Integer entrance;

	/**
	 * Distinct from parentsId; the two are set independently, and nothing here keeps them equal.
	 */
	private Integer id;

	/**
	 * Stored as plain text with no format check, so leading zeros and symbols such as + are kept
	 * as given.
	 */
	private String mobile;

	private String name;

	private Integer parentsId;

    private Integer studentId;
    
    public Integer getBfId() {
        return bfId;
    }
    
    public Integer getClassId() {
        return classId;
    }
    
    public Integer getEntrance() {
        return entrance;
    }
    
    public Integer getId() {
        return id;
    }
    
    public String getMobile() {
        return mobile;
    }
    
    public String getName() {
        return name;
    }
    
    public Integer getParentsId() {
        return parentsId;
    }
    
    public Integer getStudentId() {
        return studentId;
    }
    
    public void setBfId(Integer bfId) {
        this.bfId = bfId;
    }
    
    public void setClassId(Integer classId) {
        this.classId = classId;
    }
    
    public void setEntrance(Integer entrance) {
        this.entrance = entrance;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public void setParentsId(Integer parentsId) {
        this.parentsId = parentsId;
    }
    
    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }
}
