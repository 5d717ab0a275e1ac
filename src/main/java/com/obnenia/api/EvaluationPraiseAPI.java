/*
 * Calls "evaluation/setBabyEvaluationPraise" and returns the result's integer "id". BaseAPI stores
 * it as the handle result when the status is 20000.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationPraiseAPI extends BaseAPI {

	public EvaluationPraiseAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("evaluation/setBabyEvaluationPraise");
	}

	@Override
	public Integer handlerResult(JSONObject object) throws JSONException {
		return object.getInt("id");
	}

}
