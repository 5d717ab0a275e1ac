/*
 * Runs on the model's device-token timer and sends the push registration token to the server,
 * using the stored login credentials, once a token exists. It stops the timer after a successful
 * update or after enough attempts. It reads and writes the retry count, the in-progress flag and
 * the user held on the shared LoginModel.
 */
package com.obnenia.model;

import android.text.TextUtils;

import com.obnenia.api.params.UserLoginPm;

import java.util.TimerTask;

final class DeviceTokenTask extends TimerTask {
    final LoginModel owner;

    DeviceTokenTask(LoginModel model) {
        super();
        this.owner = model;
    }

    @Override
    public final void run() {
        // The check comes before the increment, so runs seeing counts 0 through 10 pass. The
        // twelfth run sees 11 and cancels, but Timer.cancel does not stop the run already in
        // progress, so this run still tries once.
        if (this.owner.tokenRetryCount> 10) {
            this.owner.cancelTimers();
        }
        this.owner.tokenRetryCount=this.owner.tokenRetryCount + 1;
        String deviceToken = this.owner.getDevToken();
        this.owner.user = this.owner.userManager.getLoggedUser();
        // The flag keeps a second attempt from starting while one is in flight; it is cleared only
        // after updateDeviceToken returns.
        if (!this.owner.tokenRefreshing && !TextUtils.isEmpty(deviceToken) && this.owner.user != null) {
            this.owner.tokenRefreshing = true;
            UserLoginPm loginPm = new UserLoginPm();
            loginPm.setAppVersion(this.owner.appVersion);
            loginPm.setDevToken(deviceToken);
            loginPm.setDevVersion(this.owner.devVersion);
            loginPm.setMobile(this.owner.user.getMobile());
            loginPm.setOsVersion(this.owner.osVersion);
            loginPm.setPixel(this.owner.pixel);
            loginPm.setPwd(this.owner.user.getPwd());
            loginPm.setType(3);
            if (this.owner.userManager.updateDeviceToken(loginPm)) {
                this.owner.cancelTimers();
            }
            this.owner.tokenRefreshing = false;
        }
    }
}
