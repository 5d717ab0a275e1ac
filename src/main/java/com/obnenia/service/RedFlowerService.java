/*
 * Keeps red flower records and their comments in the local database. syncRedFlowers posts with the
 * refresh time stored under action type 10, stores the returned flowers and comments, then pages
 * today's flowers out of the database. getRedFlowers reads all of today's flowers without syncing.
 * Both pass their result through attachComments, which fetches comments and review permission for
 * the whole batch in one lookup. praiseRedFlower posts a praise and mirrors it as a local comment.
 */
package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.EvaluationPraiseAPI;
import com.obnenia.api.RedFlowerListAPI;
import com.obnenia.api.params.EvaluationPraisePm;
import com.obnenia.api.params.RedFlowerListPm;
import com.obnenia.dao.RedFlowerDao;
import com.obnenia.entity.RedFlowerCommentEntity;
import com.obnenia.entity.RedFlowerEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public final class RedFlowerService extends BaseService {
    private RedFlowerDao redFlowerDao;

    public RedFlowerService(Context context) {
        super(context);
        redFlowerDao = (RedFlowerDao) initSession().getDao(RedFlowerEntity.class);
    }

    /**
     * Sets comments and the allow-review flag on the given entities in place and returns the same
     * list. It collects every flower's info id and makes a single lookup for all of them, rather
     * than one query per flower.
     */
    private List attachComments(List<RedFlowerEntity> list, int studentId) {
        List<Integer> infoIds = new ArrayList<Integer>();
        for (RedFlowerEntity entity : list) {
            infoIds.add(entity.getInfoId());
        }
        // An empty list skips the lookup entirely.
        if (infoIds.size() > 0) {
            RedFlowerCommentService rfs = new RedFlowerCommentService(context);
            Map map = rfs.getRedFlowerComments(infoIds, studentId);
            Map<Integer, List<RedFlowerCommentEntity>> commentMap = (Map<Integer, List<RedFlowerCommentEntity>>) map.get("COMMMAP");
            Map allowPraiseMap = (Map) map.get("ALLOWMAP");
            for (RedFlowerEntity item : list) {
                // A flower with no entry in the comment map gets null from Map.get.
                item.setRedFlowerComments(commentMap.get(item.getInfoId()));
                // The flag is only ever set to true here; a flower absent from the allow map keeps
                // its prior value.
                if (allowPraiseMap.containsKey(item.getInfoId())) {
                    item.setAllowReview(true);
                }
            }
        }
        return list;
    }

    /**
     * On a successful post, builds a comment whose id is the server's result, takes its flower id
     * and other fields from pm and caption, saves it locally and returns it; a failed post returns
     * null.
     */
    public RedFlowerCommentEntity praiseRedFlower(EvaluationPraisePm pm, String caption) throws LalaHttpException, JSONException {
        RedFlowerCommentEntity entity = null;
        BaseAPI api = new EvaluationPraiseAPI(context, pm);
        if (api.doPost()) {
            entity = new RedFlowerCommentEntity();
            entity.setBfId(pm.getRelationId());
            entity.setCaption(caption);
            entity.setId((Integer) api.getHandleResult());
            entity.setRedFlowerId(pm.getId());
            entity.setTcId(0);
            RedFlowerCommentService rfs = new RedFlowerCommentService(context);
            rfs.saveRedFlowerComment(entity);
        }
        return entity;
    }

    public List getRedFlowers(int studentId, int classId, int userId) {
        String today = DateUtil.formatNow("yyyy-MM-dd");

        // Today's range runs from 00:00:00 to 23:59:59 on the formatted date; attachComments
        // receives userId, not studentId.
        return attachComments(redFlowerDao.getBetweenEvaluationList(studentId, classId, today + " 00:00:00", today + " 23:59:59"), userId);
    }

    public List syncRedFlowers(RedFlowerListPm pm, int pageNo) throws LalaHttpException, JSONException {
        List<RedFlowerEntity> data = null;
        int classId = pm.getClassId();
        RefreshTimeService rs = new RefreshTimeService(context);
        RefreshTimeEntity entity = rs.getRefreshTime(pm.getRelationId(), classId, 10);
        if (null != entity) {
            String refreshTime = entity.getUpdateTime();

            // only send the last refresh time when it was today
            if (DateUtil.formatDate(new Date(), "yyyy-MM-dd").equals(DateUtil.convertDateFormat(refreshTime, "yyyy-MM-dd"))) {
                pm.setUpdateTime(entity.getUpdateTime());
            } else {
                pm.setUpdateTime("");
            }
        } else {
            pm.setUpdateTime("");
        }
        BaseAPI api = new RedFlowerListAPI(context, pm);

        if (api.doPost()) {
            String[] dates = DateUtil.getWeekRange(new Date());
            // A full sync (no update time sent) clears the whole current week for the class before
            // inserting; an update only carries the changed flowers, so it keeps the others.
            if ("".equals(pm.getUpdateTime()))
                redFlowerDao.delRedFlower(pm.getClassId(), dates[0], dates[1]);
            Map<String, ?> map = (Map<String, ?>) api.getHandleResult();
            List<RedFlowerEntity> list = (List<RedFlowerEntity>) map.get("LIST");
            redFlowerDao.insertOrReplaceInTx(list);
            List<RedFlowerCommentEntity> commentList = (List<RedFlowerCommentEntity>) map.get("COMMENTLIST");
            if (commentList.size() > 0) {
                RedFlowerCommentService rfs = new RedFlowerCommentService(context);
                rfs.saveRedFlowerComments(commentList);
            }
            String today = DateUtil.formatNow("yyyy-MM-dd");
            // The page is read from the database over today's range after the inserts above, so it
            // includes both flowers stored earlier and newly received ones.
            data = redFlowerDao.getAllByPageNo(pm.getClassId(), pageNo, today + " 00:00:00", today + " 23:59:59");

            data = attachComments(data, pm.getRelationId());
            String refreshTime = map.get("UPDATETIME").toString();
            // The same server time is stored under action types 10 and 5. The next red flower sync
            // reads type 10, and getRefreshTimeMap reports type 5 as EVALUATION.
            rs.saveRefreshTime(pm.getRelationId(), classId, 10, refreshTime);
            rs.saveRefreshTime(pm.getRelationId(), classId, 5, refreshTime);
        }
        // A failed post returns null.
        return data;
    }
}
