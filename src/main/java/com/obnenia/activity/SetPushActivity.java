/*
 * Shows push settings loaded from SettingsModel and saves each toggle back through it. The
 * new-message switch decides whether the time row and the voice and vibrate switches are shown and
 * enabled.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.SystemConfigEntity;
import com.obnenia.model.SettingsModel;

import java.util.List;

public class SetPushActivity extends BaseActivity {

	CheckBox newMessageBox;//添加新消息后是否有提示信息
	CheckBox voiceBox;//判断是否有声音
	CheckBox vibrateBox;//判断是否有震动服务
	
	RelativeLayout messageTimeRow;
	RelativeLayout voiceRow;
	RelativeLayout vibrateRow;
	
	SettingsModel pushModel;
	List configs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push);
		setTitleText(R.id.tvTitle,"推送设置");
		ImageButton btn=findImageButton(R.id.returnBtn);
		btn.setVisibility(View.VISIBLE);
		pushModel=new SettingsModel(this);
		
		newMessageBox=(CheckBox)findViewById(R.id.newMessage);
		voiceBox=(CheckBox)findViewById(R.id.voice);
		vibrateBox=(CheckBox)findViewById(R.id.vibrate);
		vibrateRow=(RelativeLayout)findViewById(R.id.vibrateR);
		voiceRow=(RelativeLayout)findViewById(R.id.voiceR);
		messageTimeRow=(RelativeLayout)findViewById(R.id.messageTime);	
		
		// loadSettings must return at least five entries in this order: new message, the two ends
		// of the time range, voice, vibrate. Values are parsed as booleans, so anything but "true"
		// in any letter case reads as off.
		configs=pushModel.loadSettings();
		
		boolean newMessageOn=Boolean.parseBoolean(((SystemConfigEntity)configs.get(0)).getValue());
		newMessageBox.setChecked(newMessageOn);
		setSettingsEnabled(newMessageOn);
		
		voiceBox.setChecked(Boolean.parseBoolean(((SystemConfigEntity)configs.get(3)).getValue()));
		
		vibrateBox.setChecked(Boolean.parseBoolean(((SystemConfigEntity)configs.get(4)).getValue()));		
		
		((TextView)findViewById(R.id.longtime)).setText(((SystemConfigEntity)configs.get(1)).getValue()+"-"+((SystemConfigEntity)configs.get(2)).getValue());
	}
	
	public void back(View v) {
		finish();
	}
	
	/**
	 * Turning new messages off hides the three dependent rows and disables the voice and vibrate
	 * boxes without changing their checked state.
	 */
	private void setSettingsEnabled(boolean enabled) {
		if (enabled) {
			messageTimeRow.setVisibility(View.VISIBLE);
			vibrateRow.setVisibility(View.VISIBLE);
			voiceRow.setVisibility(View.VISIBLE);
			
			voiceBox.setEnabled(true);
			vibrateBox.setEnabled(true);
		} else {
			messageTimeRow.setVisibility(View.GONE);
			voiceRow.setVisibility(View.GONE);
			vibrateRow.setVisibility(View.GONE);
			
			voiceBox.setEnabled(false);
			vibrateBox.setEnabled(false);
		}
	}
	
	/**
	 * Saves the clicked view's id with its state; for an id not listed below, checked stays true
	 * and is still saved.
	 */
	public void run(View v) {
		boolean checked=true;
		int key=v.getId();
		switch (key) {
		case R.id.newMessage:
			checked=newMessageBox.isChecked();
			setSettingsEnabled(checked);
			break;
		case R.id.voice:
			checked=voiceBox.isChecked();
			break;
		case R.id.vibrate:
			checked=vibrateBox.isChecked();
			break;
		default:
			break;
		}
		pushModel.saveSwitch(key, checked);	
	}
}
