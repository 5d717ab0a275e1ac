/*
 * Runs one of two evaluation jobs for the evaluation screen, chosen by the constructor: awarding a
 * red flower to the student, or loading the table of evaluation items. doTask sends the request
 * through the activity's stores and leaves its outcome in resultCode or in the activity's
 * evalItems. updateUI then reads that outcome and updates the screen.
 */
package com.obnenia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;

import com.obnenia.R;
import com.obnenia.api.params.EvaluationPm;
import com.obnenia.api.params.EvaluationTypeDetailPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.util.DeviceUtil;

import java.util.Map;

import org.json.JSONException;

public final class EvaluationTask extends HandlerHelp {

	final EvaluationActivity activity;
	int resultCode = 0;
	int evaluateTypeId = 0;
	//1 表示打分（小红花） 2表示加载打分表
	int taskType = 1;
	Map response=null;

	/**
	 * 加载打分表
	 */
	public EvaluationTask(EvaluationActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// evaluateTypeId is set to 2 here, but doTask's load branch does not read it; taskType 2
		// alone selects the load.
		this.evaluateTypeId = 2;
		taskType = 2;
	}
	/**
	 * 按评价类型打分（发小红花）
	 */
	public EvaluationTask(EvaluationActivity activity, Context context, int id) {
		super(context);
		this.activity = activity;
		// taskType keeps its default of 1, so this id goes out as the evaluation type of an award.
		this.evaluateTypeId = id;
	}

	@Override
	public final void doTask(Message message) throws LalaHttpException,
			JSONException {
		switch(taskType){
		case 1:
			//表示打分
			EvaluationPm evalParams = new EvaluationPm();
			evalParams.setMobile(activity.currentUser.getMobile());
			evalParams.setPwd(activity.currentUser.getPwd());
			evalParams.setBfId(activity.currentUser.getBfId());
			evalParams.setEvaluateTypeId(evaluateTypeId);
			evalParams.setStudentId(activity.student.getStudentId());
			// tcId is sent as -1, and the relation id repeats the user's bfId.
			evalParams.setTcId(-1);
            evalParams.setRelationId(activity.currentUser.getBfId());
			// The store's status code is kept for updateUI to switch on.
			resultCode = activity.userStore.evaluateStudent(evalParams);
			break;
		case 2:
			//话题表
			EvaluationTypeDetailPm evalTypeParam = new EvaluationTypeDetailPm();
			evalTypeParam.setClassId(activity.student.getClassId());
			evalTypeParam.setMobile(activity.currentUser.getMobile());
			evalTypeParam.setPwd(activity.currentUser.getPwd());	
			evalTypeParam.setRelationId(activity.currentUser.getBfId());
			activity.evalItems = activity.studentStore.syncPerformanceModels(evalTypeParam);
			break;
		default:
			break;
		}

	}

	@Override
	public final void updateUI() {
		SharedPreferences prefs = activity.getSharedPreferences(
				"AIBABY", Context.MODE_PRIVATE);		
		
		switch(taskType){
		case 1:
			Intent i = new Intent(activity,RedFlowersActivity.class); 
			switch (resultCode) {
			case 20000:
				// commit writes the REFRESH_RED flag synchronously, before the red-flower screen
				// is started.
				prefs.edit().putBoolean("REFRESH_RED", true).commit();
				DeviceUtil.showToast(activity, "发红花成功!"); 
				i.putExtra("red", 3);
				activity.startActivity(i);
				activity.finish();
				break;
			// 60034 opens the same screen with red 3. Unlike 20000, it neither sets the refresh
			// flag nor finishes this activity.
			case 60034:
				DeviceUtil.showToast(activity, activity.getString(R.string.red_flower_evaluated));
				i.putExtra("red", 3);
				activity.startActivity(i);
				break;
			// Any other code, including the initial 0, only shows a failure toast.
			default:
				DeviceUtil.showToast(activity, "发红花失败!"); 
				break;
			}	
			break;		
		case 2:
			//加载话题表
			if(null != activity.evalItems)
			{
				activity.gridAdapter.setItems(activity.evalItems);
				activity.gridAdapter.notifyDataSetChanged();  
			}else
			{
				DeviceUtil.showToast(activity, "加载数据失败");
			}
			
			break;
		default:
			break;
		}
		
	}

}
