/*
 * Describes an avatar upload built on HttpParam. getFilePath() names the local file, and
 * getResource() returns a full JSON envelope string rather than a URL path. The envelope holds
 * fixed version, ctype and accountType values and a nested params object with the user, relation,
 * class and file-type fields.
 */
package com.obnenia.api.params;

public class UserHeadPm extends HttpParam {

	private int classId;
	private String filePath;
	private String fileType;
	private long relationId;
	private int type;
	private int userId;

	public int getClassId() {
		return classId;
	}

	@Override
	public String getFilePath() {
		return filePath;
	}

	public String getFileType() {
		return fileType;
	}

	public long getRelationId() {
		return relationId;
	}

	@Override
	public String getResource() {
		// The initial capacity of 0 only sets the starting buffer size; StringBuffer grows as text
		// is appended.
		StringBuffer params = new StringBuffer(0);

		// The outer object and the nested params object are closed together by the final "}}".
		// mobile and password come from the inherited getMobile() and getPwd(), and every value is
		// quoted text without escaping, e.g. type 1 gives "type":"1".
		params.append(
				"{\"version\":\"2.0\",\"ctype\":\"2\",\"accountType\":\"1\",\"params\":{")
				.append("\"mobile\":\"" + getMobile() + "\",")
				.append("\"password\":\"" + getPwd() + "\",")
				.append("\"userId\":\"" + userId + "\",")
				.append("\"type\":\"" + type + "\",")
				.append("\"relationId\":\"" + relationId + "\",")
				.append("\"classId\":\"" + classId + "\",")
				.append("\"fileType\":\"" + fileType + "\"}}");

		return params.toString();
	}

	public int getType() {
		return type;
	}

	public int getUserId() {
		return userId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setRelationId(long relationId) {
		this.relationId = relationId;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
