/*
 * Holds the class id, relation id and time type for a sign-in list request, and writes them by
 * hand as JSON text in toString together with the inherited mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 监护人宝宝签到查看
 */
public class BabySignInListParam extends BaseHttpParam {
    private int classId;
    /**
     * 监护人宝宝id
     */
    private int relationId;
    /**
     * 时间类型
     */
    private int type;

    public int getClassId() {
        return classId;
    }

    public int getRelationId() {
        return relationId;
    }

    public int getType() {
        return type;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // mobile and password pass through JSONObject.quote, which escapes quotes and backslashes;
        // a null becomes the quoted text "null" through String.valueOf. The ints are wrapped in
        // quotes, so classId 5 is sent as "classId":"5".
        sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
                .append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"classId\":\"" + getClassId() + "\",")
                .append("\"type\":\"" + getType() + "\",")
                .append("\"relationId\":\"" + relationId + "\"}");
        return sb.toString();
    }

}
