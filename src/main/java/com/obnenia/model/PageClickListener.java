package com.obnenia.model;

import android.view.View;

public final class PageClickListener implements View.OnClickListener {
  public PageClickListener(RedFlowersModel model, int type) {
    page = 0;
    this.model = model;
    page = type;
  }
  
  public final void onClick(View v) {
    model.viewPager.setCurrentItem(page, false);
  }

  private int page;
  
  final RedFlowersModel model;
}
