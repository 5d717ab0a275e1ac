/*
 * Reacts to ViewPager page changes for RedFlowersModel. Only selecting a different page does
 * anything: it moves the tab indicator from the old tab to the new one, recolours the tabs, stores
 * the new index in the model and loads that page's fragment, which must be a FragmentPage at the
 * same index.
 */
package com.obnenia.model;

import android.support.v4.view.ViewPager;

import com.obnenia.fragment.FragmentPage;

public class RedFlowersPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final RedFlowersModel model;

  public RedFlowersPageChangeListener(RedFlowersModel model)
  {
    this.model = model;
  }

  /**
   * Scroll progress and scroll state are ignored; only onPageSelected changes the model.
   */
  public void onPageScrollStateChanged(int state)
  {
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  public void onPageSelected(int position)
  {
    // Reselecting the current tab is ignored.
    if (this.model.currentTab != position)
    {
      // Animate from the old tab first, because currentTab is only updated afterwards.
      this.model.animateIndicator(this.model.currentTab, position);
      RedFlowersModel.updateTabColors(this.model, position);
      // Every switch to a tab loads its page again.
      this.model.currentTab = position;
      ((FragmentPage)this.model.fragments.get(position)).load();
    }
  }
}
