/*
 * Composes a class post from a text field, a picture grid and voice controls, or a private message
 * when launched with a non-zero "source" extra. run picks an image source by button id, asks it
 * for an intent aimed at a picture folder on external storage, and starts it for result.
 * onActivityResult then appends or removes AttachmentEntity items in attachments, which
 * PhotoAdapter displays from the same list object. Leaving with unsaved content asks first, and
 * clicks, touches and popup dismissal go to listener classes given this activity.
 */
package com.obnenia.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.obnenia.R;
import com.obnenia.adapter.PhotoAdapter;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.dinner.AttachmentViewHolder;
import com.obnenia.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddClassActivity extends BaseActivity {
	LayoutInflater inflater;
	EditText messageEdit;
	LinearLayout innerLayout;
	ScrollView scrollView;
	String receiver;
	/**
	 * Raw list of AttachmentEntity items that run checks against 9 before opening a picker; the
	 * grid adapter reads it directly.
	 */
	ArrayList attachments = new ArrayList();
	Map selectedItems = new HashMap();
	int sourceType = 0;
	String receiverName;
	ImageButton deleteButton;
	PopupWindow deletePopup;
	int selectedPos;
	private GridView picGrid;
	private PhotoAdapter picAdapter;
	private Intent launchIntent;
	com.obnenia.util.ImageSource mediaSource;
	private Intent pickIntent = new Intent();
	/**
	 * These codes are matched in onActivityResult, while run itself passes mediaSource.type as the
	 * request code.
	 */
	private final int picRequestCode = 1;// 从相册获取照片
	private final int drawRequestCode = 2;// 手绘
	private final int photoRequestCode = 5;
	public String picDir;
	private final int maxRecordSeconds = 60;
	protected ProgressDialog progressDialog = null;
	/**
	 * Posting defers the scroll to a later turn of the calling thread's message loop, after work
	 * already queued, so getBottom reflects layout; the Handler constructor needs a thread with a
	 * looper.
	 */
	public static void scrollToView(final ScrollView scrollView,
			final View view) {
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			public void run() {
				scrollView.scrollTo(0, view.getBottom());
			}
		});
	}

	/**
	 * Joins the external storage root and extraPath and creates missing folders; mkdirs signals
	 * failure by returning false, which is ignored, so the path is returned either way.
	 */
	static String ensureDirectory(String extraPath) {
		String savePath;
		String receiveRoot = Environment.getExternalStorageDirectory()
				.getPath();
		File pathFile;

		savePath = receiveRoot + extraPath;
		pathFile = new File(savePath);

		if (!pathFile.exists()) {
			try {
				pathFile.mkdirs();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return savePath;
	}

	// builds the delete popup once; dismisses it when already showing
	void showDeletePopup(AttachmentEntity entity, View view, AttachmentViewHolder callback) {
		// entity, view and callback are bound only when a new popup is built; while one exists,
		// later calls keep the first ones.
		if (deletePopup == null) {
			deletePopup = new PopupWindow(inflater.inflate(R.layout.deldialog, null),
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			deletePopup.setOutsideTouchable(true);
			deletePopup.setFocusable(true);
			deletePopup.update();
			deletePopup.setBackgroundDrawable(new BitmapDrawable());
			deletePopup.setOnDismissListener(new PopupDismissListener(this, callback));
			deleteButton = (ImageButton) deletePopup.getContentView().findViewById(R.id.del_btn);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
			// Scales from a 720x1280 reference with integer division: on a 1080x1920 screen,
			// height is 1920*91/1280 = 136 and width is 1080*181/720 = 271.
			lp.height = screenHeight * 91 / 1280;
			lp.width = screenWidth * 181 / 720;
			deleteButton.setTag(entity);
			deleteButton.setOnClickListener(new AttachmentRemoveListener(this, view));
		}
		// Nulling the field after dismiss makes the next call build a fresh popup bound to the new
		// entity.
		if (deletePopup.isShowing()) {
			deletePopup.dismiss();
			deletePopup = null;
		}
	}

	void showProgressDialog() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍后...");
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/** Runs after a clip is deleted: closes the delete popup, whose content is already hidden. */
	void adjustSendBtn() {
		// Requires deletePopup to be non-null; dismissing also fires the PopupDismissListener set
		// when it was built.
		deletePopup.dismiss();
	}

	void clearDeletePopup() {
		deletePopup = null;
	}

	public void run(View v) {
		if (attachments.size() >= 9) {
			DeviceUtil.showToast(context, "图片数量达到上限，请删除后再添加");
			return;
		}
		picDir = ensureDirectory("/obnenia//pic/");
		// An id outside the three cases keeps the previous mediaSource.
		switch (v.getId()) {
		case R.id.photo:
			mediaSource = new com.obnenia.util.CameraCaptureAction(photoRequestCode);
			break;
		case R.id.pic:
			mediaSource = new com.obnenia.util.MultiAlbumSource(attachments, context);
			break;
		case R.id.draw:
			mediaSource = new com.obnenia.util.PanelIntentFactory(AddClassActivity.this);
			break;
		}
		pickIntent = mediaSource.createIntent(picDir);
		// if photo capture or photo select,judge whether the Intention is on
		if (DeviceUtil.isIntentResolvable(context, pickIntent)) {
			// type : photo_request(5)
			// type : pic request(1)
			startActivityForResult(pickIntent, mediaSource.type);
		} else {
			DeviceUtil.showToast(context, "相册不可用");
		}
	}

	public void hidden(View v) {
		RelativeLayout recordLayout = (RelativeLayout) this.findViewById(R.id.recordBg);
		recordLayout.setVisibility(View.GONE);
	}

	public void record(View v) {
		RelativeLayout recordLayout = (RelativeLayout) this.findViewById(R.id.recordBg);
		recordLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * At most one branch runs, tested in order, and the adapter is refreshed afterwards in every
	 * case, cancelled results included.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// select pictures
		if (data != null && requestCode == picRequestCode
				&& resultCode == Activity.RESULT_OK) {
					// Each returned path becomes an entity with only its url set; scrollToView is
					// posted, so the scroll happens after these additions.
					List<String> pathList = data.getStringArrayListExtra("pathList");
					if (pathList != null && pathList.size() > 0) {
						scrollToView(scrollView, innerLayout);
						for (String path : pathList) {
							AttachmentEntity entity = new AttachmentEntity();
							entity.setUrl(path);
							attachments.add(entity);
						}
					}
		}
		// capture pictures
		else if (requestCode == photoRequestCode
				&& resultCode == Activity.RESULT_OK) {
			try {
				// The capture source supplies the entity; if that throws, the trace is printed and
				// nothing is added.
				attachments.add(mediaSource.getAttachment());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// draw pictures
		else if (resultCode == drawRequestCode && requestCode == drawRequestCode) {
			AttachmentEntity drawing = new AttachmentEntity();
			drawing.setName(data.getStringExtra("Name"));
			drawing.setUrl(data.getStringExtra("fileName"));
			drawing.setUrlPre(data.getStringExtra("thumbName"));
			attachments.add(drawing);
		}
		// delete pictures
		else if (data != null && requestCode == 12) {
			// DELPICS holds positions in attachments to drop; an empty list leaves attachments
			// unchanged.
			ArrayList<Integer> delPics = data.getIntegerArrayListExtra("DELPICS");
			if (delPics.size() > 0) {
				// Keying entries by original position keeps later positions from shifting as
				// several are removed: with four items and DELPICS [1, 3], entries 0 and 2 remain
				// and the list is rebuilt with two items in the HashMap's iteration order.
				Map byIndex = new HashMap();
				int i = 0;
				for (i = 0; i < attachments.size(); i++) {
					byIndex.put(i, (AttachmentEntity) attachments.get(i));
				}
				for (int t : delPics) {
					byIndex.remove(t);
				}

				attachments.clear();
				for (Iterator iter = byIndex.values().iterator(); iter.hasNext();) {
					attachments.add((AttachmentEntity) iter.next());
				}
			}
		}
		picAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		// Leaves at once only when the trimmed text is empty and there are no attachments or
		// selected items; BaseActivity's version then finishes with a slide animation.
		if ("".equals(messageEdit.getText().toString().trim())
				&& attachments.size() == 0 && selectedItems.size() == 0) {
			super.onBackPressed();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("提示");
		builder.setMessage("动态尚未保存，你要：");
		builder.setPositiveButton("放弃直接退出", new FinishDialogListener(this));
		builder.setNeutralButton("不退出继续编辑", new EmptyDialogListener(this));

		builder.create().show();
	}

	com.obnenia.model.MessageSender messageModel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.addclass);

		messageEdit = findEditText(R.id.messageContentEt);

		messageModel = new com.obnenia.model.MessageSender(AddClassActivity.this);

		launchIntent = getIntent();

		inflater = this.getLayoutInflater();
		receiverName = launchIntent.getStringExtra("reciverName");
		// Any non-zero source marks the screen as a private message, but the title switch below
		// handles only 0 and 1, so other values leave the title as laid out.
		if (launchIntent.getIntExtra("source", 0) != 0) {
			sourceType = 1;
		}

		switch (launchIntent.getIntExtra("source", 0)) {
		case 0:
			setTitleText(R.id.tvTitle, "班级动态");
			break;
		case 1:
			setTitleText(R.id.tvTitle, receiverName);
			messageEdit.setHint("点击输入私信内容");
			break;

		}
		innerLayout = (LinearLayout) findViewById(R.id.inner);
		scrollView = (ScrollView) findViewById(R.id.scroll);

		if (launchIntent.getStringExtra("reciver") != null) {
			receiver = launchIntent.getStringExtra("reciver");
		} else {
			receiver = "";
		}

		findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);

		findImageButton(R.id.sendMessageBtn).setVisibility(View.VISIBLE);

		picGrid = (GridView) findViewById(R.id.piclist);

		findImageButton(R.id.returnBtn).setOnClickListener(
				new BackClickListener(this));

		findImageButton(R.id.sendMessageBtn).setOnClickListener(
				new SendClickListener(AddClassActivity.this));

		findImageButton(R.id.recordBtn).setOnLongClickListener(
				new TipsLongClickListener(AddClassActivity.this));
		findImageButton(R.id.recordBtn).setOnTouchListener(
				new RecordTouchListener(AddClassActivity.this));

		// The adapter is given the attachments object itself, so changes made in onActivityResult
		// appear after notifyDataSetChanged.
		picAdapter = new PhotoAdapter(AddClassActivity.this, attachments);
		picGrid.setAdapter(picAdapter);
		picGrid.setOnItemClickListener(new PicsItemClickListener(AddClassActivity.this));
	}

	Thread uploadThread = new AddClassThread(this);
	Handler uiHandler = new AddClassHandler(this);

	com.obnenia.util.VoicePlayer uploader=null;
}
