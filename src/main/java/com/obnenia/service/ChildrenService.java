/*
 * Wraps the DAO for the children rows linked to a user account. Rows are listed or deleted by user
 * id, deleted singly by user id plus bfId, and fetched by student together with user or class.
 * saveChildren inserts a list in one transaction.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.ChildrenDao;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;

public final class ChildrenService extends BaseService {
    private ChildrenDao dao;

    public ChildrenService(Context context) {
        super(context);
        dao = (ChildrenDao) initSession().getDao(ChildrenEntity.class);
    }

    public final List getChildrenList(int userId) {
        return dao.getChildrenList(userId);
    }

    public final void removeChild(int userId, int bfId) {
        dao.deleteChildrenByUserIdAndBfId(userId, bfId);
    }

    public final void updateChild(ChildrenEntity child) {
        dao.update(child);
    }

    public final void saveChildren(List children) {
        dao.insertInTx(children);
    }

    public final ChildrenEntity getChild(int studentId, int userId) {
        return dao.getChildrenInfo(studentId, userId);
    }

    public final void removeChildrenByUserId(int userId) {
        dao.deleteChildrenByUserId(userId);
    }

    public final ChildrenEntity getChildByStudentAndClass(int studentId, int classId) {
        return dao.getChildrenInfoByStudentAndClass(studentId, classId);
    }

    /**
     * This overloaded DAO call takes only a student id and returns a list, unlike getChild, which
     * adds the user id and returns one entity.
     */
    public final List getChildrenInfo(int studentId) {
        return dao.getChildrenInfo(studentId);
    }
}
