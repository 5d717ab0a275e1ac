/*
 * Opens StartPageActivity and finishes the notice screen, so going back from the start page does
 * not return to the notices.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;

/**
 * 点击跳转到首页点击事件
 */
final class SkipToStartListener implements View.OnClickListener {
    SkipToStartListener(NoticeActivity activity) {
        this.activity = activity;
    }

    final NoticeActivity activity;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, StartPageActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
