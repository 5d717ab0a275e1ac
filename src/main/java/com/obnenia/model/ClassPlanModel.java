/*
 * Holds a class-plan list for a pager, the logged user read once from PlanService, and the index
 * of today's plan. bindViews stores the pager and date label, then gives this model to a
 * page-change listener and to LoadPlanTask. insertTodayIfMissing and findTodayPosition keep
 * todayPosition on the entry whose date contains today's "yyyy-MM-dd" text, adding an empty one
 * first if none does.
 */
package com.obnenia.model;

import android.content.Context;
import android.widget.TextView;

import com.obnenia.entity.PlanEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.PlanService;
import com.obnenia.util.DateUtil;
import com.obnenia.util.MyViewPager;

import java.util.Collections;
import java.util.List;

public final class ClassPlanModel extends InputChecker {
  int todayPosition;
  MyViewPager viewPager;
  TextView dateView;
  /**
   * The constructor does not set this list, so it must be assigned before findTodayPosition or
   * insertTodayIfMissing runs, since both read it.
   */
  List plans;
  Context activityContext;
  PlanService planStore;
  UserEntity user;

  public ClassPlanModel(Context context)
  {
    this.activityContext = context;
    this.planStore = new PlanService(context);
    this.user = this.planStore.getLoggedUser();
  }

  // Adds an entry for today if the list has none, then looks up its position again.
  static void insertTodayIfMissing(ClassPlanModel model) {
    model.todayPosition = model.findTodayPosition();
    if (model.todayPosition == -1) {
      PlanEntity entity = new PlanEntity();
      entity.setDate(DateUtil.formatNow("yyyy-MM-dd"));
      model.plans.add(entity);
      // Sorting can move the new entry, so its index is found by search rather than taken as the
      // last slot.
      Collections.sort(model.plans, new PlanDateComparator(model));
      model.todayPosition = model.findTodayPosition();
    }
  }

  final int findTodayPosition() {
    // Returns the first entry whose date contains today's text, so a date with a time after it
    // also matches; an empty list gives -1.
    for (int i = 0; i < this.plans.size(); i++) {
      if (((PlanEntity)this.plans.get(i)).getDate().contains(DateUtil.formatNow("yyyy-MM-dd"))) {
        return i;
      }
    }
    return -1;
  }

  public final void bindViews(MyViewPager viewPager, TextView dateView) {
    this.dateView = dateView;
    this.viewPager = viewPager;
    this.viewPager.setOnPageChangeListener(new ClassPlanPageChangeListener(this));
    new LoadPlanTask(this, this.activityContext).execute();
  }
}
