package com.b.a.b;

import android.content.Context;

import com.b.a.a.a.a.c;
import com.b.a.a.a.b.b_2;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stand-in for universal-image-loader's ImageLoaderConfiguration.Builder under the obfuscated
 * name; hands on to com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder.
 */
public class h extends ImageLoaderConfiguration.Builder {

    public h(Context context) {
        super(context);
    }

    /** diskCache */
    public h a(c diskCache) {
        diskCache(diskCache);
        return this;
    }

    /** diskCacheFileNameGenerator */
    public h a(b_2 fileNameGenerator) {
        diskCacheFileNameGenerator(fileNameGenerator);
        return this;
    }

    /** denyCacheImageMultipleSizesInMemory */
    public h a() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    /** writeDebugLogs */
    public h b() {
        writeDebugLogs();
        return this;
    }

    /** A third switch the app sets; universal-image-loader 1.9.5 has no more, so it changes nothing. */
    public h c() {
        return this;
    }

    /** build */
    public g d() {
        return new g(build());
    }
}
