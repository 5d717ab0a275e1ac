/*
 * Provides a class's weekly recipes, grouped into PhotoBucket lists by date. syncRecipes posts to
 * the recipe API. On success it deletes the class's stored recipes for the current week, stores
 * the server list and rebuilds the buckets through getDinnerRecipes. On failure it returns null
 * and leaves local data untouched.
 */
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

    public DinnerService(Context context) {
        super(context);
        dao = (DinnerDao) initSession().getDao(DinnerEntity.class);
    }

    /**
     * Buckets the week's recipes for the class by date. Only consecutive entries with the same date
     * share a PhotoBucket, so dates A, A, B give two buckets and A, B, A give three.
     */
    public final List getDinnerRecipes(long classId, Date date) {
        // getWeekRange returns a two-element array whose entries are used as the lower and upper
        // date bounds of the query.
        String weekRange[] = DateUtil.getWeekRange(date);
        List list = dao.getBetweenRecipeList(classId, weekRange[0], weekRange[1]);
        ArrayList buckets = new ArrayList();
        // This is the starting value compared with each entry's date, so the first entry opens a
        // new bucket unless its date string is exactly "00".
        String lastDate = "00";
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext())
                break;
            DinnerEntity dinner = (DinnerEntity) iterator.next();
            if (lastDate.equals(dinner.getDate())) {
                PhotoBucket lastBucket = (PhotoBucket) buckets.get(buckets
                        .size() - 1);
                // This sets the same name the bucket already holds, since lastDate equals this
                // date.
                lastBucket.setName(dinner.getDate());
                lastBucket.getPhotos().add(dinner);
            } else {
                lastDate = dinner.getDate();
                PhotoBucket newBucket = new PhotoBucket();
                newBucket.setName(dinner.getDate());
                java.util.ArrayList photos = new java.util.ArrayList();
                photos.add(dinner);
                newBucket.setPhotos(photos);
                buckets.add(newBucket);
            }
        } while (true);
        return buckets;
    }

    public final List syncRecipes(RecipeListPm pm)
            throws LalaHttpException, JSONException {
        List list = null;
        BaseAPI api = new RecipeListAPI(context, pm);
        if (api.doPost()) {
            // One Date drives both the deletion range and the rebuild in getDinnerRecipes, so both
            // cover the same week.
            Date date = new Date();
            String weekRange[] = DateUtil.getWeekRange(date);
            dao.delRecipe(pm.getClassId(), weekRange[0], weekRange[1]);
            List serverRecipes = (List) api.getHandleResult();
            dao.insertOrReplaceInTx(serverRecipes);
            list = getDinnerRecipes(pm.getClassId(), date);
        }
        return list;
    }
}
