/*
 * Carries user, relation and class ids for a class-dynamics request. toString writes a JSON object
 * holding the inherited mobile and password plus relationId.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 班级动态请求实体
 */
public class ClassDynamicPm extends BaseHttpParam {

	/**用户id*/
	private int userId;
	/** 用户关联宝宝id */
	private int relationId;
	/**班级Id*/
	private int classId;

    public int getClassId() {
        return classId;
    }

    public int getRelationId() {
        return relationId;
    }

    public int getUserId() {
        return userId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// relationId is written as a quoted string, so 12 is sent as "relationId":"12", while
		// mobile and password are escaped by JSONObject.quote.
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
				.append("\"relationId\":\"" + relationId + "\"}");
		return sb.toString();
	}
}
