/*
 * Background task that refreshes the class plan pager. It syncs plans from the server with the
 * logged user's credentials, then reads today's plans from the local store. With no network, only
 * the local read supplies model.plans, so updateUI always works from stored data.
 */
package com.obnenia.model;

import android.content.Context;
import android.os.Message;

import com.obnenia.adapter.ClassPlanAdapter;
import com.obnenia.api.params.CourseListPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import java.util.Date;

import org.json.JSONException;

final class LoadPlanTask extends HandlerHelp {
	
	public LoadPlanTask(ClassPlanModel classPlanModel, Context context) {
	    super(context);
	    model = classPlanModel;
	  }

	  public final void doTask(Message msg) throws LalaHttpException, JSONException {
	  	CourseListPm pm = new CourseListPm();
	  	pm.setMobile(model.user.getMobile());
	  	pm.setPwd(model.user.getPwd());
	  	pm.setClassId(model.user.getClassId());
	  	pm.setRelationId(model.user.getBfId());
	  	model.planStore.syncPlans(pm);
	  	// Plans are read back from the store after syncing, so the pager shows stored data rather
	  	// than the raw response.
	  	model.plans = model.planStore.getPlansByDate(model.user.getClassId(), new Date());
	  }

	  public final void doTaskAsNoNetWork(Message msg) {
	  	super.doTaskAsNoNetWork(msg);
	  	model.plans = model.planStore.getPlansByDate(model.user.getClassId(), new Date());
	  }

	  public final void updateUI() {
	  	// insertTodayIfMissing runs before the adapter is created, so whatever it adds to
	  	// model.plans is paged; a todayPosition of -1 falls back to page 0.
	  	ClassPlanModel.insertTodayIfMissing(model);
	  	model.viewPager
	  			.setOnPageChangeListener(new ClassPlanPageChangeListener(
	  					model));
	  	model.viewPager.setAdapter(new ClassPlanAdapter(model.plans,
	  			model.activityContext));
	  	model.viewPager
	  			.setCurrentItem(model.todayPosition == -1 ? 0 : model.todayPosition);
	  }

	  final ClassPlanModel model;
}
