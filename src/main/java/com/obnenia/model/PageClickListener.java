/*
 * Click handler that jumps a RedFlowersModel's pager straight to a fixed page; passing false to
 * setCurrentItem switches pages without the scroll animation.
 */
package com.obnenia.model;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
  public PageClickListener(RedFlowersModel model, int page) {
    this.model = model;
    this.page = page;
  }
  
  public final void onClick(View v) {
    model.viewPager.setCurrentItem(page, false);
  }

  private int page;
  
  final RedFlowersModel model;
}
