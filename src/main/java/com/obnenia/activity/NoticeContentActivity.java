/*
 * Shows one notice in full. onCreate reads the noticeId extra, loads that notice through
 * NoticeModel, fills in the title, relative time and content, adds the image attachments, and then
 * marks the notice read. Back and the return button both end in back, which returns result 20 with
 * the list position.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.obnenia.R;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.model.NoticeModel;
import com.obnenia.util.DateUtil;
import com.obnenia.util.FileTypeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class NoticeContentActivity extends BaseActivity implements View.OnTouchListener {
	NoticeModel noticeModel;
	NoticeEntity notice;
	ScrollView scrollView;
	/**
	 * Default display width in pixels, read once in onCreate.
	 */
	int screenWidth3;
	int noticeId;
	
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	
	int imageWidth;
	int imageHeight;
	
	private GestureDetector gestureDetector = null;
	private List picViews;
	
	// 按屏幕宽度等比缩放图片尺寸
	static ViewGroup.LayoutParams scaleToScreenWidth(NoticeContentActivity activity, ViewGroup.LayoutParams params, int width, int height) {
		// Scales both sides by screenWidth3 divided by width: a 360x240 image on a 720-px screen
		// gets scale 2.0 and becomes 720x480. When the width already equals the screen width, the
		// params are returned unchanged rather than set from width and height.
		activity.imageWidth = width;
		activity.imageHeight = height;
		if(activity.imageWidth != activity.screenWidth3) {
			float scale = (float) activity.screenWidth3 / activity.imageWidth;
			params.height = (int) (activity.imageHeight * scale);
			params.width = (int) (scale * activity.imageWidth);
		}
		return params;
	}
	
	public final int getNoticeId(){
		// Reads the extra again on every call, defaulting to 0.
		noticeId = getIntent().getIntExtra("noticeId", 0);
		return noticeId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.noticecontent);
		setNoticeTitle();
		findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
		scrollView = (ScrollView) findViewById(R.id.mainLayout);
		scrollView.setOnTouchListener(this);
		screenWidth3 = getWindowManager().getDefaultDisplay().getWidth();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.message_pic_bg)
			.showImageForEmptyUri(R.drawable.message_pic_bg)
			.showImageOnFail(R.drawable.message_pic_bg)
			.cacheInMemory(true)
			.cacheOnDisk(true).build();
		gestureDetector = new GestureDetector(this, new NoticeGestureListener(this));
		noticeModel = new NoticeModel(context);
	    // The notice and its title, modify time and content must be non-null, or the toString
	    // calls below throw.
	    notice = noticeModel.getNotice(getNoticeId());
	    
	    setTitleText(R.id.msg_title, notice.getTitle().toString());
		setTitleText(R.id.msg_time, DateUtil.formatRelativeTime(notice.getModifyTime().toString()));
		setTitleText(R.id.msg_content, notice.getContent().toString());
		showAttachments(notice.getPics());		
	    noticeModel.markNoticeRead(getNoticeId());	
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true consumes the touch, so the ScrollView does not handle that touch itself.
		return gestureDetector.onTouchEvent(event);
	}
	
	/**
	 * 多张缩略图显示方法
	 */
	private void showAttachments(String str) {
		int noticeNum = 0;
		// A null string adds nothing and leaves the attachment area's visibility as laid out.
		if(str != null) {
			String[] noticeFiles = str.split("&");
			findLinearLayout(R.id.attachment_layout).setVisibility(View.VISIBLE);
			picViews = new ArrayList();
			for(int i=0; i<noticeFiles.length; i++) {
				// noticeNum counts every entry, image or not, so ids are 1-based positions in the
				// full list. In "a.doc&b.jpg" the image gets id 2, while picViews holds only the
				// image views.
				noticeNum++;
				String path = noticeFiles[i].trim();
		        // This is the text after the last dot. A path with no dot yields the whole path,
		        // because lastIndexOf returns -1.
		        String suffix = path.substring(path.lastIndexOf(".") + 1);
		        String category = FileTypeUtil.getFileCategory(suffix);
		        if("image".equals(category)) {
		        	View picView = getLayoutInflater().inflate(R.layout.notice_pic_item, null);
		        	ImageView pic = (ImageView) picView.findViewById(R.id.pic_item);
		        	pic.setId(noticeNum);
		    		pic.setOnClickListener(attachmentClickListener);
		        	pic.setPadding(0, 10, 10, 0);

		        	imageLoader.displayImage(path, pic, displayOptions, new NoticeImageListener(NoticeContentActivity.this));
		        	findLinearLayout(R.id.attachment_layout).addView(picView);
		        	picViews.add(pic);
		        } 
			}
		}
	}
	
	/**
	 * Built at construction, so it is ready before onCreate calls showAttachments.
	 */
	View.OnClickListener attachmentClickListener = new NoticePicClickListener(this);
	
	@Override
	public void onBackPressed() {
		// Does not call super; back sets the result and finishes, and receives a throwaway View as
		// its argument.
		View v = new View(this);
		back(v);
	}
	
	public void back(View v) {
		Intent intent = new Intent(NoticeContentActivity.this, NoticeActivity.class);
		intent.putExtra("position", getIntent().getIntExtra("position", 0));
		// Code 20 and the echoed position let NoticeActivity.onActivityResult mark the same row as
		// read.
		setResult(20, intent);
		finish();
    }
}
