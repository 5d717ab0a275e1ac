/*
 * Holds a relation id, a class id and a date string for a course-list request. toString serializes
 * them by hand to JSON alongside the inherited mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 获取课程信息请求实体
 */
public class CourseListPm extends BaseHttpParam {

    /**
     * 用户关联宝宝id
     */
    private int relationId;

    /**
     * 班级id
     */
    private int classId;

    /**
     * 请求时间（今天的时间）
     */
    private String todayDate;

    public int getClassId() {
        return classId;
    }

    public int getRelationId() {
        return relationId;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // todayDate passes through String.valueOf and then JSONObject.quote, so an unset date is
        // sent as the string "null" rather than JSON null. The ids are quoted numbers, so classId
        // 3 becomes "classId":"3".
        sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
                .append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"relationId\":\"" + getRelationId() + "\",")
                .append("\"todayDate\":" + JSONObject.quote(String.valueOf(todayDate)) + ",")
                .append("\"classId\":\"" + classId + "\"}");
        return sb.toString();
    }
}
