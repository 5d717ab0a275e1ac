/*
 * Holds class and relation ids for a teacher-evaluation list request, and renders them after the
 * inherited mobile and password as hand-built JSON.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 老师评价列表请求参数
 */
public class EvalTeacherListPm extends BaseHttpParam {

    /**
     * 家长宝宝的关联id
     */
    private int relationId;

    /**
     * 班级Id
     */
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
        // Both ids are wrapped in quotes, so classId 4 and relationId 7 give
        // "classId":"4","relationId":"7".
        sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",").append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"classId\":\"" + classId + "\",").append("\"relationId\":\"" + relationId + "\"}");
        return sb.toString();
    }

}
