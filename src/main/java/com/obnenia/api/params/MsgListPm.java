/*
 * Holds filters for fetching messages: relation and class ids, a type, a time, an action and an
 * ids string. toString writes them by hand into a flat JSON object together with the inherited
 * mobile and password.
 */
package com.obnenia.api.params;

import org.json.JSONObject;

/**
 * 伴随消息请求实体
 */
public class MsgListPm extends BaseHttpParam {
	private int relationId;
	private int type;
    private String time;
    private int action;
    /**
     * ids is a single string and is sent as one quoted value, not as a JSON array.
     */
    private String ids;
    private int classId;
    private int userId;


    public int getAction() {
        return action;
    }

    public int getClassId() {
        return classId;
    }

    public String getIds() {
        return ids;
    }

    public int getRelationId() {
		return relationId;
	}

    public String getTime() {
        return time;
    }

    public int getType() {
		return type;
	}

    public int getUserId(){
        return userId;
    }

	public void setAction(int action) {
        this.action = action;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setRelationId(int relationId) {
		this.relationId = relationId;
	}

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
		this.type = type;
	}

    public void setUserId(int userId){
        this.userId = userId;
    }

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Ints are quoted, so type 1 and action 2 give "type":"1","action":"2". time and ids go
		// through String.valueOf and JSONObject.quote, so unset values are sent as the text "null"
		// and quotes inside them are escaped.
		sb.append("{").append("\"mobile\":" + JSONObject.quote(String.valueOf(getMobile())) + ",")
                .append("\"password\":" + JSONObject.quote(String.valueOf(getPwd())) + ",")
                .append("\"relationId\":\"" + relationId + "\",")
                .append("\"type\":\"" + type + "\",")
                .append("\"time\":" + JSONObject.quote(String.valueOf(time)) + ",")
                .append("\"action\":\"" + action + "\",")
                .append("\"ids\":" + JSONObject.quote(String.valueOf(ids)) + ",")
                .append("\"classId\":\"" + classId + "\"}");
		return sb.toString();
	}

}
