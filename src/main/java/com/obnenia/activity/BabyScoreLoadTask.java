/*
 * Loads a student's performance scores for the score screen. doTask builds the request from the
 * activity's student and user, and keeps the repository's reply in result. doTaskAsNoNetWork
 * instead fills the activity's scoreList from the repository's stored data for the same student
 * and score type. updateUI then shows whichever list is present, so it relies on one of the two
 * having run first.
 */
package com.obnenia.activity;

import android.content.Context;
import android.os.Message;

import com.obnenia.api.params.EvaluationInfoPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class BabyScoreLoadTask extends HandlerHelp{

	final BabyScoreActivity activity;
	Map result = null;
	public BabyScoreLoadTask(BabyScoreActivity activity, Context context)   {
        super(context);
        this.activity = activity;
    }
	@Override
	public final void doTask(Message message) throws LalaHttpException,
		JSONException {
		EvaluationInfoPm pm = new EvaluationInfoPm();
		pm.setClassId(activity.student.getClassId());
		pm.setMobile(activity.user.getMobile());
		pm.setPwd(activity.user.getPwd());
		pm.setStudentId(activity.student.getStudentId());
		pm.setUserId(activity.user.getUserId());	
		// The relation id sent is the user's bfId.
		pm.setRelationId(activity.user.getBfId());
		result = activity.userRepository.syncPerformances(pm, activity.scoreType);
	}

	@Override
	public final void doTaskAsNoNetWork(Message message) {
		activity.scoreList = activity.userRepository.getPerformancesByPeriod(activity.student.getStudentId(), activity.scoreType);
	}

	@Override
	public final void updateUI() {
		// Status is compared with equals to the Integer 20000, so only an Integer status can
		// match. On any other reply, or when result stayed null on the no-network path, the
		// scoreList already on the activity is used.
		if(null!= result && result.get("STATUS").equals(20000))
		{
			activity.scoreList = (List) result.get("DATA");
		}
       // An empty list leaves the adapter's current items untouched.
       if(activity.scoreList.size() > 0)
       {
    	   activity.adapter.setItems(activity.scoreList);
           activity.adapter.notifyDataSetChanged();
       }
	}

}
