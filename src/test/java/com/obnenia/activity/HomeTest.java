/*
 * Checks the home screen and the screens around it: the indicators and avatar thumbnail after
 * login, reuse of the single home when the child changes, tile and menu navigation, the
 * double-back exit, and the update prompt with its snooze, ignore, manual check and download.
 * home() clears earlier dialogs before starting. message() and press() read and answer the latest
 * alert, resetting it so the next check sees only new dialogs. Static AppConfig state outlives
 * each test, so noUpdate() clears the update flag first.
 */
package com.obnenia.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.entity.BabySignInEntity;
import com.obnenia.service.SystemConfigService;
import com.obnenia.storage.AppConfig;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home screen, update prompt, check and download, settings menu, small screens. */
public class HomeTest extends AppTestBase {

	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void noUpdate() {
		AppConfig.updateAvailable = false;
	}

	static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.tvTitle)).getText().toString();
	}

	static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	static Activity open(Intent next) throws Exception {
		// The intent names the class to start, which is loaded by name so any screen can be
		// opened.
		return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
	}

	static String message() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no alert has been shown since the last reset.
		return d == null ? null : String.valueOf(shadowOf(d).getMessage());
	}

	/** Clicks a button of the latest dialog and runs its posted click. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		ShadowAlertDialog.reset();
		waitFor(() -> true);
	}

	/** Logs in as ONE_CHILD and opens the home, with no dialog shown before. */
	static StartPageActivity home() {
		Intent next = logIn(ONE_CHILD);
		// Reset after logIn, so only alerts raised by this start are read.
		ShadowAlertDialog.reset();
		return start(StartPageActivity.class, next);
	}

	@Test
	public void homeShowsClassAvatarIndicatorsAndSignFlag() throws Exception {
		// Only p_480.png exists while the record points at p_68.png, so a bitmap 7 pixels wide
		// proves the home asked for the thumbnail name.
		File dir = Files.createTempDirectory("pic").toFile();
		// a 7x5 PNG, only under the _480 name that buildThumbUrl makes of the child's _68 picture
		Files.write(new File(dir, "p_480.png").toPath(), Base64.getDecoder().decode(
				"iVBORw0KGgoAAAANSUhEUgAAAAcAAAAFCAIAAAAG+GGPAAAAEklEQVR4nGP4z8CAibAIUUUUAKEvIt57lX2fAAAAAElFTkSuQmCC"));
		stubServer.db.getJSONArray("students").getJSONObject(2).put("pic", "file://" + dir + "/p_68.png");
		// A type 1 record for today makes the sign flag show.
		stubServer.db.getJSONArray("signins").put(new JSONObject().put("studentId", 3).put("type", 1).put("name", "张老师")
				.put("signinTime", LocalDate.now() + " 08:00:00"));
		StartPageActivity home = home();
		ImageView avatar = (ImageView) home.findViewById(R.id.personInfo);
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 7);
		waitFor(() -> shown(home, R.id.sign_flag) == View.VISIBLE && shown(home, R.id.indicate_flower) == View.VISIBLE);
		assertEquals("小一班", title(home));
		assertEquals(View.GONE, shown(home, R.id.indicate_letter));
	}

	/**
	 * Only create() runs, with no resume, yet the indicators still load.
	 */
	@Test
	public void theFirstLoadNeedsNoResume() {
		StartPageActivity home = Robolectric.buildActivity(StartPageActivity.class, logIn(ONE_CHILD)).create().get();
		waitFor(() -> shown(home, R.id.indicate_flower) == View.VISIBLE);
	}

	/**
	 * The home is single-task, so choosing the second child from More brings the same instance
	 * back through newIntent. It must then switch its title and indicators without a new create.
	 */
	@Test
	public void theOneHomeShowsTheChildChosenInMore() throws Exception {
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
				app.getPackageManager().getActivityInfo(new ComponentName(app, StartPageActivity.class), 0).launchMode);
		ChangeClassActivity choose = start(ChangeClassActivity.class, logIn(TWO_CHILDREN));
		((ListView) choose.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		ActivityController<StartPageActivity> c = Robolectric.buildActivity(StartPageActivity.class, nextScreen(choose)).setup();
		StartPageActivity home = c.get();
		waitFor(() -> shown(home, R.id.indicate_letter) == View.VISIBLE && shown(home, R.id.indicate_flower) == View.VISIBLE);
		// Pause and stop, as when another screen covers the home.
		c.pause().stop();
		MoreActivity more = start(MoreActivity.class);
		click(more, R.id.changeBtn);
		choose = start(ChangeClassActivity.class, nextScreen(more));
		((ListView) choose.findViewById(R.id.listview)).performItemClick(null, 1, 0);
		c.newIntent(nextScreen(choose)).restart().resume(); // brought to the front
		assertEquals("中二班", title(home));
		waitFor(() -> shown(home, R.id.indicate_letter) == View.GONE && shown(home, R.id.indicate_flower) == View.GONE);
		assertEquals(View.VISIBLE, shown(home, R.id.indicate_group));
	}

	/**
	 * Each tile is the first child of a row under the avatar's grandparent. Only tagged tiles open
	 * a screen, and the tag must name the class that the click starts; ten tiles carry tags.
	 */
	@Test
	public void eachTileOpensItsScreen() throws Exception {
		StartPageActivity home = home();
		ViewGroup rows = (ViewGroup) home.findViewById(R.id.personInfo).getParent().getParent();
		int tiles = 0;
		for (int i = 0; i < rows.getChildCount(); i++) {
			View tile = ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
			if (tile.getTag() == null)
				continue;
			tile.performClick();
			Intent next = nextScreen(home);
			assertEquals(tile.getTag(), next.getComponent().getClassName());
			open(next);
			tiles++;
		}
		assertEquals(10, tiles);
	}

	/**
	 * The first back only shows a warning toast. The second finishes the home and opens login,
	 * which finishes itself at once.
	 */
	@Test
	public void backTwiceLeavesTheApp() {
		StartPageActivity home = home();
		home.onBackPressed();
		assertEquals("再按一次退出爱宝贝", lastToast());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
		// the login screen it opens closes itself at once
		assertTrue(start(LoginActivity.class, nextScreen(home)).isFinishing());
	}

	/**
	 * Version 1.0 is not newer, so there is no prompt; version 1.1 shows its notes. The neutral
	 * button stores midnight seven days ahead, and homes started before then show nothing. Once
	 * that date is past the prompt returns, and the negative button keeps the next start silent.
	 */
	@Test
	public void updateNoticeCanBeSnoozedUntilTheStoredDateOrIgnored() throws Exception {
		stubServer.db.getJSONArray("versions").getJSONObject(0).put("version", "1.0");
		home();
		assertNull(message()); // none newer than the app
		stubServer.db.getJSONArray("versions").getJSONObject(0).put("version", "1.1");
		home();
		assertEquals("修复已知问题", message());
		press(AlertDialog.BUTTON_NEUTRAL);
		SystemConfigService config = new SystemConfigService(app);
		assertEquals(LocalDate.now().plusDays(7) + " 00:00:00", config.getConfig("update").getValue());
		// the next start (a new login with the notice) compares the stored date: no prompt before it
		home();
		assertNull(message());
		config.saveConfig("update", LocalDate.now().minusDays(1) + " 00:00:00");
		home();
		assertEquals("修复已知问题", message());
		press(AlertDialog.BUTTON_NEGATIVE);
		start(StartPageActivity.class);
		assertNull(message());
	}

	/**
	 * The More screen's check offers a newer version as an alert; when none is newer, it shows a
	 * toast instead.
	 */
	@Test
	public void manualCheckOffersTheNewerVersionOrSaysLatest() throws Exception {
		logIn(ONE_CHILD);
		MoreActivity more = start(MoreActivity.class);
		click(more, R.id.updateBtn);
		waitFor(() -> "修复已知问题".equals(message()));
		press(AlertDialog.BUTTON_NEGATIVE);
		stubServer.db.getJSONArray("versions").getJSONObject(0).put("version", "1.0");
		click(more, R.id.updateBtn);
		waitFor(() -> "当前已是最新版本".equals(lastToast()));
	}

	/**
	 * A file the server does not serve ends in a failure toast. With the real file, accepting
	 * saves it under the update folder on the SD card path and starts an install intent with the
	 * package MIME type, whose bytes must match the served data.
	 */
	@Test
	public void updateDownloadsTheFileAndStartsItsInstall() throws Exception {
		JSONObject version = stubServer.db.getJSONArray("versions").getJSONObject(0);
		String file = version.getString("file");
		version.put("file", "gone.apk"); // not served
		home();
		press(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> String.valueOf(lastToast()).startsWith("下载失败"));
		version.put("file", file);
		StartPageActivity home = home();
		press(AlertDialog.BUTTON_POSITIVE);
		Intent install = nextScreen(home);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(AppConfig.sdCardPath + "/obnenia/update/obnenia.apk", install.getData().getPath());
		assertArrayEquals(Base64.getDecoder().decode(stubServer.db.getJSONArray("files").getJSONObject(0).getString("data")),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void settingsMenuOpensEachScreen() throws Exception {
		logIn(ONE_CHILD);
		MoreActivity more = start(MoreActivity.class);
		// Buttons and screens are paired by index.
		int[] buttons = { R.id.personInfoBtn, R.id.changePwdBtn, R.id.pushBtn, R.id.feedbackBtn, R.id.aboutBtn, R.id.changeBtn };
		Class[] screens = { PersonInfoActivity.class, ChangePwdActivity.class, SetPushActivity.class, FeedbackActivity.class,
				AboutActivity.class, ChangeClassActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(more, buttons[i]);
			assertEquals(screens[i], open(nextScreen(more)).getClass());
		}
	}

	@Test
	public void smallScreens() throws Exception {
		// The About screen shows the package versionName with a V in front.
		assertEquals("V" + app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName,
				((TextView) start(AboutActivity.class).findViewById(R.id.version)).getText().toString());
		PayActivity pay = start(PayActivity.class);
		assertEquals("升级高级用户", title(pay));
		click(pay, R.id.returnBtn);
		assertTrue(pay.isFinishing());
		ChangeNumActivity num = start(ChangeNumActivity.class);
		click(num, R.id.finishBtn);
		assertEquals(PersonInfoActivity.class.getName(), nextScreen(num).getComponent().getClassName());
		assertEquals("班级动态", title(start(ClassContentActivity.class)));
	}

	/**
	 * buildThumbUrl swaps a _68 suffix for _ plus the given size and leaves other suffixes alone.
	 * showSignFlag shows the flag only for a sign-in (type 1) with no sign-out (type 2) in the
	 * list, and the three cases cover this.
	 */
	@Test
	public void thumbUrlAndSignFlagRules() {
		assertEquals("a/b_480.jpg", StartPageActivity.buildThumbUrl("a/b_68.jpg", "480"));
		assertEquals("a/b_60.jpg", StartPageActivity.buildThumbUrl("a/b_60.jpg", "480"));
		BabySignInEntity in = new BabySignInEntity(), out = new BabySignInEntity();
		in.setType(1);
		out.setType(2);
		// showSignFlag writes to the static AppConfig.signFlag, so a plain View is set there and
		// no home needs to run.
		AppConfig.signFlag = new View(app);
		StartPageActivity.showSignFlag(Arrays.asList(in));
		assertEquals(View.VISIBLE, AppConfig.signFlag.getVisibility());
		StartPageActivity.showSignFlag(Arrays.asList(in, out));
		assertEquals(View.GONE, AppConfig.signFlag.getVisibility());
		StartPageActivity.showSignFlag(Arrays.asList(out));
		assertEquals(View.GONE, AppConfig.signFlag.getVisibility());
	}
}
