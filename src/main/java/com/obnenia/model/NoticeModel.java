/*
 * Supplies the notice screens with data: it wraps the notice, user, refresh-time and children
 * services and builds the request for loading a page of notices for the logged-in user. Local
 * queries use the user cached by the constructor or refreshed by loadNotices.
 */
package com.obnenia.model;

import android.content.Context;

import com.obnenia.api.params.NoticeListPm;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.ChildrenService;
import com.obnenia.service.NoticeRepository;
import com.obnenia.service.RefreshTimeService;
import com.obnenia.service.UserService;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class NoticeModel extends InputChecker {
    public NoticeModel(Context context) {
        // Sets the context shared by every InputChecker so that its toasts work.
        InputChecker.context = context;
        noticeService = new NoticeRepository(context);
        notice = new NoticeEntity();
        userService = new UserService(context);
        refreshService = new RefreshTimeService(context);
        childService = new ChildrenService(context);
        user = userService.getLoggedUser();
    }

    public final ChildrenEntity findChild(int studentId, int classId) {
        return childService.getChildByStudentAndClass(studentId, classId);
    }

    public final Map loadNotices(int page) throws LalaHttpException, JSONException {
        // Re-reads the logged-in user on each call, so a changed login is picked up before the
        // request is built.
        user = userService.getLoggedUser();
        NoticeListPm pm = new NoticeListPm();
        pm.setAction(2);
        pm.setClassId(user.getClassId());
        pm.setMobile(user.getMobile());
        pm.setPwd(user.getPwd());
        pm.setUserId(user.getUserId());
        pm.setRelationId(user.getBfId());
        pm.setTime("");
        return noticeService.refreshNotices(pm, page);
    }

    public final void setUser(UserEntity newUser) {
        // Passes the entity to the repository only; the cached user field is unchanged, so getUser
        // returns the earlier object until loadNotices runs or a new model is built.
        noticeService.updateUserEntity(newUser);
    }

    public final UserEntity getUser() {
        return user;
    }

    public final List getClassNotices(int page) {
        return noticeService.getNoticeList(user.getClassId().intValue(), page);
    }

    public final int getPage() {
        return page;
    }

    public final NoticeEntity getNotice(int noticeId) {
        return noticeService.getNoticeInfo(noticeId, user.getBfId().intValue());
    }

    public final String getRefreshTime() {
        RefreshTimeEntity refresh = refreshService.getRefreshTime(user.getBfId().intValue(), user.getClassId().intValue(), 7);
        // Returns an empty string when no refresh record exists for this user, class and fixed
        // type code.
        if (refresh == null)
            return "";
        else
            return refresh.getUpdateTime();
    }

    public final void markNoticeRead(int noticeId) {
        noticeService.markNoticeRead(noticeId);
    }

    private int page = 1;
    private NoticeRepository noticeService;
    private UserEntity user;
    private NoticeEntity notice;
    private UserService userService;
    private RefreshTimeService refreshService;
    private ChildrenService childService;
}
