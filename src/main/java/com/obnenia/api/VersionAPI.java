/*
 * Sends the app/version call and copies the response's des, latest and url strings into a map
 * under DES, LATEST and URL. A missing key throws JSONException from getString.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本 <br/>
 * 接口名称:app/version
 */
public class VersionAPI extends BaseAPI {

    public VersionAPI(Context context, BaseHttpParam params) {
        super(context, params);
        setMethod("app/version");
    }

    @Override
    public Map handlerResult(JSONObject object) throws JSONException {
        Map map = new HashMap();
        map.put("DES", object.getString("des"));
        map.put("LATEST", object.getString("latest"));
        map.put("URL", object.getString("url"));
        return map;
    }
}
