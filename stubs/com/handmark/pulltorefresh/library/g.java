package com.handmark.pulltorefresh.library;

/**
 * Stand-in for the pull-to-refresh library's mode enum under the obfuscated name; pulling down
 * from the start is the one mode used and the one implemented.
 */
public enum g {
    PULL_FROM_START
}
