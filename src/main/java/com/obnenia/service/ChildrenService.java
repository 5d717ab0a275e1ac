package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.ChildrenDao;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;

/**
 * Wrapper over the children DAO; each call goes straight to one DAO method.
 */
public final class ChildrenService extends BaseService {
    private ChildrenDao dao;

    public ChildrenService(Context context1) {
        super(context1);
        dao = (ChildrenDao) initSession().getDao(ChildrenEntity.class);
    }

    public final List getChildrenList(int i) {
        return dao.getChildrenList(i);
    }

    /**
     * Arguments are user id then bfId, the order resetAccount uses.
     */
    public final void removeChild(int i, int j) {
        dao.deleteChildrenByUserIdAndBfId(i, j);
    }

    public final void updateChild(ChildrenEntity childrenentity) {
        dao.update(childrenentity);
    }

    public final void saveChildren(List list) {
        // The list is inserted in one transaction.
        dao.insertInTx(list);
    }

    public final ChildrenEntity getChild(int i, int j) {
        return dao.getChildrenInfo(i, j);
    }

    public final void removeChildrenByUserId(int i) {
        dao.deleteChildrenByUserId(i);
    }

    public final ChildrenEntity getChildByStudentAndClass(int i, int j) {
        return dao.getChildrenInfoByStudentAndClass(i, j);
    }

    public final List getChildrenInfo(int i) {
        return dao.getChildrenInfo(i);
    }
}
