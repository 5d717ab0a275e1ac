/*
 * Runs a four-tab screen: four tab buttons, a sliding indicator image under them, and a ViewPager
 * whose pages sit in fragments in tab order (day page first, then three score grids). init must
 * run first, because it finds the views, builds the pages and sets tabWidth, and highlightTab,
 * animateIndicator and reload all use what it sets. Clicks reach PageClickListener with a tab
 * index, and RedFlowersPageChangeListener is the pager's listener; currentTab records where the
 * indicator sits.
 */
package com.obnenia.model;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.obnenia.R;
import com.obnenia.entity.UserEntity;
import com.obnenia.fragment.FragmentPage;
import com.obnenia.fragment.RedFlowerPage;
import com.obnenia.fragment.RedFlowerViewAdapter;
import com.obnenia.fragment.ScoreGridPage;
import com.obnenia.service.StudentService;
import com.obnenia.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 红花榜
 * 
 */
public final class RedFlowersModel extends InputChecker {
	private Button todayButton;
	private Button weekButton;
	private Button monthButton;
	private Button yearButton;
	private ImageView indicator;
	private int tabWidth;
	private StudentService userStore;
	private UserEntity user;
	private Activity activity;
	private ViewGroup.LayoutParams itemLayoutParams;

	private RedFlowerPage dayFragment;
	private ScoreGridPage weekFragment;
	private ScoreGridPage monthFragment;
	private ScoreGridPage yearFragment;
	List fragments;
	ViewPager viewPager;
	/**
	 * Every animateIndicator call starts from this tab, so it must be updated after each move.
	 */
	int currentTab;

	public RedFlowersModel(Activity activity, ViewPager viewPager) {
		this.tabWidth = 0;
		this.currentTab = 0;
		this.activity = activity;
		this.userStore = new StudentService(activity);
		this.user = this.userStore.getLoggedUser();
		this.viewPager = viewPager;
	}

	private void highlightTab(int position)
	{
		// The selected tab gets rgb(207,12,62) and all others get rgb(0,168,168); a position
		// outside 0 to 3 gives every button the second color.
		this.todayButton.setTextColor(position == 0 ? Color.rgb(207, 12, 62) : Color.rgb(0, 168, 168));
		this.weekButton.setTextColor(position == 1 ? Color.rgb(207, 12, 62) : Color.rgb(0, 168, 168));
		this.monthButton.setTextColor(position == 2 ? Color.rgb(207, 12, 62) : Color.rgb(0, 168, 168));
		this.yearButton.setTextColor(position == 3 ? Color.rgb(207, 12, 62) : Color.rgb(0, 168, 168));
	}

	/**
	 * Moves the indicator from tab fromTab to tab toTab, at index*tabWidth pixels. tabWidth
	 * is 0 until init sets it.
	 */
	final void animateIndicator(int fromTab, int toTab) {
		TranslateAnimation animation = new TranslateAnimation(fromTab * this.tabWidth, toTab * this.tabWidth, 0.0F, 0.0F);
		// Without fill-after, the indicator would jump back to its start when the 300 ms animation
		// ends.
		animation.setFillAfter(true);
		animation.setDuration(300L);
		this.indicator.startAnimation(animation);
	}

	/**
	 * Static entry so other classes in the package can recolor the tabs, since highlightTab is
	 * private.
	 */
	static void updateTabColors(RedFlowersModel model, int position) {
		model.highlightTab(position);
	}

	@Override
	public final void init() {
		this.todayButton = ((Button)this.activity.findViewById(R.id.todayBtn));
		this.weekButton = ((Button)this.activity.findViewById(R.id.weekBtn));
		this.monthButton = ((Button)this.activity.findViewById(R.id.monthBtn));
		this.yearButton = ((Button)this.activity.findViewById(R.id.yearBtn));
		this.todayButton.setOnClickListener(new PageClickListener(this, 0));
		this.weekButton.setOnClickListener(new PageClickListener(this, 1));
		this.monthButton.setOnClickListener(new PageClickListener(this, 2));
		this.yearButton.setOnClickListener(new PageClickListener(this, 3));
		// Screen width minus 78 dip, split three ways: if 78 dip is 234 pixels on a 1080-pixel
		// screen, each side is 846 / 3 = 282.
		int itemSide = (this.activity.getWindowManager().getDefaultDisplay().getWidth() - DeviceUtil.dipToPx(this.activity, 78.0F)) / 3;
		// One params object, read from a throwaway inflation, is passed to all three grid pages,
		// so this width and height apply to each.
		this.itemLayoutParams = LayoutInflater.from(this.activity).inflate(R.layout.flower_item, null).findViewById(R.id.head).getLayoutParams();
		this.itemLayoutParams.width = itemSide;
		this.itemLayoutParams.height = itemSide;
		this.indicator = ((ImageView)this.activity.findViewById(R.id.indicator));
		this.dayFragment = new RedFlowerPage(this.activity, this.user);
		this.weekFragment = new ScoreGridPage(this.activity, this.userStore, this.user, 2, this.itemLayoutParams);
		this.monthFragment = new ScoreGridPage(this.activity, this.userStore, this.user, 3, this.itemLayoutParams);
		this.yearFragment = new ScoreGridPage(this.activity, this.userStore, this.user, 4, this.itemLayoutParams);
		this.fragments = new ArrayList();
		this.fragments.add(this.dayFragment);
		this.fragments.add(this.weekFragment);
		this.fragments.add(this.monthFragment);
		this.fragments.add(this.yearFragment);

		this.viewPager.setAdapter(new RedFlowerViewAdapter(this.fragments));
		this.viewPager.setOnPageChangeListener(new RedFlowersPageChangeListener(this));

		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A quarter of the screen width: 1080 pixels gives 270, so tab 2 sits at 540.
		tabWidth = (int)(metrics.widthPixels / 4.0D);
		ViewGroup.LayoutParams indicatorParams = indicator.getLayoutParams();
		indicatorParams.width = tabWidth;
		indicator.setLayoutParams(indicatorParams);

		this.viewPager.setCurrentItem(0, false);
		// On the first init currentTab is 0, so this only places the indicator at tab 0 and holds
		// it there.
		this.animateIndicator(this.currentTab, 0);
		this.currentTab = 0;
		this.highlightTab(this.currentTab);
		this.dayFragment.refresh();
	}

	public final void reload() {
		// Animated before currentTab is reset; resetting first would make the indicator jump to
		// tab 0 instead of sliding.
		this.animateIndicator(this.currentTab, 0);
		this.dayFragment.resetLoadCount();
		this.currentTab = 0;
		this.highlightTab(this.currentTab);
		((FragmentPage)this.fragments.get(this.currentTab)).load();
		this.viewPager.setCurrentItem(this.currentTab, false);
	}

}
