/*
 * Holds the ids needed to add an evaluation. toString writes them, with the inherited mobile and
 * password, as a flat JSON object built by string concatenation.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 点评添加请求实体
 */
public class EvaluationPm extends BaseHttpParam {
	private int studentId;
	private int evaluateTypeId;
	/**
	 * relationId is a long, unlike the int ids, and is printed in full decimal inside quotes.
	 */
	private long relationId;
	private int bfId;
	private int tcId;
	private int classId;

    public int getBfId() {
        return bfId;
    }

    public int getClassId() {
        return classId;
    }

    public int getEvaluateTypeId() {
        return evaluateTypeId;
    }

    public long getRelationId() {
        return relationId;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getTcId() {
        return tcId;
    }

    public void setBfId(int bfId) {
        this.bfId = bfId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setEvaluateTypeId(int evaluateTypeId) {
        this.evaluateTypeId = evaluateTypeId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTcId(int tcId) {
        this.tcId = tcId;
    }

    @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Each id is wrapped in quotes, so the server receives strings: studentId 15,
		// evaluateTypeId 2 and bfId 8 become "studentId":"15","evaluateTypeId":"2","bfId":"8". The
		// output order is mobile, password, studentId, evaluateTypeId, relationId, bfId, tcId.
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
                .append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"studentId\":\"" + studentId + "\",")
                .append("\"evaluateTypeId\":\"" + evaluateTypeId + "\",")
                .append("\"relationId\":\"" + relationId + "\",")
                .append("\"bfId\":\"" + bfId + "\",")
                .append("\"tcId\":\""+tcId+"\"}");
		return sb.toString();
	}


}
