/*
 * Holds student, relation and class ids plus a time string for an evaluation-info request, and
 * writes them by hand into JSON together with the inherited mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

// 评价信息请求
public class EvaluationInfoPm extends BaseHttpParam {
	private int studentId;
	private String time;
	private long relationId;
	private int classId;
    private int userId;


    public int getClassId() {
		return classId;
	}

	public long getRelationId() {
		return relationId;
	}

	public int getStudentId() {
		return studentId;
	}

	public String getTime() {
		return time;
	}

	public int getUserId(){
        return userId;
    }

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}

	public void setStudentId(int studentId) {
		this.studentId = studentId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUserId(int userId){
        this.userId = userId;
    }

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Numbers are sent as quoted strings, so studentId 15 becomes "studentId":"15". time goes
		// through String.valueOf and JSONObject.quote, so an unset time is sent as the text
		// "null".
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"studentId\":\"" + studentId + "\",")
				.append("\"time\":" + JSONObject.quote(String.valueOf(time)) + ",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"classId\":\"" + classId + "\"}");
		return sb.toString();
	}
}
