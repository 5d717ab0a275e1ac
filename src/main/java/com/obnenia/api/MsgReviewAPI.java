/*
 * Sends a review interaction to msg/review and returns the response's "id" as an Integer; getInt
 * throws JSONException if it is missing or not numeric.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 评论互动</p>
 */
public class MsgReviewAPI extends BaseAPI {

	public MsgReviewAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("msg/review");
	}

	@Override
	public Integer handlerResult(JSONObject result) throws JSONException {
		return result.getInt("id");
	}


}
