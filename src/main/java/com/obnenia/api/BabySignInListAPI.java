/*
 * Turns the result of the "signin/getBabySigninList" call into a list of BabySignInEntity, one per
 * element of its "list" array. Each entry copies the element's name, sign-in time and type, and
 * gets the logged-in user's student id. BaseAPI calls handlerResult only when the reply status is
 * 20000.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.entity.BabySignInEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.UserService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BabySignInListAPI extends BaseAPI {

	public BabySignInListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("signin/getBabySigninList");
	}

	@Override
	public List handlerResult(JSONObject jsonObject) throws JSONException {
		UserService userService = new UserService(context);
		// The user is looked up once, before the loop. Every entry gets this same student id, not
		// a value from the JSON.
		UserEntity user = userService.getLoggedUser();
		List babyEntities = new ArrayList();
		BabySignInEntity entity = null;
		JSONObject jchild = null;
		JSONArray array = jsonObject.getJSONArray("list");
		for (int i = 0; i < array.length(); i++) {
			entity = new BabySignInEntity();
			jchild = array.getJSONObject(i);
			entity.setName(jchild.getString("name"));
			entity.setSignTime(jchild.getString("signinTime"));
			entity.setType(jchild.getInt("type"));
			entity.setStudentId(user.getStudentId());
			babyEntities.add(entity);
		}
		return babyEntities;
	}

}
