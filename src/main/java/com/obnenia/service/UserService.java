/*
 * User account service. Each remote operation builds an API object from its params and posts or
 * uploads it. Only on success does it read getHandleResult and mirror the change into the local
 * user, student and children tables. Login is the main path: it signs out locally, then either
 * updates the stored user with the same mobile or inserts a new one, and finally replaces that
 * user's children. The constructor runs initSession, so this instance's DAO and the base-class
 * helpers use the same session.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.DireFeedbackAPI;
import com.obnenia.api.ObtainVerificationCodeAPI;
import com.obnenia.api.SuggestAPI;
import com.obnenia.api.UpdateDeviceTokenAPI;
import com.obnenia.api.UserChangePwdAPI;
import com.obnenia.api.UserForgetPwdAPI;
import com.obnenia.api.UserHeadAPI;
import com.obnenia.api.UserLoginAPI;
import com.obnenia.api.UserVerifyCodeAPI;
import com.obnenia.api.params.DireFeedbackPm;
import com.obnenia.api.params.ObtainVerificationCodePm;
import com.obnenia.api.params.SuggestPm;
import com.obnenia.api.params.UserChangePwdPm;
import com.obnenia.api.params.UserForgetPwdPm;
import com.obnenia.api.params.UserHeadPm;
import com.obnenia.api.params.UserLoginPm;
import com.obnenia.api.params.UserVerifyCodePm;
import com.obnenia.dao.UserDao;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.StudentEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class UserService extends BaseService {
	private UserDao	userDao;

	public UserService(Context context) {
		super(context);
		this.userDao = (UserDao) initSession().getDao(UserEntity.class);
	}

	/**
	 * Returns the server's string result, or null when the post reports failure.
	 */
	public final String obtainVerificationCode(ObtainVerificationCodePm pm) throws LalaHttpException, JSONException {

		ObtainVerificationCodeAPI obtainVerificationCodeAPI = new ObtainVerificationCodeAPI(context, pm);
		boolean isSuccess = obtainVerificationCodeAPI.doPost();

		if (isSuccess) {
			return (String) obtainVerificationCodeAPI.getHandleResult();
		}
		return null;
	}

	/**
	 * Uploads the head image and, on success, copies the returned URL to the student with pm's
	 * user id, the logged user and every child of that user. It then deletes the local image file.
	 * Returns null when the upload fails.
	 */
	public final String uploadUserHead(UserHeadPm pm) throws LalaHttpException, JSONException {
		String url = null;
		BaseAPI uploadImageAPI = new UserHeadAPI(context, pm);
		boolean isSuccess = uploadImageAPI.doUpload();

		if (isSuccess) {
			url = (String) uploadImageAPI.getHandleResult();
			StudentService service = new StudentService(context);
			StudentEntity studentEntity = service.getStudentById(pm.getUserId());
			if (studentEntity != null) {
				studentEntity.setPic(url);
				service.updateStudent(studentEntity);
			}

			UserEntity entity = userDao.getLoggedUser();
			entity.setPic(url);
			updateUser(entity);

			ChildrenService cs = new ChildrenService(context);
			List<ChildrenEntity> childrens = cs.getChildrenInfo(pm.getUserId());
			for (ChildrenEntity ce : childrens) {
				ce.setUrl(url);
				cs.updateChild(ce);
			}

			// The local file is removed only after a successful upload, and the boolean result of
			// delete is ignored.
			File file = new File(pm.getFilePath());
			file.delete();
		}

		return url;
	}

	/**
	 * 登录,如果账户退出过，重新登录
	 * 
	 * @return map with STATUS and LOGINUSER
	 */
	public final Map login(UserLoginPm pm) throws LalaHttpException, JSONException {
		// Stays null unless the post succeeds, so a failed login returns LOGINUSER mapped to null.
		UserEntity loggedUser = null;
		// On success this is replaced by the API's own map; on failure this empty map only
		// receives MSG, STATUS and LOGINUSER.
		Map loginMap = new HashMap();
		// check login from service
		UserLoginAPI userLoginAPI = new UserLoginAPI(context, pm);
		// if service response success
		boolean isSuccess = userLoginAPI.doPost();
		if (isSuccess) {
			// save in local db
			loginMap = (Map) userLoginAPI.getHandleResult();
			// Runs before the lookup, so any earlier login is cleared before this user is marked
			// with isLogin "1".
			userDao.signOut();
			String mobile = pm.getMobile();
			loggedUser = userDao.getUserEntityByMobile(mobile);

			List<ChildrenEntity> childrenList = (List<ChildrenEntity>) loginMap.get("LIST");
			// For a user already stored with this mobile, the password, server user id and create
			// time are refreshed. Profile fields are then copied from the first child whose
			// student id equals the user's stored student id, and the loop stops at that match.
			if (loggedUser != null) /* 本地库存在该用户 切换帐户 */{
				loggedUser.setIsLogin("1");
				loggedUser.setPwd(pm.getPwd());
				loggedUser.setUserId((Integer) loginMap.get("USERID"));
				loggedUser.setCreateTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));
				boolean isExisted = false;
				for (ChildrenEntity childrenEntity : childrenList) {
					if (childrenEntity.getStudentId().equals(loggedUser.getStudentId())) {
						isExisted = true;
						loggedUser.setName(childrenEntity.getName());
						loggedUser.setNickName(childrenEntity.getNickName());
						loggedUser.setPic(childrenEntity.getUrl());
						loggedUser.setRelation(childrenEntity.getRelation());
						loggedUser.setClassName(childrenEntity.getClassName());
						loggedUser.setEndTime(childrenEntity.getEndTime());
						loggedUser.setPaid(childrenEntity.getPaid());
						break;
					}
				}
				// When no child matches, the profile fields are blanked and the class id and paid
				// values are reset to 0, so no data from a previous selection remains.
				if (!isExisted) {
					loggedUser.setName("");
					loggedUser.setNickName("");
					loggedUser.setPic("");
					loggedUser.setRelation("");
					loggedUser.setClassName("");
					loggedUser.setEndTime("");
					loggedUser.setClassId(0);
					loggedUser.setPaid(0);
				}
				userDao.update(loggedUser);
			} else /* 本地不存在该用户 生成新用户 */{
				// A new local user gets only mobile, password, login flag, server user id and
				// create time; its profile fields stay unset.
				loggedUser = new UserEntity();

				loggedUser.setCreateTime(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));

				loggedUser.setMobile(pm.getMobile());
				loggedUser.setPwd(pm.getPwd());
				loggedUser.setIsLogin("1");
				loggedUser.setUserId((Integer) loginMap.get("USERID"));

				// The DAO returns the new row id as a long, which is narrowed to int for the
				// entity id.
				long rowId = userDao.insert(loggedUser);
				loggedUser.setId((int) rowId);
			}
			ChildrenService cs = new ChildrenService(context);
			// 保存子用户集合 
			cs.removeChildrenByUserId(((Integer) loginMap.get("USERID")).intValue());
			cs.saveChildren(childrenList);

		} else { /* service response fail */
			// Status 60001 adds an empty MSG entry; other failure statuses add nothing beyond
			// STATUS and LOGINUSER.
			if (60001 == userLoginAPI.getStatus()) {
				loginMap.put("MSG", "");
			}
		}
		// STATUS is put after both branches, so it replaces any STATUS key the API's map may
		// already hold.
		loginMap.put("STATUS", userLoginAPI.getStatus());
		loginMap.put("LOGINUSER", loggedUser);
		return loginMap;
	}

	/**
	 * 退出登录
	 */
	public final void signOut() {
		userDao.signOut();
	}

	/**
	 * 用户信息 修改
	 */
	public final void updateUser(UserEntity loggedUser) {
		userDao.update(loggedUser);
	}

	/**
	 * 意见反馈
	 */
	public final boolean submitDireFeedback(DireFeedbackPm pm) throws LalaHttpException, JSONException {
		DireFeedbackAPI api = new DireFeedbackAPI(context, pm);
		boolean isSuccess = api.doPost();
		if (isSuccess) {
			// Returns the server's Boolean answer on success and false when the post fails;
			// submitSuggestion below follows the same pattern.
			return (Boolean) api.getHandleResult();
		}
		return false;
	}

	/**
	 * 功能建议
	 */
	public final boolean submitSuggestion(SuggestPm pm) throws LalaHttpException, JSONException {
		SuggestAPI api = new SuggestAPI(context, pm);
		boolean isSuccess = api.doPost();
		if (isSuccess) {
			return (Boolean) api.getHandleResult();
		}
		return false;
	}

	/**
	 * 修改登陆密码
	 */
	public final boolean changePassword(UserChangePwdPm pm) throws LalaHttpException, JSONException {
		// On success, the local row loaded by pm's id gets the new password, keeping the stored
		// password in step with the server.
		boolean isSuccess = (new UserChangePwdAPI(context, pm)).doPost();
		if (isSuccess) {
			//update local db
			UserEntity userEntity = (UserEntity) userDao.load(pm.getId());
			userEntity.setPwd(pm.getNewPwd());
			userDao.update(userEntity);
		}
		return isSuccess;
	}

	/* 忘记密码*------------- */
	public final boolean forgetPassword(UserForgetPwdPm pm) throws LalaHttpException, JSONException {
		// Returns only the post's success flag and changes nothing locally; verifyCode below
		// behaves the same way.
		return (new UserForgetPwdAPI(context, pm)).doPost();
	}

	/*验证验证码*/
	public final boolean verifyCode(UserVerifyCodePm pm) throws LalaHttpException, JSONException {
		UserVerifyCodeAPI userVerifyCodeAPI = new UserVerifyCodeAPI(context, pm);

		return userVerifyCodeAPI.doPost();
	}

	@Override
	public final UserEntity getLoggedUser() {
		// Overrides the base version, which returns null without a session, by going straight to
		// this instance's DAO.
		return userDao.getLoggedUser();
	}

	public final void deleteUser(UserEntity user) {
		userDao.delete(user);
	}

	/**
	 * 更新userId 和 deviceToken
	 */
	public final boolean updateDeviceToken(UserLoginPm pm) {
		// Success is read from the handle result, not from doPost's return value. Any exception,
		// including a failed cast, is printed and gives false.
		UpdateDeviceTokenAPI api = new UpdateDeviceTokenAPI(context, pm);
		try {
			api.doPost();
			return (Boolean) api.getHandleResult();
		} catch (LalaHttpException e1) {
			e1.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final UserEntity getLastUser() {
		return userDao.getLastUser();
	}
}
