/*
 * Builds the body of a teacher-evaluation request with JSONObject, nesting a list whose elements
 * serialize themselves.
 */
package com.obnenia.api.params;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 评价老师
public class EvalTeacherPm extends BaseHttpParam {
    private int relationId;
    private List list;
    private int classId;

    public int getClassId() {
        return classId;
    }

    public List getList() {
        return list;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mobile", getMobile());
            jsonObject.put("password", getPwd());
            jsonObject.put("relationId", relationId);
            // The list becomes JSON by parsing its own toString, so each element's toString must
            // yield a JSON object, as EvalTeacherTcPm does. Two entries give [{"tcId":3,"type":1},
            // {"tcId":4,"type":2}]. list must be set first, because a null list throws
            // NullPointerException.
            JSONArray jsonArray = new JSONArray(list.toString());
            jsonObject.put("list", jsonArray);
            jsonObject.put("classId", classId);

        } catch (JSONException e) {
            // A JSONException is only printed, so the keys put before the failure are still
            // returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

}
