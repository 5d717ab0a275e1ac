/*
 * Holds class and relation ids for a flower list request, and turns them into JSON text together
 * with the inherited mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 鲜花列表请求实体
 */
public class FlowerListPm extends BaseHttpParam {

	private int relationId;
    private int classId;

    public int getClassId() {
        return classId;
    }

    public int getRelationId() {
		return relationId;
	}

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// classId comes before relationId and both are quoted, for example
		// "classId":"2","relationId":"6".
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
				.append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"classId\":\"" + classId + "\",")
				.append("\"relationId\":\"" + relationId + "\"}");
		return sb.toString();
	}

}
