/*
 * Binds the device token to the user through user/updateDevToken. The call counts as successful
 * only when the response's "id" equals 1; any other value returns false.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 绑定用户和devicetoken关系</p>
 */
public class UpdateDeviceTokenAPI extends BaseAPI {

	public UpdateDeviceTokenAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("user/updateDevToken");
	}

	@Override
	public Boolean handlerResult(JSONObject result) throws JSONException {
		int id = result.getInt("id");
		return 1 == id ? true : false;
	}
}
