/*
 * Thin layer over the reply DAO for reading the replies to a batch of message ids for a student,
 * saving one or many replies, and deleting the replies of given messages.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.ReplyDao;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;
import java.util.Map;

public final class ReplyService extends BaseService {
    private ReplyDao replyDao;

    public ReplyService(Context context) {
        super(context);
        replyDao = (ReplyDao) initSession().getDao(ReplyEntity.class);
    }

    /**
     * Passes the whole id list in one DAO call rather than one query per message.
     */
    public Map getReplies(List<Integer> messageIds, int studentId) {
        return replyDao.getReplyList(messageIds, studentId);
    }

    public void saveReply(ReplyEntity entity) {
        replyDao.insertOrReplace(entity);
    }

    public void deleteRepliesByMsgIds(Iterable<Integer> ids) {
        replyDao.deleteByMsgIds(ids);
    }

    public void saveReplies(List replies) {
        replyDao.insertOrReplaceInTx(replies);
    }
}
