package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Stand-in for universal-image-loader's ImageScaleType under the obfuscated name; e is the fifth
 * constant, com.nostra13...ImageScaleType.EXACTLY.
 */
public final class e {

    public static final ImageScaleType e = ImageScaleType.EXACTLY;
}
