/*
 * Resizes a notice image view once its bitmap has loaded, using
 * NoticeContentActivity.scaleToScreenWidth with the bitmap's width and height. Start and failure
 * callbacks do nothing, so those views keep their layout size.
 */
package com.obnenia.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;


final class NoticeImageListener extends SimpleImageLoadingListener {
    final NoticeContentActivity activity;

    NoticeImageListener(NoticeContentActivity act) {
        activity = act;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The view's current layout params are passed in, and the returned params replace them.
        view.setLayoutParams(NoticeContentActivity.scaleToScreenWidth(activity, view.getLayoutParams(),
                loadedImage.getWidth(), loadedImage.getHeight()));
    }
}
