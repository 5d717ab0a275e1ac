package com.umeng.message.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the push SDK's message under the obfuscated name. l is the custom payload (a JSON
 * string) and f the text to show. The app's code names no keys for them, so they are read from
 * the plainly named keys "custom" and "text".
 */
public class a_2 {

    public String l;

    public String f;

    public a_2(JSONObject json) throws JSONException {
        l = json.getString("custom");
        f = json.optString("text");
    }
}
