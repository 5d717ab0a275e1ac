/*
 * Holds one student's record as a plain serializable bean: ids for the student, class, parent and
 * logged-in teacher, name fields, a picture reference and four counters. Each getter and setter
 * reads or writes one field with no checks or derived values, so any field, including the boxed
 * Integer ones, may be null.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

import java.io.Serializable;

public class StudentEntity extends AbstractEntity implements Serializable{
	/**
	 * Because this id is fixed, older serialized copies still read back after a field is added,
	 * and the new field comes back null.
	 */
	private static final long serialVersionUID = 1L;
	private Integer studentId; // 学生id
	private Integer classId;//班级id
	private String name; // 姓名
	private String nickName; // 小名
	private String pinyin; // 拼音
	private String pic; // 图片
	private Integer paid; // 家长id
	/**
	 * The counters are boxed Integers that start as null, not 0, so using one in arithmetic before
	 * it is set throws NullPointerException on unboxing.
	 */
	private Integer todayUp; // 今日红花
	/**
	 * weekUp, monthUp and yearUp have no comment of their own; each is stored and returned exactly
	 * as set, with no link to todayUp or to each other.
	 */
	private Integer weekUp;
	private Integer monthUp;
	private Integer yearUp;
	private Integer userId; // 登录的老师id
	
	public Integer getClassId() {
		return classId;
	}
	public Integer getMonthUp() {
		return monthUp;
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
	public String getPic() {
		return pic;
	}
	public String getPinyin() {
		return pinyin;
	}
	public Integer getStudentId() {
		return studentId;
	}
	public Integer getTodayUp() {
		return todayUp;
	}
	public Integer getUserId() {
		return userId;
	}
	public Integer getWeekUp() {
		return weekUp;
	}
	public Integer getYearUp() {
		return yearUp;
	}
	public void setClassId(Integer classId) {
		this.classId = classId;
	}
	public void setMonthUp(Integer monthUp) {
		this.monthUp = monthUp;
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
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}
	public void setTodayUp(Integer todayUp) {
		this.todayUp = todayUp;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setWeekUp(Integer weekUp) {
		this.weekUp = weekUp;
	}
	public void setYearUp(Integer yearUp) {
		this.yearUp = yearUp;
	}
	
	
}
