/*
 * Builds the user's list of children from user/getfamilybaby, one ChildrenEntity per entry in
 * "list".
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.UserBabiesPm;
import com.obnenia.entity.ChildrenEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>标题: 获取孩子列表</p>
 */
public class UserBabiesAPI extends BaseAPI {

	public UserBabiesAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("user/getfamilybaby");
	}

	@Override
	public List handlerResult(JSONObject result) throws JSONException {
		// Only the user id comes from the UserBabiesPm request; class, student and bfId values are
		// read from the JSON for each child.
		UserBabiesPm pm = (UserBabiesPm)this.getRequestParam();
		List children = new ArrayList();
		JSONArray ja = result.getJSONArray("list");
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo = ja.getJSONObject(i);
			ChildrenEntity child = new ChildrenEntity();
			
			child.setName(jo.getString("name"));
			child.setNickName(jo.getString("nickName"));
			child.setClassId(jo.getInt("classId"));
			// The entry's "id" is used as the student id, and its "pic" is stored as the child's
			// url below.
			child.setStudentId(jo.getInt("id"));
			child.setClassName(jo.getString("className"));
			child.setUrl(jo.getString("pic"));
			child.setUserId(pm.getUserId());
			child.setBfId(jo.getInt("bfId"));
			child.setRelation(jo.getString("relation"));
			child.setAcademicYear(jo.getString("academicYear"));
			child.setEndTime(jo.getString("endTime"));
			// paid is read as an int. Any missing or mistyped field throws JSONException, which
			// aborts the whole list.
			child.setPaid(jo.getInt("paid"));
			children.add(child);
		}
		return children;
	}

}
