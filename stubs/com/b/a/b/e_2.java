package com.b.a.b;

import android.graphics.Bitmap;

import com.b.a.b.c.c;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Stand-in for universal-image-loader's DisplayImageOptions.Builder under the obfuscated name;
 * hands on to com.nostra13.universalimageloader.core.DisplayImageOptions.Builder.
 */
public class e_2 extends DisplayImageOptions.Builder {

    /** showImageOnLoading */
    public e_2 a(int imageRes) {
        showImageOnLoading(imageRes);
        return this;
    }

    /** showImageForEmptyUri */
    public e_2 b(int imageRes) {
        showImageForEmptyUri(imageRes);
        return this;
    }

    /** showImageOnFail */
    public e_2 c(int imageRes) {
        showImageOnFail(imageRes);
        return this;
    }

    /** imageScaleType */
    public e_2 d(ImageScaleType imageScaleType) {
        imageScaleType(imageScaleType);
        return this;
    }

    /** cacheInMemory */
    public e_2 a() {
        cacheInMemory(true);
        return this;
    }

    /** cacheOnDisk */
    public e_2 b() {
        cacheOnDisk(true);
        return this;
    }

    /** bitmapConfig */
    public e_2 a(Bitmap.Config bitmapConfig) {
        bitmapConfig(bitmapConfig);
        return this;
    }

    /** displayer */
    public e_2 a(c displayer) {
        displayer(displayer);
        return this;
    }

    /** build */
    public d_2 c() {
        return new d_2(build());
    }
}
