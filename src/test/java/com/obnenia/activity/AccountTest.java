/*
 * Drives the start and account screens end to end against the test server. Each test logs in, by
 * helper or by typed input, then checks which screen opens next, the last toast, and what
 * UserService holds. Launch state persists within a test, so startRoutesByWhatIsStored relies on
 * the order of its calls.
 */
package com.obnenia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Gallery;
import android.widget.ListView;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.service.UserService;
import com.obnenia.util.HashUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Start and account: launch, intro, log in, choose the child, forgotten and changed password, log out. */
public class AccountTest extends AppTestBase {

	/**
	 * Built as a field after the base initializer has emptied the database, so it reads this
	 * test's data.
	 */
	UserService users = new UserService(RuntimeEnvironment.getApplication());

	static String screen(Intent intent) {
		// A short class name such as ".activity.LoginActivity" becomes "LoginActivity".
		return intent.getComponent().getShortClassName().replace(".activity.", "");
	}

	static String startScreen() {
		// Builds the loading screen and returns the name of the screen it opens.
		return screen(nextScreen(start(LoadingActivity.class)));
	}

	@Test
	public void startRoutesByWhatIsStored() {
		// The first launch shows the intro and the second goes to login, so having shown the intro
		// is remembered between launches.
		assertEquals("IntroduceActivity", startScreen());
		assertEquals("LoginActivity", startScreen());
		logIn(ONE_CHILD);
		assertEquals("StartPageActivity", startScreen());
		users.signOut();
		// a stored user who is not logged in is logged in again with the stored hash
		assertEquals("StartPageActivity", startScreen());
		assertEquals("1", users.getLoggedUser().getIsLogin());
	}

	@Test
	public void offlineALoggedOutUserIsToldAndSentToLogin() {
		startScreen();
		logIn(ONE_CHILD);
		users.signOut();
		// With no active default network, the loading screen cannot log in again.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		assertEquals("LoginActivity", startScreen());
		assertEquals("请连接网络", lastToast());
	}

	@Test
	public void untouchedLoginWithNoStoredUserAsksForThePhone() {
		Activity login = start(LoginActivity.class);
		click(login, R.id.login);
		// With nothing typed, the phone check comes first.
		assertEquals(login.getString(R.string.phone_null), lastToast());
	}

	@Test
	public void introLeadsToLoginAfterTheLastPicture() {
		IntroduceActivity intro = start(IntroduceActivity.class);
		Gallery gallery = (Gallery) intro.findViewById(R.id.gallery);
		// Clicking the last picture, at index length − 1, leaves the intro.
		gallery.performItemClick(null, intro.images.length - 1, 0);
		assertEquals("LoginActivity", screen(nextScreen(intro)));
	}

	@Test
	public void logInRoutesByChildrenAndRefusesBadInput() {
		assertEquals("StartPageActivity", screen(logIn(ONE_CHILD)));
		// A parent with two children must pick one before reaching the home screen.
		assertEquals("ChangeClassActivity", screen(logIn(TWO_CHILDREN)));

		Activity login = start(LoginActivity.class);
		type(login, R.id.phoneNumEt, "2380000000");
		type(login, R.id.passwordEt, PASSWORD);
		click(login, R.id.login);
		assertEquals(login.getString(R.string.phone_error), lastToast());
		type(login, R.id.phoneNumEt, ONE_CHILD);
		// Five characters trip the minimum-length check before any request is made.
		type(login, R.id.passwordEt, "12345");
		click(login, R.id.login);
		assertEquals(login.getString(R.string.pwd_error_min), lastToast());
		type(login, R.id.passwordEt, "654321");
		click(login, R.id.login);
		// Six characters pass the local checks, so the refusal comes from the server and arrives
		// later, hence waitFor.
		waitFor(() -> "用户名或密码不正确".equals(lastToast()));
	}

	@Test
	public void choosingAChildMakesItCurrent() {
		logIn(TWO_CHILDREN);
		ChangeClassActivity choose = start(ChangeClassActivity.class);
		ListView list = (ListView) choose.findViewById(R.id.listview);
		// Position 1 is the second child, whose class is 2.
		list.performItemClick(null, 1, 0);
		assertEquals("StartPageActivity", screen(nextScreen(choose)));
		assertEquals(Integer.valueOf(2), users.getLoggedUser().getClassId());

		// Backing out of the chooser logs the user out.
		start(ChangeClassActivity.class).onBackPressed();
		assertNull(users.getLoggedUser());
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
		logIn(ONE_CHILD);
		ForgetPwdActivity forget = start(ForgetPwdActivity.class);
		type(forget, R.id.phone, ONE_CHILD);
		click(forget, R.id.requestCode);
		waitFor(() -> forget.verificationCode != null);
		// Picks a code sure to differ from the server's: 000001 if the server sent 000000, and
		// 000000 otherwise.
		type(forget, R.id.authCode, "000000".equals(stubServer.code(ONE_CHILD)) ? "000001" : "000000");
		click(forget, R.id.finishBtn);
		assertEquals("您提供的手机号码和验证码不匹配，请重新输入", lastToast());
		type(forget, R.id.authCode, stubServer.code(ONE_CHILD));
		click(forget, R.id.finishBtn);
		Intent next = nextScreen(forget);
		// The accepted code is handed on to the reset screen as the authCode extra.
		assertEquals(stubServer.code(ONE_CHILD), next.getStringExtra("authCode"));

		ForgetPwdNextActivity reset = start(ForgetPwdNextActivity.class, next);
		type(reset, R.id.pwd, "abcdef");
		type(reset, R.id.confirmPwd, "abcdef");
		click(reset, R.id.finishBtn);
		// The reset counts as done once the stored hash matches the new password's hash.
		waitFor(() -> HashUtil.hash("abcdef").equals(users.getLastUser().getPwd()));
		assertEquals("LoginActivity", screen(nextScreen(reset)));
		assertEquals("密码重置完成，请重新登录", lastToast());
		assertTrue(reset.isFinishing());
	}

	@Test
	public void changedPasswordLogsOut() {
		logIn(ONE_CHILD);
		ChangePwdActivity change = start(ChangePwdActivity.class);
		type(change, R.id.oldPwdEt, "654321");
		type(change, R.id.newPwdEt, "abcdefg");
		type(change, R.id.confirmPwdEt, "abcdefg");
		click(change, R.id.finishBtn);
		// Asserted right after the click with no wait, so this refusal is shown before the click
		// returns.
		assertEquals("原始密码错误", lastToast());
		type(change, R.id.oldPwdEt, PASSWORD);
		click(change, R.id.finishBtn);
		Intent next = nextScreen(change);
		// The next screen is opened with the extra source set to 14, and the user is logged out.
		assertEquals(14, next.getIntExtra("source", 0));
		assertNull(users.getLoggedUser());
	}

	@Test
	public void logOutClosesTheHome() {
		logIn(ONE_CHILD);
		StartPageActivity home = start(StartPageActivity.class);
		Activity more = start(MoreActivity.class);
		click(more, R.id.logoutBtn);
		assertEquals("LoginActivity", screen(nextScreen(more)));
		// Logging out from the more screen also finishes the home screen started before it.
		assertTrue(home.isFinishing());
		assertNull(users.getLoggedUser());
	}

	@Test
	public void interLoginChoiceOpensLogin() {
		Activity inter = start(SelInterActivity.class);
		click(inter, R.id.start_login);
		assertEquals("LoginActivity", screen(nextScreen(inter)));
	}
}
