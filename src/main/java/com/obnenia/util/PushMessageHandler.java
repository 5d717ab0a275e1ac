/*
 * Turns custom push payloads into a status-bar notification and, for the logged-in user's class,
 * shows unread-message dots. showNotification parses the JSON in the message's custom field and
 * drops stale, foreign or unmatched messages. It then reloads settings from SystemConfigService,
 * checks the current time against the allowed receive window, and builds an Intent for the screen
 * matching messagetype before posting it. registerPush enables the push agent with IAPNService as
 * its intent service. The handler creates its services on first use and keeps the last loaded
 * user, child and settings in fields between calls.
 */
package com.obnenia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnenia.R;
import com.obnenia.activity.LetterActivity;
import com.obnenia.activity.ManyClassActivity;
import com.obnenia.activity.NoticeActivity;
import com.obnenia.activity.StartPageActivity;
import com.obnenia.service.ChildrenService;
import com.obnenia.service.SystemConfigService;
import com.obnenia.service.UserService;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.SystemConfigEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.receiver.IAPNService;
import com.obnenia.storage.AppConfig;
import com.obnenia.storage.AppState;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理通知类型的推送，根据推送参数显示到通知栏，并更新消息提醒红点
 */
public final class PushMessageHandler {
	private boolean pushEnabled, soundEnabled, vibrateEnabled;
	private int receiveStart[], receiveEnd[];
	private String newMessageTitle = "您有一条新的消息";
	private int notificationDefaults;
	private UserService userService;
	private UserEntity user;
	private List systemConfigs;
	private SystemConfigService systemConfigService;
	private ChildrenEntity child;
	private ChildrenService childrenService;

	/**
	 * Splits H:M text into hour and minute, so 07:30 gives {7, 30}. Text without a colon, or with
	 * non-numbers, throws.
	 */
	private static int[] parseHourMinute(String raw) {
		String[] parts = raw.split(":");
		int hourMinute[] = new int[2];
		hourMinute[0] = Integer.parseInt(parts[0]);
		hourMinute[1] = Integer.parseInt(parts[1]);
		return hourMinute;
	}

