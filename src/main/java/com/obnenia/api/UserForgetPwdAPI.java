/*
 * Handles the user/forgetpwd reset: handlerResult returns true only when success is 1, and
 * handlerError shows a toast for the failure status and returns that status unchanged.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述: 忘记密码</p>
 */
public class UserForgetPwdAPI extends BaseAPI {

	public UserForgetPwdAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("user/forgetpwd");
	}

	@Override
	public Boolean handlerResult(JSONObject result) throws JSONException {
		int success = result.getInt("success");
		return success == 1 ? true : false;
	}

	@Override
	public int handlerError(JSONObject result) throws JSONException {
		result.optJSONObject("result");
		int status = result.getInt("status");
		// Status 60002 reports that the phone number does not exist; all other statuses fall to
		// the default no-such-number toast.
		switch (status) {
		case 60002:
			DeviceUtil.showToast(getContext(), "手机号码不存在");
			break;
		default:
			DeviceUtil.showToast(getContext(), "没有这个手机号码");
			break;
		}
		return status;
	}

}
