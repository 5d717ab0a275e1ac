/*
 * Base for pages shown in a pager: each subclass builds rootView and implements load to fill
 * itself.
 */
package com.obnenia.fragment;

import android.app.Activity;
import android.view.View;

/**
 * 各翻页的基类
 */
public abstract class FragmentPage {
	public Activity activity;
	public View rootView;

	public FragmentPage(){
		
	}
	public FragmentPage(Activity activity) {
		this.activity = activity;
	}

	public abstract void load();

	/**
	 * 获取根view
	 * 
	 * @return
	 */
	public View getRootView() {
		return rootView;
	}
}
