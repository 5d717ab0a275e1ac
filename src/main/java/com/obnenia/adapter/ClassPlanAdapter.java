/*
 * Builds one ViewPager page per class plan. A day with a course shows its morning and afternoon
 * teaching and game texts; any other day gets an empty-plan page with a fixed message. Pages are
 * inflated fresh in instantiateItem, added to the pager and returned as their own key.
 * isViewFromObject matches that key and destroyItem removes it.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.PlanEntity;

import java.util.List;

public class ClassPlanAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	Context context;
	/**
	 * Holds PlanEntity items, cast on every read, so an element of any other type fails in
	 * instantiateItem.
	 */
	List plans;

	public ClassPlanAdapter(List notices, Context context) {
		this.plans = notices;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View layout;
		// A course id that is null or 0 counts as no course. Example: an id of 0 gives the
		// plan_empty page even when the plan's texts are set.
		if (((PlanEntity)plans.get(position)).getCourseId() != null && ((PlanEntity)plans.get(position)).getCourseId() != 0) {
			// 创建页卡布局
			layout = inflater.inflate(R.layout.class_plan,
					container, false);			
			// Views are looked up on the freshly inflated page, so a hidden row never carries over
			// to another plan.
			TextView mornTeachContent = (TextView)layout.findViewById(R.id.mornTeachContent);
			TextView mornGameContent = (TextView)layout.findViewById(R.id.mornGameContent);
			TextView afterTeachContent = (TextView)layout.findViewById(R.id.afterTeachContent);
			TextView afterGameContent = (TextView)layout.findViewById(R.id.afterGameContent);
			
			// A missing teaching text leaves an empty line, while a missing game text hides its
			// whole row below.
			if(((PlanEntity)plans.get(position)).getAmTeach() != null && !((PlanEntity)plans.get(position)).getAmTeach().isEmpty()){
				mornTeachContent.setText(((PlanEntity)plans.get(position)).getAmTeach());
			}else{
				mornTeachContent.setText("");
			}
			
			if(((PlanEntity)plans.get(position)).getAmGame() != null && !((PlanEntity)plans.get(position)).getAmGame().isEmpty()){
				mornGameContent.setText(((PlanEntity)plans.get(position)).getAmGame());
			}else{
				// GONE removes the enclosing mornGame layout from the layout pass, so it takes no
				// space.
				LinearLayout mornGame = (LinearLayout)layout.findViewById(R.id.mornGame);
				mornGame.setVisibility(View.GONE);
			}
			
			if(((PlanEntity)plans.get(position)).getPmTeach() != null && !((PlanEntity)plans.get(position)).getPmTeach().isEmpty()){
				afterTeachContent.setText(((PlanEntity)plans.get(position)).getPmTeach());
			}else{
				afterTeachContent.setText("");
			}
			
			if(((PlanEntity)plans.get(position)).getPmGame() != null && !((PlanEntity)plans.get(position)).getPmGame().isEmpty()){
				afterGameContent.setText(((PlanEntity)plans.get(position)).getPmGame());
			}else{
				LinearLayout afterGame = (LinearLayout)layout.findViewById(R.id.afterGame);
				afterGame.setVisibility(View.GONE);
			}		
			
			
			
			((ViewPager) container).addView(layout, 0);
		} else {
			// 创建页卡布局
			layout = inflater.inflate(R.layout.plan_empty,
					container, false);
			// The hit view's text is replaced with this page's own message.
			TextView empty = (TextView) layout.findViewById(R.id.hit);
			empty.setText("没有今天的课程表");

			((ViewPager) container).addView(layout, 0);
		}

		// The view was already added to the container, and returning it makes the page view its
		// own key.
		return layout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null keeps no adapter state across recreation, and restoreState ignores
		// whatever it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
