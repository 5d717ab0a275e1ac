/*
 * Receives the outcome of a login attempt from LoginModel.login and decides where the app goes
 * next. Message 1 carries the server's result map. On status 20000 the handler records any update
 * notice, picks the child and class from the children stored for the user, opens the matching
 * screen, registers for push and starts the device-token timer. Other statuses and message 2 show
 * an error where one is defined, and return to the login screen only when the login source is 0.
 * Every path ends by dismissing the progress dialog if one is showing.
 */
package com.obnenia.model;

import android.os.Handler;
import android.os.Message;

import com.obnenia.activity.ChangeClassActivity;
import com.obnenia.activity.LoginActivity;
import com.obnenia.activity.StartPageActivity;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.service.ChildrenService;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.PushMessageHandler;

import java.util.List;
import java.util.Map;

final class LoginHandler extends Handler {
    final LoginModel owner;

    LoginHandler(LoginModel model) {
        super();
        this.owner = model;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Map obj = (Map) msg.obj;
                switch ((int) obj.get("STATUS")) {
                    case 20000:// 登录成功
                        // A non-blank DES marks an update available, with its text and URL.
                        if (obj.get("DES") != null && !obj.get("DES").
                                toString().trim().isEmpty()) {
                            AppConfig.updateAvailable = true;
                            AppConfig.updateDescription = (String) obj.get("DES");
                            AppConfig.updateUrl = (String) obj.get("URL");
                        }
                        // Re-reads the logged user so the class checks below use the stored record
                        // rather than the one held before login.
                        owner.user = owner.userManager.getLoggedUser();
                        ChildrenService children = new ChildrenService(this.owner.activity);
                        // 获取设备存在的小孩
                        List childrenList = children.getChildrenList(owner.user.getUserId());
                        // 1: 只有一个小孩, 2: 选择班级, 5: 没有可用班级, 6: 当前班级仍可用
                        int result;
                        // With a nonzero class id the result is 6 if some child is in that class
                        // and 2 otherwise. With no class id, one child gives 1 and several give 2.
                        // For example, class 7 with children in classes 5 and 7 gives 6.
                        if (childrenList.size() > 0) {
                            if (owner.user.getClassId() != null && owner.user.getClassId() != 0) {
                                result = 2;
                                for (Object child : childrenList) {
                                    ChildrenEntity childrenEntity = (ChildrenEntity) child;
                                    if (owner.user.getClassId().equals(childrenEntity.getClassId())) {
                                        result = 6;
                                        break;
                                    }
                                }
                            } else {
                                result = childrenList.size() == 1 ? 1 : childrenList.size() > 1 ? 2 : 5;
                            }
                        } else {
                            result = 5;
                        }
                        switch (result) {
                            // Copies the only child's class and profile into the user and saves
                            // it, then falls through into case 6, having no break, so it continues
                            // as for a still-valid class.
                            case 1: {
                                ChildrenEntity childrenEntity = (ChildrenEntity) childrenList.get(0);
                                owner.user.setClassId(childrenEntity.getClassId());
                                owner.user.setBfId(childrenEntity.getBfId());
                                owner.user.setStudentId(childrenEntity.getStudentId());
                                owner.user.setPaid(childrenEntity.getPaid());
                                owner.user.setPic(childrenEntity.getUrl());
                                owner.user.setClassName(childrenEntity.getClassName());
                                owner.user.setRelation(childrenEntity.getRelation());
                                owner.user.setName(childrenEntity.getName());
                                owner.user.setNickName(childrenEntity.getNickName());
                                owner.userManager.updateUser(owner.user);
                            }
                            // Clears shown notifications before opening the start page.
                            case 6: {
                                owner.cancelNotifications();
                                owner.startActivityAndFinish(StartPageActivity.class);
                            }
                            break;
                            case 2: owner.startActivityAndFinish(ChangeClassActivity.class);
                            break;
                            // Signs out; only source 0 reopens the login screen, but the toast
                            // shows in every case.
                            case 5: owner.userManager.signOut();
                                switch (owner.loginSource) {
                                    case 0:
                                        owner.startActivityAndFinish(LoginActivity.class);
                                        break;
                                }
                                DeviceUtil.showToast(owner.activity, "当前没有可用的班级，无法登录");
                                break;
                        }
                        // Push registration and the token timer run after every successful status,
                        // whichever result was chosen.
                        new PushMessageHandler().registerPush(owner.activity);
                        owner.scheduleDeviceTokenTimer();
                        break;
                    case 60001:
                        DeviceUtil.showToast(owner.activity, "用户名或密码不正确");
                        switch (this.owner.loginSource) {
                            case 0:
                                this.owner.startActivityAndFinish(LoginActivity.class);
                                break;
                        }
                        break;
                    default:
                        // Any other status returns to the login screen without a message when the
                        // source is 0.
                        switch (this.owner.loginSource) {
                            case 0:
                                this.owner.startActivityAndFinish(LoginActivity.class);
                                break;
                        }
                        break;
                }
                break;
            case 2:// 登陆错误提示
                DeviceUtil.showToast(this.owner.activity, "网络不给力");
                switch (this.owner.loginSource) {
                    case 0:
                        this.owner.startActivityAndFinish(LoginActivity.class);
                        break;
                }
                break;
        }
        // The dialog is null when the login came from StartupThread, which starts LoginThread
        // without going through doLogin.
        if ((this.owner.progressDialog != null) && (this.owner.progressDialog.isShowing())) {
            this.owner.progressDialog.dismiss();
        }
    }
}
