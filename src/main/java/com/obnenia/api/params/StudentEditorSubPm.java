/*
 * Describes one relation entry of a student edit. Its toString() emits a small JSON object meant
 * to sit inside the "relations" array that the student edit request builds.
 */
package com.obnenia.api.params;

public class StudentEditorSubPm {

	private int bfId;

	private int entrance;

	private int id;

	private String relation;

	private String tel;

	public int getBfId() {
		return bfId;
	}

	public int getEntrance() {
		return entrance;
	}

	public int getId() {
		return id;
	}

	public String getRelation() {
		return relation;
	}

	public String getTel() {
		return tel;
	}

	public void setBfId(int bfId) {
		this.bfId = bfId;
	}

	public void setEntrance(int entrance) {
		this.entrance = entrance;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
	
	@Override
	public String toString() {
		// Writes relation, tel and bfId in that order as quoted text without escaping. relation
		// "mother", tel "123" and bfId 5 give {"relation":"mother","tel":"123","bfId":"5"}.
		StringBuffer params = new StringBuffer();
		params.append("{").append("\"relation\":\"" + relation + "\",")
				.append("\"tel\":\"" + tel + "\",")
				.append("\"bfId\":\"" + bfId + "\"}");

		return params.toString();
	}
}
