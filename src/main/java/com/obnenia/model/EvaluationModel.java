package com.obnenia.model;

import android.widget.ImageView;

public final class EvaluationModel extends InputChecker {
  ImageView indicator;
  int currentIndex;
  int indicatorWidth;

  /**
   * Does nothing. The indicator fields are read and written by
   * EvaluationPageChangeListener.
   */
  @Override
  public final void init()
  {
  }
}
