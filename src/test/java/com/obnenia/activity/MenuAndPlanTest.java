/*
 * Robolectric tests for the weekly menu (DinnerActivity) and class plan (ClassPlanInfoActivity)
 * screens, run against the stub server's "recipes" and "courses" tables. Each test edits those
 * tables before logIn and start, so the screen loads the changed rows. It then compares the pager
 * with a page list built by days(). The helpers pager, title and page read the screen: pager
 * returns only once an adapter is set, and page builds a page view through that adapter. The
 * offline cases turn off the default network on the ConnectivityManager shadow after a first
 * online start, so the later start can only show what the first one stored.
 */
package com.obnenia.activity;

import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.util.MyViewPager;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Issue 13, this week's menu and class plan: pages Monday to Sunday, opening on today. */
public class MenuAndPlanTest extends AppTestBase {

	/**
	 * Evaluated once when the class loads, so every test and every expected page index shares this
	 * one date.
	 */
	static final LocalDate TODAY = LocalDate.now();
	/** The app's week (DateUtil.getWeekRange) runs from Monday to Sunday */
	static final LocalDate MONDAY = TODAY.minusDays(TODAY.getDayOfWeek().getValue() - 1);
	/**
	 * Index 0 is Monday and 6 is Sunday, matching ISO getDayOfWeek values 1 to 7 minus one.
	 */
	static final String[] WEEKDAYS = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	static String weekday(LocalDate day) {
		// For example, a Wednesday has getValue 3, which gives index 2 and "星期三".
		return WEEKDAYS[day.getDayOfWeek().getValue() - 1];
	}

	/** The days with pages: the served Monday to Friday, the added days, and today */
	static List<LocalDate> days(LocalDate... added) {
		// The TreeSet both sorts by date and drops duplicates, so an added day that is also a
		// weekday, or is today, yields one page. On a Tuesday with Sunday added, the list is
		// Monday to Friday plus Sunday: six days. On a Saturday it is seven.
		TreeSet<LocalDate> days = new TreeSet<LocalDate>(List.of(added));
		for (int i = 0; i < 5; i++)
			days.add(MONDAY.plusDays(i));
		days.add(TODAY);
		// Copied to a list so the tests can use indexOf to turn a date into a pager position.
		return new ArrayList<LocalDate>(days);
	}

	/** Drops the table's rows of a day, then adds row */
	void replaceDay(String table, LocalDate day, JSONObject row) throws Exception {
		// This is the live array inside stubServer.db, so removing and adding rows here changes
		// what the server returns.
		JSONArray rows = stubServer.db.getJSONArray(table);
		// The loop runs backwards so that removing index i does not shift the rows that are still
		// to be checked.
		for (int i = rows.length() - 1; i >= 0; i--)
			if (rows.getJSONObject(i).getString("dateStr").equals(day.toString()))
				rows.remove(i);
		// A null row only clears the day, which is how the today test leaves today without a
		// recipe.
		if (row != null)
			rows.put(row);
	}

	/**
	 * Builds a recipe row for class 1, type 1. Each pic becomes one object under picList, so the
	 * number of pics passed is the number of children expected in breakPic.
	 */
	static JSONObject dish(int id, LocalDate day, String note, String... pics) throws Exception {
		JSONArray list = new JSONArray();
		for (String pic : pics)
			list.put(new JSONObject().put("pic", pic));
		return new JSONObject().put("id", id).put("classId", 1).put("dateStr", day.toString()).put("typeId", 1).put("foodsDes", note).put("picList", list);
	}

	/**
	 * Builds a course row for class 1. Only morningTeach varies, and the plan test reads it back
	 * from mornTeachContent.
	 */
	static JSONObject course(int id, LocalDate day, String teach) throws Exception {
		return new JSONObject().put("id", id).put("classId", 1).put("dateStr", day.toString()).put("morningGame", "搭积木")
				.put("morningTeach", teach).put("afternoonGame", "滑滑梯").put("afternoonTeach", "儿歌");
	}

	static MyViewPager pager(BaseActivity screen) {
		MyViewPager pager = (MyViewPager) screen.findViewById(R.id.pager);
		// Page count and current item only mean something once the adapter exists, so callers get
		// the pager only after that.
		waitFor(() -> pager.getAdapter() != null);
		return pager;
	}

	static String title(BaseActivity screen) {
		return screen.findTextView(R.id.tvTitle).getText().toString();
	}

	static View page(MyViewPager pager, int i) {
		// instantiateItem builds the page for position i even when it is not the one on screen;
		// the result is cast to View.
		return (View) pager.getAdapter().instantiateItem(pager, i);
	}

