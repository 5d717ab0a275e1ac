/*
 * Unlike the library, this base class is not generic over the refreshable view, and
 * getRefreshableView returns an AbsListView.
 */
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
 * release, calls the refresh listener until onRefreshComplete(). When a scroll stops with the last
 * item visible, the last-item listener is called.
 */
public abstract class PullToRefreshBase extends LinearLayout {

    /** The mode: pulling down from the start is the one mode used and the one implemented. */
    public enum Mode {
        /**
         * This stub has only PULL_FROM_START. The library's Mode also has DISABLED, PULL_FROM_END,
         * BOTH and MANUAL_REFRESH_ONLY, so pulling up is never available here.
         */
        PULL_FROM_START
    }

    /** Called when a pull-down is released. */
    public interface OnRefreshListener {

        void onRefresh();
    }

    /** Called with the view when a pull-down is released. */
    public interface OnRefreshListener2 {

        /**
         * This stub has only the pull-down callback. The library's OnRefreshListener2 also
         * declares onPullUpToRefresh and is generic over the view type.
         */
        void onPullDownToRefresh(PullToRefreshBase refreshView);
    }

    /** Called when a scroll stops with the last item in view. */
    public interface OnLastItemVisibleListener {

        void onLastItemVisible();
    }

    /** The label proxy getLoadingLayoutProxy() returns. */
    public final class LoadingLayoutProxy {

        /**
         * This stub has only two label setters. The library's proxy also sets the pull and
         * refreshing labels and the loading drawable.
         */
        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
            showLabels();
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
            showLabels();
        }
    }

    private final AbsListView view;
    private final TextView label;
    private final LoadingLayoutProxy labels = new LoadingLayoutProxy();
    private CharSequence releaseLabel = "", lastUpdatedLabel = "";
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener refreshListener;
    private OnRefreshListener2 refreshListener2;
    private OnLastItemVisibleListener lastItemListener;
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
                    lastItemListener.onLastItemVisible();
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
            if (!refreshing && !pulled && mode == Mode.PULL_FROM_START && ev.getY() - downY > pullDistance && atTop()) {
                pulled = true;
                label.setVisibility(VISIBLE);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (pulled && !refreshing) {
                refreshing = true;
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                } else if (refreshListener2 != null) {
                    refreshListener2.onPullDownToRefresh(this);
                } else {
                    onRefreshComplete();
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

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2 listener) {
        refreshListener2 = listener;
    }

    public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        lastItemListener = listener;
    }

    /** Sets the view shown in place of the list while its adapter is empty; null for none. */
    public final void setEmptyView(View newEmptyView) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = newEmptyView;
        if (newEmptyView != null) {
            addView(newEmptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        view.setEmptyView(newEmptyView);
    }

    public final LoadingLayoutProxy getLoadingLayoutProxy() {
        return labels;
    }

    public final AbsListView getRefreshableView() {
        return view;
    }

    /** Ends the refresh and hides the label. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulled = false;
        label.setVisibility(GONE);
    }
}
