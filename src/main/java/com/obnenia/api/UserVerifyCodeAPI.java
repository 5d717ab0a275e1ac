/*
 * Calls user/verifycode through BaseAPI: a result body is read as a boolean from its success
 * field, and an error body is mapped to 0.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证码 接口名称:user/verifycode
 */
public class UserVerifyCodeAPI extends BaseAPI {
	public UserVerifyCodeAPI(Context context, BaseHttpParam params) {
		super(context, params);
		setMethod("user/verifycode");
	}

	/**
	 * Always returns 0, whatever the error body holds.
	 */
	@Override
	public int handlerError(JSONObject object) {
		return 0;
	}

	@Override
	public Boolean handlerResult(JSONObject object) throws JSONException {
		// Only 1 counts as success and any other number gives false. A missing key throws.
		return object.getInt("success") == 1;
	}
}
