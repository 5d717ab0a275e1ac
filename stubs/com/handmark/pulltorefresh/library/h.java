package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's last-item-visible listener under the obfuscated
 * name; a() is called when a scroll stops with the last item in view.
 */
public interface h {

    void a();
}
