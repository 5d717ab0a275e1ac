/*
 * Lists the phone's contacts beside a letter index. Each onResume starts ContactsLoadTask, and
 * initContacts puts a given list into a ContactsAdapter on the list view. initOverlay adds a
 * floating letter TextView as a window of its own, kept until onDestroy. The TELBUFFER,
 * CONVERTVIEWID and FLAG extras of the launching intent are kept in fields. The static helpers
 * normalize phone numbers and pick the index letter for a name.
 */
package com.obnenia.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.widget.MyLetterListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通信录中手机号码导入界面
 * 
 * 
 */
public class PhoneAddressListActivity extends BaseActivity {

	ListView contactList;
	ContactsAdapter contactAdapter;// 通讯录联系人适配器
	private MyLetterListView letterList;// 右侧字母导航
	HashMap contactMap;// 从本机取出的通讯录
	ArrayList contacts;// 联系人
	Handler handler;
	com.obnenia.activity.HideLetterOverlayTask scrollListener;
	TextView overlayText;
	public String[] letters;// 存放存在的汉语拼音首字母
	boolean firstLoad = true;
	List selectedList = new ArrayList();
	public boolean checkable = true;
	String telBuffer ="";
	int convertViewId =0;
	int flag=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addresslistview);

		setTitleText(R.id.tvTitle,"通讯录导入");
		ImageButton btn=findImageButton(R.id.returnBtn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new PhoneListBackClickListener(this));
		contactList = (ListView) findViewById(R.id.listview);//通讯录列表控件
		letterList = (MyLetterListView) findViewById(R.id.MyLetterListView01);// 字母索引
		letterList.setOnLetterSelectListener(new com.obnenia.activity.ContactIndexListener(this));
		telBuffer =  getIntent().getStringExtra("TELBUFFER");
		convertViewId =  getIntent().getIntExtra("CONVERTVIEWID",0);
		flag =  getIntent().getIntExtra("FLAG",0);
		contactMap = new HashMap();
		// Created in onCreate on the main thread, so runnables posted to it run there.
		handler = new Handler();
		scrollListener = new com.obnenia.activity.HideLetterOverlayTask(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading starts on every resume, not just the first, so the contacts are read again
		// whenever the screen comes back.
		new ContactsLoadTask(this,context).execute();
	}

	/**
	 * 去掉+86前缀、空格和横线
	 */
	static String formatPhoneNumber(String number) {
		// Null and anything shorter than three characters become an empty string.
		if (number == null || number.length() < 3) {
			return "";
		}
		// e.g. "+86 138-1234-5678" loses the prefix and becomes "13812345678"; a number without
		// the prefix only has its spaces and dashes removed.
		String phone = number.substring(0, 3).equals("+86") ? number.substring(3) : number;
		return phone.replaceAll(" ", "").replaceAll("-", "");
	}

	/**
	 * 用联系人列表设置适配器
	 */
	void initContacts(List list) {
		contactAdapter = new ContactsAdapter(this, this, list);
		contactList.setAdapter(contactAdapter);
	}

	/**
	 * 取首字母，非英文字母返回#
	 */
	static String getFirstLetter(String str) {
		if (str != null && str.trim().length() != 0) {
			// Only the first non-blank character is tested; e.g. " zhang" gives "Z", while "1abc"
			// gives "#".
			char first = str.trim().substring(0, 1).charAt(0);
			if (Pattern.compile("^[A-Za-z]+$").matcher(String.valueOf(first)).matches()) {
				return String.valueOf(first).toUpperCase();
			}
		}
		return "#";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The overlay is a window of its own, so it is removed with the screen.
		if (overlayText != null)
			((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlayText);
	}

	void markLoaded() {
		firstLoad = false;
	}

	/**
	 * 初始化浮动的索引字母
	 */
	void initOverlay() {
		// Inflated with no parent because it goes into a window of its own below, and kept
		// invisible until a letter is shown.
		overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);
		// The flags make the overlay neither touchable nor focusable, so touches and keys reach
		// the list underneath.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(overlayText, params);
	}

	/**
	 * 初始化列表 字母列表监听器
	 *
	 */
	private class ContactIndexListener implements MyLetterListView.OnContactIndexListener {

		public void onLetterSelected(String letter) {
			scheduleHide();
			showLetter(letter);
		}

		public void onLetterSelectionStart(String letter) {
			showLetter(letter);
		}

		public void onLetterSelectionStop() {
			scheduleHide();
		}

		private void showLetter(String letter) {
			if (overlayText != null) {
				overlayText.setText(letter);
				overlayText.setVisibility(View.VISIBLE);
			}
		}
		private void scheduleHide() {
			handler.removeCallbacks(scrollListener);
			handler.postDelayed(scrollListener, 1000L);
		}
	}

	/**
	 *  索引字母悬浮view消失线程
	 */
	private class HideLetterOverlayTask implements Runnable {
		public void run() {
			if (overlayText != null)
				overlayText.setVisibility(View.GONE);
		}
	}

}
