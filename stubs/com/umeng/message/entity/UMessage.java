package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the push SDK's message: custom is the custom payload (a JSON string) and text the
 * text to show, read from the keys "custom" and "text".
 */
public class UMessage {

    public String custom;

    public String text;

    public UMessage(JSONObject json) throws JSONException {
        custom = json.getString("custom");
        text = json.optString("text");
    }
}
