/*
 * Parses the "evaluation/evaluaTypeInfo" result into a map with two keys. "UPDATETIME" holds the
 * update time, and "LIST" holds one PerformanceModelEntity per element of "evaluations". The
 * request must be an EvaluationTypeDetailPm, which gives the class id. Each entity also gets a
 * pinyin string that DeviceUtil.getPinyin computes from its name.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.api.params.EvaluationTypeDetailPm;
import com.obnenia.entity.PerformanceModelEntity;
import com.obnenia.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationTypeDetailAPI extends BaseAPI {

	public EvaluationTypeDetailAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		setMethod("evaluation/evaluaTypeInfo");
	}

	@Override
	public Map handlerResult(JSONObject object) throws JSONException {
		Map retMap= new HashMap();
		// Customization value written to every entity. The 0 matches what EvaluationInfoAPI sets
		// for models that come from the server.
		final int NOTUSE= 0;
		EvaluationTypeDetailPm pm= (EvaluationTypeDetailPm)getRequestParam();
		//更新时间
		retMap.put("UPDATETIME", object.getString("updateTime"));
		//评价列表
		List lstPerformance= new ArrayList();
		PerformanceModelEntity performanceModelEntity= null;
		JSONArray jarrayList= object.getJSONArray("evaluations");
		JSONObject jobjPer= null;
		for(int i= 0; i<jarrayList.length(); i++) {
			jobjPer= jarrayList.getJSONObject(i);
			performanceModelEntity= new PerformanceModelEntity();
			performanceModelEntity.setClassId(pm.getClassId());
			performanceModelEntity.setCustomization(NOTUSE);
			performanceModelEntity.setFlowerId(jobjPer.getInt("id"));
			performanceModelEntity.setName(jobjPer.getString("name"));
			performanceModelEntity.setNote(jobjPer.getString("note"));
			performanceModelEntity.setPic(jobjPer.getString("pic"));
			performanceModelEntity.setType(jobjPer.getInt("type"));
			performanceModelEntity.setFlag(jobjPer.getInt("flag"));
			// The name is read from the JSON a second time for the pinyin conversion. It is the
			// same string passed to setName above.
			performanceModelEntity.setPinyin(DeviceUtil.getPinyin(jobjPer.getString("name")));
			
			lstPerformance.add(performanceModelEntity);
		}
		retMap.put("LIST", lstPerformance);
		
		return retMap;
	}
	
}
