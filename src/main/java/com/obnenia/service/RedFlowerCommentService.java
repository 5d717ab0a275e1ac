/*
 * Thin layer over the red flower comment DAO; RedFlowerService uses it to read the comments for a
 * batch of flowers and to save single or bulk comments.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.dao.RedFlowerCommentDao;
import com.obnenia.entity.RedFlowerCommentEntity;
import com.obnenia.service.base.BaseService;

import java.util.List;
import java.util.Map;

public final class RedFlowerCommentService extends BaseService {
    private RedFlowerCommentDao redFlowerCommentDao;

    public RedFlowerCommentService(Context context) {
        super(context);
        redFlowerCommentDao = (RedFlowerCommentDao) initSession().getDao(RedFlowerCommentEntity.class);
    }

    /**
     * Returns the DAO's map, which RedFlowerService reads under the keys COMMMAP and ALLOWMAP.
     */
    public Map getRedFlowerComments(List<Integer> redFlowerIds, int studentId) {
        return redFlowerCommentDao.getRedFlowerCommentByMsgId(redFlowerIds, studentId);
    }

    public void saveRedFlowerComment(RedFlowerCommentEntity entity) {
        redFlowerCommentDao.insertOrReplace(entity);
    }

    public void saveRedFlowerComments(List list) {
        redFlowerCommentDao.insertOrReplaceInTx(list);
    }
}
