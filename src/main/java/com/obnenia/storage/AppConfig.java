/*
 * Holds process-wide mutable state as public static fields that any class can read and assign:
 * storage paths, session and UI flags, cached selection keys and names, View references for
 * indicators and pages, and Hashtable caches and queues. Every value lives only in memory and is
 * initialised when the class loads. The only locking is the synchronized methods of each
 * Hashtable.
 */
package com.obnenia.storage;

import android.os.Environment;
import android.view.View;

import java.util.Hashtable;

public final class AppConfig {
	/**
	 * Evaluated once at class initialisation, so a later change of the storage root within the
	 * process is not seen.
	 */
	public static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Ends with a slash, so file names can be appended directly.
	 */
	public static final String appDirPath = sdCardPath + "/obnenia/";

	/** 判断用户是否初次登录客户端 **/
	public static boolean isLogged = false;
	/** 是否需要更新各种主界面的列表加载 **/
	public static boolean needRefresh = false;
	/** 用来缓存选择班级、朋友等相关用户的key、name等数据 **/
	public static String currentKey = "";
	/**
	 * These start as empty strings, not null, like currentKey.
	 */
	public static String currentName = "";
	public static String currentValue = "";
	/** 视频录制 **/
	public static boolean isRecording = false;
	/** 语音录制 **/
	public static boolean soundEnabled = true;

	public static int mode = 0;

	/** 每个viewPager的子View **/
	public static View firstView = null;
	/**
	 * These are null at class load and stay null until some code assigns them.
	 */
	public static View secondView = null;
	public static View thirdView = null;
	public static View fourthView = null;
	public static View fifthView = null;
	public static View sixthView = null;

	/** 判断缓存文件是否存在 **/
	public static boolean enabled = false;
	/** 缓存已赞信息 **/
	public static Hashtable cacheMap = new Hashtable();
	/** 缓存单个动态转发或赞信息，主要用于解决查看大图时的返回问题 **/
	public static Hashtable tempMap = new Hashtable();
	/** 表示各个动态模块已加载几页信息 **/
	public static int counter = 0;
	/** 判断动态详情页是否处于停留状态 **/
	public static boolean paused = false;
	/** 判断动态主页面是否处于加载状态 **/
	public static boolean loading = false;
	public static long lastTime = 0;

	/** 语音留言界面缓存变量 **/
	public static long startTime = 0;
	public static long elapsedTime = 0;

	/** 判断用户是否编辑 **/
	public static boolean dirty;

	/** 是否已懒加载 **/
	public static boolean inited = false;

	/** 主界面各提示（StartPageActivity 赋值；推送到达时点亮） **/
	public static View groupIndicator;
	public static View flowerIndicator;
	public static View letterIndicator;
	public static View noticeIndicator;
	public static View evalIndicator;
	public static View signFlag;
	/** 列表加载中的视图 **/
	public static View loadingView;

	/** 有新版本可下载（登录或检查版本时置真，忽略、稍后提醒或开始下载时置假） **/
	public static boolean updateAvailable = false;
	/**
	 * Has no initialiser, so it is null until assigned, unlike updateUrl, which starts as an empty
	 * string.
	 */
	public static String updateDescription;
	public static String updateUrl = "";

	/** 正在上传的离线消息队列id，0表示没有 **/
	public static int currentId = 0;
	/** 等待上传的队列id；上传失败的队列id **/
	public static Hashtable queuedIds = new Hashtable();
	/**
	 * Like queuedIds, a Hashtable: each method is synchronized, and a null key or value throws
	 * NullPointerException.
	 */
	public static Hashtable failedIds = new Hashtable();

	/** 登录页恢复时直接关闭（主界面按两次后退退出） **/
	public static boolean closeLogin = false;
	public static boolean backFromMore = false;
	public static boolean morePageOpen = false;
	public static boolean allNoticesLoaded = false;
}
