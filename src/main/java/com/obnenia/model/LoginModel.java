/*
 * Drives login for the launch and login screens. It validates the phone and password, runs the
 * request on a worker thread, and hands the result to LoginHandler, which picks the next screen.
 * It also keeps the device details sent with every login, the cached push token, and a timer that
 * retries sending that token until the server accepts it. The handler, the startup thread and the
 * timer task all work on this object's package-private fields, so it holds the shared state of the
 * login flow.
 */
package com.obnenia.model;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.obnenia.R;
import com.obnenia.api.params.UserLoginPm;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.UserService;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.HashUtil;

import java.util.Timer;
import java.util.TimerTask;

public final class LoginModel extends InputChecker {
    private final int loginTypeAccount = 1;
    private final int loginTypePhone = 2;
    Activity activity;
    ProgressDialog progressDialog = null;
    /**
     * Tells the handler whether failures reopen LoginActivity; only 0 does.
     */
    int loginSource;
    /**
     * Handler() binds to the looper of the thread that constructs this model, so login results are
     * handled there, not on the worker.
     */
    Handler loginHandler = new LoginHandler(this);
    /**
     * Created once with the model; a Thread can be started only once, so runStartup may be called
     * only once per model.
     */
    Thread startupThread = new StartupThread(this);
    UserEntity user;
    UserService userManager;
    SharedPreferences prefs;
    private Timer deviceTokenTimer;
    private TimerTask deviceTokenTimerTask;
    /**
     * Set while DeviceTokenTask has a token update in flight.
     */
    boolean tokenRefreshing = false;
    int tokenRetryCount = 0;
    String devVersion;
    String osVersion;
    String appVersion;
    String pixel;

    private LoginModel() {
    }

