/*
 * Presents the class feed by handing all feed work to a MessageFeed, which onCreate builds with
 * argument 0 and initialises once. Each onResume passes the launching intent to the feed and
 * registers the refresh receiver, and each onPause unregisters it, so the two calls stay paired.
 */
package com.obnenia.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.obnenia.R;
import com.obnenia.model.MessageFeed;

/**
 * Shows the class activity feed through MessageFeed. Pressing back always reopens
 * StartPageActivity.
 */
public class ManyClassActivity extends BaseActivity{
	MessageFeed dynamicModel;
	
	 /**
	  * Created with the activity and registered for the refresh-queue action only between onResume
	  * and onPause.
	  */
	 private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
	 
	    /**
	     * Layout click handler that goes through onBackPressed, so the start page is launched
	     * before this screen finishes.
	     */
	    public void back(View v) {
		 onBackPressed();
	    }

	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
			// Only the request/result pair 3/3, back from the flower shop, reloads the flower count.
			if(requestCode == 3 && resultCode == 3){
				dynamicModel.reloadFlowerCount();
			}
	 }
	 @Override
		public void onBackPressed() {
			startActivity(new Intent(ManyClassActivity.this, StartPageActivity.class));
			super.onBackPressed();
		}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manyclass);
		
		findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
		setTitleText(R.id.tvTitle, "班级动态");
		
		dynamicModel = new MessageFeed(this, 0);
        dynamicModel.init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(refreshReceiver);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the same launching intent reaches the feed each time the screen
		// returns to the foreground.
		dynamicModel.handleSendMessage(getIntent());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.obnenia.broadcast.refreshqueuebroadcast");
		registerReceiver(refreshReceiver, intentFilter);
	}
	

}
