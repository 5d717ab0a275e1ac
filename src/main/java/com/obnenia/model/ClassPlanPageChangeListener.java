/*
 * Updates the class plan model's dateView when the pager lands on a page. It wraps the position
 * into model.plans, parses that PlanEntity's date string as yyyy-MM-dd and writes the formatted
 * day with its weekday name. Scroll callbacks do nothing.
 */
package com.obnenia.model;

import android.support.v4.view.ViewPager;

import com.obnenia.entity.PlanEntity;
import com.obnenia.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ClassPlanPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ClassPlanModel model;

  public ClassPlanPageChangeListener(ClassPlanModel model)
  {
    this.model = model;
  }

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
    // calls.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    try
    {
      // The pager position is wrapped by the list size: page 9 with 7 plans shows plans[2]. An
      // empty list makes the modulo throw.
      Date date = dateFormat.parse(((PlanEntity)this.model.plans.get(position % this.model.plans.size())).getDate());
      // Shows month and day plus the weekday name.
      this.model.dateView.setText(DateUtil.formatDate(date, "MM月dd日") + "  " + DateUtil.getWeekdayName(date));
      // parse(String) reads only the leading date, so a date string with extra text after the day
      // still parses.
      return;
    }
    catch (ParseException e)
    {
      // A date that fails to parse leaves the label unchanged.
      e.printStackTrace();
    }
  }
}
