/*
 * Exercises push handling in Robolectric. Registration state is read from the push_agent
 * preferences. Messages are delivered either by starting IAPNService with a body extra or by
 * passing the payload to IAPNService_1.a. Each result is read from the shadow NotificationManager
 * under id 1. home() logs in, waits for the first load, then opens the receive window to the whole
 * day, so time-of-day filtering applies only where a test narrows it. push() cancels all
 * notifications first, so a null result means the message was dropped.
 */
package com.obnenia.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.activity.LetterActivity;
import com.obnenia.activity.ManyClassActivity;
import com.obnenia.activity.MoreActivity;
import com.obnenia.activity.NoticeActivity;
import com.obnenia.activity.StartPageActivity;
import com.obnenia.service.SystemConfigService;
import com.obnenia.storage.AppState;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push: registration, device token, a message becoming a notification and a red dot, both push paths. */
public class PushTest extends AppTestBase {

	Context app = RuntimeEnvironment.getApplication();
	NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	/**
	 * window() and the voice switch go through this store, and they take effect on the next push.
	 */
	SystemConfigService config = new SystemConfigService(app);

	/** What the push stand-in keeps */
	SharedPreferences agent() {
		return app.getSharedPreferences("push_agent", Context.MODE_PRIVATE);
	}

	/** A message's custom payload for ONE_CHILD's child (student 3, class 1), sent ago ms before now */
	static JSONObject message(int type, long ago) throws JSONException {
		// The time is formatted in local time, so an ago of 25 hours gives a message more than a
		// day old.
		return new JSONObject().put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - ago)))
				.put("appname", "obnenia").put("type", "1").put("userId", 3).put("classId", 1).put("messagetype", type).put("uid", 1)
				.put("msg", "入园通知:李乐乐已入园");
	}

	/** Delivers a message as the push stand-in does (IAPNService started with "body"); the notification shown, or null */
	Notification push(JSONObject custom) throws JSONException {
		notes.cancelAll();
		// The custom payload travels as a JSON string inside the body JSON, not as a nested
		// object.
		Intent body = new Intent(app, IAPNService.class).putExtra("body", new JSONObject().put("custom", custom.toString()).put("text", "新消息").toString());
		Robolectric.buildService(IAPNService.class, body).create().startCommand(0, 1);
		// No waitFor precedes this read, so the notification must already be posted when
		// startCommand returns.
		return shadowOf(notes).getNotification(1);
	}

	void window(String from, String to) {
		config.saveConfig("startTime", from);
		config.saveConfig("endTime", to);
	}

	/** ONE_CHILD logs in and the home has loaded its indicators; messages are received all day */
	StartPageActivity home() {
		StartPageActivity home = start(StartPageActivity.class, logIn(ONE_CHILD));
		waitFor(() -> home.findViewById(R.id.indicate_flower).getVisibility() == View.VISIBLE);
		// Widening the window to 0:00-23:59 makes the hour of the run irrelevant, except in the
		// test that narrows it.
		window("0:00", "23:59");
		return home;
	}

	@Test
	public void pushIsTurnedOnAtBootAndLoginAndOffAtLogout() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// A boot broadcast alone turns push on and names IAPNService as the service to deliver to.
		waitFor(() -> agent().getBoolean("enabled", false));
		assertEquals(IAPNService.class.getName(), agent().getString("service", null));
		start(StartPageActivity.class, logIn(ONE_CHILD));
		// Logout turns push off; the login below turns it on again.
		click(start(MoreActivity.class), R.id.logoutBtn);
		assertFalse(agent().getBoolean("enabled", true));
		logIn(ONE_CHILD);
		waitFor(() -> agent().getBoolean("enabled", false));
	}

	@Test
	public void theTokenIsSentOnItsTimerAfterLogin() {
		// push registers only after this login, so user/login carried no token; the timer sends it
		logIn(ONE_CHILD);
		// Waits until the push agent holds a non-empty token and the second row of users has the
		// same devToken.
		waitFor(() -> !agent().getString("token", "").isEmpty()
				&& agent().getString("token", "").equals(stubServer.db.optJSONArray("users").optJSONObject(1).optString("devToken")));
	}

	@Test
	public void aPushBecomesANotificationWithTheSettingsAndLightsTheHomeDot() throws Exception {
		StartPageActivity home = home();
		assertEquals(View.GONE, home.findViewById(R.id.indicate_letter).getVisibility());
		// With voice off and vibrate on, defaults must be exactly DEFAULT_VIBRATE, with no sound
		// flag.
		config.saveConfig("voice", "false");
		Notification n = push(message(1, 0));
		assertEquals(Notification.DEFAULT_VIBRATE, n.defaults);
		// The notification text is the body's text field, not the payload's msg.
		assertEquals("新消息", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.indicate_letter).getVisibility());
	}

	@Test
	public void messagetypePicksTheScreenWithItsExtras() throws Exception {
		home();
		// Indexed by messagetype: 0 opens the class screen, 1 the letter screen, 2 the notice
		// screen and 4 the home screen. Type 3 has no screen and is tested as dropped.
		Class[] screens = { ManyClassActivity.class, LetterActivity.class, NoticeActivity.class, null, StartPageActivity.class };
		// Type 4 runs last, so after the loop the notification under id 1 is the sign-in message.
		for (int type : new int[] { 0, 1, 2, 4 }) {
			// The saved intent behind contentIntent names the screen and carries student 3, class
			// 1 and the type as a string.
			Intent open = shadowOf(push(message(type, 0)).contentIntent).getSavedIntent();
			assertEquals(screens[type].getName(), open.getComponent().getClassName());
			assertEquals(3, open.getIntExtra("stuId", 0));
			assertEquals(1, open.getIntExtra("classId", 0));
			assertEquals(String.valueOf(type), open.getStringExtra("messageType"));
			// Building the screen with that intent shows it accepts these extras.
			Robolectric.buildActivity(screens[type], open).setup();
		}
		// a sign-in message is titled by the text before its colon
		assertEquals("入园通知", shadowOf(notes).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// without a colon it is titled as any other message
		assertEquals("您有一条新的消息", push(message(4, 0).put("msg", "李乐乐已入园")).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void oldForeignUnmatchedAndOutOfWindowMessagesAreDropped() throws Exception {
		home();
		assertNotNull(push(message(0, 0)));
		// A message 25 hours old is dropped.
		assertNull(push(message(0, 25 * 3600 * 1000L)));
		// A different appname is dropped, and so is userId 1 instead of the logged-in child 3.
		assertNull(push(message(0, 0).put("appname", "other")));
		assertNull(push(message(0, 0).put("userId", 1)));
		assertNull(push(message(3, 0))); // no screen for its type
		// Picks the half of the day that excludes the current hour: before noon the window becomes
		// 12:00-23:59, otherwise 0:00-11:59.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		window(hour < 12 ? "12:00" : "0:00", hour < 12 ? "23:59" : "11:59");
		assertNull(push(message(0, 0)));
	}

	@Test
	public void theOtherPushPathNotifiesThroughStoreReceiver() throws Exception {
		StartPageActivity home = home();
		// Reset so that the wait at the end passes only on a change caused by the type 2 message.
		AppState.noticeChanged = false;
		IAPNService_1 service = Robolectric.buildService(IAPNService_1.class).create().get();
		// On this path the payload is passed as plain JSON, without the body wrapper, and the
		// notification appears only after waiting.
		service.a(message(1, 0).toString());
		waitFor(() -> shadowOf(notes).getNotification(1) != null);
		assertEquals(LetterActivity.class.getName(),
				shadowOf(shadowOf(notes).getNotification(1).contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals(View.VISIBLE, home.findViewById(R.id.indicate_letter).getVisibility());
		service.a(message(2, 0).toString());
		waitFor(() -> AppState.noticeChanged);
	}

	@Test
	public void storeReceiverDropsAnUnknownTypeAndShowsASignInTextWithoutColon() throws Exception {
		home();
		IAPNService_1 service = Robolectric.buildService(IAPNService_1.class).create().get();
		// Type 3 produces no notification, so the one awaited below is the type 4 message. Its
		// text is the whole msg, even without a colon.
		service.a(message(3, 0).toString());
		service.a(message(4, 0).put("msg", "李乐乐已入园").toString());
		waitFor(() -> shadowOf(notes).getNotification(1) != null);
		assertEquals("李乐乐已入园", shadowOf(notes).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}
}
