/*
 * Thin wrapper over the DAO for attachments queued with outgoing messages, keyed by the message
 * queue id. Entries are inserted in one transaction and looked up or deleted by queue id.
 * getAttachments fetches several queue ids at once, and updateMsgId links a queue id's entries to
 * a message id.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.AttachmentQueueDao;
import com.obnenia.entity.AttachmentQueueEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;
import java.util.Map;

public final class AttachmentQueueService extends BaseService {
    private AttachmentQueueDao dao;

    public AttachmentQueueService(Context context) {
        super(context);
        dao = (AttachmentQueueDao) initSession().getDao(
                AttachmentQueueEntity.class);
    }

    public final void removeByMsgQueueId(int msgQueueId) {
        dao.deleteByMsgQueueId(msgQueueId);
    }

    /**
     * Takes long ids, unlike the int queue ids used by the lookup and delete methods.
     */
    public final void updateMsgId(long msgQueueId, long msgId) {
        dao.updateMsgId(msgQueueId, msgId);
    }

    public final void updateAttachment(AttachmentQueueEntity attachment) {
        dao.update(attachment);
    }

    public final void insertAttachments(List attachments) {
        dao.insertInTx(attachments);
    }

    public final List findByMsgQueueId(int msgQueueId) {
        return dao.getAttachmentQueueByMsgQueueId(msgQueueId);
    }

    public final Map getAttachments(List msgQueueIds) {
        return dao.getAttachment(msgQueueIds);
    }
}
