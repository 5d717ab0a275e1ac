/*
 * Opens BabyScoreActivity for the tapped grid cell, passing the item at that position as the
 * STUDENT extra and the page's score type as TYPE.
 */
package com.obnenia.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnenia.activity.BabyScoreActivity;

import java.io.Serializable;

final class ScoreItemClickListener implements AdapterView.OnItemClickListener{
	private final Activity activity;
	final ScoreGridPage page;
	private final int type;
	ScoreItemClickListener(ScoreGridPage page,Activity activity,int type){
		this.page=page;
		this.activity = activity;
		this.type = type;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity, BabyScoreActivity.class);
		// position indexes the page's current items list directly, so the item must implement
		// Serializable or the cast throws ClassCastException.
		intent.putExtra("STUDENT", (Serializable)page.items.get(position));
		intent.putExtra("TYPE", type);
		activity.startActivity(intent);
	}

}
