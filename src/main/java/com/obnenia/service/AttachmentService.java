package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.AttachmentDao;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;
import java.util.Map;

/**
 * Wrapper over the attachment DAO taken from the session.
 */
public final class AttachmentService extends BaseService {
    private AttachmentDao dao;

    public AttachmentService(Context context1) {
        super(context1);
        dao = (AttachmentDao) initSession().getDao(AttachmentEntity.class);
    }

    public final void removeByMsgIds(Iterable iterable) {
        dao.deleteByMsgIds(iterable);
    }

    public final void saveAttachments(List list) {
        // Inserts or replaces all entries in one transaction, so a row with an existing key is
        // overwritten.
        dao.insertOrReplaceInTx(list);
    }

    public final Map loadAttachments(List list) {
        return dao.getAttachmentList(list);
    }
}
