/*
 * Loads the next page of red flowers when the last list row becomes visible, working through flags
 * on the RedFlowerPage it is given. hasMore chooses between starting a load and showing the
 * finished label, and loadingMore blocks a second load until RedFlowerLoadTask clears it.
 */
package com.obnenia.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullUpRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener{
	final RedFlowerPage page;
	PullUpRefreshListener(RedFlowerPage page){
		this.page = page;
	}
	@Override
	public void onLastItemVisible() {
		// 上拉加载更多
		if (page.hasMore) {
			if (!page.loadingMore) {
				page.loadingMore = true;
				// footerAdded starts true and means the footer is still to be added; it is flipped
				// before inflating, so the footer is inflated and attached only once.
				if (page.footerAdded) {
					page.footerAdded = false;
					page.footerView = page.activity.getLayoutInflater().inflate(
							R.layout.linearlayout_textview, null);
					page.footerText = (TextView) page.footerView
							.findViewById(R.id.bottom_tv);
					page.footerView.setVisibility(View.VISIBLE);
					((ListView) page.listView.getRefreshableView()).addFooterView(page.footerView);
				}
				page.footerText.setText(page.activity
						.getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
				page.footerView.setVisibility(View.VISIBLE);
				page.startLoad(page.activity, 3);
			}
		} else {
			// The footer already exists here: hasMore is cleared by a mode 3 load, and that load
			// is started only after the footer is set up above.
			page.footerText.setText(page.activity
					.getString(R.string.pull_to_refresh_from_bottom_refreshing_done_label));
			page.footerView.setVisibility(View.VISIBLE);
		}
		
	}

}
