/*
 * Handles the feed's two toolbar buttons. The add button opens AddClassActivity for feed type 0,
 * or for type 1 shows a dropdown list of the class's teachers. The top button repositions the list
 * by toggling its stack-from-bottom setting. All state, such as the popup and the teacher adapter,
 * lives on the shared MessageFeed so it persists across clicks.
 */
package com.obnenia.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obnenia.R;
import com.obnenia.activity.AddClassActivity;
import com.obnenia.adapter.TeacherAdapter;

import java.util.List;

final class MessageBarClickListener implements View.OnClickListener {
	final MessageFeed outer;

	MessageBarClickListener(MessageFeed messageFeed) {
		outer = messageFeed;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.addMessageBtn:
			intent = new Intent();
			switch (outer.type) {
			case 0:
				intent.setClass(outer.activity, AddClassActivity.class);
				intent.putExtra("source", 0);
				outer.activity.startActivity(intent);
				break;
			case 1:
				WindowManager wm = (WindowManager) outer.activity
						.getSystemService(Context.WINDOW_SERVICE);
				int width = wm.getDefaultDisplay().getWidth();
				// The adapter is created only on the first click, with the list read then; later
				// clicks keep that adapter and do not hand it a newer list.
				List teachers = outer.teacherService.getTeachersByClassId(outer.user
						.getClassId().intValue());
				if (outer.classListAdapter == null) {
					outer.classListAdapter = new TeacherAdapter(outer.activity,
							teachers);
				}
				// A null or empty list starts a LoadTask with flag 9 in the background; the popup
				// is still shown right away with whatever the adapter holds.
				if (teachers == null || teachers.size() == 0) {
					LoadTask loadTask = new LoadTask(outer, outer.activity,
							9, 0);
					loadTask.execute("", true, false, false);
				}
				// The popup is built once and reused; being focusable and outside-touchable, with
				// a background drawable set, lets a touch outside it close it.
				if (outer.addMessagePopup == null) {
					View layout = outer.inflater.inflate(
							R.layout.dialoglist, null);
					outer.addMessagePopup = new PopupWindow(layout,
							LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					outer.addMessagePopup.setOutsideTouchable(true);
					outer.addMessagePopup.setFocusable(true);
					outer.addMessagePopup.update();
					outer.addMessagePopup.setBackgroundDrawable(new BitmapDrawable());
					ListView lv = (ListView) outer.addMessagePopup.getContentView()
							.findViewById(R.id.list);
					lv.setDivider(null);
					lv.setAdapter(outer.classListAdapter);
				}

				// A popup that is already showing is dismissed first, so each click shows it once,
				// anchored below the clicked button.
				if (outer.addMessagePopup.isShowing())
					outer.addMessagePopup.dismiss();
				// 以某个控件为基准，在其下面显示窗口
				outer.addMessagePopup.showAsDropDown(v);
				break;
			}
			break;
		case R.id.topBtn:
			ListView listView = (ListView) outer.listView.getRefreshableView();
			// Setting stack-from-bottom and then clearing it makes the list lay itself out again
			// from its first item.
			if (!listView.isStackFromBottom())
				listView.setStackFromBottom(true);
			listView.setStackFromBottom(false);
			break;
		}
	}
}