	@Test
	public void theMenuShowsTheWeekByDayOpeningOnToday() throws Exception {
		// Monday gets one dish with two pictures, and Sunday also gets a dish, so Sunday has a
		// page beyond the five weekdays.
		replaceDay("recipes", MONDAY, dish(11, MONDAY, "小米粥、鸡蛋", "a.jpg", "b.jpg"));
		stubServer.db.getJSONArray("recipes").put(dish(12, MONDAY.plusDays(6), "周日菜"));
		logIn(ONE_CHILD);
		DinnerActivity menu = start(DinnerActivity.class);
		MyViewPager pager = pager(menu);
		List<LocalDate> days = days(MONDAY.plusDays(6));
		assertEquals(days.size(), pager.getAdapter().getCount());
		// The pager must open on today's page, and the title shows today's weekday.
		assertEquals(days.indexOf(TODAY), pager.getCurrentItem());
		assertEquals(weekday(TODAY), title(menu));
		ListView dishes = (ListView) page(pager, days.indexOf(MONDAY)).findViewById(R.id.view_list);
		View dish = dishes.getAdapter().getView(0, null, dishes);
		assertEquals("小米粥、鸡蛋", ((TextView) dish.findViewById(R.id.breakNote)).getText().toString());
		assertEquals(2, ((ViewGroup) dish.findViewById(R.id.breakPic)).getChildCount());

		// Moving the pager retitles the screen with that page's weekday. The last page is the
		// added Sunday.
		pager.setCurrentItem(0);
		assertEquals(weekday(days.get(0)), title(menu));
		pager.setCurrentItem(days.size() - 1);
		assertEquals("星期日", title(menu));
	}

	@Test
	public void todaysPageIsAddedWhenMissingAndOfflineTheStoredWeekShows() throws Exception {
		// Today loses its recipe, yet its page must still appear and show the "没有今天的食谱" hint.
		replaceDay("recipes", TODAY, null);
		logIn(ONE_CHILD);
		MyViewPager online = pager(start(DinnerActivity.class));
		// The network goes off only after the online start, so the offline start depends on what
		// that first load stored.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		MyViewPager offline = pager(start(DinnerActivity.class));
		for (MyViewPager pager : new MyViewPager[] { online, offline }) {
			// With nothing added, the pages are Monday to Friday plus today.
			assertEquals(days().size(), pager.getAdapter().getCount());
			assertEquals(days().indexOf(TODAY), pager.getCurrentItem());
			assertEquals("没有今天的食谱", ((TextView) page(pager, pager.getCurrentItem()).findViewById(R.id.hit)).getText().toString());
		}
	}

	/** Makes a child of the list current and opens the menu */
	static MyViewPager menuOf(int child) {
		((ListView) start(ChangeClassActivity.class).findViewById(R.id.listview)).performItemClick(null, child, 0);
		// After the item click, the chosen child is the current one, so the menu that opens
		// belongs to its class.
		return pager(start(DinnerActivity.class));
	}

	@Test
	public void eachChildsMenuIsKeptForItsClass() throws Exception {
		// Both children's menus are loaded online first. Reopening child 0 offline must then show
		// its own class's stored menu, not the one loaded last.
		logIn(TWO_CHILDREN);
		menuOf(0);
		menuOf(1);
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		MyViewPager first = menuOf(0);
		assertEquals(days().size(), first.getAdapter().getCount());
		ListView dishes = (ListView) page(first, days().indexOf(MONDAY)).findViewById(R.id.view_list);
		assertEquals("小米粥、鸡蛋、花卷", ((TextView) dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.breakNote)).getText().toString());
	}

	@Test
	public void thePlanShowsTheWeekByDateOpeningOnToday() throws Exception {
		replaceDay("courses", MONDAY, course(21, MONDAY, "认识颜色"));
		stubServer.db.getJSONArray("courses").put(course(22, MONDAY.plusDays(6), "周日课"));
		logIn(ONE_CHILD);
		ClassPlanInfoActivity plan = start(ClassPlanInfoActivity.class);
		MyViewPager pager = pager(plan);
		List<LocalDate> days = days(MONDAY.plusDays(6));
		assertEquals(days.size(), pager.getAdapter().getCount());
		assertEquals(days.indexOf(TODAY), pager.getCurrentItem());
		// The month and day are zero-padded and followed by two spaces and the weekday. For 3 May
		// on a Friday this gives "05月03日  星期五".
		assertEquals(String.format("%02d月%02d日  %s", TODAY.getMonthValue(), TODAY.getDayOfMonth(), weekday(TODAY)), title(plan));
		View page = page(pager, days.indexOf(MONDAY));
		assertEquals("认识颜色", ((TextView) page.findViewById(R.id.mornTeachContent)).getText().toString());

		// The last page is Sunday because Sunday was added to the courses.
		pager.setCurrentItem(days.size() - 1);
		LocalDate sunday = MONDAY.plusDays(6);
		assertEquals(String.format("%02d月%02d日  星期日", sunday.getMonthValue(), sunday.getDayOfMonth()), title(plan));
	}
}
