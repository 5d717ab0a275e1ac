/*
 * Reuses PageParams as a holder for the "flower/list" result. pageIndex receives "flowerId",
 * pageSize receives "num" and title receives "pic", so code reading the returned object must
 * follow that mapping.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.dinner.PageParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowerListAPI extends BaseAPI {

	public FlowerListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("flower/list");
	}

	@Override
	public PageParams handlerResult(JSONObject object) throws JSONException {
		PageParams pageParams = new PageParams();
		pageParams.setPageIndex(object.getInt("flowerId"));
		pageParams.setPageSize(object.getInt("num"));
		pageParams.setTitle(object.getString("pic"));
		return pageParams;
	}

}
