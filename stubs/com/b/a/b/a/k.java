package com.b.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Stand-in for universal-image-loader's SimpleImageLoadingListener under the obfuscated name;
 * passes com.nostra13...SimpleImageLoadingListener's started / complete / failed callbacks on to
 * a(), a(View, Bitmap) and a(a_2), which subclasses override.
 */
public class k extends SimpleImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        a();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        a(view, loadedImage);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        a(new a_2(failReason));
    }

    public void a() {
    }

    public void a(View view, Bitmap loadedImage) {
    }

    public void a(a_2 failReason) {
    }
}
