/*
 * Tests the school notice screens against the stub server's "notices" table: NoticeActivity's
 * list, NoticeContentActivity's detail and ShowPicActivity's picture pager. openList clears
 * AppState.noticeChanged and returns only once the list has its noticeAdapter, whose rows the
 * tests read directly. A notice is opened from the intent the list emitted. Its result is handed
 * back through the list shadow's receiveResult, and that is how the read mark travels back. The
 * offline cases switch the ConnectivityManager shadow's default network off or on between starts.
 */
package com.obnenia.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.adapter.NoticeListAdapter;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.service.UserService;
import com.obnenia.storage.AppState;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Issue 10, school notices: the list, reading a notice, its pictures; the read mark and the offline list. */
public class NoticeTest extends AppTestBase {

	/**
	 * Callers read noticeAdapter right away, so this returns only once it is non-null.
	 */
	static NoticeActivity openList(Intent intent) {
		NoticeActivity list = start(NoticeActivity.class, intent);
		waitFor(() -> list.noticeAdapter != null);
		return list;
	}

	static NoticeActivity openList() {
		// Cleared here so an ordinary open is not treated as a push; the push test sets it true
		// and calls the Intent overload directly.
		AppState.noticeChanged = false;
		return openList(new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class));
	}

	static NoticeEntity row(NoticeActivity list, int i) {
		// getItem returns an Object, so the cast is needed to reach the entity's getters.
		return (NoticeEntity) list.noticeAdapter.getItem(i);
	}

	/** Drags across a view in 40 ms (a pull or a swipe) */
	static void drag(View v, float dx, float dy) {
		// All three events share the down time t and are sent at t, t+20 and t+40. They start at
		// (20, 100) and pass through half the offset. For example, drag(v, 0, 300) moves from y
		// 100 through 250 to 400, a downward pull.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20 + dx / 2, 100 + dy / 2, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 20 + dx, 100 + dy, 0));
	}

	/**
	 * The far-off createTime makes the added notice newer than the seeded ones, so the
	 * newest-first list puts it in row 0.
	 */
	void addNotice(int id, String title, String... pics) throws Exception {
		JSONArray attachments = new JSONArray();
		for (String pic : pics)
			attachments.put(new JSONObject().put("url", pic)); // as the data file names them
		stubServer.db.getJSONArray("notices").put(new JSONObject().put("noticeId", id).put("classId", 1).put("title", title)
				.put("content", "内容").put("createTime", "2999-01-01 08:00:00").put("attachments", attachments));
	}

	@Test
	public void listShowsTheClassNoticesNewestFirstAndAPullBringsNewOnes() throws Exception {
		logIn(ONE_CHILD);
		NoticeActivity list = openList();
		// The seed data has two notices for class 1, and the badge counts both as new.
		assertEquals(2, list.noticeAdapter.getCount());
		assertEquals("小一班家长会", row(list, 0).getTitle());
		assertEquals("端午节放假通知", row(list, 1).getTitle());
		TextView badge = list.findTextView(R.id.msg_count);
		assertEquals("2条新通知公告", badge.getText().toString());
		waitFor(() -> badge.getVisibility() == View.GONE);

		// After the pull only the added notice is new, so the badge drops to "1条".
		addNotice(3, "新通知");
		drag(list.refreshList, 0, 300);
		waitFor(() -> list.noticeAdapter.getCount() == 3);
		assertEquals("新通知", row(list, 0).getTitle());
		assertEquals("1条新通知公告", badge.getText().toString());
	}

	@Test
	public void aPushForTheOtherChildSwitchesToItFirst() {
		// logIn gives the intent the chooser starts with. Clicking row 0 makes student 1 current,
		// as the next assert shows.
		ChangeClassActivity children = start(ChangeClassActivity.class, logIn(TWO_CHILDREN));
		((ListView) children.findViewById(R.id.listview)).performItemClick(null, 0, 0);
		assertEquals(Integer.valueOf(1), new UserService(children).getLoggedUser().getStudentId());

		// The noticeChanged flag with classId 2 and stuId 2 marks a push for the other child. The
		// list must make class 2 current before loading, which leaves that class's single notice.
		AppState.noticeChanged = true;
		NoticeActivity list = openList(new Intent(children, NoticeActivity.class).putExtra("classId", 2).putExtra("stuId", 2));
		waitFor(() -> list.noticeAdapter.getCount() == 1);
		assertEquals(Integer.valueOf(2), new UserService(list).getLoggedUser().getClassId());
		assertEquals("端午节放假通知", row(list, 0).getTitle());
	}

	@Test
	public void offlineTheStoredNoticesShowOrElseTheEmptyView() {
		logIn(ONE_CHILD);
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		Shadows.shadowOf(cm).setDefaultNetworkActive(false);
		// The first offline open has nothing stored, so the empty layout shows.
		assertEquals(View.VISIBLE, openList().noDataLayout.getVisibility());

		Shadows.shadowOf(cm).setDefaultNetworkActive(true);
		// One online open stores the list. The next offline open then has both rows and hides the
		// empty view.
		openList();
		Shadows.shadowOf(cm).setDefaultNetworkActive(false);
		NoticeActivity offline = openList();
		assertEquals(2, offline.noticeAdapter.getCount());
		assertEquals(View.GONE, offline.noDataLayout.getVisibility());
	}

	@Test
	public void readingANoticeMarksItReadAndASwipeRightGoesBack() {
		logIn(ONE_CHILD);
		NoticeActivity list = openList();
		((ListView) list.refreshList.getRefreshableView()).performItemClick(null, 1, 0);
		// The notice screen is started for a result, so its result can be handed back to the list
		// below.
		Intent open = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
		NoticeContentActivity notice = start(NoticeContentActivity.class, open);
		assertEquals("小一班家长会", notice.findTextView(R.id.msg_title).getText().toString());
		// The time is shown relative to today, and here the seeded notice is from yesterday.
		assertEquals("昨天09:00", notice.findTextView(R.id.msg_time).getText().toString());
		assertEquals("本周五下午四点在小一班教室召开家长会。", notice.findTextView(R.id.msg_content).getText().toString());

		// A drag 250 to the right and 10 down over mainLayout counts as a right swipe and finishes
		// the screen.
		drag(notice.findViewById(R.id.mainLayout), 250, 10);
		assertTrue(notice.isFinishing());
		// The notice's result goes back to the list, which must hide row 0's isReadView.
		Shadows.shadowOf(list).receiveResult(open, Shadows.shadowOf(notice).getResultCode(), Shadows.shadowOf(notice).getResultIntent());
		View item = list.noticeAdapter.getView(0, null, list.refreshList);
		assertEquals(View.INVISIBLE, item.findViewById(R.id.isReadView).getVisibility());
		// A fresh list also reports the notice as read, so the mark is stored and not only held in
		// the old adapter.
		assertTrue(row(openList(), 0).getRead());
	}

	@Test
	public void aThumbnailOpensThePicturesAtItsIndex() throws Exception {
		// The added notice sorts first, so list position 1 opens it, just as position 1 opened the
		// first row in the reading test.
		addNotice(3, "春游照片", "a.jpg", "b.png");
		logIn(ONE_CHILD);
		NoticeActivity list = openList();
		((ListView) list.refreshList.getRefreshableView()).performItemClick(null, 1, 0);
		NoticeContentActivity notice = start(NoticeContentActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
		assertEquals(2, ((ViewGroup) notice.findViewById(R.id.attachment_layout)).getChildCount());

		// The view with id 2 is the second thumbnail. It opens the pager at index 1, shown as
		// "2/2".
		notice.findViewById(2).performClick();
		Intent show = Shadows.shadowOf(notice).getNextStartedActivity();
		// Bare file names are prefixed with the server's /files/ path.
		String u = "http://" + stubServer.host + "/files/";
		assertArrayEquals(new String[] { u + "a.jpg", u + "b.png" }, show.getStringArrayExtra("fileName"));
		ShowPicActivity pics = start(ShowPicActivity.class, show);
		assertEquals(1, pics.viewPager.getCurrentItem());
		assertEquals("2/2", pics.findTextView(R.id.pageNum).getText().toString());
		click(pics, R.id.saveBtn); // not loaded, so not in the cache
		assertEquals("保存失败", lastToast());

		// where delete is offered, it names the page on screen
		ShowPicActivity del = start(ShowPicActivity.class, new Intent(show).putExtra("source", 11));
		// With source 11 the screen offers delete. Confirming on page 0 must answer result code 12
		// with num 0.
		del.viewPager.setCurrentItem(0);
		click(del, R.id.delBtn);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the dialog's click posted before the result is
		// read.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, Shadows.shadowOf(del).getResultCode());
		assertEquals(0, Shadows.shadowOf(del).getResultIntent().getIntExtra("num", -1));
	}

	@Test
	public void attachmentsWithSpacesAroundTheirSeparatorsShowAndOpen() throws Exception {
		String u = "http://" + stubServer.host + "/files/";
		// These URLs are already absolute but carry a trailing or a leading space. They must come
		// out trimmed and not prefixed a second time.
		addNotice(3, "春游照片", u + "a.jpg ", " " + u + "b.png");
		logIn(ONE_CHILD);
		NoticeActivity list = openList();
		((ListView) list.refreshList.getRefreshableView()).performItemClick(null, 1, 0);
		NoticeContentActivity notice = start(NoticeContentActivity.class, Shadows.shadowOf(list).getNextStartedActivity());
		assertEquals(2, ((ViewGroup) notice.findViewById(R.id.attachment_layout)).getChildCount());
		notice.findViewById(2).performClick();
		Intent show = Shadows.shadowOf(notice).getNextStartedActivity();
		assertArrayEquals(new String[] { u + "a.jpg", u + "b.png" }, show.getStringArrayExtra("fileName"));
	}

	@Test
	public void aNoticeWithoutATitleStillGetsItsRow() {
		logIn(ONE_CHILD);
		NoticeEntity notice = new NoticeEntity();
		notice.setModifyTime("2999-01-01 08:00:00");
		// The adapter is built directly, with only the modify time set and a null parent; the
		// title row must render as empty text.
		View row = new NoticeListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(notice)).getView(0, null, null);
		assertEquals("", ((TextView) row.findViewById(R.id.titleTv)).getText().toString());
	}
}
