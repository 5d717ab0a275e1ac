package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for universal-image-loader's FailReason under the obfuscated name; a() is the fail
 * type as one of the b_2 constants.
 */
public final class a_2 {

    private final FailReason reason;

    a_2(FailReason reason) {
        this.reason = reason;
    }

    public int a() {
        return reason.getType().ordinal();
    }
}
