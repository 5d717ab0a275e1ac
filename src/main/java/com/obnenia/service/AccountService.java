/*
 * Tears down local account data once the logged-in user or student is no longer valid.
 * clearUserData deletes the logged user, that user's children rows and every queued offline
 * message for the user. switchStudent either deletes one student row and flags AppState to refresh
 * the student list, or hands off to resetAccount. resetAccount removes the current child binding,
 * blanks the class and student fields on the user entity, and then routes to class reselection or
 * to login, depending on whether other children remain. Each method builds its own service
 * instances from the shared context.
 */
package com.obnenia.service;

import android.content.Context;
import android.content.Intent;

import com.obnenia.R;
import com.obnenia.activity.ChangeClassActivity;
import com.obnenia.activity.LoginActivity;
import com.obnenia.activity.StartPageActivity;
import com.obnenia.entity.MessageQueueEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.base.BaseService;
import com.obnenia.storage.AppState;
import com.obnenia.util.DeviceUtil;

import java.util.Iterator;
import java.util.List;

public final class AccountService extends BaseService {
    private int apiStatus;

    public AccountService(Context context, int apiStatus) {
        super(context);
        this.apiStatus = apiStatus;
    }

    public final void clearUserData() {
        UserService userService = new UserService(context);
        // The user is read before it is deleted because its id drives the children and queue
        // cleanup below.
        UserEntity user = userService.getLoggedUser();
        userService.deleteUser(user);
        ChildrenService childrenService = new ChildrenService(context);
        childrenService.removeChildrenByUserId(user.getUserId().intValue());
        OfflineMessageQueue messageQueue = new OfflineMessageQueue(
                context);
        List list = messageQueue.getQueuedMessages(user
                .getUserId().intValue());
        MessageQueueEntity queuedMessage;
        // Removal runs in the loop's update clause: each pass casts the next message in the body,
        // then removeFromQueue deletes it before hasNext is checked again.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); messageQueue
                .removeFromQueue(queuedMessage))
            queuedMessage = (MessageQueueEntity) iterator.next();

    }

    /**
     * When studentId is the logged-in student, the whole account is reset. Otherwise only that
     * student's row is deleted and the student list flagged for refresh.
     */
    public final void switchStudent(int studentId) {
        StudentService studentService = new StudentService(context);
        // A match means the account's current student is the one being dropped, so the full reset
        // runs instead of a single row delete.
        if (studentService.getLoggedUser().getStudentId().intValue() == studentId) {
            resetAccount();
        } else {
            studentService.deleteStudentById(studentId);
            AppState.refreshStudent = true;
            DeviceUtil.showToast(context, context
                    .getString(R.string.toast_student_not_exist));
        }
    }

    // Sends the user to class selection if other children remain, otherwise back to login
    public final void resetAccount() {
        ChildrenService childrenService = new ChildrenService(context);
        UserEntity user = childrenService.getLoggedUser();
        // The child binding is keyed by the user id and the current bfId, so this must run before
        // bfId is zeroed below.
        childrenService.removeChild(user.getUserId().intValue(),
                user.getBfId().intValue());
        new StudentService(context).deleteStudentById(user.getStudentId().intValue());
        // These fields are cleared only in memory here; they are written by updateUserEntity at
        // the end, after the branch.
        user.setAcademicYear("");
        user.setClassId(0);
        user.setClassName("");
        user.setName("");
        user.setNickName("");
        user.setRelation("");
        user.setStudentId(0);
        user.setBfId(0);
        // This is read after the removal above, so the list holds only the other children left for
        // this user.
        List list = childrenService.getChildrenList(user.getUserId()
                .intValue());
        Intent intent = new Intent();
        if (list != null && list.size() > 0) {
            DeviceUtil.showToast(context, context
                    .getString(R.string.toast_reselect));
            intent.setClass(context, ChangeClassActivity.class);
            context.startActivity(intent);
        } else {
            // With no children left, the user is marked logged out and all four AppState refresh
            // flags are raised before login opens.
            user.setIsLogin("0");
            AppState.refreshLogin = true;
            AppState.refreshUser = true;
            AppState.refreshClass = true;
            AppState.refreshStudent = true;
            DeviceUtil.showToast(context, context
                    .getString(R.string.toast_reLogin));
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
            // The start page is finished through its static instance after the login screen is
            // launched.
            StartPageActivity.instance.finish();
        }
        // This runs on both branches, persisting the cleared fields and, on the login branch, the
        // logged-out flag.
        childrenService.updateUserEntity(user);
    }
}
