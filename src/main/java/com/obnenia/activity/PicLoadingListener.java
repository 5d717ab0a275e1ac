/*
 * Ties one pager page's image load to the screen. The save button hides while loading and
 * reappears on success. The page's progress bar hides on success or failure. A failure also shows
 * a short toast naming the fail type.
 */
package com.obnenia.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obnenia.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.FailReason.FailType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Progress bar of the single page this listener was created for; each page gets its own listener.
 */
final class PicLoadingListener extends SimpleImageLoadingListener {
    final ShowPicActivity activity;
    ProgressBar progressBar;

    public PicLoadingListener(ShowPicActivity act, ProgressBar pb) {
        activity = act;
        progressBar = pb;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // findImageButton looks up one saveBtn on the activity, so the most recent load to start
        // hides it for the whole screen.
        activity.findImageButton(R.id.saveBtn).setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.findImageButton(R.id.saveBtn).setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Each FailType maps to one fixed English message for the toast.
        String message = null;
        FailType failType = failReason.getType();
        if (failType == FailType.IO_ERROR) {
            message = "Input/Output error";
        } else if (failType == FailType.DECODING_ERROR) {
            message = "Image can't be decoded";
        } else if (failType == FailType.NETWORK_DENIED) {
            message = "Downloads are denied";
        } else if (failType == FailType.OUT_OF_MEMORY) {
            message = "Out Of Memory error";
        } else if (failType == FailType.UNKNOWN) {
            message = "Unknown error";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        progressBar.setVisibility(View.GONE);
    }
}
