package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Small working replacement for the pull-to-refresh library's grid view: PullToRefreshBase around
 * a GridView, with the label row above the grid.
 */
public class PullToRefreshGridView extends PullToRefreshBase {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs, new GridView(context, attrs));
    }
}
