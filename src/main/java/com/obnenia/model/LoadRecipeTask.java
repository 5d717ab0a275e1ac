/*
 * Background task that refreshes the dinner recipe pager. It syncs recipes from the server using
 * the logged user's mobile, password, class and relation id, then reads today's recipes from the
 * local store into the DinnerModel. With no network only the local read runs; updateUI then builds
 * a FoodPagerAdapter with the model's selectedIndex and opens today's page.
 */
package com.obnenia.model;

import android.content.Context;
import android.os.Message;

import com.obnenia.adapter.FoodPagerAdapter;
import com.obnenia.api.params.RecipeListPm;
import com.obnenia.net.HandlerHelp;
import com.obnenia.net.LalaHttpException;

import java.util.Date;

import org.json.JSONException;

final class LoadRecipeTask extends HandlerHelp {
	
	public LoadRecipeTask(DinnerModel model, Context context) {
	    super(context);
	    dinnerModel = model;
	  }

	  public final void doTask(Message msg) throws LalaHttpException, JSONException {
	  	RecipeListPm pm = new RecipeListPm();
	  	pm.setMobile(dinnerModel.user.getMobile());
	  	pm.setPwd(dinnerModel.user.getPwd());
	  	pm.setClassId(dinnerModel.user.getClassId());
	  	pm.setRelationId(dinnerModel.user.getBfId());
	  	dinnerModel.dinnerStore.syncRecipes(pm);
	  	dinnerModel.dinners = dinnerModel.dinnerStore.getDinnerRecipes(dinnerModel.user.getClassId(), new Date());
	  }

	  public final void doTaskAsNoNetWork(Message msg) {
	    super.doTaskAsNoNetWork(msg);
	    dinnerModel.dinners = dinnerModel.dinnerStore.getDinnerRecipes(dinnerModel.user.getClassId(), new Date());
	  }

	  public final void updateUI() {
	  	// Called before the adapter is built, so anything it adds to dinners is paged; a
	  	// todayPosition of -1 opens page 0 instead.
	  	DinnerModel.insertTodayIfMissing(dinnerModel);
	  	dinnerModel.viewPager.setAdapter(new FoodPagerAdapter(dinnerModel.dinners, dinnerModel.activityContext, dinnerModel.selectedIndex));
	  	dinnerModel.viewPager.setCurrentItem(dinnerModel.todayPosition == -1 ? 0 : dinnerModel.todayPosition);
	  }

	  final DinnerModel dinnerModel;
}
