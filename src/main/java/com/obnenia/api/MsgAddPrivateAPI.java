/*
 * Calls "msg/addprivate". Unlike the other add calls, it reads the new id from "msgId" rather than
 * "id" and returns it as an Integer.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgAddPrivateAPI extends BaseAPI{

	public MsgAddPrivateAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("msg/addprivate");
	}

	@Override
	public Integer handlerResult(JSONObject object) throws JSONException {
		return object.getInt("msgId");
	}

}