    public LoginModel(Activity activity, int loginSource) {
        this.activity = activity;
        this.loginSource = loginSource;
        this.userManager = new UserService(activity);
        this.user = this.userManager.getLastUser();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        try {
            this.devVersion = DeviceUtil.getDeviceInfo(this.activity, 3);
            this.osVersion = DeviceUtil.getDeviceInfo(this.activity, 2);
            this.appVersion = DeviceUtil.getDeviceInfo(this.activity, 4);
            // Screen size as width*height, for example 720*1280.
            this.pixel = (DeviceUtil.getScreenWidth(this.activity) + "*"
                    + DeviceUtil.getScreenHeight(this.activity));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the current screen: starts target, then finishes the owning activity.
     */
    void startActivityAndFinish(Class target) {
        Intent intent = new Intent();
        intent.setClass(this.activity, target);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    final String getDevToken() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.activity);
        // 从配置文件获取devToken
        String devToken = prefs.getString("devToken", "");
        // A stored token is returned without asking the SDK; an empty one means none has been
        // saved yet.
        if (!"".equals(devToken)) {
            return devToken;
        } else {
            // 从SDK重新获取devToken
            devToken = com.umeng.message.PushAgent.getInstance(this.activity).getRegistrationId();
            // A non-null id is cached even if empty; the timer code treats null and empty alike
            // through TextUtils.isEmpty.
            if (devToken != null) {
                prefs.edit().putString("devToken", devToken).commit();
            }
        }
        return devToken;
    }

    final void cancelNotifications() {
        ((NotificationManager) this.activity.getSystemService(
                Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    final void scheduleDeviceTokenTimer() {
        // Starts only when no token is known and no timer exists; the first run comes after 1
        // second, then every 10 seconds until cancelTimers.
        if (TextUtils.isEmpty(this.getDevToken()) && (this.deviceTokenTimer == null)) {
            this.deviceTokenTimer = new Timer("device_token");
            this.deviceTokenTimer.schedule(this.deviceTokenTimerTask
                    == null ? this.deviceTokenTimerTask = new DeviceTokenTask(this) :
                    this.deviceTokenTimerTask, 1000, 10000);
        }
    }

    final void login(String mobile, String password, boolean isLogin) {
        // Runs on a LoginThread. prepare gives this fresh thread a looper, and loop at the end
        // keeps the thread running its message queue until that looper quits.
        Looper.prepare();
        UserLoginPm loginPm = new UserLoginPm();
        loginPm.setAppVersion(this.appVersion);
        loginPm.setDevToken(this.getDevToken());
        loginPm.setDevVersion(this.devVersion);
        loginPm.setMobile(mobile);
        loginPm.setOsVersion(this.osVersion);
        loginPm.setPixel(this.pixel);
        // true hashes a typed password; false sends the value unchanged, as StartupThread does
        // with the stored password.
        if (isLogin) {
            loginPm.setPwd(HashUtil.hash(password));
        } else {
            loginPm.setPwd(password);
        }
        loginPm.setType(3);
        loginPm.setSubClass(1);
        // Every caught exception becomes message 2; otherwise the server's result map goes out as
        // message 1.
        Message msg = new Message();
        try {
            msg.obj = this.userManager.login(loginPm);
            msg.what = 1;
        } catch (LalaHttpException e) {
            e.printStackTrace();
            msg.what = 2;
        } catch (Exception e) {
            e.printStackTrace();
            msg.what = 2;
        }
        this.loginHandler.sendMessage(msg);
        Looper.loop();
    }

    public final void doLogin(String mobile, String password, boolean autoLogin) {
        // Without a network the call returns with no message and no dialog.
        if (!DeviceUtil.isNetworkAvailable(this.activity)) {
            return;
        } else {
            boolean correctPhone = true;
            if (mobile.isEmpty()) {
                DeviceUtil.showToast(this.activity, this.activity.getResources().getString(R.string.phone_null));
                // 手机号不能为空
                correctPhone = false;
            } else if (!(mobile.startsWith("1") && 11 == mobile.length())) {
                DeviceUtil.showToast(this.activity, this.activity.getResources().getString(R.string.phone_error));
                // 手机号格式不对
                correctPhone = false;
            } else if (password.isEmpty()) {
                DeviceUtil.showToast(this.activity, this.activity.getResources().getString(R.string.pwd_null));
                // 密码不能为空
                correctPhone = false;
            } else if (password.length() < 6) {
                DeviceUtil.showToast(this.activity, this.activity.getResources().getString(R.string.pwd_error_min));
                // 密码长度不能小于6位
                correctPhone = false;
            } else {
                if (password.length() <= 50) {
                    // 验证成功
                } else {
                    DeviceUtil.showToast(this.activity, this.activity.getResources().getString(R.string.pwd_error_max));
                    // 密码长度不能大于50位
                    correctPhone = false;
                }
            }
            // 验证成功
            if (correctPhone) {
                // The dialog cannot be cancelled by the user; LoginHandler dismisses it after
                // handling the result.
                this.progressDialog = new ProgressDialog(this.activity);
                this.progressDialog.setMessage("请稍后...");
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.show();
                new LoginThread(this, mobile, password, autoLogin).start();
            }
        }
    }

    public final UserEntity getUser() {
        return user;
    }

    /**
     * Saves a new password on the stored user with this phone, so that the next automatic login
     * sends it. As in login, true hashes a typed password and false stores the value unchanged.
     */
    public final void savePassword(String mobile, String password, boolean isLogin) {
        if (user != null && mobile.equals(user.getMobile())) {
            user.setPwd(isLogin ? HashUtil.hash(password) : password);
            userManager.updateUser(user);
        }
    }

    public final void runStartup() {
        startupThread.start();
    }

    /**
     * Both are nulled after cancelling, because a cancelled Timer or TimerTask cannot be scheduled
     * again; the next scheduleDeviceTokenTimer builds new ones.
     */
    public final void cancelTimers() {
        if (deviceTokenTimer != null) {
            deviceTokenTimer.cancel();
            deviceTokenTimer = null;
        }
        if (deviceTokenTimerTask != null) {
            deviceTokenTimerTask.cancel();
            deviceTokenTimerTask = null;
        }
    }
}
