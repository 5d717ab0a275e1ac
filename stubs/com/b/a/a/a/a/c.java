package com.b.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;

import java.io.File;

/**
 * Stand-in for universal-image-loader's UnlimitedDiskCache under the obfuscated name; is
 * com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache.
 */
public class c extends UnlimitedDiskCache {

    public c(File cacheDir) {
        super(cacheDir);
    }
}
