/*
 * Base for tests that run the app. The instance initializer empties the database before any
 * subclass field is set, and startServer and stopServer bracket each test with a fresh server.
 * Work from app threads reaches the main looper, so tests call waitFor or nextScreen to run that
 * work and poll until a result appears.
 */
package com.obnenia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obnenia.dao.common.DaoMaster;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the tests that run the app: each test gets a new database and a new stand-in server
 * (stubs/server) loaded from its data file, and helpers to wait for the app's worker threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

	public static final String PASSWORD = "123456";
	/** the shipped parent with one child (李乐乐, class 1) */
	public static final String ONE_CHILD = "13800000002";
	/** the shipped parent with two children in classes 1 and 2 */
	public static final String TWO_CHILDREN = "13800000001";

	/**
	 * Set for each test by startServer; tests read its data and the codes it sent.
	 */
	protected server.Server stubServer;

	{
		// before the test's own fields, which may open services on the new database
		DaoMaster.clear();
	}

	@Before
	public void startServer() throws Exception {
		stubServer = server.Server.start();
	}

	@After
	public void stopServer() {
		stubServer.stop();
	}

	/** Runs the main looper's posted work until cond holds; fails after 15 s. */
	public static void waitFor(BooleanSupplier cond) {
		// 300 rounds of 50 ms give the 15 s. The condition is checked right after each idle, so a
		// condition that is already true returns without sleeping.
		for (int i = 0; i < 300; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean())
				return;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		throw new AssertionError("timed out");
	}

	/** Waits for the activity to start another screen and returns its intent. */
	public static Intent nextScreen(Activity activity) {
		Intent[] next = new Intent[1];
		// A one-element array is used because a lambda cannot assign a local.
		// getNextStartedActivity removes the intent it returns, so the intent is captured the
		// moment it appears.
		waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup runs create, start and resume, so the views exist when this returns.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static String lastToast() {
		// The text of the latest toast in this test, or null when none has been shown.
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in through the login screen as a user with one child; returns the screen it opens. */
	public static Intent logIn(String mobile) {
		// The password is always PASSWORD. The returned intent names the screen the login chose;
		// the caller may start it or only inspect it.
		Activity login = start(com.obnenia.activity.LoginActivity.class);
		type(login, R.id.phoneNumEt, mobile);
		type(login, R.id.passwordEt, PASSWORD);
		click(login, R.id.login);
		return nextScreen(login);
	}
}
