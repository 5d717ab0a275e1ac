/*
 * Stores under the "update" config key a timestamp seven days from now at midnight, then clears
 * the update-available flag.
 */
package com.obnenia.activity;

import android.content.DialogInterface;

import com.obnenia.service.SystemConfigService;
import com.obnenia.storage.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class SnoozeDateListener implements DialogInterface.OnClickListener {

	final StartPageActivity activity;

	SnoozeDateListener(StartPageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		SystemConfigService service = new SystemConfigService(activity);
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		cal.add(Calendar.DATE, 7);
		Date d = cal.getTime();
		// Only the date part is formatted, so the time is always written as " 00:00:00", giving
		// "yyyy-MM-dd HH:mm:ss" form.
		service.saveConfig("update", simpleDateFormat.format(d) + " 00:00:00");
		AppConfig.updateAvailable = false;
	}

}
