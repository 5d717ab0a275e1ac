/*
 * After a one-second pause at launch, picks the first screen from stored state. It shows the
 * introduction on first install and the login screen when no user was saved. It goes to the start
 * page when the user is still marked logged in, or starts an automatic login on a worker thread
 * when the user is marked logged out.
 */
package com.obnenia.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obnenia.activity.IntroduceActivity;
import com.obnenia.activity.LoginActivity;
import com.obnenia.activity.StartPageActivity;
import com.obnenia.util.DeviceUtil;

final class StartupThread extends Thread {
    final LoginModel owner;

    StartupThread(LoginModel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            sleep(1000);
            try {
                PackageInfo packageInfo = this.owner.activity.getPackageManager().getPackageInfo(
                        "com.obnenia", 0);
                // A stored version of 0 means first launch; the installed versionCode is saved so
                // that later launches skip the introduction.
                if (this.owner.prefs.getInt("version", 0) == 0) {
                    this.owner.prefs.edit().putInt("version", packageInfo.versionCode).commit();
                    owner.startActivityAndFinish(IntroduceActivity.class);
                } else if (this.owner.user
                        == null) {
                    owner.startActivityAndFinish(LoginActivity.class);
                } else if ("1".equals(this.owner.user.getIsLogin())) {
                    owner.cancelNotifications();
                    owner.startActivityAndFinish(StartPageActivity.class);
                    owner.scheduleDeviceTokenTimer();
                } else if ("0".equals(this.owner.user.getIsLogin())) {
                    // The check may toast, which this thread cannot: it runs on the main thread,
                    // and the login on its own worker, as doLogin starts it.
                    owner.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DeviceUtil.isNetworkAvailable(owner.activity)) {
                                // 普通登录
                                new LoginThread(owner, owner.user.getMobile(), owner.user.getPwd(), false).start();
                            } else {
                                owner.startActivityAndFinish(LoginActivity.class);
                            }
                        }
                    });
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
