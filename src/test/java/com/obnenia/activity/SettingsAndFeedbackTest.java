/*
 * Drives the push-settings, suggestion and director-feedback screens through the AppTestBase
 * helpers (logIn, start, click, nextScreen). It checks both what the screens show and what lands
 * in SystemConfigService or stubServer.db. send clears the toast record before typing, so its
 * waitFor returns only on the toast this send causes. kept reads the newest row of a server table.
 */
package com.obnenia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.service.SystemConfigService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 15, push settings, suggestions and feedback to the director. */
public class SettingsAndFeedbackTest extends AppTestBase {

	/**
	 * The too-short toast is compared with assertEquals, so it must match the app's text character
	 * for character.
	 */
	static final String TOO_SHORT = "为了保证反馈意见的完整性，建议您输入的内容大于6个字";

	static boolean checked(SetPushActivity screen, int id) {
		return ((CheckBox) screen.findViewById(id)).isChecked();
	}

	/** Sends a text through the screen's send button; gives the toast it leads to */
	static String send(BaseActivity screen, String text) {
		// Without this reset, lastToast would still hold the previous send's toast and waitFor
		// would return at once with the wrong text.
		ShadowToast.reset();
		type(screen, R.id.feedbackInfo, text);
		click(screen, R.id.finishBtn);
		waitFor(() -> lastToast() != null);
		return lastToast();
	}

	/** The row the stand-in server kept last in a table */
	JSONObject kept(String table) throws Exception {
		// Takes the last element of the table's JSONArray, which is the row the most recent
		// request appended. It throws if the table is missing or empty.
		return stubServer.db.getJSONArray(table).getJSONObject(stubServer.db.getJSONArray(table).length() - 1);
	}

	@Test
	public void pushSwitchesShowAndStoreTheSettings() {
		logIn(ONE_CHILD);
		MoreActivity more = start(MoreActivity.class);
		click(more, R.id.pushBtn);
		SetPushActivity push = start(SetPushActivity.class, nextScreen(more));
		// A new login starts with all three switches on and the 7:00-22:00 receive window.
		assertEquals(true, checked(push, R.id.newMessage) && checked(push, R.id.voice) && checked(push, R.id.vibrate));
		assertEquals("7:00-22:00", push.findTextView(R.id.longtime).getText().toString());

		click(push, R.id.voice);
		click(push, R.id.vibrate);
		click(push, R.id.newMessage);
		// Turning new messages off hides the receive-time row.
		assertEquals(View.GONE, push.findViewById(R.id.messageTime).getVisibility());
		SystemConfigService configs = new SystemConfigService(push);
		// Each click is stored at once as the string "false". The new-message switch is stored
		// under the key sendMessage.
		for (String key : new String[] { "sendMessage", "voice", "vibrate" })
			assertEquals(key, "false", configs.getConfig(key).getValue());
		// A new instance reads the switches back from storage, so all three come up unchecked.
		SetPushActivity again = start(SetPushActivity.class);
		assertFalse(checked(again, R.id.newMessage) || checked(again, R.id.voice) || checked(again, R.id.vibrate));
	}

	@Test
	public void aSuggestionNeedsSixCharactersAndShowsTheAnswer() throws Exception {
		logIn(ONE_CHILD);
		MoreActivity more = start(MoreActivity.class);
		click(more, R.id.feedbackBtn);
		FeedbackActivity screen = start(FeedbackActivity.class, nextScreen(more));
		// Five characters are refused. The newline and quotes in the second text must reach the
		// server unchanged, as the next line checks.
		assertEquals(TOO_SHORT, send(screen, "12345"));
		assertEquals("反馈成功", send(screen, "希望多发\n\"班级照片\""));
		assertEquals("希望多发\n\"班级照片\"", kept("suggestions").getString("text"));
		assertEquals(1, stubServer.db.getJSONArray("suggestions").length());

		stubServer.db.put("suggestions", 0); // the stand-in now answers with an error status
		FeedbackActivity again = start(FeedbackActivity.class);
		assertEquals("提交失败,请重试", send(again, "希望多发班级照片"));
		// After a failed submission the screen stays open, so the text can be sent again.
		assertFalse(again.isFinishing());
	}

	@Test
	public void feedbackToTheDirectorFromItsHomeTile() throws Exception {
		StartPageActivity home = start(StartPageActivity.class, logIn(ONE_CHILD));
		// The home tile is found by a tag holding the target activity's class name, then run as a
		// tap would run it.
		home.run(home.getWindow().getDecorView().findViewWithTag(DireFeedBackActivity.class.getName()));
		DireFeedBackActivity screen = start(DireFeedBackActivity.class, nextScreen(home));
		// On this screen exactly six characters are refused as well, so a text must be longer than
		// six.
		assertEquals(TOO_SHORT, send(screen, "123456"));
		assertEquals("反馈成功", send(screen, "午睡时间能否长一点"));
		assertEquals("午睡时间能否长一点", kept("feedback").getString("text"));
		assertEquals(3, kept("feedback").getInt("bfId"));
	}
}
