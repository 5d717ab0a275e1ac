/*
 * Carries the ids for a student detail request and writes them, with the inherited credentials, as
 * a JSON object string in toString(). classId and relationId keep their default 0 unless a setter
 * runs first.
 */
package com.obnenia.api.params;

public class StudentDetailPm extends BaseHttpParam {

	/**
	 * 当前班级ID(登录老师需要传)
	 */
	private int classId;

	/**
	 * 接口RelationId(登录老师需要传)
	 */
	private long relationId;

	/**
	 * 查看的宝贝ID
	 */
	private int studentId;

	/**
	 * 当前班级ID(登录老师需要传)
	 */
	public int getClassId() {
		return classId;
	}

	/**
	 * 接口RelationId(登录老师需要传)
	 */
	public long getRelationId() {
		return relationId;
	}

	/**
	 * 查看的宝贝ID
	 */
	public int getStudentId() {
		return studentId;
	}

	/**
	 * 当前班级ID(登录老师需要传)
	 */
	public void setClassId(int classId) {
		this.classId = classId;
	}

	/**
	 * 接口RelationId(登录老师需要传)
	 */
	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}

	/**
	 * 查看的宝贝ID
	 */
	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// All numbers are written as quoted text. With nothing set, the output ends
		// "studentId":"0","relationId":"0","classId":"0"}.
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"studentId\":\"" + studentId + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"classId\":\"" + classId + "\"}");

		return params.toString();
	}

}
