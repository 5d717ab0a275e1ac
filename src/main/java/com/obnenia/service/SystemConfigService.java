/*
 * Key-value settings store over SystemConfigDao. It reads one entry by key, loads all entries, and
 * writes a value by looking the key up first and then inserting or updating.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.SystemConfigDao;
import com.obnenia.entity.SystemConfigEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;

public final class SystemConfigService extends BaseService {

	private SystemConfigDao configDao;

	public SystemConfigService(Context context) {
		super(context);
		// initSession in the base class opens a session, and the DAO for SystemConfigEntity is
		// taken from it once for this instance.
		configDao = (SystemConfigDao) initSession().getDao(SystemConfigEntity.class);
	}

	public final SystemConfigEntity getConfig(String key) {
		return configDao.getSystemConfigByKey(key);
	}

	public final List getAllConfigs() {
		return configDao.loadAll();
	}

	/**
	 * If getConfig finds nothing, a new row with this key and value is inserted; otherwise only
	 * the value of the found row changes and that row is updated.
	 */
	public final void saveConfig(String key, String value) {
		SystemConfigEntity entity = this.getConfig(key);
		if (entity == null) {
			entity = new SystemConfigEntity();
			entity.setKey(key);
			entity.setValue(value);
			configDao.insert(entity);
		} else {
			entity.setValue(value);
			configDao.update(entity);
		}
	}

}
