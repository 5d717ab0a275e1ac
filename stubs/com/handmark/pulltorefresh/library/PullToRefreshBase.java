package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Small working replacement for the pull-to-refresh library's base view: a vertical LinearLayout
 * holding a list or grid and a label row (the ListView's only header row, or the row above the
 * grid). A downward drag that starts while the list is at its top shows the label and, on
 * release, calls the refresh listener (k or j) until p() / onRefreshComplete(). When a scroll stops
 * with the last item visible, h is called.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /** The nested spelling of the mode, as g. */
    public static final class Mode {
        public static final g PULL_FROM_START = g.PULL_FROM_START;
    }

    /** The label proxy h() returns. */
    public final class Labels {

        /** Last-updated text. */
        public void a(CharSequence label) {
            lastUpdatedLabel = label;
            showLabels();
        }

        /** Release label. */
        public void b(CharSequence label) {
            releaseLabel = label;
            showLabels();
        }
    }

    private final AbsListView view;
    private final TextView label;
    private final Labels labels = new Labels();
    private CharSequence releaseLabel = "", lastUpdatedLabel = "";
    private g mode = g.PULL_FROM_START;
    private k refreshListener;
    private j refreshListener2;
    private h lastItemListener;
    private View emptyView;
    private final int pullDistance;
    private float downY;
    private boolean pulled, refreshing;

    PullToRefreshBase(Context context, AttributeSet attrs, AbsListView view) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.view = view;
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        FrameLayout header = new FrameLayout(context);
        header.addView(label, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (view instanceof ListView) {
            ((ListView) view).addHeaderView(header);
        } else {
            addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView list, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && lastItemListener != null && list.getCount() > 0
                        && list.getLastVisiblePosition() == list.getCount() - 1) {
                    lastItemListener.a();
                }
            }

            @Override
            public void onScroll(AbsListView list, int first, int visibleCount, int totalCount) {
            }
        });
    }

    private void showLabels() {
        label.setText(lastUpdatedLabel.length() == 0 ? releaseLabel : releaseLabel + "\n" + lastUpdatedLabel);
    }

    private boolean atTop() {
        return view.getChildCount() == 0 || view.getVisibility() != VISIBLE
                || (view.getFirstVisiblePosition() == 0 && view.getChildAt(0).getTop() >= view.getPaddingTop());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = ev.getY();
            pulled = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!refreshing && !pulled && mode == g.PULL_FROM_START && ev.getY() - downY > pullDistance && atTop()) {
                pulled = true;
                label.setVisibility(VISIBLE);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (pulled && !refreshing) {
                refreshing = true;
                if (refreshListener != null) {
                    refreshListener.a();
                } else if (refreshListener2 != null) {
                    refreshListener2.a(this);
                } else {
                    p();
                }
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if (!refreshing) {
                label.setVisibility(GONE);
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void a(g mode) {
        this.mode = mode;
    }

    public final void setMode(g mode) {
        a(mode);
    }

    public final void a(k listener) {
        refreshListener = listener;
    }

    public final void a(j listener) {
        refreshListener2 = listener;
    }

    public final void a(h listener) {
        lastItemListener = listener;
    }

    /** Sets the view shown in place of the list while its adapter is empty; null for none. */
    public final void a(View newEmptyView) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = newEmptyView;
        if (newEmptyView != null) {
            addView(newEmptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        view.setEmptyView(newEmptyView);
    }

    public final void setEmptyView(View newEmptyView) {
        a(newEmptyView);
    }

    public final Labels h() {
        return labels;
    }

    public final Labels getLoadingLayoutProxy() {
        return h();
    }

    public final AbsListView j() {
        return view;
    }

    public final AbsListView getRefreshableView() {
        return j();
    }

    /** Ends the refresh and hides the label. */
    public final void p() {
        refreshing = false;
        pulled = false;
        label.setVisibility(GONE);
    }

    public final void onRefreshComplete() {
        p();
    }
}
