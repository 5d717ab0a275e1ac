package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's refresh listener under the obfuscated name; a() is
 * called when a pull-down is released.
 */
public interface k {

    void a();
}
