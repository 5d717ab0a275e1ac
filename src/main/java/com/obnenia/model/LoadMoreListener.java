/*
 * When the list's last row becomes visible, asks the shared MessageFeed for another page, showing
 * a footer row while it loads, or switches the footer to a done label once hasMore is false.
 */
package com.obnenia.model;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.R;

final class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	final MessageFeed outer;

	LoadMoreListener(MessageFeed messageFeed) {
		outer = messageFeed;
	}

	@Override
	public final void onLastItemVisible() {
		if (outer.hasMore) {
			// The loading flag blocks a second request until handleMessageResult or a failed
			// loadMessages clears it.
			if (!outer.loading) {
				outer.loading = true;
				// footerAdded starts true, so the footer is inflated and attached to the list only
				// on the first load, then reused.
				if (outer.footerAdded) {
					outer.footerAdded = false;
					outer.footerView = outer.inflater.inflate(
							R.layout.linearlayout_textview, null);
					outer.footerText = (TextView) outer.footerView
							.findViewById(R.id.bottom_tv);
					outer.footerView.setVisibility(View.VISIBLE);
					((ListView) outer.listView.getRefreshableView())
							.addFooterView(outer.footerView);
				}
				outer.footerText
						.setText(outer.activity
								.getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
				outer.footerView.setVisibility(View.VISIBLE);
				// Load flag 4 without a progress dialog; the footer stays visible until the result
				// handler hides it.
				outer.loadMessages(4, false);
			}
		} else {
			outer.footerText
					.setText(outer.activity
							.getString(R.string.pull_to_refresh_from_bottom_refreshing_done_label));
			outer.footerView.setVisibility(View.VISIBLE);
		}
	}

}
