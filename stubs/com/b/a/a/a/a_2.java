package com.b.a.a.a;

import java.io.File;

/**
 * Stand-in for universal-image-loader's DiskCache as com.b.a.b.f.b() returns it; a(uri) is
 * com.nostra13...DiskCache.get(uri), the cached file for that image.
 */
public interface a_2 {

    File a(String imageUri);
}
