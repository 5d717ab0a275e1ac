/*
 * Sends feedback to customer/suggest and reports success only when the response's success field is
 * exactly 1; any other integer gives false.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 意见反馈</p>
 */
public class SuggestAPI extends BaseAPI {

	public SuggestAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("customer/suggest");
	}

	@Override
	public Boolean handlerResult(JSONObject result) throws JSONException {
		// success 1:success
		int success = result.getInt("success");
		return success == 1 ? true : false;
	}

}
