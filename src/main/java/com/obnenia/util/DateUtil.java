/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat, and
 * builds display text: week ranges, weekday names and relative times such as minutes ago or
 * yesterday. Each call creates its own formatter, so no formatter is shared between calls. Most
 * parsing methods swallow parse errors and fall back to an empty string, null or 0, which callers
 * must check for.
 */
package com.obnenia.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {

	/**
	 * 按给定格式解析后再格式化，失败或输入为空时返回空串
	 * 
	 * @param dateString
	 *            日期字符串
	 * @param format
	 *            日期格式，如 yyyy-MM-dd HH:mm:ss
	 * @return 格式化后的字符串
	 */
	public static String convertDateFormat(String dateString, String format) {
		String dateStr = "";
		if (dateString != null && !"".equals(dateString)) {
			try {
				SimpleDateFormat sdf = new SimpleDateFormat(format);
				// Parsing and formatting with the same pattern normalizes the text. With
				// yyyy-MM-dd, 2000-1-4 parses leniently and comes back as 2000-01-04.
				Date date = sdf.parse(dateString);
				dateStr = sdf.format(date);
			} catch (ParseException e) {
			}
		}
		return dateStr;
	}

	public static String formatDate(Date date, String format) {
		// Only an empty format falls back to the default pattern. A null format reaches the
		// SimpleDateFormat constructor, which throws NullPointerException.
		if ("".equals(format))
			format = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return date != null && !"".equals(date) ? sdf.format(date) : "";
	}

	public static Date parseDateTime(String str) {
		Date date = null;
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// The all-zero timestamp yields null without parsing, and unparseable text also yields
			// null. A null str throws NullPointerException here.
			if (!str.equals("0000-00-00 00:00:00")) {
				date = sdf.parse(str);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 取得当前日期所在周的周一和周日日期
	 * 
	 * @param now
	 *            当前时间
	 * @return 周一和周日日期的字符串
	 */
	public static String[] getWeekRange(Date now) {
		String[] weekRange = new String[2];
		Calendar c = Calendar.getInstance();
		c.setTime(now);
		// DAY_OF_WEEK counts Sunday as 1 and Monday as 2. A Wednesday (4) moves back 2 days to
		// Monday; a Sunday counts as 8, the last day of its week, and moves back 6.
		int dayInWeek = c.get(Calendar.DAY_OF_WEEK);
		if (dayInWeek == Calendar.SUNDAY)
			dayInWeek = 8;
		c.add(Calendar.DAY_OF_MONTH, -(dayInWeek - 2));// 周一
		weekRange[0] = DateUtil.formatDate(c.getTime(), "yyyy-MM-dd");
		c.add(Calendar.DAY_OF_MONTH, 6);// 周日
		// Monday is a bare date, while Sunday gets 23:59:59 appended so the range covers all of
		// that day.
		weekRange[1] = DateUtil.formatDate(c.getTime(), "yyyy-MM-dd") + " 23:59:59";
		return weekRange;
	}

	/**
	 * 比较日期：当天的返回0；day1早于day2返回-1；day1晚于day2返回1
	 * 
	 * @param date1
	 *            2000-01-04
	 * @param date2
	 *            2000-01-01
	 */
	public static int compareDates(String date1, String date2) {
		int result = 0;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date d1 = df.parse(date1);
			Date d2 = df.parse(date2);
			// Only year, month and day are parsed, so two times on the same day compare equal. An
			// unparseable or null argument is caught and also gives 0.
			if (d1.getTime() > d2.getTime()) {
				result = 1;
			} else if (d1.getTime() < d2.getTime()) {
				result = -1;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取当前日期的字符串
	 * 
	 * @param format
	 *            想要的日期格式
	 */
	public static String formatNow(String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String strNow = "";
		try {
			strNow = sdf.format(new Date());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strNow;
	}

	/**
	 * 获得给定日期的是星期几
	 * 
	 * @param date
	 *            日期
	 * @return 星期几的文字
	 */
	public static String getWeekdayName(Date date) {
		String[] weekNames = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekNames
		// with Sunday at 0.
		int weekDayIndex = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (weekDayIndex < 0)
			weekDayIndex = 0;
		return weekNames[weekDayIndex];
	}

	public static String formatRelativeTime(String strDate) {
		if (strDate == null || "".equals(strDate))
			return "";
		StringBuffer sb = new StringBuffer();
		Calendar now = Calendar.getInstance();
		int yearNow = now.get(Calendar.YEAR);
		int monthNow = now.get(Calendar.MONTH) + 1;
		int dayNow = now.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			// Only the yyyy-MM-dd HH:mm prefix is read, so trailing seconds are ignored. A string
			// that does not parse gives an empty result.
			Date oldDate = inputFormat.parse(strDate);
			Calendar old = Calendar.getInstance();
			old.setTime(oldDate);
			int yearOld = old.get(Calendar.YEAR);
			int monthOld = old.get(Calendar.MONTH) + 1;
			int dayOld = old.get(Calendar.DAY_OF_MONTH);
			int hourOld = old.get(Calendar.HOUR_OF_DAY);
			int minuteOld = old.get(Calendar.MINUTE);

			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			String hourAndMin = timeFormat.format(oldDate);

			long diff = 0;
			// On the same calendar day, 10:05 seen at 10:40 gives 35 and shows 35分钟前. Under one
			// minute shows 刚刚, an hour or more shows 今天 with the time, and a time later than now
			// shows month-day and time.
			if (yearOld == yearNow && monthOld == monthNow && dayOld == dayNow) {
				diff = (now.getTimeInMillis() - old.getTimeInMillis()) / (1000 * 60);
				if (diff < 0) {
					sb.append(monthOld + "-" + dayOld + " " + hourAndMin);
				} else if (diff < 1) {
					sb.append("刚刚");
				} else if (diff < 60) {
					sb.append(diff + "分钟前");
				} else {
					sb.append("今天" + hourAndMin);
				}
			} else if (yearOld == yearNow && monthOld == monthNow) {
				// Yesterday is recognised only within the same month, so the last day of the
				// previous month shows as month-day and time.
				if (dayNow - dayOld == 1) {
					sb.append("昨天" + hourAndMin);
				} else {
					sb.append(monthOld + "-" + dayOld + " " + hourAndMin);
				}
			} else {
				if (yearOld == yearNow) {
					sb.append(monthOld + "-" + dayOld + " " + hourAndMin);
				} else {
					sb.append(yearOld + "-" + monthOld + "-" + dayOld + " " + hourAndMin);
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static String formatUpdateTime(String strDate) {
		if (strDate == null || "".equals(strDate))
			return "";
		StringBuffer sb = new StringBuffer();
		Calendar now = Calendar.getInstance();
		int yearNow = now.get(Calendar.YEAR);
		int monthNow = now.get(Calendar.MONTH) + 1;
		int dayNow = now.get(Calendar.DAY_OF_MONTH);

		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date oldDate = inputFormat.parse(strDate);
			Calendar old = Calendar.getInstance();
			old.setTime(oldDate);
			int yearOld = old.get(Calendar.YEAR);
			int monthOld = old.get(Calendar.MONTH) + 1;
			int dayOld = old.get(Calendar.DAY_OF_MONTH);

			SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			String hourAndMin = timeFormat.format(oldDate);

			long diff = 0;
			if (yearOld == yearNow && monthOld == monthNow && dayOld == dayNow) {
				diff = (now.getTimeInMillis() - old.getTimeInMillis()) / (1000 * 60);
				// A negative difference, meaning a time later than now, also falls into this
				// under-two-minutes case. A difference of 150 minutes gives 150 / 60 = 2 hours.
				if (diff < 2) {
					sb.append("刚刚更新");
				} else if (diff < 60) {
					sb.append(diff + "分钟前更新");
				} else {
					sb.append((int) ((diff) / 60) + "小时前更新");
				}
			} else if (yearOld == yearNow && monthOld == monthNow) {
				if (dayNow - dayOld == 1) {
					sb.append("昨天" + hourAndMin);
				} else {
					sb.append(monthOld + "月" + dayOld + "日" + hourAndMin + "分更新");
				}
			} else {
				if (yearOld == yearNow) {
					sb.append(monthOld + "月" + dayOld + "日" + hourAndMin);
				} else {
					sb.append(yearOld + "年" + monthOld + "月" + dayOld + "日" + hourAndMin + "分更新");
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * @param dateTime
	 *            格式为：yyyy-MM-dd HH:mm:ss
	 * @return 该毫秒数
	 */
	public static long parseToMillis(String dateTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
			// Unparseable text returns 0. In PushMessageHandler a 0 makes the message look more
			// than a day old, so it is dropped.
			time = format.parse(dateTime).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
}
