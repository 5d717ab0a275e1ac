/*
 * Holds process-wide public static booleans that one screen sets and another reads. Every flag
 * starts false and nothing here resets one, so a flag keeps its last written value until other
 * code changes it or the process ends.
 */
package com.obnenia.storage;

/**
 * Process-wide flags shared between screens. Values live only as long as the process.
 */
public final class AppState {
	/** 签到记录已加载 **/
	public static boolean signInLoaded = false;
	/** 公告有更新，公告页恢复时重新加载 **/
	public static boolean noticeChanged = false;
	/** 班级动态 / 老师信件有新消息，打开时强制刷新（来自主界面的 MSG / NOTICE 提示） **/
	public static boolean groupPending = false;
	public static boolean letterPending = false;
	/** 收到推送后切换了当前学生 **/
	public static boolean studentSwitched = false;
	public static boolean admin = false;
	public static boolean refreshLogin = false;
	public static boolean refreshUser = false;
	public static boolean refreshClass = false;
	public static boolean refreshStudent = false;
	public static boolean refreshManyClass = false;
	public static boolean refreshLetter = false;
	public static boolean updateNeeded = false;
	public static boolean reloadNeeded = false;
	public static boolean refreshNeeded = false;
	public static boolean syncNeeded = false;
	public static boolean dataLoaded = false;
	public static boolean userChanged = false;
	public static boolean childChanged = false;
	public static boolean classChanged = false;
	public static boolean studentChanged = false;
}
