/*
 * Home screen that, after login, shows the current child's class and avatar, an update prompt, and
 * red-dot indicators for messages, evaluations, notices and sign-in. onCreate stores its view
 * references in static AppConfig fields and itself in the static instance, so the static helpers
 * here and other classes can change them. The helpers load sign-in records and class-dynamic flags
 * through services and apply the results to those views. Refreshes run through
 * StartPageTaskHelper, started from onCreate and from onResume depending on refresh flags, a
 * push-message intent and today's sign-in count.
 */
package com.obnenia.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.obnenia.R;
import com.obnenia.api.params.BabySignInListParam;
import com.obnenia.api.params.ClassDynamicPm;
import com.obnenia.entity.BabySignInEntity;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.model.UserModel;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.BabySignInService;
import com.obnenia.service.TeacherService;
import com.obnenia.service.SystemConfigService;
import com.obnenia.storage.AppConfig;
import com.obnenia.storage.AppState;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class StartPageActivity extends BaseActivity {
	public static StartPageActivity instance;
	UserEntity user;
	UserModel userModel;
	ChildrenEntity currentChild;
	ImageLoader imageLoader;    
	DisplayImageOptions displayOptions;
	Dialog updateDialog;

	String thumbSize = "480";

	public static String buildThumbUrl(String imgUrl, String thumbSize) {
		String prefix = imgUrl.substring(imgUrl.lastIndexOf(".") - 2, imgUrl.lastIndexOf("."));
		if (prefix.equals("68")) {
			return imgUrl.substring(0, imgUrl.lastIndexOf(".") - 2) + thumbSize + imgUrl.substring(imgUrl.lastIndexOf("."));
		} else {
			return imgUrl;
		}
	}

	/**
	 * 查询宝贝签到记录
	 */
	static List loadSignInList(StartPageActivity activity, BabySignInService service) throws LalaHttpException, JSONException {
		BabySignInListParam param = new BabySignInListParam();
		// Credentials come from activity.user, which onCreate loads before the first task.
		param.setMobile(activity.user.getMobile());
		param.setPwd(activity.user.getPwd());
		param.setRelationId(activity.user.getBfId());
		param.setType(0);
		param.setClassId(activity.user.getClassId());
		return service.syncTodaySignIn(param);
	}

	/**
	 * 查询班级动态的消息提示标记
	 */
	static Map loadDynamicFlags(TeacherService service) throws LalaHttpException, JSONException {
		// Credentials and ids come from the service's logged user, not from the activity's user
		// field.
		UserEntity entity = service.getLoggedUser();
		ClassDynamicPm pm = new ClassDynamicPm();
		pm.setClassId(entity.getClassId());
		pm.setMobile(entity.getMobile());
		pm.setPwd(entity.getPwd());
		pm.setRelationId(entity.getBfId());
		pm.setUserId(entity.getUserId());
		pm.setRelationId(entity.getBfId());
		return service.refreshClassDynamic(pm);
	}

	/**
	 * 只有一条签到记录且类型为1时显示打卡标记
	 */
	static void showSignFlag(List list) {
		// A null list, an empty one, or one with two or more records counts as type 0 and hides
		// the flag.
		int type = list != null && list.size() == 1 ? ((BabySignInEntity) list.get(0)).getType() : 0;
		if (type == 1) {
			AppConfig.signFlag.setVisibility(View.VISIBLE);
		} else {
			AppConfig.signFlag.setVisibility(View.GONE);
		}
	}

	/**
	 * 根据查询结果显示各消息提示
	 */
	static void showIndicators(Map map) {
		// Each of MSG, NOTICE, EVALUATION and NOTIFICATION must map to a Boolean, because a
		// missing key throws NullPointerException when unboxed. MSG and NOTICE are also kept in
		// AppState.
		if (map != null) {
			AppState.groupPending = (Boolean) map.get("MSG");
			AppState.letterPending = (Boolean) map.get("NOTICE");
			AppConfig.groupIndicator.setVisibility(((Boolean) map.get("MSG")).booleanValue() ? View.VISIBLE : View.GONE);
			AppConfig.flowerIndicator.setVisibility(((Boolean) map.get("EVALUATION")).booleanValue() ? View.VISIBLE : View.GONE);
			AppConfig.letterIndicator.setVisibility(((Boolean) map.get("NOTICE")).booleanValue() ? View.VISIBLE : View.GONE);
			AppConfig.noticeIndicator.setVisibility(((Boolean) map.get("NOTIFICATION")).booleanValue() ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * False until the first onResume finishes, so the needRefresh branch cannot run on the resume
	 * that follows onCreate, which has already started a refresh.
	 */
	private boolean resumedOnce = false;
	private View.OnClickListener indicateClickListener = new DismissClickListener(this);

	private View.OnClickListener signClickListener = new EditPersonClickListener(this);

	/**
	 * 上一次后退的时间
	 */
	long lastBackPressTime = 0;

	/**
	 * 后退需要点击两下，第一下不能退出
	 */
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// A press more than 1500 ms after the last one only shows a toast and restarts the window:
		// presses at 10000 and 11200 exit, while presses at 10000 and 12000 show the toast twice.
		if (currentTime - lastBackPressTime > 1500) {
			DeviceUtil.showToast(StartPageActivity.this, "再按一次退出爱宝贝");
			lastBackPressTime = currentTime;
		} else {
			// Exit opens the login screen with the logged-in flag cleared, then finishes through
			// the default back handling.
			AppConfig.closeLogin = true;
			AppConfig.isLogged = false;
			this.startActivity(new Intent(this, LoginActivity.class));
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.start_page);
		imageLoader = ImageLoader.getInstance();
	       imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.teacheravatar)
				.showImageForEmptyUri(R.drawable.teacheravatar)
				.showImageOnFail(R.drawable.teacheravatar)
				.cacheInMemory(true).cacheOnDisk(true).build();
		instance = this;
		AppConfig.groupIndicator = findViewById(R.id.indicate_group);
		AppConfig.flowerIndicator = findViewById(R.id.indicate_flower);
		AppConfig.letterIndicator = findViewById(R.id.indicate_letter);
		AppConfig.noticeIndicator = findViewById(R.id.indicate_notice);
		AppConfig.evalIndicator = findViewById(R.id.indicate_eval);
		// 初始化消失掉消息提示
		AppConfig.groupIndicator.setVisibility(View.GONE);
		AppConfig.flowerIndicator.setVisibility(View.GONE);
		AppConfig.letterIndicator.setVisibility(View.GONE);
		AppConfig.noticeIndicator.setVisibility(View.GONE);
		AppConfig.evalIndicator.setVisibility(View.GONE);
		AppConfig.signFlag = findViewById(R.id.sign_flag);
		SystemConfigService systemConfigService = new SystemConfigService(this);
		// 探测是否能更新：当前时间晚于稍后提醒的时间则为真
		String updateTimeText = systemConfigService.getConfig("update").getValue().toString();
		boolean updateAvailable = updateTimeText.isEmpty() ? true : System.currentTimeMillis() > DateUtil.parseToMillis(updateTimeText);
		// This only ever clears AppConfig.updateAvailable, so the prompt below shows only if that
		// flag is still true.
		if (updateAvailable == false) {
			AppConfig.updateAvailable = false;
		}
		// 有可用的网络，且更新提示开关为真
		if (DeviceUtil.isNetworkAvailable(this) && AppConfig.updateAvailable) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(AppConfig.updateDescription);
			builder.setTitle("提示");
			builder.setPositiveButton("立即更新", new UpdateCheckListener(this));
			builder.setNeutralButton("7天以后再提醒", new SnoozeDateListener(this));
			builder.setNegativeButton("忽略本次更新", new DisableUpdateListener(this));

			builder.create().show();
		}
		userModel = new UserModel(context);
		user = userModel.getUser();
		// Kind 2 with these arguments is the same call onResume makes when a refresh is needed.
		new StartPageTaskHelper(this, instance, 2).execute("", true, false, false);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		userModel = new UserModel(context);
		user = userModel.getUser();
		// 显示评测消息提醒
		SharedPreferences sp = getSharedPreferences("AIBABY", MODE_PRIVATE);
		String evalPerDate = user.getUserId() + "" + user.getClassId() + "EVAL_TEACHER_TIME";
		String lastTime = sp.getString(evalPerDate, "");
		String firstDayOfCurrentMonth = DateUtil.formatNow("yyyy-MM") + "01";
		if (firstDayOfCurrentMonth.equals(lastTime)) {
			AppConfig.evalIndicator.setVisibility(View.VISIBLE);
		} else {
			AppConfig.evalIndicator.setVisibility(View.GONE);
		}
		// Today's stored sign-in records; fewer than two starts a kind 1 task in the plain-resume
		// branch.
		List todayRecords = new BabySignInService(context).findTodayRecords(user.getStudentId(), DateUtil.formatNow("yyyy-MM-dd"));

		// 如果有必要主动刷新
		if (AppConfig.needRefresh && resumedOnce) {
			new StartPageTaskHelper(this, instance, 2).execute("", true, false, false);
			AppConfig.needRefresh = false;
		} else {
			// When sendMessage is true, the messageType extra must be present, or equals throws.
			if (this.getIntent().getBooleanExtra("sendMessage", false) && this.getIntent().getStringExtra("messageType").equals("4")) {
				// 如果是接收消息服务，首先切换当前人
				if (!user.getStudentId().equals(this.getIntent().getIntExtra("stuId", 0))) {
					currentChild = userModel.findChild(this.getIntent().getIntExtra("stuId", 0), this.getIntent().getIntExtra("classId", 0));
					if (currentChild != null) {
						AppState.studentSwitched = true;
						AppState.groupPending = false;
						AppState.letterPending = false;
						user.setClassId(currentChild.getClassId());
						user.setClassName(currentChild.getClassName());
						user.setStudentId(currentChild.getStudentId());
						user.setBfId(currentChild.getBfId());
						user.setRelation(currentChild.getRelation());
						user.setPaid(currentChild.getPaid());
						user.setPic(currentChild.getUrl());
						user.setName(currentChild.getName());
						user.setNickName(currentChild.getNickName());
						userModel.saveUser(user);
					}
				}
				new StartPageTaskHelper(this, instance, 2).execute();
				// Clearing sendMessage on the intent stops later resumes from handling the same
				// message again.
				this.getIntent().putExtra("sendMessage", false);
			} else {
				if (todayRecords.size() < 2) {
					new StartPageTaskHelper(this, instance, 1).execute("", true, false, false);
				}
			}
		}
		resumedOnce = true;
		// The title and avatar follow the child found for the current student and user id; no
		// match leaves both as they were.
		currentChild = userModel.findChildInClass(user.getStudentId(), user.getUserId());
		if (currentChild != null) {
			setTitleText(R.id.tvTitle, currentChild.getClassName());
			if (currentChild.getUrl() != null && !currentChild.getUrl().isEmpty()) {
				imageLoader.displayImage(buildThumbUrl(currentChild.getUrl(), thumbSize), findImageView(R.id.personInfo),displayOptions,new PersonInfoLoadListener(this));
			} else {
				findImageView(R.id.personInfo).setImageResource(R.drawable.teacheravatar);
			} 
		}
	}
	/**
	 * btnClickListener
	 */
	public void run(View v) throws ClassNotFoundException {
		// Each button's tag holds the full class name of the activity to open; a wrong name throws
		// ClassNotFoundException.
		startActivity(new Intent(this, Class.forName((String) v.getTag())));
	}
}
