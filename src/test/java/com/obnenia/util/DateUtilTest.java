package com.obnenia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** The home screen's update snooze: the stored "update" date is compared with now at the next start. */
public class DateUtilTest {

	@Test
	public void snoozeDateParsesToItsMidnightAndGarbageToZero() throws Exception {
		Calendar in7Days = Calendar.getInstance();
		in7Days.add(Calendar.DATE, 7);
		String stored = new SimpleDateFormat("yyyy-MM-dd").format(in7Days.getTime()) + " 00:00:00";
		long millis = DateUtil.parseToMillis(stored);
		assertTrue(millis > System.currentTimeMillis());
		assertEquals(stored, DateUtil.formatDate(new java.util.Date(millis), ""));
		assertEquals(0, DateUtil.parseToMillis("2026-12"));
	}
}
