/*
 * Lets the user pick several photos from the device's MediaStore and returns their paths to the
 * caller. onCreate first loads albums limited to the camera folder. If any exist it shows the
 * first one's photos, and otherwise it falls back to the album list. Three view modes share one
 * layout and are switched by setViewMode: the photo grid, the preview pager and the album list.
 * Each switch also drops the adapters and lists that the other modes used. Selected photos are
 * kept in selectedPaths, keyed by path, and the static helpers read and change the activity's
 * fields directly.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.AlbumAdapter;
import com.obnenia.adapter.AlbumPhotoAdapter;
import com.obnenia.dinner.PhotoAlbum;
import com.obnenia.dinner.PhotoItem;
import com.obnenia.util.MyViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiAlbumActivity extends BaseActivity{
	TextView selectedNumberView;
	Button rightButton;
	GridView pictureGrid;
	MyViewPager previewPager;
	ListView albumList;
	int currentPage;
	/**
	 * Keyed by file path; this class reads only the key set, both for the preview and for the
	 * returned result.
	 */
	Map selectedPaths;
	List pictures;
	protected ImageLoader imageLoader;
	DisplayImageOptions displayOptions;
	View loadingLayout;
	TextView titleView;
	AlbumAdapter albumListAdapter;
	/**
	 * Preview pages. They are filled from selectedPaths before preview mode is entered, and select
	 * mode and album mode clear them.
	 */
	List previewItems = new ArrayList();
	private Button leftButton;
	AlbumPhotoAdapter albumAdapter;
	String recentTitle = "最近照片";
	List pendingList = new ArrayList();
	int extraCount;
	/**
	 * Starts at modeSelect and always holds one of the three mode constants below.
	 */
	int viewMode = 1;
	/**
	 * Column order matters: loadAlbums reads index 1 as the image id, 2 as the bucket id, 3 as the
	 * bucket name and 4 as the file path.
	 */
	private static final String[] PROJECTION = { 
		MediaStore.Images.Media.DISPLAY_NAME, 	 
		MediaStore.Images.Media._ID, 
		MediaStore.Images.Media.BUCKET_ID, 
		MediaStore.Images.Media.BUCKET_DISPLAY_NAME, 
		MediaStore.Images.Media.DATA 
	};
	private final int modeSelect = 1;
	private final int modePreview = 2;
	private final int modeAlbums = 3;
	
	private ImageView previewImage, confirmImage;
	private RelativeLayout.LayoutParams confirmLayoutParams, previewLayoutParams;
	
	/**
	 * Lowercased camera folder path, or empty when external storage is not mounted; set in
	 * onCreate.
	 */
	private String cameraDirPath = "";
	int picCount;

	//加载相册和照片
	List loadAlbums(String dirFilter){
		// Groups the image rows by bucket id into PhotoAlbums. A row is kept when dirFilter is
		// empty or its lowercased path contains cameraDirPath, and only if the file still exists
		// on disk. The first kept photo of a bucket becomes its cover id and sets the count to
		// "1". Each later photo adds one to that string count, so a bucket with three kept photos
		// ends at "3".
		List albums = new ArrayList();
		Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);

		Map albumMap = new HashMap();
		while (cursor.moveToNext()) {
			String filePath = cursor.getString(4);
			if("".equals(dirFilter) || filePath.toLowerCase().contains(cameraDirPath)){
				if(new File(filePath).exists()){
					String id = cursor.getString(1);
					String bucketId = cursor.getString(2);
					String bucketName = cursor.getString(3);
					
					if(!albumMap.containsKey(bucketId)){
						PhotoAlbum album = new PhotoAlbum();
						album.setName(bucketName);
						album.setBitmap(Integer.parseInt(id));
						album.setCount("1");
						album.getBitList().add(new PhotoItem(Integer.valueOf(id), filePath));
						albumMap.put(bucketId, album);
					}else{
						PhotoAlbum album = (PhotoAlbum) albumMap.get(bucketId);
						album.setCount(String.valueOf((Integer.parseInt(album.getCount()) + 1)));
						album.getBitList().add(new PhotoItem(Integer.valueOf(id), filePath));
					}
				}
			}
		}
		cursor.close();
		// Albums come out in HashMap iteration order, so the "first" album used in onCreate is
		// whichever bucket the iteration yields first.
		Iterator keys = albumMap.keySet().iterator();
		while(keys.hasNext()){
			PhotoAlbum album = (PhotoAlbum) albumMap.get(keys.next());
			albums.add(album);
		}
		return albums;
	}
	
	final void loadPhotos(){
		// The work runs in AlbumLoadThread, and the only difference between the two calls is its
		// second argument: 1 here and 2 in showAlbumList.
		new AlbumLoadThread(this, 1).start();
	}
	
	final void showAlbumList(){
		new AlbumLoadThread(this, 2).start();
		
		viewMode = modeAlbums;
		setViewMode(viewMode);
	}
	
	// 预览已选中的图片
	static void showSelectedPreview(MultiAlbumActivity activity){
		// Does nothing when no photo is selected. previewItems is rebuilt before setViewMode
		// because the preview title reads its size; three selections show "1/3".
		if(activity.selectedPaths.size() > 0){
			activity.previewItems.clear();
			for(String path : (Set<String>) activity.selectedPaths.keySet()){
				activity.previewItems.add(new PhotoItem(path));
			}
			activity.viewMode = activity.modePreview;
			activity.setViewMode(activity.viewMode);
			activity.selectedNumberView.setText(String.valueOf(activity.selectedPaths.size()));
			activity.previewPager.setAdapter(new PhotoPagerAdapter(activity, activity.previewItems));
			activity.previewPager.setCurrentItem(0);
			activity.previewPager.setOnPageChangeListener(new MultiAlbumPageChangeListener(activity));
		}
	}
	
	// 返回已选中图片的路径
	static void returnSelectedPaths(MultiAlbumActivity activity){
		Intent intent = new Intent();
		ArrayList<String> pathList = new ArrayList<String>();
		// Path order follows the HashMap key set, not the order in which photos were selected.
		for(String path : (Set<String>) activity.selectedPaths.keySet()){
			pathList.add(path);
		}
		intent.putStringArrayListExtra("pathList", pathList);
		// RESULT_OK with the pathList extra is the only result this class sets, and finish
		// delivers it to the caller.
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}
	
	static void backToSelectMode(MultiAlbumActivity activity){
		activity.viewMode = activity.modeSelect;
		activity.setViewMode(activity.viewMode);
		activity.loadPhotos();
	}
	
	final void setViewMode(int mode){
		// The right button's params are edited in place by each mode and applied again after the
		// switch.
		ViewGroup.LayoutParams layoutParams = rightButton.getLayoutParams();
		
		switch(mode){
			case modeSelect://图片列表模式
				rightButton.setText("取消");
				leftButton.setText("相册");
				titleView.setText(recentTitle);
				rightButton.setVisibility(View.VISIBLE);
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setBackgroundResource(0);
				layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				pictureGrid.setVisibility(View.VISIBLE);
				confirmImage.setLayoutParams(confirmLayoutParams);
				selectedNumberView.setVisibility(View.VISIBLE);
				previewImage.setVisibility(View.VISIBLE);
				previewPager.setVisibility(View.GONE);
				albumList.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.VISIBLE);
				// Select mode drops the album-list state and the preview items. The other two
				// modes drop their own counterparts the same way.
				pendingList = null;
				albumListAdapter = null;
				previewItems.clear();
				break;
			case modePreview://图片预览模式
				titleView.setText("1/" + previewItems.size());
				leftButton.setText("返回");
				rightButton.setText("");
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setBackgroundResource(R.drawable.album_choice);
				// A square button sized from a 720-wide design: on a 1080-px screen it is
				// 1080*60/720 = 90 px.
				layoutParams.width = (screenWidth * 60) / 720;
				layoutParams.height = layoutParams.width;
				confirmImage.setLayoutParams(previewLayoutParams);
				selectedNumberView.setVisibility(View.GONE);
				previewImage.setVisibility(View.GONE);
				previewPager.setVisibility(View.VISIBLE);
				pictureGrid.setVisibility(View.GONE);
				albumList.setVisibility(View.GONE);
				loadingLayout.setVisibility(View.GONE);
				albumAdapter = null;
				pendingList = null;
				albumListAdapter = null;
				break;
			case modeAlbums://相册列表模式
				titleView.setText("相册列表");
				rightButton.setText("取消");
				rightButton.setBackgroundResource(0);
				confirmImage.setLayoutParams(confirmLayoutParams);
				selectedNumberView.setVisibility(View.VISIBLE);
				previewImage.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				leftButton.setVisibility(View.GONE);
				pictureGrid.setVisibility(View.GONE);
				previewPager.setVisibility(View.GONE);
				albumList.setVisibility(View.VISIBLE);
				loadingLayout.setVisibility(View.VISIBLE);
				albumAdapter = null;
				previewItems.clear();
				break;
		}
		
		rightButton.setLayoutParams(layoutParams);
		System.gc();
	}
	
	static void resetViewMode(MultiAlbumActivity activity){
		// Changes only the field; the visible views stay as they are until setViewMode runs.
		activity.viewMode = activity.modeSelect;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.multi_album);
		cameraDirPath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getPath() + "/dcim/camera/" : "";
		// Lowercased so that it matches the lowercased paths compared in loadAlbums.
		cameraDirPath = cameraDirPath.toLowerCase();
		
		pictureGrid = (GridView) findViewById(R.id.piclist);
		selectedNumberView = (TextView) findViewById(R.id.selected_number);
		
		leftButton = (Button) findViewById(R.id.leftBtn);
		rightButton = (Button) findViewById(R.id.rightBtn);
		confirmImage = (ImageView) findViewById(R.id.album_determin);
		// The original params are kept so that setViewMode can put the confirm image back after
		// preview mode centres it.
		confirmLayoutParams = (RelativeLayout.LayoutParams)confirmImage.getLayoutParams();
		
		previewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		previewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		previewImage = (ImageView) findViewById(R.id.preview);
		previewPager = (MyViewPager) findViewById(R.id.pager);
		albumList = (ListView) findViewById(R.id.album_list);
		loadingLayout = findViewById(R.id.loading_layout);
		titleView = (TextView) findViewById(R.id.tvTitle);
		
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		confirmImage.setOnClickListener(clickListener);
		previewImage.setOnClickListener(clickListener);
		albumList.setOnItemClickListener(new AlbumFolderClickListener(this));
		
		imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader is initialised with default settings before any thumbnail is
		// requested.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.message_pic_bg)
			.showImageForEmptyUri(R.drawable.message_pic_bg)
			.showImageOnFail(R.drawable.message_pic_bg)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
		// Defaults to 0 when the caller passes no picCount.
		picCount = getIntent().getIntExtra("picCount", 0);
		selectedPaths = new HashMap();
		leftButton.setText("相册");
		rightButton.setText("取消");
		titleView.setText(recentTitle);
		
		// An empty result, for example when the camera folder has no photos, opens the album list
		// with an empty pictures list instead.
		List albums = loadAlbums(cameraDirPath);
		if(albums.size() > 0){
			pictures = ((PhotoAlbum) albums.get(0)).getBitList();
			loadPhotos();
		}else{
			pictures = new ArrayList();
			showAlbumList();
		}
	}
	
	/**
	 * Field initialisers run at construction, so this listener already exists when onCreate
	 * attaches it, even though it is declared later.
	 */
	private View.OnClickListener clickListener = new MultiAlbumClickListener(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setting a result. The method returns false for every key, so it
		// never marks a key event as handled.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;
	}

	Handler handler = new MultiAlbumHandler(this);
}
