/*
 * Calls user/cancel and returns the response's success field as a boolean. getBoolean also accepts
 * the strings "true" and "false" and throws JSONException for anything else.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述:  注销</p>
 */
public class UserCancelAPI extends BaseAPI {

	public UserCancelAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("user/cancel");
	}

	@Override
	public Boolean handlerResult(JSONObject result) throws JSONException {
		return result.getBoolean("success");
	}
	
}
