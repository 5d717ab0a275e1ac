package com.obnenia.service;

import android.content.Context;

import com.obnenia.api.BaseAPI;
import com.obnenia.api.RecipeListAPI;
import com.obnenia.api.params.RecipeListPm;
import com.obnenia.dao.DinnerDao;
import com.obnenia.dinner.PhotoBucket;
import com.obnenia.entity.DinnerEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.base.BaseService;
import com.obnenia.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class DinnerService extends BaseService {
    private DinnerDao dao;

    public DinnerService(Context context1) {
        super(context1);
        dao = (DinnerDao) initSession().getDao(DinnerEntity.class);
    }

    /**
     * Buckets the week's recipes for class l by date. Only consecutive entries with the same date
     * share a PhotoBucket, so dates A, A, B give two buckets and A, B, A give three.
     */
    public final List getDinnerRecipes(long l, Date date) {
        String as[] = DateUtil.getWeekRange(date);
        List list = dao.getBetweenRecipeList(l, as[0], as[1]);
        ArrayList arraylist = new ArrayList();
        // The first entry must take the else branch: get(size - 1) on the still empty list would
        // throw.
        String s = "00";
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext())
                break;
            DinnerEntity dinnerentity = (DinnerEntity) iterator.next();
            if (s.equals(dinnerentity.getDate())) {
                PhotoBucket photobucket = (PhotoBucket) arraylist.get(arraylist
                        .size() - 1);
                photobucket.setName(dinnerentity.getDate());
                photobucket.getPhotos().add(dinnerentity);
            } else {
                s = dinnerentity.getDate();
                PhotoBucket photobucket1 = new PhotoBucket();
                photobucket1.setName(dinnerentity.getDate());
                java.util.ArrayList arraylist1 = new java.util.ArrayList();
                arraylist1.add(dinnerentity);
                photobucket1.setPhotos(arraylist1);
                arraylist.add(photobucket1);
            }
        } while (true);
        return arraylist;
    }

    public final List syncRecipes(RecipeListPm recipelistpm)
            throws LalaHttpException, JSONException {
        List list = null;
        BaseAPI recipelistapi = new RecipeListAPI(context, recipelistpm);
        // Only on success are this week's class recipes deleted, the server list stored and the
        // week reread. Returns null when the post fails.
        if (recipelistapi.doPost()) {
            Date date = new Date();
            String as[] = DateUtil.getWeekRange(date);
            // The deletion uses the same current-week range that the reread uses.
            dao.delRecipe(recipelistpm.getClassId(), as[0], as[1]);
            List list1 = (List) recipelistapi.getHandleResult();
            dao.insertOrReplaceInTx(list1);
            list = getDinnerRecipes(recipelistpm.getClassId(), date);
        }
        return list;
    }
}
