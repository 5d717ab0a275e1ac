/*
 * Wraps the parent table's DAO, taken from the session BaseService opens, to delete, bulk-insert
 * and list one student's parent rows; StudentService replaces a student's parents by calling
 * delete and then save.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.ParentDao;
import com.obnenia.entity.ParentEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;

public final class ParentService extends BaseService {
    private ParentDao parentDao;

    public ParentService(Context context) {
        super(context);
        parentDao = (ParentDao) initSession().getDao(ParentEntity.class);
    }

    public void deleteByStudentId(int id) {
        parentDao.deleteAllByStudentId(id);
    }

    /**
     * Inserts the whole list in one transaction; callers clear the student's existing rows first
     * so that old parents do not remain.
     */
    public void saveParents(List parents) {
        parentDao.insertInTx(parents);
    }

    public List getParentsByStudentId(int id) {
        return parentDao.getParentListByStudentId(id);
    }
}
