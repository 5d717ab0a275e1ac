/*
 * Builds a map from student id to StudentEntity for the "evaluation/statistics_class" result, plus
 * one extra entry that holds the update time. The request must be an EvaluationClassPm. Its type
 * decides which period counter receives each element's "count1".
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.EvaluationClassPm;
import com.obnenia.entity.StudentEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationClassAPI extends BaseAPI {

	public EvaluationClassAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("evaluation/statistics_class");
	}

	@Override
	public Map handlerResult(JSONObject object) throws JSONException {
		EvaluationClassPm evaluationClassPm= (EvaluationClassPm) getRequestParam();
		Map retMap= new HashMap();
		StudentEntity studentEntity= null;
		int iPeriod= evaluationClassPm.getType();
		// Key for the extra update-time entry. It stays separate from the student entries as long
		// as no student id equals -10.
		final int NOTUSE= -10;
		JSONObject jobjLevel= null;
		JSONArray jarrayLevels= object.getJSONArray("list");
		for(int i= 0; i<jarrayLevels.length(); i++) {
			studentEntity= new StudentEntity();
			jobjLevel= jarrayLevels.getJSONObject(i);
			studentEntity.setStudentId(jobjLevel.getInt("id"));
			studentEntity.setPic(jobjLevel.getString("pic"));
			studentEntity.setName(jobjLevel.getString("name"));
			studentEntity.setClassId(evaluationClassPm.getClassId());
			// Example: type 2 stores count1 in weekUp, and types 1 and 3 store it in todayUp and
			// monthUp. Any other value, including 0, stores it in yearUp.
			switch(iPeriod) {
			case 1:
				studentEntity.setTodayUp(jobjLevel.getInt("count1"));
				break;
			case 2:
				studentEntity.setWeekUp(jobjLevel.getInt("count1"));
				break;
			case 3:
				studentEntity.setMonthUp(jobjLevel.getInt("count1"));
				break;
			default:
				studentEntity.setYearUp(jobjLevel.getInt("count1"));
				break;
			}
			// A repeated id replaces the earlier entity under that key.
			retMap.put(jobjLevel.getInt("id"), studentEntity);
		}
		//班级统计更新时间
		studentEntity= new StudentEntity();
		// The time is carried in the name field of an otherwise empty StudentEntity.
		studentEntity.setName(object.getString("updateTime"));
		retMap.put(NOTUSE, studentEntity);
		return retMap;
	}
}
