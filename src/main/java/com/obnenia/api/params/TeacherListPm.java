/*
 * Carries classId and relationId for a teacher list request and renders them, with the inherited
 * credentials, as a JSON object string in toString().
 */
package com.obnenia.api.params;

public class TeacherListPm extends BaseHttpParam {

	private int classId;
	private long relationId;

	public int getClassId() {
		return classId;
	}

	public long getRelationId() {
		return relationId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// All four values are quoted text without escaping, e.g. classId 3 and relationId 10 give
		// "relationId":"10","classId":"3".
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"classId\":\"" + classId + "\"}");

		return params.toString();
	}

}
