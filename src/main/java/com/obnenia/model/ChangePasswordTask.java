/*
 * Background task that submits a password change for the logged-in user and, once the server
 * accepts it, signs the user out and sends them back to the login screen. doTask builds the
 * request and stores the outcome in the owning UserModel's success flag, and updateUI then reads
 * that flag.
 */
package com.obnenia.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.obnenia.activity.LoginActivity;
import com.obnenia.api.params.UserChangePwdPm;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.util.HashUtil;

import org.json.JSONException;

final class ChangePasswordTask extends HandlerHelp {

	final UserModel model;
	UserEntity user;
	String newPwd;
	String oldPwd;
	
	protected ChangePasswordTask(UserModel userModel, Context context, String oldPwd, String newPwd) {
		super(context);
		model = userModel;
		user = userModel.getUser();
		this.newPwd = newPwd;
		this.oldPwd = oldPwd;
	}
	
	public void doTask(Message msg) throws LalaHttpException, JSONException {
		UserChangePwdPm pm = new UserChangePwdPm();
		// Reloads the logged user into the model, so the id and mobile come from the current
		// session rather than from the user captured in the constructor.
		model.user = model.userStore.getLoggedUser();
		pm.setId(model.user.getId());
		pm.setMobile(model.user.getMobile().toString());
		// Both passwords are sent hashed, the same hashed form UserModel compares the old password
		// against.
		pm.setNewPwd(HashUtil.hash(newPwd));
		pm.setPwd(HashUtil.hash(oldPwd));
		model.success = model.userStore.changePassword(pm);
	}
	
	public void updateUI() {
		if (model.success) {
			model.logout();
			InputChecker.showToast("密码修改完成，请重新登录");
			// InputChecker.context is the static context shared through InputChecker, which
			// UserModel's constructor sets; it must be an Activity for the finish cast below.
			Intent intent = new Intent(InputChecker.context, LoginActivity.class);
			intent.putExtra("source", 14);
			InputChecker.context.startActivity(intent);
			((Activity)InputChecker.context).finish();
		}
	}

}
