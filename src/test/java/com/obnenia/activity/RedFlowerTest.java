/*
 * Tests the red flower board (RedFlowersActivity) and the screens reached from it, against the
 * stub server's evaluations, students and praises tables. Views are compared as text: texts
 * flattens a visible view tree to "a|b|", and rows joins that over every row an adapter makes. So
 * "0|李乐乐|1|王小明|" reads as a count and a name per grid cell. The tab fragments are reached by
 * reflection through the board's model and its fragments list. Data is added with flower before or
 * between screens, and a reload is forced by a pull, by the REFRESH_RED preference, or by opening
 * the screen again.
 */
package com.obnenia.activity;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.adapter.PerformanceAdapter;
import com.obnenia.entity.PerformanceEntity;
import com.obnenia.fragment.FragmentPage;
import com.obnenia.util.DateUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Issue 11, red flowers: the board, praise, a child's record, giving a flower. */
public class RedFlowerTest extends AppTestBase {

	/** Texts of a view and all below it that are shown */
	static String texts(View v) {
		// An invisible or gone view adds nothing, and neither do its children. Empty TextViews are
		// skipped as well.
		if (v.getVisibility() != View.VISIBLE) return "";
		String s = v instanceof TextView && ((TextView) v).length() > 0 ? ((TextView) v).getText() + "|" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** Texts of each row an adapter view's adapter makes, in order */
	static String rows(AbsListView list) {
		String s = "";
		// getView with no convertView builds every row fresh, including rows that are not on
		// screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) s += texts(list.getAdapter().getView(i, null, list));
		return s;
	}

	/** The grid of a week, month or year tab (1-3) */
	static AbsListView grid(RedFlowersActivity board, int tab) {
		// Index 0 is today's list, and indexes 1 to 3 are the week, month and year tabs.
		List<FragmentPage> pages = ReflectionHelpers.getField(ReflectionHelpers.getField(board, "model"), "fragments");
		return ((PullToRefreshBase) pages.get(tab).getRootView().findViewById(R.id.pull_refresh_grid)).getRefreshableView();
	}

	/** The board, opened from its home tile by the parent of 李乐乐 (class 1, with 王小明) */
	ActivityController<RedFlowersActivity> board() {
		StartPageActivity home = start(StartPageActivity.class, logIn(ONE_CHILD));
		// The home tile is found by the tag that equals the board's class name.
		home.getWindow().getDecorView().findViewWithTag(RedFlowersActivity.class.getName()).performClick();
		return Robolectric.buildActivity(RedFlowersActivity.class, nextScreen(home)).setup();
	}

	/** Stores a flower of a type on the server for a child of class 1 */
	void flower(int studentId, int type, String time) throws Exception {
		JSONArray all = stubServer.db.getJSONArray("evaluations");
		// Ids are 100 plus the current length, so each added row gets a new id as long as no rows
		// are removed.
		all.put(new JSONObject().put("id", 100 + all.length()).put("bfId", 1).put("studentId", studentId).put("classId", 1)
				.put("evaluateTypeId", type).put("time", time));
	}

	static void pull(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// All three events carry time t and move from y 10 to 500, a long downward pull.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500, 0));
	}

	@Test
	public void todaysPageShowsItsFlowersOnPullAndOnReload() throws Exception {
		// With no evaluations, today's page shows its empty message first.
		stubServer.db.put("evaluations", new JSONArray());
		ActivityController<RedFlowersActivity> c = board();
		View list = c.get().findViewById(R.id.evaluation_list);
		waitFor(() -> texts(list).contains("今天还没有小红花哦"));
		flower(1, 2, LocalDate.now() + " 08:00:00");
		pull(list);
		waitFor(() -> texts(list).contains("王小明小朋友 - 爱劳动"));
		flower(3, 4, LocalDate.now() + " 09:00:00");
		SharedPreferences prefs = c.get().getSharedPreferences("AIBABY", 0);
		// The REFRESH_RED flag makes the resumed board reload. The board then clears the flag,
		// which the last assert checks.
		prefs.edit().putBoolean("REFRESH_RED", true).commit();
		c.pause().resume();
		waitFor(() -> texts(list).contains("李乐乐小朋友 - 乐于分享"));
		assertFalse(prefs.getBoolean("REFRESH_RED", true));
	}

	@Test
	public void aPullUpAddsTheNextPageOnlyWhenTheListIsTold() throws Exception {
		// Eleven flowers today, at hours 10 to 20, one more than the ten rows the first load
		// shows.
		for (int i = 10; i < 21; i++)
			flower(1, 2, LocalDate.now() + " " + i + ":00:00");
		RedFlowersActivity board = board().get();
		List<FragmentPage> pages = ReflectionHelpers.getField(ReflectionHelpers.getField(board, "model"), "fragments");
		Adapter shown = ReflectionHelpers.getField(pages.get(0), "adapter");
		waitFor(() -> shown.getCount() == 10);
		((PullToRefreshBase.OnLastItemVisibleListener) ReflectionHelpers.getField(pages.get(0), "refreshListener")).onLastItemVisible();
		// the next page is read; its result waits for the main thread
		for (int i = 0; i < 100 && ((List) ReflectionHelpers.getField(pages.get(0), "items")).size() == 10; i++)
			Thread.sleep(50);
		// The loop above gives up after 100 sleeps of 50 ms, that is 5 s. The adapter must still
		// report 10 here, until the main thread runs.
		assertEquals(10, shown.getCount());
		waitFor(() -> shown.getCount() > 10);
	}

	@Test
	public void praiseShowsUnderTheFlower() throws Exception {
		RedFlowersActivity board = board().get();
		View list = board.findViewById(R.id.evaluation_list);
		waitFor(() -> texts(list).contains("王小明小朋友 - 有礼貌"));
		board.findViewById(R.id.praise_btn).performClick();
		// The new praise is listed after the seeded one, separated by a comma, and the button is
		// then disabled.
		waitFor(() -> texts(list).contains("王小明妈妈,李乐乐爸爸"));
		assertFalse(board.findViewById(R.id.praise_btn).isEnabled());
		assertEquals(2, stubServer.db.getJSONArray("praises").length());
	}

	@Test
	public void eachPeriodCountsItsFlowersAndRanksByCount() throws Exception {
		// A fourth student of class 1 with no flowers, so every tab lists 安安 with 0.
		stubServer.db.getJSONArray("students").put(new JSONObject("{id:4,name:安安,classId:1,pic:''}"));
		stubServer.db.put("evaluations", new JSONArray());
		String today = LocalDate.now().toString();
		// For a date yyyy-MM-dd, substring(0, 8) keeps "yyyy-MM-", giving the month start
		// yyyy-MM-01, and substring(0, 5) gives the year start yyyy-01-01.
		String[] from = { today, DateUtil.getWeekRange(new Date())[0], today.substring(0, 8) + "01", today.substring(0, 5) + "01-01" };
		for (String day : from) flower(1, 1, day + " 08:00:00");
		// This flower is 400 days old, so only the year tab, which shows all flowers, counts it.
		flower(1, 1, LocalDate.now().minusDays(400) + " 08:00:00");
		RedFlowersActivity board = board().get();
		AbsListView todays = ((PullToRefreshBase) board.findViewById(R.id.evaluation_list)).getRefreshableView();
		waitFor(() -> rows(todays).contains("王小明小朋友"));
		// Today's list has one row per entry in from that equals today. On a 1 January that is a
		// Monday, all four entries match.
		assertEquals(Arrays.stream(from).filter(today::equals).count(), rows(todays).split("王小明小朋友").length - 1);
		int[] tabs = { R.id.weekBtn, R.id.monthBtn, R.id.yearBtn };
		for (int tab = 1; tab <= 3; tab++) {
			board.findViewById(tabs[tab - 1]).performClick();
			String start = from[tab];
			// For example, if today is the 17th and the week began on the 13th of the same month,
			// the week tab counts 2, the month tab 3 and the year tab 4 + 1 = 5.
			long count = Arrays.stream(from).filter(day -> day.compareTo(start) >= 0).count() + (tab == 3 ? 1 : 0); // 全部: the older one too
			// 李乐乐 leads each grid whatever its count, and the others follow by count. The sync
			// test's second expectation, 2 ahead of 1, shows this.
			String expected = "0|李乐乐|" + count + "|王小明|0|安安|";
			AbsListView grid = grid(board, tab);
			waitFor(() -> expected.equals(rows(grid)));
		}
	}

	@Test
	public void aSyncRanksByTheNewCounts() throws Exception {
		stubServer.db.getJSONArray("students").put(new JSONObject("{id:4,name:安安,classId:1,pic:''}"));
		// After the first board, two old flowers go to 安安. The next fresh board must rank 安安, at
		// 2, ahead of 王小明, at 1.
		for (String expected : new String[] { "1|李乐乐|1|王小明|0|安安|", "1|李乐乐|2|安安|1|王小明|" }) {
			RedFlowersActivity board = board().get();
			board.findViewById(R.id.yearBtn).performClick();
			waitFor(() -> expected.equals(rows(grid(board, 3))));
			flower(4, 1, "2020-01-01 08:00:00");
			flower(4, 2, "2020-01-01 08:00:00");
		}
	}

	@Test
	public void childsRecordOnlineAndOfflineAndItsTalkButton() throws Exception {
		RedFlowersActivity board = board().get();
		board.findViewById(R.id.monthBtn).performClick();
		AbsListView grid = grid(board, 2);
		waitFor(() -> rows(grid).contains("1|王小明|"));
		// Position 1 is 王小明's cell, and it opens that child's record.
		grid.performItemClick(null, 1, 1);
		Intent record = nextScreen(board);
		ListView online = start(BabyScoreActivity.class, record).findViewById(R.id.list);
		waitFor(() -> rows(online).startsWith("月|1|点评|1|有礼貌|"));
		online.getAdapter().getView(0, null, online).findViewById(R.id.talkBtn).performClick();
		Intent talk = nextScreen((BabyScoreActivity) online.getContext());
		assertEquals(EvaluationActivity.class.getName(), talk.getComponent().getClassName());
		// This flower is added only after the online record loaded. Offline, the stored record
		// still shows 爱劳动 at 0.
		flower(1, 2, LocalDate.now() + " 23:59:59");
		Shadows.shadowOf((ConnectivityManager) board.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		ListView offline = start(BabyScoreActivity.class, record).findViewById(R.id.list);
		waitFor(() -> rows(offline).contains("1|有礼貌|") && rows(offline).contains("0|爱劳动|"));
		// each bar is as long as its own count: none for 0
		PerformanceAdapter bars = ((BabyScoreActivity) offline.getContext()).adapter;
		// The bar views are built first and checked afterwards. A width of 0 must hold exactly for
		// the rows whose count is 0.
		View[] bar = new View[bars.getCount()];
		for (int i = 0; i < bar.length; i++)
			bar[i] = bars.getView(i, null, offline).findViewById(R.id.sortColor);
		for (int i = 0; i < bar.length; i++)
			assertEquals(((PerformanceEntity) bars.getItem(i)).getCount() == 0, bar[i].getLayoutParams().width == 0);
	}

	@Test
	public void givingAFlowerOpensTheBoardReloadedButOnlyOnceADay() throws Exception {
		RedFlowersActivity board = board().get();
		board.findViewById(R.id.talkBtn).performClick();
		RedFlowerSelectStudentActivity select = start(RedFlowerSelectStudentActivity.class, nextScreen(board));
		AbsListView children = ((PullToRefreshBase) select.findViewById(R.id.pull_refresh_grid)).getRefreshableView();
		waitFor(() -> rows(children).equals("李乐乐|王小明|"));
		// Position 1 is 王小明. The same give intent is then used twice.
		children.performItemClick(null, 1, 1);
		Intent give = nextScreen(select);
		// Giving the same type twice: the first time succeeds, finishes the screen and sets
		// REFRESH_RED. The second time shows the already-given toast and stays open.
		for (int time = 1; time <= 2; time++) {
			EvaluationActivity eval = start(EvaluationActivity.class, give);
			AbsListView types = eval.findViewById(R.id.gridview);
			waitFor(() -> rows(types).equals("爱劳动|好好吃饭|乐于分享|有礼貌|"));
			types.performItemClick(null, 0, 0);
			Intent next = nextScreen(eval);
			assertEquals(time == 1 ? "发红花成功!" : "今天已经发过这朵红花了", lastToast());
			assertEquals(time == 1, eval.isFinishing());
			if (time == 1) {
				assertTrue(eval.getSharedPreferences("AIBABY", 0).getBoolean("REFRESH_RED", false));
				// The board started from the evaluation's next intent must show the new flower.
				View list = start(RedFlowersActivity.class, next).findViewById(R.id.evaluation_list);
				waitFor(() -> texts(list).contains("王小明小朋友 - 爱劳动"));
			}
		}
	}
}
