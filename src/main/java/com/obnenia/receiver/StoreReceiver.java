/*
 * Turns a pushed JSON message into a status-bar notification for the logged-in user and marks
 * unread indicators. onReceive works in a fixed order: it requires a logged-in user, parses the
 * data extra, filters by app name or type, and matches a stored child. It then reads five
 * settings, checks the time-of-day window, picks the target activity by messagetype, and posts the
 * notification. Finally, when the message's classId equals the user's, it reveals an indicator
 * view held in AppConfig. Fields carry state between steps, and showNotification reads messageJson
 * and notifyDefaults set earlier.
 */
package com.obnenia.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnenia.R;
import com.obnenia.storage.AppState;
import com.obnenia.storage.AppConfig;
import com.obnenia.activity.LetterActivity;
import com.obnenia.activity.ManyClassActivity;
import com.obnenia.activity.NoticeActivity;
import com.obnenia.activity.StartPageActivity;
import com.obnenia.service.SystemConfigService;
import com.obnenia.service.UserService;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.SystemConfigEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.model.ChildModel;
import com.obnenia.util.DateUtil;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreReceiver extends BroadcastReceiver {

	private JSONObject messageJson;
	private String notifyTitle;
	private boolean notifyEnabled;
	private boolean soundEnabled;
	private boolean vibrateEnabled;
	private UserService userService;
	private UserEntity currentUser;
	private SystemConfigService configService;
	private List configs;
	private int[] receiveStart;
	private int[] receiveEnd;
	private ChildModel childrenModel;
	private ChildrenEntity child;
	private int notifyDefaults;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// The services are created lazily and reused if the same receiver instance handles another
		// broadcast.
		if (userService == null)
			userService = new UserService(context);
		currentUser = userService.getLoggedUser();
		// Returns silently when there is no user or when the isLogin flag is "0".
		if (currentUser == null || currentUser.getIsLogin().equals("0")) {
			return;
		}
		if (childrenModel == null) {
			childrenModel = new ChildModel(context);
		}
		try {
			notifyTitle = "您有一条新的消息";
			String data = intent.getStringExtra("data");
			messageJson = new JSONObject(data);
			// Passes when appname is obnenia or type is "2"; any other message is dropped.
			if (!(messageJson.get("appname").toString().equals("obnenia") || messageJson
					.get("type").toString().equals("2"))) {
				return;
			}
			// Only messages whose userId and classId match a stored child go on. A missing key
			// throws JSONException, which ends handling.
			child = childrenModel.findChild(messageJson.getInt("userId"),
					messageJson.getInt("classId"));
			if (child == null) {
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (configService == null)
			configService = new SystemConfigService(context);
		configs = configService.getAllConfigs();
		// Settings are read by position: index 0 is the notify switch, 1 the start time, 2 the end
		// time, 3 sound and 4 vibrate. All are stored as text, and Boolean.parseBoolean treats
		// anything other than "true" (in any case) as false.
		SystemConfigEntity sysConfig = (SystemConfigEntity) configs.get(0);
		notifyEnabled = Boolean.parseBoolean(sysConfig.getValue());
		sysConfig = (SystemConfigEntity) configs.get(1);
		receiveStart = parseHourMinute(sysConfig.getValue());
		sysConfig = (SystemConfigEntity) configs.get(2);
		receiveEnd = parseHourMinute(sysConfig.getValue());
		sysConfig = (SystemConfigEntity) configs.get(3);
		soundEnabled = Boolean.parseBoolean(sysConfig.getValue());
		sysConfig = (SystemConfigEntity) configs.get(4);
		vibrateEnabled = Boolean.parseBoolean(sysConfig.getValue());
		// Every sound and vibrate pair maps to exactly one default. With both off, only the lights
		// default is kept.
		if (vibrateEnabled && soundEnabled) {
			notifyDefaults = Notification.DEFAULT_ALL;
		} else if (vibrateEnabled && !soundEnabled) {
			notifyDefaults = Notification.DEFAULT_VIBRATE;
		} else if (!vibrateEnabled && soundEnabled) {
			notifyDefaults = Notification.DEFAULT_SOUND;
		} else if (!vibrateEnabled && !soundEnabled) {
			notifyDefaults = Notification.DEFAULT_LIGHTS;
		}
		// only notify between the configured start and end time of day
		boolean inTime = false;
		Calendar c = Calendar.getInstance();
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		// The minute checks apply only on the boundary hours. Example with start 07:30 and end
		// 21:15: 07:10 fails the start-minute check, 12:00 passes, and 21:20 fails the end-minute
		// check.
		if ((hour >= receiveStart[0] && hour <= receiveEnd[0])
				&& (hour != receiveStart[0] || minute >= receiveStart[1])
				&& (hour != receiveEnd[0] || minute <= receiveEnd[1])) {
			inTime = true;
		}
		if (!notifyEnabled || !inTime) {
			return;
		}
		Intent startIntent = null;

		try {
			switch (messageJson.getInt("messagetype")) {
			case 0:
				startIntent = new Intent(context, ManyClassActivity.class);
				break;
			case 1:
				startIntent = new Intent(context, LetterActivity.class);
				break;
			case 2:
				startIntent = new Intent(context, NoticeActivity.class);
				AppState.noticeChanged = true;
				break;
			case 4:
				startIntent = new Intent(context, StartPageActivity.class);
				break;
			// a type with no screen is dropped
			default:
				return;
			}
			// The activity gets the messagetype both as an int (source) and as a string
			// (messageType), with uid passed as studentId and userId as stuId.
			startIntent.putExtra("send", true);
			startIntent.putExtra("source",
					messageJson.getInt("messagetype"));
			startIntent.putExtra("studentId", messageJson.getInt("uid"));
			startIntent.putExtra("stuId", messageJson.getInt("userId"));
			startIntent.putExtra("sendMessage", true);
			startIntent.putExtra("classId", messageJson.getInt("classId"));
			
			startIntent.putExtra("messageType",messageJson.get("messagetype").toString());

			// Only the first two parts of the split are used: "Title:Body" gives ticker Title and
			// text Body, and anything after a second colon is lost. A text with no colon is the body
			// under the default title.
			if (messageJson.getString("messagetype").equals("4")) {
				// message format is "title:content"
				String message = messageJson.getString("msg");
				String[] array = message.split(":");

				showNotification(context, array.length > 1 ? array[1] : message, startIntent, array.length > 1 ? array[0] : notifyTitle);

			} else {
				showNotification(context, messageJson.get("msg").toString(),startIntent, notifyTitle);
			}
			// Indicators are static views in AppConfig and may be null when no screen has set
			// them. Type 0 shows the group indicator. Type 1 shows both letter and notice. Type 2
			// shows notice only. Type 4 shows the sign flag only when msg contains the marker
			// text.
			if (currentUser.getClassId() == messageJson.getLong("classId")) {
				switch (messageJson.getInt("messagetype")) {
				case 0:
					if (AppConfig.groupIndicator != null)
						AppConfig.groupIndicator.setVisibility(View.VISIBLE);
					return;
				case 1:
					if (AppConfig.letterIndicator != null)
						AppConfig.letterIndicator.setVisibility(View.VISIBLE);
					// falls through
				case 2:
					if (AppConfig.noticeIndicator != null) {
						AppConfig.noticeIndicator.setVisibility(View.VISIBLE);
					}
					return;
				case 4:

					if (messageJson.getString("msg").contains("入园通知")) {
					
						if (AppConfig.signFlag != null) {
							AppConfig.signFlag.setVisibility(View.VISIBLE);
						}
					}
				
				default:
					return;

				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Splits "H:M" on the colon into {hour, minute}, so "08:30" gives {8, 30}. Text with no colon
	 * throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
	 */
	private static int[] parseHourMinute(String timeData) {
		String[] data = timeData.split(":");
		int time[] = new int[2];
		time[0] = Integer.parseInt(data[0]);
		time[1] = Integer.parseInt(data[1]);
		return time;
	}

	private void showNotification(Context context, String message, Intent intent, String tickerText) {
		try {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
			// Removes every notification the app has posted, so only the newest message stays
			// visible. Every notification also uses id 1.
			notificationManager.cancelAll();
			long currentTime = System.currentTimeMillis();
			// skip messages older than one day
			if(currentTime - DateUtil.parseToMillis(messageJson.get("time").toString()) <= 86400000L) {
				// Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse one
				// PendingIntent, whose extras are replaced by this intent's.
				PendingIntent pi = PendingIntent.getActivity(context, 0,
						intent, PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification(
						R.drawable.notification, tickerText, currentTime);
				notification.defaults = notifyDefaults;
				notification.setLatestEventInfo(context, tickerText, message, pi);
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(1, notification);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
