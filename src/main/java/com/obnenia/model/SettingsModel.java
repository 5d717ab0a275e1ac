/*
 * Reads all stored system settings and saves the notification switches. Each switch's view id is
 * mapped to a config key, and its checked state is stored as "true" or "false".
 */
package com.obnenia.model;

import android.content.Context;

import com.obnenia.R;
import com.obnenia.entity.SystemConfigEntity;
import com.obnenia.service.SystemConfigService;

import java.util.List;

public final class SettingsModel {
	public SettingsModel(Context context) {
		settingsStore = new SystemConfigService(context);
		config = new SystemConfigEntity();
	}

	SystemConfigService settingsStore;
	SystemConfigEntity config;

	public List loadSettings() {
		return settingsStore.getAllConfigs();
	}

	public void saveSwitch(int id, boolean checked) {
		String key = null;
		switch (id) {
		case R.id.newMessage:
			key = "sendMessage";
			break;

		case R.id.vibrate:
			key = "vibrate";
			break;

		case R.id.voice:
			key = "voice";
			break;
		}

		// An id outside the three switches leaves key null, and that null is still passed to
		// saveConfig.
		settingsStore.saveConfig(key,
				Boolean.toString(checked));
	}
}
