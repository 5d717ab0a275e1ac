/*
 * Reads the "students/getSurveyByMonth" result's "list" array into EvaluationTeacherEntity
 * objects, each holding an element's teacherId and type. The class id is copied from the request,
 * which must be an EvalTeacherListPm for the cast to succeed. An empty list yields an empty
 * ArrayList.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.EvalTeacherListPm;
import com.obnenia.entity.EvaluationTeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvalTeacherListAPI extends BaseAPI{

	public EvalTeacherListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("students/getSurveyByMonth");
	}

	@Override
	public List handlerResult(JSONObject object) throws JSONException {
		JSONArray jsonArray = object.getJSONArray("list");
		EvaluationTeacherEntity evaluationTeacherEntity = null;
		JSONObject jsonObject = null;
		// Read once, before the loop, so every entity in the result shares this class id.
		int iClassId= ((EvalTeacherListPm)getRequestParam()).getClassId();
		List retLst = new ArrayList();
		for (int i = 0; i < jsonArray.length(); i++) {
			jsonObject = jsonArray.getJSONObject(i);
			evaluationTeacherEntity = new EvaluationTeacherEntity();
			evaluationTeacherEntity.setClassId(iClassId);
			evaluationTeacherEntity.setTeacherId(jsonObject.getInt("teacherId"));
			evaluationTeacherEntity.setType(jsonObject.getInt("type"));
			
			retLst.add(evaluationTeacherEntity);
		}
		return retLst;
	}
}
