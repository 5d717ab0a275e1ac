/*
 * Full-screen pager over an array of picture paths or URLs passed in the launching intent, with
 * buttons to go back, save the shown picture into the device's image store, or ask before deleting
 * it. onCreate reads the intent extras, sets up the shared image loader and the pager, and
 * finishes at once when the path array is missing. run is the click handler for the three buttons,
 * and save always acts on picPaths[currentIndex].
 */
package com.obnenia.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import com.obnenia.R;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.MyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.FileNotFoundException;

public class ShowPicActivity extends BaseActivity {
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;
	/**
	 * Exit callback for scale views, built with this activity.
	 */
	com.example.scaletest.ScaleView.ScaleViewExitListener scaleListener = new ShowPicBackListener(this);
	MyViewPager viewPager;
	/**
	 * Index into picPaths of the picture that save acts on; onCreate sets it from the "num" extra.
	 */
	int currentIndex ;
	boolean busy = false;
	@Override
	public void onBackPressed() {
		this.finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.picview);
		imageLoader = ImageLoader.getInstance();
	       // Initialises the process-wide ImageLoader singleton with default settings before the
	       // pager asks it for any image.
	       imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.message_pic_bg)
				.showImageForEmptyUri(R.drawable.message_pic_bg)
				.showImageOnFail(R.drawable.message_pic_bg)
				.cacheInMemory(true).cacheOnDisk(true).build();
		// The delete button stays visible only when the caller passed source 11; any other or
		// missing value (default 0) hides it.
		if(getIntent().getIntExtra("source", 0)!=11){
			findImageButton(R.id.delBtn).setVisibility(View.GONE);
		}
		// Without a "fileName" array there is nothing to page through, so the activity shows an
		// error toast and finishes.
		if(getIntent().getStringArrayExtra("fileName")!=null){
			picPaths=getIntent().getStringArrayExtra("fileName");
			 viewPager = (MyViewPager) findViewById(R.id.pager);
             viewPager.setAdapter(new PicPagerAdapter(this,picPaths));
             viewPager.setCurrentItem(getIntent().getIntExtra("num", 0));
             viewPager.setOnPageChangeListener(new ShowPicPageChangeListener(this));
          // 设置原位置
             currentIndex = getIntent().getIntExtra("num", 0);
             // The page label is one-based: num 0 with three paths shows "1/3".
             findTextView(R.id.pageNum).setText((currentIndex+1)+"/"+picPaths.length);
		}else{
			DeviceUtil.showToast(context, "参数错误，请重试");
			finish();
		}
		
	}
	String picPaths[]; 
	/**
	 * Click handler for the return, save and delete buttons, chosen by view id; any other id does
	 * nothing.
	 */
	public void run(View v) throws FileNotFoundException{
		switch (v.getId()) {
		case R.id.returnBtn:
			onBackPressed();
			break;
		case R.id.saveBtn:
			String uri = null;
			// A path under the external storage root is inserted as is; any other entry is
			// inserted from the path that imageLoader.getDiskCache().get(...) returns for it.
			try {
				if (picPaths[currentIndex].contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
					uri = android.provider.MediaStore.Images.Media.insertImage(this.getContentResolver(), picPaths[currentIndex], "", "");
				} else {
					uri = android.provider.MediaStore.Images.Media.insertImage(this.getContentResolver(), imageLoader.getDiskCache().get(picPaths[currentIndex]).getPath(),"", "");
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// A picture not cached yet, or one the store refused, is not saved.
			if (uri == null) {
				DeviceUtil.showToast(context, "保存失败");
				break;
			}
			// Tells listeners such as a gallery that a new picture exists at the inserted uri.
			this.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", Uri.parse(uri)));
			
			// Reads back the DATA column of the newly inserted row, so the toast shows where the
			// copy was stored; without that row it shows the new entry's uri.
			Cursor c = MediaStore.Images.Media.query(this.getContentResolver(), Uri.parse(uri), new String[] { MediaStore.Images.Media.DATA });
			String name = uri;
			if (c != null) {
				if (c.moveToFirst())
					name = c.getString(0);
				c.close();
			}
			DeviceUtil.showToast(context, "已保存到:"+name);
			break;
		case R.id.delBtn:
			// Non-cancelable confirm dialog; its delete and give-up buttons are handled by
			// separate listeners that hold this activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			builder.setMessage("是否删除该图片");
			builder.setTitle("提示");
			builder.setPositiveButton("删除", new ShowPicConfirmListener(this));
			builder.setNeutralButton("放弃", new ShowPicCancelListener(this));
			builder.create().show();
			break;
		default:
			break;
		}
	} 
}
