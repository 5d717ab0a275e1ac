/*
 * Assembles the body for sending a group message: text, guid, relation and class ids and a list of
 * attachments. The body is built with JSONObject rather than string concatenation.
 */
package com.obnenia.api.params;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊发送消息请求实体
 */
public class MsgAddPm extends BaseHttpParam {
    private String content;
    private String guid;
    private long relationId;
    private List attachments;
    private long classId;

    public List getAttachments() {
        return attachments;
    }

    public long getClassId() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public String getGuid() {
        return guid;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setAttachments(List attachments) {
        this.attachments = attachments;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();

        try {

            // put with a null value removes the key, so an unset content or guid is left out of
            // the output instead of being sent as null.
            jsonObject.put("mobile", getMobile());
            jsonObject.put("password", getPwd());
            jsonObject.put("relationId", relationId);
            jsonObject.put("content", content);
            jsonObject.put("guid", guid);
            // attachments is parsed from its own toString, so each element must print a JSON
            // value, and an empty list gives []. A null list throws NullPointerException, which
            // the catch below does not handle.
            JSONArray jsonArray = new JSONArray(attachments.toString());
            jsonObject.put("attachments", jsonArray);
            jsonObject.put("classId", classId);
        } catch (JSONException e) {
            // A JSONException is only printed, and the partial object with the keys already put is
            // returned.
            e.printStackTrace();
        }

        return jsonObject.toString();

    }
}
