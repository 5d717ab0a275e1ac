/*
 * Carries the class and relation ids for a recipe list request and serialises them, with the
 * inherited credentials, into a JSON object string in toString().
 */
package com.obnenia.api.params;

public class RecipeListPm extends BaseHttpParam {

	private int classId;

	/**
	 * 家长的关系ID
	 */
	private int relationId;

	public int getClassId() {
		return classId;
	}

	/**
	 * 家长的关系ID
	 */
	public int getRelationId() {
		return relationId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	/**
	 * 家长的关系ID
	 */
	public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	@Override
	public String toString() {
		StringBuffer params = new StringBuffer();
		// Values sit between literal quotes as they stand, with no escaping. A null mobile
		// therefore yields "mobile":"null", and relationId 7 yields "relationId":"7".
		params.append("{").append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"relationId\":\"" + getRelationId() + "\",")
				.append("\"classId\":\"" + classId + "\"}");

		return params.toString();
	}

}
