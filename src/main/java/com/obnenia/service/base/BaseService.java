/*
 * Base for the services. It keeps the Android context and a greenDAO session that subclasses open
 * through initSession, and it offers lookup and update of the logged user through that session.
 */
package com.obnenia.service.base;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import android.content.Context;

import com.obnenia.dao.UserDao;
import com.obnenia.dao.common.DaoMaster;
import com.obnenia.dao.common.DaoSession;
import com.obnenia.entity.UserEntity;

public class BaseService {

	private DaoSession	daoSession;
	protected Context	context;

	protected BaseService(Context context) {
		this.context = context;
	}

	public UserEntity getLoggedUser() {
		// Without a prior initSession both user helpers do nothing: this one returns null and
		// updateUserEntity skips the update.
		if (null != daoSession) {
			UserDao userDao = (UserDao) daoSession.getDao(UserEntity.class);
			return userDao.getLoggedUser();
		}
		return null;
	}

	public final void updateUserEntity(UserEntity userEntity){
		if (null != daoSession) {
			UserDao userDao = (UserDao) daoSession.getDao(UserEntity.class);
			userDao.update(userEntity);
		}
	}
	/**
	 * Each call opens a new session with identity scope None, so entities are not cached by
	 * identity, and the field is overwritten with the new session.
	 */
	public final DaoSession initSession() {
		DaoMaster daoMaster = DaoMaster.getInstance(context);
		daoSession = daoMaster.newSession(IdentityScopeType.None);
		return daoSession;
	}

}
