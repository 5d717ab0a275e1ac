package com.obnenia.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obnenia.R;
import com.b.a.b.a.a_2;
import com.b.a.b.a.b_2;
import com.b.a.b.a.k;

final class PicLoadingListener extends k {
    final ShowPicActivity activity;
    ProgressBar progressBar;

    public PicLoadingListener(ShowPicActivity act, ProgressBar pb) {
        activity = act;
        progressBar = pb;
    }

    @Override
    public final void a() {
        // The save button stays hidden until a load succeeds.
        activity.findImageButton(R.id.saveBtn).setVisibility(View.GONE);
    }

    @Override
    public final void a(View view, Bitmap loadedImage) {
        activity.findImageButton(R.id.saveBtn).setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void a(a_2 failReason) {
        String message = null;
        // Each fail type maps to an English message. An unmatched type leaves message null.
        int failType = failReason.a();
        if (failType == b_2.a) {
            message = "Input/Output error";
        } else if (failType == b_2.b) {
            message = "Image can't be decoded";
        } else if (failType == b_2.c) {
            message = "Downloads are denied";
        } else if (failType == b_2.d) {
            message = "Out Of Memory error";
        } else if (failType == b_2.e) {
            message = "Unknown error";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();

        // The progress bar hides on failure as well as on success.
        progressBar.setVisibility(View.GONE);
    }
}
