/*
 * Holds a feedback text with its class id and relation id, and writes them as a JSON object
 * together with the inherited mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 评价详情反馈
 *
 */
public class DireFeedbackPm extends BaseHttpParam {
    // 收到老师评语的分类id
    private String classId;
    // 家长宝宝id
    private long relationId;
    // 反馈内容
    private String content;

    public String getClassId() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // classId is a String here, so it is quoted and escaped like content, and a null becomes
        // the text "null". relationId is a long written inside quotes, so 9000000000 becomes
        // "relationId":"9000000000".
        sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
                .append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"classId\":" + JSONObject.quote(String.valueOf(classId)) + ",")
                .append("\"relationId\":\"" + relationId + "\",")
                // 用户输入的内容需转义，避免引号等字符破坏 JSON
                .append("\"content\":" + JSONObject.quote(String.valueOf(content)) + "}");
        return sb.toString();
    }
}
