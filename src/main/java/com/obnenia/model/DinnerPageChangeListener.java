/*
 * On each page selection it finds the PhotoBucket for the wrapped position in model.dinners,
 * parses the start of its name as a date and shows that day's weekday name in model.dateView.
 */
package com.obnenia.model;

import android.support.v4.view.ViewPager;

import com.obnenia.dinner.PhotoBucket;
import com.obnenia.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DinnerPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final DinnerModel model;

  public DinnerPageChangeListener(DinnerModel model)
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
    // parse(String) reads from the start and ignores any trailing text, so a bucket name with a
    // suffix after the date still parses.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    try
    {
      // Bucket names must begin with "yyyy-MM-dd". The position wraps by list size, and the list
      // must not be empty.
      Date date = dateFormat.parse(((PhotoBucket)this.model.dinners.get(position % this.model.dinners.size())).getName());
      // Only the weekday name is shown here, not the date.
      this.model.dateView.setText(DateUtil.getWeekdayName(date));
      return;
    }
    catch (ParseException e)
    {
      // An unparsable name leaves the label unchanged.
      e.printStackTrace();
    }
  }
}
