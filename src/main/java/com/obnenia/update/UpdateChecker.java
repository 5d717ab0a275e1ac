/*
 * Drives the manual update check from a click. onClick runs a VersionCheckTask, which fills
 * versionInfo through versionService using the stored user and versionName. The task records a
 * newer version in AppConfig and calls back into showUpdateDialog, whose buttons are the confirm
 * and ignore listeners in this package. The package-private fields are the shared state those
 * helper classes read and write.
 */
package com.obnenia.update;

import android.content.Context;
import android.view.View;

import com.obnenia.entity.UserEntity;
import com.obnenia.service.VersionService;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public final class UpdateChecker implements android.view.View.OnClickListener {
    Context context;
    Map versionInfo;
    UserEntity user;
    VersionService versionService;
    String versionName;

    public UpdateChecker(Context context, UserEntity user) {
        versionInfo = new HashMap();
        this.context = context;
        versionService = new VersionService(context);
        this.user = user;
        try {
            // If the package lookup fails, the trace is printed and versionName stays null, and
            // that null is what the check sends as the version.
            versionName = DeviceUtil.getDeviceInfo(context, 4);
        } catch (android.content.pm.PackageManager.NameNotFoundException namenotfoundexception) {
            namenotfoundexception.printStackTrace();
        }
    }

    /**
     * Does nothing without network. With network, shows a dialog when AppConfig.updateAvailable is
     * set, otherwise a toast.
     */
    public final void showUpdateDialog() {
        if (DeviceUtil.isNetworkAvailable(context))
            if (AppConfig.updateAvailable) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                builder.setMessage(AppConfig.updateDescription);
                builder.setTitle("\u63D0\u793A");
                builder.setPositiveButton("\u7ACB\u5373\u66F4\u65B0", new ConfirmUpdateListener(this));
                builder.setNegativeButton("\u5FFD\u7565\u672C\u6B21\u66F4\u65B0", new IgnoreUpdateListener(this));
                builder.create().show();
            } else {
                DeviceUtil.showToast(context, "\u5F53\u524D\u5DF2\u662F\u6700\u65B0\u7248\u672C");
            }
    }

    public final void onClick(View view) {
        (new VersionCheckTask(this, context)).execute();
    }
}
