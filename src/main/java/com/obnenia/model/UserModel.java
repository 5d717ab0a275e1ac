/*
 * Account operations for the logged-in user: validating and starting a password change, logging
 * out, saving or loading user records, looking up children, and sending suggestions or feedback.
 * Most methods first reload the logged user from UserService into the user field.
 * ChangePasswordTask reads and writes this model's user and success fields, and the constructor
 * replaces the static context shared through InputChecker.
 */
package com.obnenia.model;

import android.content.Context;
import android.content.res.Resources;
import android.widget.EditText;

import com.obnenia.R;
import com.obnenia.api.params.DireFeedbackPm;
import com.obnenia.api.params.SuggestPm;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.ChildrenService;
import com.obnenia.service.UserService;
import com.obnenia.util.HashUtil;

import org.json.JSONException;

public final class UserModel extends InputChecker {
	public UserModel(Context context) {
		super();
		this.context = context;
		userStore = new UserService(context);
		childStore = new ChildrenService(context);
	}

	/**
	 * Written by ChangePasswordTask.doTask with the server's answer and read by its updateUI.
	 */
	boolean success;
	UserEntity user;
	UserService userStore;
	private ChildrenService childStore;

	
	public ChildrenEntity findChild(int studentId, int classId) {
		return childStore.getChildByStudentAndClass(studentId, classId);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: old password empty, shorter than
	 * 6, longer than 50; then the inherited new and confirm checks; then equality; then the hashed
	 * old password against the stored one. Example: an old password of "12345" shows only the
	 * too-short toast.
	 */
	public void changePassword(EditText oldPasswordText,
			EditText newPasswordText, EditText confirmedPasswordText) {
		Resources resources = context.getResources();

		String oldPassword = readText(oldPasswordText);
		String newPassword = readText(newPasswordText);
		String confirmedPassword = readText(confirmedPasswordText);

		boolean valid = true;
		user = userStore.getLoggedUser();

		if (oldPassword.isEmpty()) {
			valid = false;
			InputChecker.showToast("请输入当前密码");
		} else if (InputValidator.isPasswordTooShort(oldPassword)) {
			valid = false;
			InputChecker.showToast(resources.getString(R.string.pwd_error_min));
		} else if (InputValidator.isPasswordTooLong(oldPassword)) {
			valid = false;
			InputChecker.showToast(resources.getString(R.string.pwd_error_max));
		}

		if (valid && checkNewPassword(newPassword)
				&& checkConfirmPassword(confirmedPassword)) {
			if (!newPassword.equals(confirmedPassword)) {
				valid = false;
				InputChecker.showToast("确认密码和密码必须相同 ");
			}

			if (valid) {
				// The old password is checked locally against the stored hash, so a wrong one
				// never starts ChangePasswordTask.
				if (!HashUtil.hash(oldPassword).equals(user.getPwd())) {
					showToast("原始密码错误");
				} else {
					new ChangePasswordTask(this, context, oldPassword,
							newPassword).execute();
				}
			}
		}
	}
	
	public void saveUser(UserEntity user) {
		userStore.updateUser(user);
	}
	
	/**
	 * Uses getChild, unlike findChild's getChildByStudentAndClass; both take the student id first
	 * and the class id second.
	 */
	public ChildrenEntity findChildInClass(int studentId, int classId) {
		return childStore.getChild(studentId, classId);
	}
	
	public UserEntity loadUser() {
		return userStore.getLastUser();
	}
	
	public UserEntity getUser() {
		return userStore.getLoggedUser();
	}

	/**
	 * The user is flagged as not logged in and saved before signOut runs.
	 */
	public void logout() {
		user = userStore.getLoggedUser();
		user.setIsLogin("0");
		saveUser(user);
		userStore.signOut();
	}
	
	public boolean sendSuggestion(String suggestion) throws LalaHttpException, JSONException {
		user = userStore.getLoggedUser();
		SuggestPm parentParams = new SuggestPm();
		parentParams.setMobile(user.getMobile().toString());
		// The numeric class id is sent as its decimal string.
		parentParams.setClassId(Long.toString(user.getClassId()));
		parentParams.setPwd(user.getPwd());
		parentParams.setText(suggestion);
		parentParams.setRelationId(user.getBfId());
		return userStore.submitSuggestion(parentParams);
	}
	
	public boolean sendFeedback(String content) throws LalaHttpException, JSONException {
		user = userStore.getLoggedUser();
		DireFeedbackPm parentParams = new DireFeedbackPm();
		parentParams.setClassId(Long.toString(user.getClassId()));
		parentParams.setContent(content.toString());
		parentParams.setMobile(user.getMobile().toString());
		parentParams.setPwd(user.getPwd());
		parentParams.setRelationId(user.getBfId());
		return userStore.submitDireFeedback(parentParams);
	}

}
