/*
 * Holds dinner entries as PhotoBucket objects whose name carries a date, the logged user read once
 * from DinnerService, the index of today's entry and a selected index passed in from outside.
 * bindViews stores the pager, date label and selected index, then gives this model to a
 * page-change listener and to LoadRecipeTask. insertTodayIfMissing and findTodayPosition keep
 * todayPosition on the bucket whose name contains today's "yyyy-MM-dd" text, adding an empty
 * bucket when none does.
 */
package com.obnenia.model;

import android.content.Context;
import android.widget.TextView;

import com.obnenia.dinner.PhotoBucket;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.DinnerService;
import com.obnenia.util.DateUtil;
import com.obnenia.util.MyViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DinnerModel extends InputChecker {
  int selectedIndex;
  int todayPosition;
  MyViewPager viewPager;
  TextView dateView;
  List dinners;
  Context activityContext;
  DinnerService dinnerStore;
  UserEntity user;

  public DinnerModel(Context context)
  {
    this.activityContext = context;
    this.dinnerStore = new DinnerService(context);
    // Starts empty rather than null, so the today lookup and insertion work before anything else
    // fills the list.
    this.dinners = new ArrayList();
    this.user = this.dinnerStore.getLoggedUser();
  }

  // Adds an entry for today if the list has none, then looks up its position again.
  static void insertTodayIfMissing(DinnerModel model)
  {
    model.todayPosition = model.findTodayPosition();
    if (model.todayPosition == -1)
    {
      PhotoBucket bucket = new PhotoBucket();
      bucket.setName(DateUtil.formatNow("yyyy-MM-dd"));
      model.dinners.add(bucket);
      Collections.sort(model.dinners, new DinnerDateComparator(model));
      model.todayPosition = model.findTodayPosition();
    }
  }

  final int findTodayPosition()
  {
    for (int i = 0; i < this.dinners.size(); i++)
    {
      // Matches on the bucket name rather than a date field. The first match wins, and if no
      // bucket matches, the result is -1.
      if (((PhotoBucket)this.dinners.get(i)).getName().contains(DateUtil.formatNow("yyyy-MM-dd"))) {
        return i;
      }
    }
    return -1;
  }

  public final void bindViews(MyViewPager viewPager, TextView dateView, int selectedIndex)
  {
    this.dateView = dateView;
    this.viewPager = viewPager;
    // Stored before the listener and task are built, as both are handed this model.
    this.selectedIndex = selectedIndex;
    this.viewPager.setOnPageChangeListener(new DinnerPageChangeListener(this));

    new LoadRecipeTask(this, this.activityContext).execute();
  }
}
