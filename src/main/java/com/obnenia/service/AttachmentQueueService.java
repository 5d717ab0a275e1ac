package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.AttachmentQueueDao;
import com.obnenia.entity.AttachmentQueueEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;
import java.util.Map;

/**
 * Thin wrapper over the attachment queue DAO taken from the session in the constructor; each call
 * maps to one DAO method.
 */
public final class AttachmentQueueService extends BaseService {
    private AttachmentQueueDao dao;

    public AttachmentQueueService(Context context1) {
        super(context1);
        dao = (AttachmentQueueDao) initSession().getDao(
                AttachmentQueueEntity.class);
    }

    public final void removeByMsgQueueId(int i) {
        dao.deleteByMsgQueueId(i);
    }

    /**
     * Both ids go to the DAO in the same order.
     */
    public final void updateMsgId(long l, long l1) {
        dao.updateMsgId(l, l1);
    }

    public final void updateAttachment(AttachmentQueueEntity attachmentqueueentity) {
        dao.update(attachmentqueueentity);
    }

    public final void insertAttachments(List list) {
        // The whole list is inserted in one transaction.
        dao.insertInTx(list);
    }

    public final List findByMsgQueueId(int i) {
        return dao.getAttachmentQueueByMsgQueueId(i);
    }

    public final Map getAttachments(List list) {
        return dao.getAttachment(list);
    }
}
