/*
 * Submits a password change to user/changepwd and maps the integer success field to a Boolean that
 * is true only for 1.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>标题: 修改密码</p>
 */
public class UserChangePwdAPI extends BaseAPI {

	public UserChangePwdAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("user/changepwd");
	}

	@Override
	public Boolean handlerResult(JSONObject result) throws JSONException {
		// A missing or non-numeric success field throws JSONException instead of returning false.
		int success = result.getInt("success");
		return success == 1 ? true : false;
	}
}
