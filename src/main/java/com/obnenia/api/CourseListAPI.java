/*
 * Parses the "course/courseList" result's "list" array into PlanEntity objects, one per element.
 * Each copies the morning and afternoon game and teaching strings, the id and the date. The class
 * id is not in the JSON. It comes from the request parameter, which must be a CourseListPm or the
 * cast throws ClassCastException.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.CourseListPm;
import com.obnenia.entity.PlanEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListAPI extends BaseAPI {

	public CourseListAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("course/courseList");
	}

	@Override
	public List handlerResult(JSONObject jsonObject) throws JSONException {
		List lstCourses = new ArrayList();
		PlanEntity course = null;
		JSONObject jobjCourse= null;
		int iClassId= ((CourseListPm)getRequestParam()).getClassId();
		JSONArray jarrayCourses = jsonObject.getJSONArray("list");
		for(int i= 0; i<jarrayCourses.length(); i++) {
			jobjCourse= jarrayCourses.getJSONObject(i);
			course= new PlanEntity();
			course.setAmGame(jobjCourse.getString("morningGame"));
			course.setAmTeach(jobjCourse.getString("morningTeach"));
			course.setPmGame(jobjCourse.getString("afternoonGame"));
			course.setPmTeach(jobjCourse.getString("afternoonTeach"));
			course.setCourseId(jobjCourse.getInt("id"));
			course.setClassId(iClassId);
			// Both the modify date and the date get the same "dateStr" value.
			course.setModifyDate(jobjCourse.getString("dateStr"));
			course.setDate(jobjCourse.getString("dateStr"));
			
			lstCourses.add(course);
		}
		return lstCourses;
	}
}
