/*
 * Converts the teacher/list response into TeacherEntity objects, each tagged with the class id
 * from the TeacherListPm request.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.TeacherListPm;
import com.obnenia.entity.TeacherEntity;
import com.obnenia.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 获取老师列表</p>
 */
public class TeacherListAPI extends BaseAPI {

	public TeacherListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("teacher/list");
	}

	@Override
	public List handlerResult(JSONObject result) throws JSONException {
		TeacherListPm pm = (TeacherListPm) this.getRequestParam();
		List teacherList = new ArrayList();
		JSONArray ja = result.getJSONArray("list");
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo = ja.getJSONObject(i);
			TeacherEntity teacher = new TeacherEntity();
			teacher.setClassId(pm.getClassId());
			teacher.setName(jo.getString("name"));
			// Pinyin is computed locally from the name already set on the entity, not sent by the
			// server, so this line must stay after setName.
			teacher.setPinyin(DeviceUtil.getPinyin(teacher.getName()));
			teacher.setTitle(jo.getString("title"));
			teacher.setMobile(jo.getString("mobile"));
			teacher.setPic(jo.getString("pic"));
			// Both identifiers are kept: the entry's "id" becomes teacherId, and "tcId" is stored
			// separately.
			teacher.setTeacherId(jo.getInt("id"));
			teacher.setTcId(jo.getInt("tcId"));
			teacherList.add(teacher);
		}
		return teacherList;
	}
}
