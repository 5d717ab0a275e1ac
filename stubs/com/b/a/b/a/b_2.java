package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

/**
 * Stand-in for universal-image-loader's FailReason.FailType under the obfuscated name, as the int
 * values a_2.a() returns.
 */
public final class b_2 {

    public static final int a = FailType.IO_ERROR.ordinal();
    public static final int b = FailType.DECODING_ERROR.ordinal();
    public static final int c = FailType.NETWORK_DENIED.ordinal();
    public static final int d = FailType.OUT_OF_MEMORY.ordinal();
    public static final int e = FailType.UNKNOWN.ordinal();
}
