package com.b.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Stand-in for universal-image-loader's DisplayImageOptions under the obfuscated name; wraps
 * com.nostra13.universalimageloader.core.DisplayImageOptions.
 */
public final class d_2 {

    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
