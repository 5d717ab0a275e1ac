package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's refresh listener taking the view, under the
 * obfuscated name; a(view) is called when a pull-down is released.
 */
public interface j {

    void a(PullToRefreshBase refreshView);
}
