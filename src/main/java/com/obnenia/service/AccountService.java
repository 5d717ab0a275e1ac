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
    private int studentId;

    public AccountService(Context context1, int i) {
        super(context1);
        studentId = i;
    }

    /**
     * Deletes the logged-in user, their children rows and all their queued offline messages.
     */
    public final void clearUserData() {
        UserService userservice = new UserService(context);
        UserEntity userentity = userservice.getLoggedUser();
        userservice.deleteUser(userentity);
        ChildrenService childrenservice = new ChildrenService(context);
        childrenservice.removeChildrenByUserId(userentity.getUserId().intValue());
        OfflineMessageQueue offlinemessagequeue = new OfflineMessageQueue(
                context);
        List list = offlinemessagequeue.getQueuedMessages(userentity
                .getUserId().intValue());
        MessageQueueEntity messagequeueentity;
        // removeFromQueue runs in the update clause, after the body has read the next entry.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); offlinemessagequeue
                .removeFromQueue(messagequeueentity))
            messagequeueentity = (MessageQueueEntity) iterator.next();

    }

    /**
     * When i is the logged-in student, the whole account is reset. Otherwise only that student's
     * row is deleted and the student list flagged for refresh.
     */
    public final void switchStudent(int i) {
        StudentService studentservice = new StudentService(context);
        if (studentservice.getLoggedUser().getStudentId().intValue() == i) {
            resetAccount();
        } else {
            studentservice.deleteStudentById(i);
            AppState.refreshStudent = true;
            DeviceUtil.showToast(context, context
                    .getString(R.string.toast_student_not_exist));
        }
    }

    // Sends the user to class selection if other children remain, otherwise back to login
    public final void resetAccount() {
        // Removes the current child link and student, then clears the class and student fields on
        // the user.
        ChildrenService childrenservice = new ChildrenService(context);
        UserEntity userentity = childrenservice.getLoggedUser();
        childrenservice.removeChild(userentity.getUserId().intValue(),
                userentity.getBfId().intValue());
        new StudentService(context).deleteStudentById(userentity.getStudentId().intValue());
        userentity.setAcademicYear("");
        userentity.setClassId(0);
        userentity.setClassName("");
        userentity.setName("");
        userentity.setNickName("");
        userentity.setRelation("");
        userentity.setStudentId(0);
        userentity.setBfId(0);
        // Read after the removal, so the current child is no longer counted.
        List list = childrenservice.getChildrenList(userentity.getUserId()
                .intValue());
        Intent intent = new Intent();
        if (list != null && list.size() > 0) {
            DeviceUtil.showToast(context, context
                    .getString(R.string.toast_reselect));
            intent.setClass(context, ChangeClassActivity.class);
            context.startActivity(intent);
        } else {
            // With no children left, the user is marked logged out, every refresh flag is set and
            // the start page is finished.
            userentity.setIsLogin("0");
            AppState.refreshLogin = true;
            AppState.refreshUser = true;
            AppState.refreshClass = true;
            AppState.refreshStudent = true;
            DeviceUtil.showToast(context, context
                    .getString(R.string.toast_reLogin));
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
            // StartPageActivity.instance must be set at this point or this line throws.
            StartPageActivity.instance.finish();
        }
        // Saves the cleared fields on both branches, after the next screen has been started.
        childrenservice.updateUserEntity(userentity);
    }
}
