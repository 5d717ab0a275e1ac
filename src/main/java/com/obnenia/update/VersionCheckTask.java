/*
 * Runs the version request for UpdateChecker through HandlerHelp. doTask builds the request and
 * stores the server reply in the checker's versionInfo. updateUI reads that map, publishes a found
 * update into AppConfig, and then shows the dialog or the toast.
 */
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

    protected VersionCheckTask(UpdateChecker checker, Context context) {
        super(context);
        this.checker = checker;
    }

    public final void doTask(Message message) throws LalaHttpException,
            JSONException {
        VersionPm versionpm = new VersionPm();
        versionpm.setMobile(checker.user.getMobile());
        versionpm.setPwd(checker.user.getPwd());
        versionpm.setType(3);
        versionpm.setVersion(checker.versionName);
        checker.versionInfo = checker.versionService.checkVersion(versionpm);
    }

    public final void updateUI() {
        String description = (String) checker.versionInfo.get("DES");
        String url = (String) checker.versionInfo.get("URL");
        // All three conditions must hold: LATEST must parse as 1, and both DES and URL must be
        // non-empty. Otherwise AppConfig keeps its earlier values, so a flag set by an earlier
        // check stays set.
        if (Integer.parseInt(checker.versionInfo.get("LATEST").toString()) == 1
                && !description.isEmpty()
                && !url.isEmpty()) {
            AppConfig.updateAvailable = true;
            AppConfig.updateDescription = description;
            AppConfig.updateUrl = url;
        }
        checker.showUpdateDialog();
    }
}
