/*
 * Reads the students/detail response and returns only its "relations" array, as ParentEntity
 * objects; all other response fields are ignored.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.StudentDetailPm;
import com.obnenia.entity.ParentEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 学生详情</p>
 */
public class StudentDetailAPI extends BaseAPI {

	public StudentDetailAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("students/detail");
	}

	@Override
	public List handlerResult(JSONObject result) throws JSONException {
		// The cast requires a StudentDetailPm. Its class and student ids are copied onto every
		// parent, because the relation entries carry neither.
		StudentDetailPm studentDetailPm = (StudentDetailPm) getRequestParam();
		List listParents = new ArrayList();
		JSONArray relationArray = result.getJSONArray("relations");
		for (int i = 0; i < relationArray.length(); i++) {
			JSONObject relation = relationArray.getJSONObject(i);
			ParentEntity parent = new ParentEntity();
			parent.setBfId(relation.getInt("bfId"));
			parent.setName(relation.getString("name"));
			parent.setMobile(relation.getString("mobile"));
			// entrance is read as an int; getInt throws JSONException if it is missing or not
			// numeric, which aborts the whole list.
			parent.setEntrance(relation.getInt("entrance"));
			parent.setClassId(studentDetailPm.getClassId());
			parent.setStudentId(studentDetailPm.getStudentId());
			listParents.add(parent);
		}
		return listParents;
	}

}
