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
	/**
	 * These flags and arrays are reloaded from the stored configs on every call to
	 * showNotification, so they hold the last message's values.
	 */
	private boolean pushEnabled, soundEnabled, vibrateEnabled;
	private int quietStart[], quietEnd[];
	private String newMessageTitle = "您有一条新的消息";
	private int notificationDefaults;
	private UserService userDao;
	private UserEntity user;
	private List systemConfigs;
	private SystemConfigService systemConfigDao;
	private ChildrenEntity child;
	private ChildrenService childrenDao;

	/**
	 * Parses "HH:mm" into {hour, minute}, e.g. "08:30" gives {8, 30}. The input needs a colon, and
	 * both parts must be integers or parseInt throws.
	 */
	private static int[] parseTimeRange(String raw) {
		String[] parts = raw.split(":");
		int r[] = new int[2];
		r[0] = 8;
		r[0] = Integer.parseInt(parts[0]);
		r[1] = Integer.parseInt(parts[1]);
		return r;
	}

	/** 开始推送 */
	public void registerPush(Context context) {
		if (userDao == null) {
			userDao = new UserService(context);
		}
		user = userDao.getLoggedUser();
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
		long sendTime = DateUtil.parseToMillis(json.get("time").toString());// 消息发送时间
		long receiveTime = System.currentTimeMillis();// 消息接受时间

		// The limit is 24 * 60 * 60 * 1000 = 86,400,000 ms. An unparsable time parses to 0, so
		// such a message always counts as too old.
		if ((receiveTime - sendTime) > 24 * 60 * 60 * 1000) {
			return;// 不能弹出超过24小时的消息
		}

		if (userDao == null) {
			userDao = new UserService(context);
		}
		user = userDao.getLoggedUser();
		if (user == null || user.getIsLogin().equals("0")) {
			return;
		}

		// ================————当前应用的推送————===============
		String appName = json.get("appname").toString();
		String type = json.get("type").toString();
		// The message passes if either the app name matches or the type is "2".
		if (!"obnenia".equals(appName) && !"2".equals(type)) {
			return;
		}
		int sid = json.getInt("userId");// 接收方学号
		int cid = json.getInt("classId");// 班级号
		if (childrenDao == null) {
			childrenDao = new ChildrenService(context);
		}
		child = childrenDao.getChildByStudentAndClass(sid, cid);
		if (child == null) {
			return;// 不是当前登录用户的推送
		}
		if (systemConfigDao == null) {
			systemConfigDao = new SystemConfigService(context);
		}
		// The config list must hold at least five entries in this order: push switch, window
		// start, window end, sound, vibrate.
		systemConfigs = systemConfigDao.getAllConfigs();
		pushEnabled = Boolean.parseBoolean(((SystemConfigEntity) systemConfigs.get(0)).getValue());
		quietStart = parseTimeRange(((SystemConfigEntity) systemConfigs.get(1)).getValue());
		quietEnd = parseTimeRange(((SystemConfigEntity) systemConfigs.get(2)).getValue());
		soundEnabled = Boolean.parseBoolean(((SystemConfigEntity) systemConfigs.get(3)).getValue());
		vibrateEnabled = Boolean.parseBoolean(((SystemConfigEntity) systemConfigs.get(4)).getValue());

		// Each of the four sound and vibrate combinations maps to one default. With both off, only
		// the light is used.
		notificationDefaults = soundEnabled && vibrateEnabled ? Notification.DEFAULT_ALL : soundEnabled && !vibrateEnabled ? Notification.DEFAULT_SOUND : !soundEnabled && vibrateEnabled ? Notification.DEFAULT_VIBRATE : !soundEnabled && !vibrateEnabled ? Notification.DEFAULT_LIGHTS : 0;

		// 判断当前时间是否在接收时段内
		Calendar c = Calendar.getInstance();
		int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		boolean isWorkTime = false;
		// The receive window lies within one day and both ends are inclusive. For 08:30 to 20:00,
		// 08:29 is outside, 08:30 and 20:00 are inside, and 20:01 is outside.
		if (hourOfDay >= quietStart[0] && hourOfDay <= quietEnd[0]) {
			if (hourOfDay == quietStart[0]) {
				if (minute >= quietStart[1] && (hourOfDay != quietEnd[0] || minute <= quietEnd[1])) {
					isWorkTime = true;
				}
			} else if (hourOfDay == quietEnd[0]) {
				if (minute <= quietEnd[1]) {
					isWorkTime = true;
				}
			} else {
				isWorkTime = true;
			}
		}
		int messageType = json.getInt("messagetype");// 消息类型
		Intent intent = null;
		if (pushEnabled && isWorkTime) {
			switch (messageType) {
			case 0:
				intent = new Intent(context, ManyClassActivity.class);
				break;
			case 1:// 信件消息
				intent = new Intent(context, LetterActivity.class);
				break;
			case 2:// 公告消息
				intent = new Intent(context, NoticeActivity.class);
				// This flag is set only when the notice notification is actually shown.
				AppState.noticeChanged = true;// 提醒公告列表刷新
				break;
			case 4:
				intent = new Intent(context, StartPageActivity.class);
				break;
			default:// 没有对应页面的消息不显示
				return;
			}
			// The extras carry both the sender uid and the receiving student id; both keys are
			// read by the target activities.
			intent.putExtra("send", true);
			intent.putExtra("source", messageType);
			intent.putExtra("studentId", json.getInt("uid"));
			intent.putExtra("stuId", sid);
			intent.putExtra("sendMessage", true);
			intent.putExtra("classId", cid);
			intent.putExtra("messageType", String.valueOf(messageType));
			NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
			// Clearing everything first and always posting with id 1 keeps a single app
			// notification on screen.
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
			// Red dots are only shown for the class the user currently has selected.
			if (user.getClassId() == cid) {
				switch (messageType) {
				case 0:
					if (AppConfig.groupIndicator != null) {
						AppConfig.groupIndicator.setVisibility(View.VISIBLE);
					}
					break;
				// A letter marks both the letter dot and the notice dot.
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
					String sign_in = ((String) json.getString("msg"));
					if (sign_in.contains("入园通知")) {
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
