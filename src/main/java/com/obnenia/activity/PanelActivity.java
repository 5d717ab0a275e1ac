/*
 * Hosts a drawing screen. onCreate sizes the sketchpad to the screen minus the top bar, bottom bar
 * and status bar, then builds seven color buttons into a row. Tool clicks go through fun, which
 * toggles one shared size bar between pen and eraser modes and toggles the color row, switching
 * the sketchpad's stroke type to match. The save action snapshots the sketchpad, scales it to 800
 * pixels wide, and writes it and a thumbnail under the folder given in the launching intent's
 * "path" extra. It then returns their names to the caller. saveImageFlag is kept across pause and
 * resume in this activity's preferences.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.obnenia.R;
import com.obnenia.util.BitmapUtil;
import com.obnenia.widget.panel.SketchpadView;

import java.io.File;


public class PanelActivity extends BaseActivity {

	// UI references.
	SketchpadView sketchpad;
	Button blackColorButton;
	Button orangeYellowButton;
	Button orangeButton;
	Button yellowButton;
	Button purpleButton;
	Button greenButton;
	Button blueButton;
	Button paletteButton;
	Button paintButton;

	LinearLayout paintLayout;
	LinearLayout colorLayout;
	SeekBar paintSizeBar;

	Intent intent;

	/**
	 * These three heights are fixed pixel counts, not measured from the layout; onCreate subtracts
	 * all 153 pixels from the screen height to get the drawing area.
	 */
	int topBarHeight = 64;// 顶部条的高度，像素单位
	int bottomBarHeight = 64;// 底部条的高度，像素单位
	int statusBarHeight = 25;// 状态栏的高度，像素单位
	int saveImageFlag = 0;

	final int buttonHeight = 42;

	/**
	 * Tag values stored on paintSizeBar and paletteButton record which panel is shown; pen and
	 * eraser share the one bar, so it holds one of 1 to 4, while the palette button holds 5 or 6.
	 */
	private int paintOnTag = 1;
	private int paintOffTag = 2;
	private int eraseOnTag = 3;
	private int eraseOffTag = 4;
	private int paletteOnTag = 5;
	int paletteOffTag = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.panel);
		intent = getIntent();
		int width = getScreenDimension(true);
		int height = getScreenDimension(false);
		sketchpad = (SketchpadView) findViewById(R.id.SketchadView);
		// The sketchpad's static screen size is set before its canvas is built and is read again
		// when saving; e.g. a 720 by 1280 screen gives a 720 by 1127 drawing area.
		SketchpadView.screenHeight = height - topBarHeight - bottomBarHeight
				- statusBarHeight;
		SketchpadView.screenWidth = width;
		ViewGroup.LayoutParams params = sketchpad.getLayoutParams();
		params.height = height - topBarHeight - bottomBarHeight
				- statusBarHeight;
		params.width = width;
		sketchpad.setLayoutParams(params);
		// onSizeChanged is called directly with an old size of 0 by 0, and the canvas is then
		// built at the same computed size.
		sketchpad.onSizeChanged(width, height - topBarHeight - bottomBarHeight
				- statusBarHeight, 0, 0);
		sketchpad.initCanvas(width, height - topBarHeight - bottomBarHeight
				- statusBarHeight);
		paintButton = (Button) findViewById(R.id.paint);
		paletteButton = (Button) findViewById(R.id.palette);
		// Both tags must be set here, because fun casts them to Integer and unboxes them on every
		// tool click, which fails on a missing tag.
		paletteButton.setTag(paletteOffTag);// 调色板不显示
		colorLayout = (LinearLayout) findViewById(R.id.color);
		paintSizeBar = (SeekBar) findViewById(R.id.paintSize);
		paintSizeBar.setTag(paintOffTag);// 画笔大小不显示
		paintLayout = (LinearLayout) findViewById(R.id.paintLayout);

		// Each color button is a seventh of the screen wide, e.g. 720 / 7 = 102 pixels, and the
		// black and blue buttons at the two ends get 5 pixels more; the ids 10 to 16 are plain
		// numbers passed to setId.
		int colorButtonWidth = width / 7;
		blackColorButton = createColorButton(16,
				colorButtonWidth + 5, R.color.black);
		orangeYellowButton = createColorButton(10,
				colorButtonWidth, R.color.orangeyellow);
		orangeButton = createColorButton(11,
				colorButtonWidth, R.color.orange);
		yellowButton = createColorButton(12,
				colorButtonWidth, R.color.yellow);
		purpleButton = createColorButton(13,
				colorButtonWidth, R.color.purple);
		greenButton = createColorButton(14,
				colorButtonWidth, R.color.green);
		blueButton = createColorButton(15,
				colorButtonWidth + 5, R.color.blue);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This activity's own preferences file.
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		// commit writes synchronously, so the stored flag is in place before the activity can be
		// resumed and read it back.
		preferencesEditor.putInt("saveImage", saveImageFlag);
		preferencesEditor.commit();
		saveImageFlag = settings.getInt("saveImage", saveImageFlag);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		// The current field value is the fallback, so before anything is stored the flag stays 0.
		saveImageFlag = settings.getInt("saveImage", saveImageFlag);
	}

	/**
	 * 创建颜色选择按钮
	 */
	private Button createColorButton(int id, int buttonWidth, int resourceId) {
		Button colorButton = new Button(this);
		colorButton.setLayoutParams(new ViewGroup.LayoutParams(buttonWidth, buttonHeight));
		colorButton.setId(id);
		colorButton.setBackgroundResource(resourceId);
		colorButton.setOnClickListener(new PanelColorClickListener(this));
		// The button joins colorLayout as soon as it is made, so colorLayout must already be
		// found; onCreate looks it up before the first call.
		colorLayout.addView(colorButton);
		return colorButton;
	}

	/** The colour that a palette colour resource holds. */
	int getPaintColor(int colorId) {
		return getResources().getColor(colorId);
	}

	/**
	 * 画笔粗细调整事件监听
	 */
	private class PenSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The bar's progress becomes the pen width unchanged.
			SketchpadView.setStrokeSize(progress);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}

	}

	/**
	 * 橡皮擦粗细调整事件监听
	 */
	private class EraserSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// The bar's progress becomes the eraser width unchanged.
			SketchpadView.setEraserSize(progress);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}

	}

	/**
	 * Dispatches a clicked view by id. Save and return both finish the screen, while clean, undo
	 * and the three tool toggles leave it open.
	 */
	public void fun(View v) {
		switch (v.getId()) {
		case R.id.ReturnToEntrance:
			finish();
			break;
		case R.id.AddSave:
			// The image name is the current time in milliseconds plus ".jpg", and the thumbnail
			// uses the same name with a "thumb_" prefix, so the two always pair up.
			String dst = Long.toString(System.currentTimeMillis());
			dst = dst + ".jpg";
			String path = intent.getStringExtra("path");
			String fileName = path + dst;
			String thumbName = path + "thumb_" + dst;
			Bitmap bitmap = null;
			try {
				// 截取画板当前内容
				sketchpad.setDrawingCacheEnabled(true);
				sketchpad.buildDrawingCache(true);
				// The cache can come back null; that is logged, and bitmap then stays null, so
				// nothing is saved.
				Bitmap drawingCache = sketchpad.getDrawingCache(true);
				if (drawingCache == null) {
					Log.d("janedoe2", "getCanvasSnapshot getDrawingCache == null");
				}
				if (drawingCache != null) {
					int snapshotWidth = drawingCache.getWidth() + 15;
					int snapshotHeight = drawingCache.getHeight() + 15;
					// The output bitmap has the sketchpad's stored size, and the cache is drawn
					// with the same rectangle as source and destination, so it is copied unscaled
					// at the top-left.
					bitmap = Bitmap.createBitmap(SketchpadView.screenWidth,
							SketchpadView.screenHeight, Bitmap.Config.ARGB_8888);
					if (bitmap != null) {
						Canvas canvas = new Canvas(bitmap);
						Rect rect = new Rect(0, 0, snapshotWidth, snapshotHeight);
						// Color 0 clears the new bitmap to fully transparent before drawing.
						canvas.drawColor(0);
						canvas.drawBitmap(drawingCache, rect, rect, null);
					}
				}
				if (bitmap != null) {
					// Dividing by width / 800 always gives an 800-pixel-wide image with the aspect
					// ratio kept; e.g. 720 by 1127 gives a factor of 0.9 and an output of 800 by
					// about 1252.
					float inSampleSize = bitmap.getWidth() / 800.0F;
					float width = bitmap.getWidth() / inSampleSize;
					float height = bitmap.getHeight() / inSampleSize;
					Bitmap resizeBitmap = BitmapUtil.scaleBitmap(bitmap, width,
							height, 0);
					// The full-size bitmap is recycled once the scaled copy exists, and only
					// resizeBitmap is used after this.
					bitmap.recycle();
					BitmapUtil.saveBitmap(resizeBitmap, path, dst, 100);// 创建原图
					// The thumbnail is a square crop whose sides are three eighths of the scaled
					// width, 300 by 300 for an 800-wide image; it is saved at quality 50, against
					// 100 for the main image.
					Bitmap thumbBitmap = ThumbnailUtils
							.extractThumbnail(
									resizeBitmap,
									resizeBitmap.getWidth() * 3 / 8,
									resizeBitmap.getWidth() * 3 / 8);
					BitmapUtil.saveBitmap(thumbBitmap, path, "thumb_" + dst, 50);// 创建缩略图
				}
			} catch (Exception e) {
				// Any failure during capture or saving is only printed, and the file checks below
				// then decide the result.
				e.printStackTrace();
			}
			// Result code 2 and the three names are returned only when the image and its thumbnail
			// were written; otherwise the screen closes with no result.
			if (new File(fileName).exists() && new File(thumbName).exists()) {
				Intent data = new Intent();
				data.putExtra("fileName", fileName);
				data.putExtra("Name", dst);
				data.putExtra("thumbName", thumbName);
				setResult(2, data);
			}
			finish();
			break;
		case R.id.clean:
			sketchpad.clearAllStrokes();
			break;
		case R.id.sudo:
			sketchpad.undo();
			break;
		case R.id.paint:
			paintSizeBar.setOnSeekBarChangeListener(new PenSizeSeekListener());
			// The bar is shown unless it is already in pen mode, so pressing paint while the
			// eraser bar is open switches it to pen instead of hiding it.
			if ((Integer) paintSizeBar.getTag() != paintOnTag) {
				paintSizeBar.setVisibility(View.VISIBLE);
				paintLayout.setVisibility(View.VISIBLE);
				paintSizeBar.setTag(paintOnTag);// 画笔大小显示
			} else {
				paintSizeBar.setVisibility(View.GONE);
				paintLayout.setVisibility(View.GONE);
				paintSizeBar.setTag(paintOffTag);// 画笔大小不显示
			}
			// Toggling either size bar always closes the color row and marks the palette as
			// hidden.
			paletteButton.setTag(paletteOffTag);// 调色板不显示
			colorLayout.setVisibility(View.GONE);
			sketchpad.setStrokeType(SketchpadView.STROKE_PEN);
			// After the listener swap the bar is set to the pen's current size, so it shows the
			// value of the tool now selected.
			paintSizeBar.setProgress(SketchpadView.getStrokeSize());
			break;
		case R.id.earse:
			paintSizeBar.setOnSeekBarChangeListener(new EraserSizeSeekListener());
			// Same toggle as paint but keyed on eraseOnTag, with the bar then showing the eraser
			// size.
			if ((Integer) paintSizeBar.getTag() != eraseOnTag) {
				paintSizeBar.setVisibility(View.VISIBLE);
				paintLayout.setVisibility(View.VISIBLE);
				paintSizeBar.setTag(eraseOnTag);
			} else {
				paintSizeBar.setVisibility(View.GONE);
				paintLayout.setVisibility(View.GONE);
				paintSizeBar.setTag(eraseOffTag);
			}
			paletteButton.setTag(paletteOffTag);// 调色板不显示
			colorLayout.setVisibility(View.GONE);
			sketchpad.setStrokeType(SketchpadView.STROKE_ERASER);
			paintSizeBar.setProgress(SketchpadView.getEraserSize());
			break;
		case R.id.palette:
			// The palette keeps its own tag, so it opens and closes independently of which size
			// mode was last shown.
			if ((Integer) paletteButton.getTag() != paletteOnTag) {
				colorLayout.setVisibility(View.VISIBLE);
				paintSizeBar.setVisibility(View.GONE);
				paintLayout.setVisibility(View.GONE);
				paletteButton.setTag(paletteOnTag);// 调色板显示
			} else {
				colorLayout.setVisibility(View.GONE);
				paletteButton.setTag(paletteOffTag);// 调色板不显示
			}
			sketchpad.setStrokeType(SketchpadView.STROKE_PEN);// 恢复画笔
			break;
		default:
			break;
		}
	}

}
