/*
 * Holds one teacher's entry for a class as a plain bean: tcId, the teacher and class ids, and
 * name, title, picture, mobile and pinyin strings. Getters and setters only copy fields, with no
 * validation.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

/**
 * Unlike StudentEntity and UserEntity, this class does not implement Serializable, so it cannot be
 * put into an Intent extra as Serializable the way ScoreItemClickListener passes grid items.
 */
public class TeacherEntity extends AbstractEntity {
	private Integer tcId; //tc id
	private Integer teacherId; // 老师id
	private Integer classId; // 班级id
	private String name; // 老师姓名
	private String title; // 老师职务
	private String pic; // 老师头像
	private String mobile; // 老师手机
	private String pinyin; // 老师名拼音
	
	public Integer getClassId() {
		return classId;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getPic() {
		return pic;
	}
	public String getPinyin() {
		return pinyin;
	}
	public Integer getTcId() {
		return tcId;
	}
	public Integer getTeacherId() {
		return teacherId;
	}
	public String getTitle() {
		return title;
	}
	public void setClassId(Integer classId) {
		this.classId = classId;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setTcId(Integer tcId) {
		this.tcId = tcId;
	}
	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
