/*
 * Runs StartPageActivity's refresh work through HandlerHelp: doTask fetches data for taskType into
 * dataMap and dataList, and updateUI hands the same fields to the activity's display methods. Both
 * switch on taskType in the same way, so updateUI depends on doTask having filled the fields for
 * that type. A type outside 0 to 2 does nothing in either method.
 */
package com.obnenia.activity;

import android.content.Context;
import android.os.Message;

import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.BabySignInService;
import com.obnenia.service.TeacherService;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

final class StartPageTaskHelper extends HandlerHelp {

	final StartPageActivity activity;

	Map dataMap = null;
	List dataList;
	int taskType; // 0 刷新个人信息 1 刷新班级 2 刷新个人信息和班级
	BabySignInService signInService;
	TeacherService userStore;

	public StartPageTaskHelper(StartPageActivity activity, Context context, int taskType) {
		super(context);

		this.activity = activity;
		this.taskType = taskType;
		userStore = new TeacherService(context);
		signInService = new BabySignInService(context);
	}

	/**
	 * Network and JSON failures reach the caller as LalaHttpException or JSONException, leaving
	 * any field not yet assigned unchanged.
	 */
	public final void doTask(Message msg) throws LalaHttpException, JSONException {
		switch (taskType) {
		case 0 :
			dataMap = StartPageActivity.loadDynamicFlags(userStore);
			break;
		case 1 :
			dataList = StartPageActivity.loadSignInList(activity, signInService);
			break;
		case 2 :
			dataMap = StartPageActivity.loadDynamicFlags(userStore);
			dataList = StartPageActivity.loadSignInList(activity, signInService);
			break;
		}
	}

	public final void updateUI() {
		switch (taskType) {
		case 0 :
			StartPageActivity.showIndicators(dataMap);
			break;

		case 1 :
			StartPageActivity.showSignFlag(dataList);
			break;
		case 2 :
			StartPageActivity.showIndicators(dataMap);
			StartPageActivity.showSignFlag(dataList);
			break;
		default :
			break;
		}

	}

}
