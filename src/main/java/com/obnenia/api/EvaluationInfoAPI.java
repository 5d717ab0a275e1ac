/*
 * Parses the "evaluation/info" result into a map with three entries. "UPDATETIME" holds a string.
 * "PERFORMANCELIST" holds one PerformanceEntity per element of "list". "PERFORMANCEMODELLIST"
 * holds one PerformanceModelEntity per element of "evaluations". The request must be an
 * EvaluationInfoPm, which supplies the class id for both lists and the student id for the records.
 * Both arrays are required: if either is missing, JSONException is thrown and no map is returned.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.EvaluationInfoPm;
import com.obnenia.entity.PerformanceEntity;
import com.obnenia.entity.PerformanceModelEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationInfoAPI extends BaseAPI{
	public EvaluationInfoAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("evaluation/info");
	}

	@Override
	public Map handlerResult(JSONObject object) throws JSONException {
		Map retMap= new HashMap();
		EvaluationInfoPm infoPm= (EvaluationInfoPm)getRequestParam();
		//班级更新时间
		retMap.put("UPDATETIME", object.getString("updateTime"));
		
		List performanceLst= new ArrayList();
		PerformanceEntity performanceEntity= null;
		JSONArray jarrayRecords= object.getJSONArray("list");
		JSONObject record= null;
		for(int i= 0; i<jarrayRecords.length(); i++) {
			record= jarrayRecords.getJSONObject(i);
			performanceEntity= new PerformanceEntity();
			performanceEntity.setClassId(infoPm.getClassId());
			performanceEntity.setName(record.getString("name"));
			performanceEntity.setPic(record.getString("pic"));
			// The student id comes from the request, not the record, so every record in this reply
			// is attributed to the one requested student.
			performanceEntity.setStudentId(infoPm.getStudentId());
			performanceEntity.setTime(record.getString("time"));
			performanceEntity.setId(record.getInt("id"));
			// The record's evaluateTypeId fills flowerId, the same field that the model list below
			// fills from each evaluation's "id".
			performanceEntity.setFlowerId(record.getInt("evaluateTypeId"));
			
			performanceLst.add(performanceEntity);
		}
		retMap.put("PERFORMANCELIST", performanceLst);
		
		List performanceModelLst= new ArrayList();
		PerformanceModelEntity performanceModelEntity= null;
		JSONArray jarrayModels= object.getJSONArray("evaluations");
		JSONObject model= null;
		for(int i= 0; i<jarrayModels.length(); i++) {
			model= jarrayModels.getJSONObject(i);
			performanceModelEntity= new PerformanceModelEntity();
			performanceModelEntity.setClassId(infoPm.getClassId());
			performanceModelEntity.setFlag(model.getInt("flag"));
			performanceModelEntity.setFlowerId(model.getInt("id"));
			performanceModelEntity.setName(model.getString("name"));
			performanceModelEntity.setNote(model.getString("note"));
			performanceModelEntity.setPic(model.getString("pic"));
			performanceModelEntity.setType(model.getInt("type"));
			// Models read from this reply are marked with customization 0, the same value
			// EvaluationTypeDetailAPI sets.
			performanceModelEntity.setCustomization(0);
			
			performanceModelLst.add(performanceModelEntity);
		}
		retMap.put("PERFORMANCEMODELLIST", performanceModelLst);
		
		return retMap;
	}
}
