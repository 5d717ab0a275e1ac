/*
 * Calls "msg/add" and returns the result's integer "id", which BaseAPI stores as the handle result
 * after a 20000 status.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgAddAPI extends BaseAPI{

	public MsgAddAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("msg/add");
	}

	@Override
	public Integer handlerResult(JSONObject object) throws JSONException {
		return object.getInt("id");
	}

}
