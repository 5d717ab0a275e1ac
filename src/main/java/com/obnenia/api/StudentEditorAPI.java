/*
 * Returns the students/editor result as one map: the success code under "SUCCESS", plus each
 * listed mobile number mapped to its bfId.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 编辑学生</p>
 */
public class StudentEditorAPI extends BaseAPI {

	public StudentEditorAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("students/editor");
	}

	@Override
	public Map handlerResult(JSONObject result) throws JSONException {
		Map map = new HashMap();
		map.put("SUCCESS", result.getInt("success"));
		JSONArray array = result.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			// Mobile numbers are used as map keys, so a number that appears twice keeps the bfId
			// of its last entry.
			map.put(array.getJSONObject(i).getString("mobile"), array.getJSONObject(i).getInt("bfId"));
		}
		return map;
	}

}
