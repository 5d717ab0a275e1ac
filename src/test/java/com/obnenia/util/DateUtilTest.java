/*
 * Checks DateUtil without Android. parseToMillis and formatDate round-trip a stored snooze date,
 * and getWeekRange maps any day to its Monday date and its Sunday at 23:59:59.
 */
package com.obnenia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** The home screen's update snooze, and the week that the menu, plan and red flowers show. */
public class DateUtilTest {

	@Test
	public void snoozeDateParsesToItsMidnightAndGarbageToZero() throws Exception {
		Calendar in7Days = Calendar.getInstance();
		in7Days.add(Calendar.DATE, 7);
		String stored = new SimpleDateFormat("yyyy-MM-dd").format(in7Days.getTime()) + " 00:00:00";
		long millis = DateUtil.parseToMillis(stored);
		assertTrue(millis > System.currentTimeMillis());
		// An empty pattern must format as yyyy-MM-dd HH:mm:ss, since the result has to reproduce
		// stored exactly.
		assertEquals(stored, DateUtil.formatDate(new java.util.Date(millis), ""));
		// A partial date does not parse and gives 0 instead of throwing.
		assertEquals(0, DateUtil.parseToMillis("2026-12"));
	}

	@Test
	public void aWeekRunsFromMondayToTheSundayAfter() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String[] week = { "2026-12-14", "2026-12-20 23:59:59" };
		// Monday, Wednesday and Sunday all give the same pair. The start is a bare date; the end
		// carries 23:59:59.
		for (String date : new String[] { "2026-12-14", "2026-12-16", "2026-12-20" })
			assertArrayEquals(date, week, DateUtil.getWeekRange(day.parse(date)));
	}
}
