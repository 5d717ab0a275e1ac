package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for universal-image-loader's ImageLoaderConfiguration under the obfuscated name;
 * wraps com.nostra13.universalimageloader.core.ImageLoaderConfiguration.
 */
public final class g {

    final ImageLoaderConfiguration configuration;

    g(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    /** createDefault */
    public static g a(Context context) {
        return new g(ImageLoaderConfiguration.createDefault(context));
    }
}
