/*
 * Requests a verification code from user/verificationcode. On success it returns the "code"
 * string; on failure it shows a toast chosen by status and returns that status.
 */
package com.obnenia.api;

import android.content.Context;

import com.obnenia.api.params.BaseHttpParam;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>标题: 获取验证码</p>
 */
public class ObtainVerificationCodeAPI extends BaseAPI {

	public ObtainVerificationCodeAPI(Context context, BaseHttpParam requestParam) {
		super(context, requestParam);
		this.setMethod("user/verificationcode");
	}

	@Override
	public String handlerResult(JSONObject result) throws JSONException {
		return result.getString("code");
	}

	@Override
	public int handlerError(JSONObject result) throws JSONException {
		result.optJSONObject("result");
		int status = result.getInt("status");
		// 60003 reports that the number is already registered, and 60010 that the daily limit of
		// three codes is reached. Every other status shows the no-such-number message.
		switch (status) {
		case 60003:
			DeviceUtil.showToast(getContext(), "该号码已经注册过，如果你是持有者，请直接登录");
			break;
		case 60010:
			DeviceUtil.showToast(getContext(), "每天只能获取3次验证码，请明天再尝试");
			break;
		default:
			DeviceUtil.showToast(getContext(), "没有这个手机号码");
			break;
		}
		return status;
	}
}
