/*
 * Binds the base API to the user/head method and reads the picture value from the response's pic
 * field.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户头像 <br/>
 * 接口名称:user/head
 */
public class UserHeadAPI extends BaseAPI {

	public UserHeadAPI(Context context, BaseHttpParam params) {
		super(context, params);
		setMethod("user/head");
	}

	/**
	 * Returns 0 for every error object without reading it.
	 */
	@Override
	public int handlerError(JSONObject object) {
		return 0;
	}

	@Override
	public String handlerResult(JSONObject object) throws JSONException {
		return object.getString("pic");
	}
}
