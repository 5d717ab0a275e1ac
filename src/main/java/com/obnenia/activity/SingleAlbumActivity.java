/*
 * Picture picker that reads every image row from the external media store, groups the rows whose
 * files exist into albums by bucket id, and shows either one album's pictures in a grid or the
 * list of albums. onCreate starts in grid mode on the first album found under the camera folder,
 * or falls back to the album list when there is none. Loading is started on LoadDataThread with
 * kind 1 or 2, and a Handler field is built with this activity. mode, pictures and the two
 * adapters are the state these pieces share.
 */
package com.obnenia.activity;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.AlbumAdapter;
import com.obnenia.adapter.AlbumPhotoAdapter;
import com.obnenia.dinner.PhotoAlbum;
import com.obnenia.dinner.PhotoItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SingleAlbumActivity extends Activity {
	private Button leftButton;
	private Button rightButton;

	TextView titleView;
	/**
	 * 相册列表
	 */
	ListView albumList;

	/**
	 * 图片加载过程中
	 * 
	 */
	View loadingLayout;

	Context context;

	/**
	 * Current view mode, MODE_GRID or MODE_LIST; back-key handling branches on it.
	 */
	int mode = 1;
	private final int MODE_GRID = 1;
	private final int MODE_LIST = 3;

	/**
	 * Lower-cased path prefix of the camera folder, or empty when external storage is not mounted;
	 * loadAlbums skips rows whose path does not contain it.
	 */
	private String cameraDirFilter = "";
	/**
	 * 标题
	 */
	String title = "最近照片";
	GridView pictureGrid;

	AlbumPhotoAdapter adapter;
	AlbumAdapter albumAdapter;
	/**
	 * 某个相册的所有图片
	 */
	List pictures;

	/**
	 * 是否空文件夹
	 */
	int emptyState = 0;

	List albumItems = new ArrayList();

	/**
	 * 图片下载参数
	 */
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader;

	/**
	 * loadAlbums reads these columns by position (1 id, 2 bucket id, 3 bucket name, 4 path), so
	 * reordering the array changes what each getString returns; position 0 is not read there.
	 */
	private static final String[] PROJECTION = new String[] { "_display_name", "_id", "bucket_id", "bucket_display_name", "_data" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.single_album);
		// With storage mounted at /storage/x this yields "/storage/x/dcim/camera/"; both sides of
		// the later contains check are lower-cased, so "DCIM/Camera" paths match.
		cameraDirFilter = (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getPath() + "/dcim/camera/" : "").toLowerCase();
		this.context = this;
		pictureGrid = (GridView) findViewById(R.id.piclist);

		leftButton = (Button) findViewById(R.id.leftBtn);
		rightButton = (Button) findViewById(R.id.rightBtn);
		albumList = (ListView) findViewById(R.id.album_list);
		loadingLayout = findViewById(R.id.loading_layout);
		titleView = (TextView) findViewById(R.id.tvTitle);
		// 注册两个视图的回调事件
		leftButton.setOnClickListener(onClickListener);
		rightButton.setOnClickListener(onClickListener);
		albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		// 初始化图片缓存工具
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.message_pic_bg).showImageForEmptyUri(R.drawable.message_pic_bg).showImageOnFail(R.drawable.message_pic_bg).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		leftButton.setText("相册");
		rightButton.setText("取消");
		titleView.setText("最近照片");
		List albums = loadAlbums(cameraDirFilter);
		// No camera album: emptyState 1 makes back close the activity from the list instead of
		// returning to an empty grid.
		if (albums.size() <= 0) {
			pictures = new ArrayList();
			showAlbumList();
			emptyState = 1;
		} else {
			// Albums come from a HashMap, so the first one is whichever bucket its iteration order
			// gives.
			pictures = ((PhotoAlbum) albums.get(0)).getBitList();
			loadPictures();
		}
	}

	private View.OnClickListener onClickListener = new SingleAlbumClickListener(this);

	/**
	 * Returns one PhotoAlbum per bucket with at least one existing file; each album lists its
	 * PhotoItems in cursor order and keeps its count as a decimal string. A non-empty dirFilter
	 * only switches the path filter on, and the path is then matched against cameraDirFilter.
	 */
	List loadAlbums(String dirFilter) {
		List result = new ArrayList();
		// 指定查询结果用缓存结果集接收游标
		Cursor cursor = MediaStore.Images.Media.query(this.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION);
		// 以 bucket_id 为键放置相册信息的集合
		Map keys = new HashMap();
		// 循环游标中的数据
		while (cursor.moveToNext()) {
			// 表key="_data" 的索引获取文件路径
			String pathText = cursor.getString(4);
			// 表key="_id" 的索引获取媒体id
			String mediaId = cursor.getString(1);
			// 表key="bucket_id" 的索引获取bucketId
			String bucketId = cursor.getString(2);
			// 表key="bucket_display_name"的索引获取bucket名称
			String bucketName = cursor.getString(3);

			// 查找匹配名字的结果
			if (!"".equals(dirFilter) && !pathText.toLowerCase().contains(cameraDirFilter)) {
				continue;
			}
			// Rows whose file is gone from disk are skipped, so they add to no album and no count.
			File file = new File(pathText);
			if (file.exists()) {
				if (!keys.containsKey(bucketId)) {
					PhotoAlbum photoAlbum = new PhotoAlbum();
					photoAlbum.setName(bucketName);
					// The first photo's mediaId becomes the album cover. _id must parse as an int.
					photoAlbum.setBitmap(Integer.parseInt(mediaId));
					photoAlbum.setCount("1");
					photoAlbum.getBitList().add(new PhotoItem(Integer.valueOf(mediaId), pathText));
					keys.put(bucketId, photoAlbum);
				} else {// 赋值并更新照片内容
					PhotoAlbum photoAlbum = (PhotoAlbum) keys.get(bucketId);
					// The count is stored as text: an album at "3" becomes "4".
					photoAlbum.setCount(String.valueOf(Integer.parseInt(photoAlbum.getCount()) + 1));
					photoAlbum.getBitList().add(new PhotoItem(Integer.valueOf(mediaId), pathText));
				}
			}
		}
		cursor.close();
		Iterator iterator = keys.keySet().iterator();
		while (iterator.hasNext()) {
			result.add(keys.get(iterator.next()));
		}
		return result;
	}

	/**
	 * 加载本地图片
	 */
	final void loadPictures() {
		new LoadDataThread(this, 1).start();
	}

	/**
	 * 切换视图视图模式
	 */
	void applyMode(int mode) {
		// MODE_GRID resets the right button to wrap its content through these params; MODE_LIST
		// passes them back unchanged.
		ViewGroup.LayoutParams params = rightButton.getLayoutParams();
		switch (mode) {
		case MODE_LIST:
			titleView.setText("相册列表");
			rightButton.setText("取消");
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
			pictureGrid.setVisibility(View.GONE);
			albumList.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.VISIBLE);
			adapter = null;
			break;
		case MODE_GRID:
			rightButton.setText("取消");
			leftButton.setText("相册");
			titleView.setText(title);
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setBackgroundResource(0);
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			pictureGrid.setVisibility(View.VISIBLE);
			albumList.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			albumItems = null;
			albumAdapter = null;
			break;
		}
		rightButton.setLayoutParams(params);
		System.gc();
	}

	/**
	 * 显示单个相册的图片
	 */
	final void showAlbumGrid() {
		mode = MODE_GRID;
		applyMode(mode);
		loadPictures();
	}

	/**
	 * 显示相册列表
	 */
	final void showAlbumList() {
		new LoadDataThread(this, 2).start();
		mode = MODE_LIST;
		applyMode(mode);
	}

	final void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	Handler handler = new SingleAlbumHandler(this);
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back from the grid closes the activity; back from the list returns to the grid unless
		// onCreate found no camera album. Every key, back included, returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (mode) {
			case MODE_GRID:
				this.finish();
				break;
			case MODE_LIST:
				if (emptyState == 0) {
					showAlbumGrid();
				} else {
					this.finish();
				}
				break;
			}
		}
		return false;
	}

}
