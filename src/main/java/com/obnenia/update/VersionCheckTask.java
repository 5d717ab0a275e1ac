package com.obnenia.update;

import android.content.Context;
import android.os.Message;

import com.obnenia.api.params.VersionPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.storage.AppConfig;

import org.json.JSONException;

final class VersionCheckTask extends HandlerHelp {
    final UpdateChecker checker;

    protected VersionCheckTask(UpdateChecker updatechecker, Context context) {
        super(context);
        checker = updatechecker;
    }

    /**
     * Builds the request from the stored user's credentials and the version name read at
     * construction.
     */
    public final void doTask(Message message) throws LalaHttpException,
            JSONException {
        VersionPm versionpm = new VersionPm();
        versionpm.setMobile(checker.user.getMobile());
        versionpm.setPwd(checker.user.getPwd());
        versionpm.setType(3);
        versionpm.setVersion(checker.versionName);
        // Replaces the map made in the UpdateChecker constructor with the server result.
        checker.versionInfo = checker.versionService.checkVersion(versionpm);
    }

    public final void updateUI() {
        String s = (String) checker.versionInfo.get("DES");
        String s1 = (String) checker.versionInfo.get("URL");
        // The update fields are set only when LATEST is 1 and both description and URL are
        // non-empty. They are never reset here, so an earlier true stays.
        if (Integer.parseInt(checker.versionInfo.get("LATEST").toString()) == 1
                && !s.isEmpty()
                && !s1.isEmpty()) {
            AppConfig.updateAvailable = true;
            AppConfig.updateDescription = s;
            AppConfig.updateUrl = s1;
        }
        // Runs whether or not an update was found, so the user sees the toast otherwise.
        checker.showUpdateDialog();
    }
}
