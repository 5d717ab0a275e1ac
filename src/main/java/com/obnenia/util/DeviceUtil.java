/*
 * Static helpers for screen size, dp conversion, device and SIM details, pinyin lookup, toasts,
 * network state and intent resolution. Each method queries system services or Build fields on
 * demand and keeps no state. isNetworkAvailable also shows a toast as a side effect whenever it
 * returns false.
 */
package com.obnenia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DeviceUtil {
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int dipToPx(Context context, float dpValue) {
		Resources r = context.getResources();
		// Adding 0.5 before truncation rounds to the nearest pixel for positive values. For
		// example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which is 5.
		return (int) (dpValue * r.getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Type 1 is the telephony device id, 2 the OS release, 3 the model and 4 this package's
	 * versionName. Any other type returns an empty string. Only type 4 can throw
	 * NameNotFoundException.
	 */
	public static String getDeviceInfo(Context context, int deviceInfoType) throws PackageManager.NameNotFoundException {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceInfo = "";
		switch(deviceInfoType) {
			case 1: { deviceInfo = telephonyManager.getDeviceId(); }; break;
			case 2: { deviceInfo = Build.VERSION.RELEASE; }; break;
			case 3: { deviceInfo = Build.MODEL; }; break;
			case 4: { deviceInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName; }; break;
		}
		return deviceInfo; 
	}

	public static String getPinyin(String cnStr) {
		String pinyin = "";
		if (!(cnStr == null || "".equals(cnStr))) {
			// Only the first string the set's iterator yields is kept and lowercased. A null or
			// empty input returns an empty string without calling PinyinUtil.
			Set set = PinyinUtil.toPinyinCombinations(cnStr);
			StringBuilder letters = new StringBuilder();
			Iterator iterator = set.iterator();
			if (iterator.hasNext()) {
				letters.append((String) iterator.next());
			}
			pinyin = letters.toString().toLowerCase();
		}
		return pinyin;
	}
	
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(cm == null) {
			Log.i("NetWorkState", "Unavailabel");
			showToast(context, "请连接网络");
		} else {
			// Returns true at the first network in CONNECTED state. If there is no manager, or no
			// connected network, it shows the same toast and returns false.
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {    
				for (int i = 0; i < info.length; i++) {    
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						Log.i("NetWorkState", "Availabel");
						return true;
					}
				}
			}
			showToast(context, "请连接网络"); 
		}       
		return false; 
	}

	public static boolean isIntentResolvable(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
		// True when at least one activity can handle the intent.
		return resolveInfos.size() > 0;
	}
	
	public static int getScreenHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static String getSimStateText(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telMgr.getSimState();
		String simStateString;
		// Case order does not affect matching, so the default in the middle still catches only
		// states without their own case, including the ready state.
		switch (simState) {
			case TelephonyManager.SIM_STATE_ABSENT : simStateString = "无卡"; break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED : simStateString = "需要NetworkPIN解锁"; break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED : simStateString = "需要PIN解锁"; break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED : simStateString = "需要PUK解锁"; break;
			default : simStateString = "正常"; break;
			case TelephonyManager.SIM_STATE_UNKNOWN : simStateString = "未知状态"; break;
		}
		return simStateString;
	}

}
