/*
 * Holds the data of a student edit request and builds its JSON body in toString(). The body has
 * the inherited credentials, name, nickName, studentId, relationId and classId, plus a "relations"
 * array taken from list. list must be set before toString() is called.
 */
package com.obnenia.api.params;

import java.util.List;

public class StudentEditorPm extends BaseHttpParam {

	/**
	 * 当前班级ID(登录老师需要传)
	 */
	private int classId;

	private int id;

	/**
	 * Raw List whose own toString() output is inserted unquoted as the "relations" value, so each
	 * element's toString() must itself produce JSON.
	 */
	private List list;

	private String name;

	private String nickName;

	/**
	 * 接口RelationId(登录老师需要传)
	 */
	private long relationId;

	private int studentId;

	/**
	 * 当前班级ID(登录老师需要传)
	 */
	public int getClassId() {
		return classId;
	}

	public int getId() {
		return id;
	}

	public List getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	public String getNickName() {
		return nickName;
	}

	/**
	 * 接口RelationId(登录老师需要传)
	 */
	public long getRelationId() {
		return relationId;
	}

	public int getStudentId() {
		return studentId;
	}

	/**
	 * 当前班级ID(登录老师需要传)
	 */
	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setList(List list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * 接口RelationId(登录老师需要传)
	 */
	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// name and nickName are quoted without escaping, and a null name becomes "name":"null".
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"name\":\"" + name + "\",")
				.append("\"nickName\":\"" + nickName + "\",")
				.append("\"studentId\":\"" + studentId + "\",")
				.append("\"relations\":" + list.toString() + ",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"classId\":\"" + classId + "\"}");

		return params.toString();
	}
}
