package com.obnenia.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.b.a.b.a.a_2;
import com.b.a.b.a.k;

/**
 * Only the success callback acts; the other two callbacks are left empty.
 */
final class NoticeImageListener extends k {
    final NoticeContentActivity activity;

    NoticeImageListener(NoticeContentActivity act) {
        activity = act;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void a(a_2 reason) {
    }

    /**
     * Resizes the target view through the activity to match the loaded bitmap's width and height.
     */
    @Override
    public final void a(View view, Bitmap loadedImage) {
        view.setLayoutParams(NoticeContentActivity.scaleToScreenWidth(activity, view.getLayoutParams(),
                loadedImage.getWidth(), loadedImage.getHeight()));
    }
}
