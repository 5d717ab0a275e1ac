/*
 * Moves the tab indicator of EvaluationModel when its pager selects a new page, sliding it
 * horizontally by indicatorWidth per page and recording the new page in currentIndex.
 */
package com.obnenia.model;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

public class EvaluationPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  EvaluationModel model;

  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    // Selecting the page that is already current starts no animation.
    if (this.model.currentIndex != position)
    {
      // Slides from currentIndex*width to position*width pixels. With width 180, going from 0 to 2
      // moves from 0 to 360.
      TranslateAnimation animation = new TranslateAnimation(this.model.indicatorWidth * this.model.currentIndex, this.model.indicatorWidth * position, 0.0F, 0.0F);
      // Keeps the indicator at the end offset once the animation finishes.
      animation.setFillAfter(true);
      // Every move takes 300 milliseconds, however many pages it spans.
      animation.setDuration(300L);
      this.model.indicator.startAnimation(animation);
      // Updated only after the animation is built, because its start offset needs the old index.
      this.model.currentIndex = position;
    }
  }
}
