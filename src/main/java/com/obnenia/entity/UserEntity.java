/*
 * Holds the logged-in user's session and profile as a serializable bean. The red flower and score
 * pages read classId, mobile, pwd, userId and bfId from the instance they are given to build sync
 * request parameters. They also use classId, together with bfId or userId, as keys for cached
 * lists and refresh times. Getters and setters copy fields with no checks, so every field may be
 * null.
 */
package com.obnenia.entity;

import com.obnenia.entity.common.AbstractEntity;

import java.io.Serializable;

public class UserEntity extends AbstractEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer classId;//班级id
	private Integer userId;//家长id
	private Integer studentId; // 孩子id
	private Integer level; // 级别
	private String name; // 姓名
	private String nickName; // 小名
	private String pic; // 图片
	private String mobile; // 手机
	/**
	 * bfId is sent as the relation id in both sync requests and is the key RedFlowerPage uses for
	 * its local red flower lists and its stored refresh time.
	 */
	private Integer bfId; // 关联id 为业务功能的返回值
	private Integer paid;
	/**
	 * pwd is copied unchanged into every request that RedFlowerLoadTask and ScoreLoadTask build,
	 * together with mobile.
	 */
	private String pwd;
	private String className;		//班级名称
	private String relation; // 关系
	/**
	 * isLogin, createTime, endTime and academicYear are plain strings, not booleans or dates;
	 * nothing in this class parses them, so their format is whatever the code that fills them
	 * writes.
	 */
	private String isLogin;// Y:登录；N:退出
	private String createTime;//创建时间
	private String endTime;//业务功能，生日最后时间
	private String academicYear;//学年
	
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
	public String getCreateTime() {
		return createTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public Integer getId() {
		return id;
	}
	public String getIsLogin() {
		return isLogin;
	}
	public Integer getLevel() {
		return level;
	}
	public String getMobile() {
		return mobile;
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
	public String getPwd() {
		return pwd;
	}
	public String getRelation() {
		return relation;
	}
	public Integer getStudentId() {
		return studentId;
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
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setIsLogin(String isLogin) {
		this.isLogin = isLogin;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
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
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public void setStudentId(Integer studentId) {
		this.studentId = studentId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	
}
