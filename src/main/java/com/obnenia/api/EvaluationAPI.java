/*
 * Calls "evaluation/evaluate" and returns the result's integer "id" as the handle result. A
 * missing or non-numeric id throws JSONException out of BaseAPI.doPost.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationAPI extends BaseAPI {

	public EvaluationAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("evaluation/evaluate");
	}

	@Override
	public Integer handlerResult(JSONObject object) throws JSONException {
		return object.getInt("id");
	}
}
