package com.b.a.c;

import android.content.Context;

import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

/**
 * Stand-in for universal-image-loader's StorageUtils under the obfuscated name; hands on to
 * com.nostra13.universalimageloader.utils.StorageUtils.
 */
public final class e {

    /** getOwnCacheDirectory */
    public static File a(Context context, String cacheDir) {
        return StorageUtils.getOwnCacheDirectory(context, cacheDir);
    }
}
