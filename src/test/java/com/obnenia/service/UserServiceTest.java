/*
 * Calls UserService and an API class directly against stubServer, with no screen involved. Results
 * are checked through the map's STATUS and LIST entries, the stored logged user and the
 * LalaHttpException raised on an error reply. Every parameter object here carries passwords as
 * HashUtil.hash values.
 */
package com.obnenia.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.obnenia.AppTestBase;
import com.obnenia.api.ObtainVerificationCodeAPI;
import com.obnenia.api.params.UserChangePwdPm;
import com.obnenia.api.params.UserLoginPm;
import com.obnenia.net.LalaHttpException;
import com.obnenia.util.HashUtil;

/** The network layer against the stand-in server: login, its error status, an error reply. */
public class UserServiceTest extends AppTestBase {

	UserService service = new UserService(RuntimeEnvironment.getApplication());

	static UserLoginPm login(String password) {
		UserLoginPm pm = new UserLoginPm();
		pm.setMobile(TWO_CHILDREN);
		pm.setPwd(HashUtil.hash(password));
		pm.setType(3);
		pm.setSubClass(1);
		return pm;
	}

	@Test
	public void loginStoresTheUserAndReturnsItsChildren() throws Exception {
		Map result = service.login(login(PASSWORD));
		// 20000 is the success status, and LIST holds one entry per child of TWO_CHILDREN.
		assertEquals(20000, result.get("STATUS"));
		assertEquals(2, ((List) result.get("LIST")).size());
		assertEquals(TWO_CHILDREN, service.getLoggedUser().getMobile());
	}

	@Test
	public void wrongPasswordComesBackAs60001() throws Exception {
		Map result = service.login(login("654321"));
		// A refused login returns its status instead of throwing, and stores no user.
		assertEquals(60001, result.get("STATUS"));
		assertEquals(null, service.getLoggedUser());
	}

	@Test
	public void errorReplyRaisesItsMessage() throws Exception {
		UserChangePwdPm pm = new UserChangePwdPm();
		pm.setMobile(TWO_CHILDREN);
		pm.setPwd(HashUtil.hash("654321"));
		pm.setNewPwd(HashUtil.hash("1234567"));
		try {
			// changePassword throws on the error reply; if it returned instead, fail() ends the
			// test.
			assertFalse(service.changePassword(pm));
			fail();
		} catch (LalaHttpException e) {
			assertEquals(60001, e.getApiStatus());
			assertEquals("用户名或密码不正确", e.getMessage());
		}
	}

	@Test
	public void aCodeRefusalWithoutResultStillToastsAndGivesItsStatus() throws Exception {
		ObtainVerificationCodeAPI api = new ObtainVerificationCodeAPI(RuntimeEnvironment.getApplication(), null);
		// handlerError returns the status even though the reply has no result, and it still shows
		// the toast for 60010.
		assertEquals(60010, api.handlerError(new JSONObject().put("status", 60010)));
		assertEquals("每天只能获取3次验证码，请明天再尝试", ShadowToast.getTextOfLatestToast());
	}
}
