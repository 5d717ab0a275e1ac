/*
 * Holds a class id, a relation id and an id for a praise request, and writes them after the
 * inherited mobile and password as hand-built JSON.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

// 点评
public class EvaluationPraisePm extends BaseHttpParam {
    private int classId;
    private int id;
    private int relationId;

    public int getClassId() {
        return classId;
    }

    public int getId() {
        return id;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }


    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // All three ints are quoted, so id 21 is sent as "id":"21". The id key comes last, after
        // classId and relationId.
        sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",").append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"classId\":\"" + classId + "\",").append("\"relationId\":\"" + relationId + "\",")
                .append("\"id\":\"" + id + "\"}");
        return sb.toString();
    }

}
