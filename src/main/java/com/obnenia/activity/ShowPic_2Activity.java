/*
 * Pager over a list of picture strings passed as "pics" and opened at index "num", which reports
 * back to its caller which pictures the user deleted. Deletion goes through a confirm dialog whose
 * listener receives this activity. On back, the collected indices are returned with result code 12
 * under "DELPICS".
 */
package com.obnenia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ShowPic_2Activity extends BaseActivity {
	MyViewPager viewPager; 
	int currentIndex ;
	List<PicItem> picItems; 
	TextView pageNumView;
	ArrayList deletedPics;
	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		// deletedPics is put on the intent even when it is empty, so the caller always finds the
		// DELPICS extra.
		intent.putIntegerArrayListExtra("DELPICS", deletedPics);
		this.setResult(12, intent);
		this.finish();
	} 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.picview);
		currentIndex = getIntent().getIntExtra("num", 0);
		// The "pics" extra must be present; a null list fails at the size() call below.
		ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
		picItems = new ArrayList(); 
		deletedPics = new ArrayList();
		for(int i =0;i<pics.size();i++){
			// Each PicItem gets its position i in the caller's list.
			picItems.add(new PicItem(this, i, pics.get(i)));
		} 
		pageNumView = (TextView) findViewById(R.id.pageNum);
		pageNumView.setText((currentIndex+1)+"/"+pics.size());
		final PicItemPagerAdapter pagerAdapter = new PicItemPagerAdapter(this, picItems); 
		 viewPager = (MyViewPager) findViewById(R.id.pager);
         viewPager.setAdapter(pagerAdapter);
         viewPager.setCurrentItem(currentIndex);
         viewPager.setOnPageChangeListener(new PicItemPageChangeListener(this)); 
	}
	public void run(View v){
		switch (v.getId()) {
		case R.id.returnBtn:
			onBackPressed();
			break;
		case R.id.saveBtn:
			// Save here only shows a success toast; nothing is written.
			DeviceUtil.showToast(context, "保存成功");
			break;
		case R.id.delBtn:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage("是否删除该图片");
			builder.setTitle("提示");
			builder.setPositiveButton("删除", new DeletePicDialogListener(this));
			builder.setNeutralButton("放弃", new NoopDialogListener(this));
			builder.create().show();
			break;
		default:
			break;
		}
	}
}
