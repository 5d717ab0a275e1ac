/*
 * Callbacks that MessageAdapter's shared click listeners forward row clicks to; each int argument
 * is whatever Integer the clicked view carried as its tag.
 */
package com.obnenia.adapter;

import android.view.View;

import com.obnenia.dinner.PicSlot;

public interface MessageActionListener {
	public void onSend(View v);
	
	public void onPicClick(PicSlot picSlot);
	
	public void onVoiceClick(View v);
	
	public void onReply(int position);
	
	public void onExtend(int position);
	
	public void onPraise(int position);
	
	public void onPresent(int position);
}