	/** 开始推送 */
	public void registerPush(Context context) {
		// The service is created once per handler and reused by later calls.
		if (userService == null) {
			userService = new UserService(context);
		}
		user = userService.getLoggedUser();
		// 没有用户或登录状态为"1"时开启推送
		if (user == null || "1".equals(user.getIsLogin())) {
			PushAgent push = PushAgent.getInstance(context);
			push.setPushIntentServiceClass(IAPNService.class);
			try {
				push.enable();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows at most one system notification per call and may show a red dot. Messages are dropped
	 * if they are older than a day, if no user is logged in, if the message does not belong to
	 * one of this user's children, or if its messagetype opens no screen.
	 */
	public void showNotification(Context context, UMessage msg) throws JSONException {
		JSONObject json = new JSONObject(msg.custom);
		// time must be yyyy-MM-dd HH:mm:ss. A missing key throws JSONException to the caller, and
		// unparseable text gives 0, which drops the message as too old.
		long sendTime = DateUtil.parseToMillis(json.get("time").toString());// 消息发送时间
		long receiveTime = System.currentTimeMillis();// 消息接受时间

		// 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int, so the product does not
		// overflow.
		if ((receiveTime - sendTime) > 24 * 60 * 60 * 1000) {
			return;// 不能弹出超过24小时的消息
		}

		if (userService == null) {
			userService = new UserService(context);
		}
		user = userService.getLoggedUser();
		if (user == null || user.getIsLogin().equals("0")) {
			return;
		}

		// ================————当前应用的推送————===============
		String appName = json.get("appname").toString();
		String type = json.get("type").toString();
		// The message passes if either appname matches or type is 2. It is dropped only when both
		// differ.
		if (!"obnenia".equals(appName) && !"2".equals(type)) {
			return;
		}
		int studentId = json.getInt("userId");// 接收方学号
		int classId = json.getInt("classId");// 班级号
		if (childrenService == null) {
			childrenService = new ChildrenService(context);
		}
		child = childrenService.getChildByStudentAndClass(studentId, classId);
		if (child == null) {
			return;// 不是当前登录用户的推送
		}
		if (systemConfigService == null) {
			systemConfigService = new SystemConfigService(context);
		}
		systemConfigs = systemConfigService.getAllConfigs();
		// Settings are read by position: 0 push on, 1 window start, 2 window end, 3 sound, 4
		// vibrate. Fewer than five rows throw IndexOutOfBoundsException.
		pushEnabled = Boolean.parseBoolean(((SystemConfigEntity) systemConfigs.get(0)).getValue());
		receiveStart = parseHourMinute(((SystemConfigEntity) systemConfigs.get(1)).getValue());
		receiveEnd = parseHourMinute(((SystemConfigEntity) systemConfigs.get(2)).getValue());
		soundEnabled = Boolean.parseBoolean(((SystemConfigEntity) systemConfigs.get(3)).getValue());
		vibrateEnabled = Boolean.parseBoolean(((SystemConfigEntity) systemConfigs.get(4)).getValue());

		// Sound and vibrate both on gives DEFAULT_ALL, one of them gives that one alone, and
		// neither gives DEFAULT_LIGHTS.
		notificationDefaults = soundEnabled && vibrateEnabled ? Notification.DEFAULT_ALL : soundEnabled && !vibrateEnabled ? Notification.DEFAULT_SOUND : !soundEnabled && vibrateEnabled ? Notification.DEFAULT_VIBRATE : !soundEnabled && !vibrateEnabled ? Notification.DEFAULT_LIGHTS : 0;

		// 判断当前时间是否在接收时段内
		Calendar now = Calendar.getInstance();
		int hourOfDay = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		boolean inReceiveWindow = false;
		// With a window of 07:30 to 21:00, 07:10 fails the start minute, 12:45 passes, 21:00
		// passes and 21:05 fails. A start hour after the end hour matches no time, so the window
		// must lie within one day.
		if (hourOfDay >= receiveStart[0] && hourOfDay <= receiveEnd[0]) {
			if (hourOfDay == receiveStart[0]) {
				if (minute >= receiveStart[1] && (hourOfDay != receiveEnd[0] || minute <= receiveEnd[1])) {
					inReceiveWindow = true;
				}
			} else if (hourOfDay == receiveEnd[0]) {
				if (minute <= receiveEnd[1]) {
					inReceiveWindow = true;
				}
			} else {
				inReceiveWindow = true;
			}
		}
		int messageType = json.getInt("messagetype");// 消息类型
		Intent intent = null;
		if (pushEnabled && inReceiveWindow) {
			switch (messageType) {
			case 0:
				intent = new Intent(context, ManyClassActivity.class);
				break;
			case 1:// 信件消息
				intent = new Intent(context, LetterActivity.class);
				break;
			case 2:// 公告消息
				intent = new Intent(context, NoticeActivity.class);
				AppState.noticeChanged = true;// 提醒公告列表刷新
				break;
			case 4:
				intent = new Intent(context, StartPageActivity.class);
				break;
			default:// 没有对应页面的消息不显示
				// Any type other than 0, 1, 2 and 4 returns here, after the settings are loaded
				// but before anything is shown.
				return;
			}
			intent.putExtra("send", true);
			intent.putExtra("source", messageType);
			// studentId carries the payload's uid, while stuId carries its userId, so the two
			// extras hold different fields.
			intent.putExtra("studentId", json.getInt("uid"));
			intent.putExtra("stuId", studentId);
			intent.putExtra("sendMessage", true);
			intent.putExtra("classId", classId);
			intent.putExtra("messageType", String.valueOf(messageType));
			NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
			// All earlier notifications from the app are cleared and this one uses id 1, so at
			// most one stays visible.
			notificationManager.cancelAll();

			// 当点击消息时就触发这个Intent
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			Notification notification = new Notification(R.drawable.notification, newMessageTitle, System.currentTimeMillis());
			notification.defaults = notificationDefaults;
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			if (4 == messageType && json.getString("msg").contains(":")) {
				// In a sign-in message with a colon, the text before it becomes the title and the
				// text after it becomes the body; without one it is shown as any other message.
				String[] signInMessage = json.getString("msg").split(":");
				notification.setLatestEventInfo(context, signInMessage[0], signInMessage[1], pendingIntent);
			} else {
				notification.setLatestEventInfo(context, newMessageTitle, msg.text, pendingIntent);
			}
			notificationManager.notify(1, notification);// 显示自己的通知信息
			// Dots are shown only for the user's current class, and each is skipped while its view
			// is null. Letters show both the letter and notice dots, and a sign-in message shows
			// its dot only when its text contains 入园通知.
			if (user.getClassId() == classId) {
				switch (messageType) {
				case 0:
					if (AppConfig.groupIndicator != null) {
						AppConfig.groupIndicator.setVisibility(View.VISIBLE);
					}
					break;
				case 1:
					if (AppConfig.letterIndicator != null) {
						AppConfig.letterIndicator.setVisibility(View.VISIBLE);
					}
					if (AppConfig.noticeIndicator != null) {
						AppConfig.noticeIndicator.setVisibility(View.VISIBLE);
					}
					break;
				case 2:
					if (AppConfig.noticeIndicator != null) {
						AppConfig.noticeIndicator.setVisibility(View.VISIBLE);
					}
					break;
				case 4:
					String signInText = json.getString("msg");
					if (signInText.contains("入园通知")) {
						if (AppConfig.signFlag != null) {
							AppConfig.signFlag.setVisibility(View.VISIBLE);
						}
					}
					break;
				}
			}
		}
	}
}
