/*
 * Maps the "classes/dynamic" result to a HashMap of seven strings under upper-case keys. Each
 * getString throws JSONException if its field is missing, so one absent field fails the whole
 * parse.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassDynamicAPI extends BaseAPI{

	public ClassDynamicAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("classes/dynamic");
	}

	@Override
	public Map handlerResult(JSONObject jsonObject) throws JSONException {
		Map retMap = new HashMap();
		retMap.put("MSG", jsonObject.getString("msg"));
		retMap.put("STUDENT", jsonObject.getString("student"));
		retMap.put("EVALUATION", jsonObject.getString("evaluation"));
		retMap.put("NOTICE", jsonObject.getString("notice"));
		retMap.put("CLASSES", jsonObject.getString("classes"));
		retMap.put("NOTIFICATION", jsonObject.getString("notification"));
		// The PLAN_LIST key is filled from the "course" field, not from a field named after the
		// key.
		retMap.put("PLAN_LIST", jsonObject.getString("course"));
		return retMap;
	}

}
