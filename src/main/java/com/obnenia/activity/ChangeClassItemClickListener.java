/*
 * Handles a tap on one child in the class list. If the child's bfId differs from the current
 * user's, the user record takes that child's class, student and profile fields and is saved, and
 * the app-wide refresh flags are set. In every case the start page is then opened with source 0
 * and this screen finishes.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.obnenia.entity.ChildrenEntity;
import com.obnenia.storage.AppConfig;
import com.obnenia.storage.AppState;

final class ChangeClassItemClickListener implements OnItemClickListener {
	final ChangeClassActivity activity;

	ChangeClassItemClickListener(ChangeClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> l, View v, int position,
			long id) {

		// 得到用户数据 更新 然后返回主界面
		ChildrenEntity p = (ChildrenEntity) activity.classList.get(position);
		// Example: tapping the child already selected skips the flags and the save, but the start
		// page still opens and this screen still closes.
		if (!p.getBfId().equals(activity.currentUser.getBfId())) {
			// The flags are raised, the home's reload among them, and dataLoaded is cleared before
			// the new child is saved.
			AppState.updateNeeded = true;
			AppState.reloadNeeded = true;
			AppConfig.needRefresh = true;
			AppState.syncNeeded = true;
			AppState.dataLoaded = false;
			activity.currentUser.setClassId(p.getClassId());
			activity.currentUser.setClassName(p.getClassName());
			activity.currentUser.setStudentId(p.getStudentId());
			activity.currentUser.setBfId(p.getBfId());
			activity.currentUser.setRelation(p.getRelation());
			activity.currentUser.setPaid(p.getPaid());
			// The child's url becomes the user's picture.
			activity.currentUser.setPic(p.getUrl());
			activity.currentUser.setName(p.getName());
			activity.currentUser.setNickName(p.getNickName());
			activity.userModel.saveUser(activity.currentUser);
		}

		Intent intent = new Intent(activity, StartPageActivity.class);
		intent.putExtra("source", 0);
		activity.startActivity(intent);
		activity.finish();

	}

}
