/*
 * Saves, loads and deletes stored message attachments through the DAO, keyed by message ids.
 * saveAttachments inserts or replaces the whole list in one transaction, so a row already stored
 * under the same key is overwritten rather than duplicated.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.AttachmentDao;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;
import java.util.Map;

public final class AttachmentService extends BaseService {
    private AttachmentDao dao;

    public AttachmentService(Context context) {
        super(context);
        dao = (AttachmentDao) initSession().getDao(AttachmentEntity.class);
    }

    public final void removeByMsgIds(Iterable msgIds) {
        dao.deleteByMsgIds(msgIds);
    }

    public final void saveAttachments(List attachments) {
        dao.insertOrReplaceInTx(attachments);
    }

    public final Map loadAttachments(List msgIds) {
        return dao.getAttachmentList(msgIds);
    }
}
