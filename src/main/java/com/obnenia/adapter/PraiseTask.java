/*
 * Sends a praise for one red flower entry and, on success, adds the returned comment to that entry
 * and redraws the list. doTask builds the request from the adapter's user and the entry at the
 * stored position. updateUI then reads the result that doTask left in praiseEntity.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.os.Message;

import com.obnenia.api.params.EvaluationPraisePm;
import com.obnenia.entity.RedFlowerCommentEntity;
import com.obnenia.entity.RedFlowerEntity;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;
import com.obnenia.util.LabelNormalizer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class PraiseTask extends HandlerHelp {
    final RedFlowerAdapter adapter;
    RedFlowerCommentEntity praiseEntity;
    int position = 0;

    public PraiseTask(RedFlowerAdapter adapter, Context context, int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void doTask(Message msg) throws LalaHttpException, JSONException {
        EvaluationPraisePm m = new EvaluationPraisePm();
        m.setClassId(adapter.user.getClassId());
        m.setId(((RedFlowerEntity) adapter.items.get(position)).getInfoId());
        m.setMobile(adapter.user.getMobile());
        m.setPwd(adapter.user.getPwd());
        m.setRelationId(adapter.user.getBfId());
        // The caption sent with the praise is the user's name followed by the normalized relation
        // label.
        this.praiseEntity = adapter.praiseService.praiseRedFlower(m,
                new StringBuilder().append(adapter.user.getName()).append(LabelNormalizer.normalizeLabel(adapter.user.getRelation())).toString());
    }

    @Override
    public void updateUI() {
        // Only a non-null result changes the entry. It marks the entry as praised, which makes
        // RedFlowerAdapter disable its button, and appends the comment, creating the list if the
        // entry had none. The list is refreshed either way.
        if (praiseEntity != null) {
            ((RedFlowerEntity) adapter.items.get(position)).setAllowReview(true);
            List praiseList = ((RedFlowerEntity) adapter.items.get(position)).getRedFlowerComments();
            if (praiseList == null) {
               praiseList = new ArrayList();
            }
            praiseList.add(praiseEntity);
            ((RedFlowerEntity) adapter.items.get(position)).setRedFlowerComments(praiseList);

        }
        adapter.notifyDataSetChanged();
    }
}
