/*
 * Exercises composing class posts and letters end to end. A test logs in, opens a feed's add
 * screen, attaches text, pictures or voice, and sends. It then runs the upload service by hand so
 * that the queued row in the feed turns into a posted one on the test server. A test provider
 * under the media authority answers the album queries and the camera scan, and @After quits the
 * app's looping worker threads so none outlive the test.
 */
package com.obnenia.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.database.*;
import android.graphics.*;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.androidservice.UploadComponentService;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.service.OfflineMessageQueue;
import com.obnenia.service.UserService;
import com.obnenia.storage.AppConfig;

import java.io.*;
import java.time.Duration;
import java.util.*;

import org.json.*;
import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Issue 9: compose a class post or a letter (text, pictures, voice) and send it through the upload queue. */
public class ComposeTest extends AppTestBase {

	/** The device's media provider: the album's rows; the scan of the camera's output file. */
	public static class Media extends ContentProvider {
		/**
		 * Each array is one album row, with its values in the order of the projection the app asks
		 * for.
		 */
		List<Object[]> photos = new ArrayList<Object[]>();
		String scanned;

		/**
		 * Ignores the URI, selection and order, and returns every row under the requested columns.
		 */
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(p);
			for (Object[] row : photos)
				c.addRow(row);
			return c;
		}

		public Bundle call(String method, String path, Bundle extras) {
			// Records the path the app passes, which the camera test then fills with a picture,
			// and always answers with the same content URI.
			scanned = path;
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
			return out;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	Media media;

	@Before
	public void device() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registered under the media authority, so the app's MediaStore queries and calls come
		// here.
		media = Robolectric.setupContentProvider(Media.class, "media");
		// These static sets outlive a single test, so they are emptied to start with no queued or
		// failed ids.
		AppConfig.queuedIds.clear();
		AppConfig.failedIds.clear();
	}

	/** The app's send and upload threads loop on once done: ends them. */
	@After
	public void endWorkers() {
		// Only loopers whose thread class is in the app's package are quit; the test runner's own
		// loopers stay.
		for (Looper l : ShadowLooper.getAllLoopers())
			if (l.getThread().getClass().getName().startsWith("com.obnenia"))
				l.quit();
	}

	/** Logs in, taps the home tile of the feed (0 class, 1 letters) and its add button. */
	static Activity feed(int type) {
		// The home screen is started with the intent the login chose; then the tile tagged with
		// the target class name is clicked.
		Activity home = start(StartPageActivity.class, logIn(ONE_CHILD));
		Class<? extends Activity> screen = type == 0 ? ManyClassActivity.class : LetterActivity.class;
		home.getWindow().getDecorView().findViewWithTag(screen.getName()).performClick();
		Activity feed = start(screen, nextScreen(home));
		click(feed, R.id.addMessageBtn);
		return feed;
	}

	static AddClassActivity compose() {
		return start(AddClassActivity.class, nextScreen(feed(0)));
	}

	static BaseAdapter rows(Activity feed) {
		// The pull-to-refresh view wraps a ListView whose adapter is wrapped again for header
		// views; unwrapping gives the app's own adapter.
		ListView list = (ListView) ((PullToRefreshListView) feed.findViewById(R.id.classlist)).getRefreshableView();
		return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static MessageEntity row(Activity feed) {
		return (MessageEntity) rows(feed).getItem(0);
	}

	static Button sendButton(Activity feed) {
		// Builds the first row's view afresh on each call, so the button text shows the current
		// state.
		return (Button) rows(feed).getView(0, null, null).findViewById(R.id.send_btn);
	}

	static void runUploads() {
		// Takes the service intent the app started and runs one start command on a built service,
		// since started services are only recorded, not run.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(UploadComponentService.class, i).create().startCommand(0, 1);
	}

	JSONObject last(String table) throws JSONException {
		JSONArray rows = stubServer.db.getJSONArray(table);
		return rows.getJSONObject(rows.length() - 1);
	}

	static String jpeg(String name, int w, int h) throws IOException {
		// Names may hold folders, such as DCIM/Camera/0.jpg, hence mkdirs. The picture is a blank
		// bitmap saved as JPEG at quality 90.
		File f = new File(Environment.getExternalStorageDirectory(), name);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return f.getPath();
	}

	static int width(String path) {
		return BitmapFactory.decodeFile(path).getWidth();
	}

	static void album(Activity add, String... paths) {
		click(add, R.id.pic);
		// Answers the picker the app started with RESULT_OK and the paths in the pathList extra.
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putStringArrayListExtra("pathList", new ArrayList<String>(Arrays.asList(paths))));
	}

	static void back(Activity add, Intent started, Activity screen) {
		// Passes the screen's own result code and data back to add, for the intent that started
		// that screen.
		shadowOf(add).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Holds the record button for the given seconds; returns the clip's row. */
	static View record(AddClassActivity add, int seconds) {
		View button = add.findViewById(R.id.recordBtn);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		ViewGroup list = add.findViewById(R.id.recordList);
		// The new clip's row is taken as the child before the last.
		View row = list.getChildAt(list.getChildCount() - 2);
		// the host keeps windows hidden, which would stop the timer
		row.findViewById(R.id.time).dispatchWindowVisibilityChanged(View.VISIBLE);
		// Advances the main clock by the hold time plus half a second; for example, 7 s becomes
		// 7500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 500));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return row;
	}

	@Test
	public void postIsCheckedQueuedThenSentWithItsPicture() throws Exception {
		AddClassActivity add = compose();
		click(add, R.id.sendMessageBtn);
		assertEquals("请添加内容", lastToast());
		// 1001 characters are refused and 1000 are accepted, so the limit is 1000.
		type(add, R.id.messageContentEt, "好".repeat(1001));
		click(add, R.id.sendMessageBtn);
		assertEquals("消息内容超长", lastToast());
		type(add, R.id.messageContentEt, "好".repeat(1000));
		album(add, jpeg("a.jpg", 40, 30));
		click(add, R.id.sendMessageBtn);
		click(add, R.id.sendMessageBtn);
		Activity feed = start(ManyClassActivity.class, nextScreen(add));
		// The compose screen queues the post on its own thread; joining that thread ensures the
		// row exists before the feed is read.
		add.uploadThread.join(5000);
		assertFalse(add.uploadThread.isAlive());
		// Type 10 marks a row that is only queued; once uploaded, the row takes the post's type 0
		// and the server's msgId.
		assertEquals(10, (int) row(feed).getType());
		runUploads();
		waitFor(() -> row(feed).getType() == 0);
		assertEquals(0, last("messages").getInt("type"));
		assertEquals(last("messages").getInt("msgId"), (int) row(feed).getMsgId());
		assertEquals("好".repeat(1000), row(feed).getContent());
		// The picture URL is the one the server stored.
		assertEquals(last("attachments").getString("url"), ((AttachmentEntity) row(feed).getPics().get(0)).getUrl());
	}

	@Test
	public void letterGoesToTheChosenTeacherThroughAddPrivate() throws Exception {
		Activity letters = feed(1);
		// The teacher list appears in a popup window and fills asynchronously.
		ListView teachers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
		waitFor(() -> teachers.getAdapter().getCount() > 0);
		// Tapping the first teacher's letter button opens the composer with that teacher in the
		// reciver extra.
		teachers.getAdapter().getView(0, null, teachers).findViewById(R.id.letter).performClick();
		Intent to = nextScreen(letters);
		AddClassActivity add = start(AddClassActivity.class, to);
		type(add, R.id.messageContentEt, "明明今天咳嗽");
		click(add, R.id.sendMessageBtn);
		Activity feed = start(LetterActivity.class, nextScreen(add));
		runUploads();
		waitFor(() -> row(feed).getType() == 1);
		assertEquals(1, last("messages").getInt("type"));
		// The server stores exactly that one receiver.
		assertEquals("[" + to.getStringExtra("reciver") + "]", last("messages").getJSONArray("receivers").toString());
	}

	@Test
	public void picturesComeFromCameraDrawingAndAlbumUpToNine() throws Exception {
		AddClassActivity add = compose();
		// camera: 1600x1200 turned by its EXIF, scaled to 800 wide, and thumbed
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera";
		// Makes the capture intent resolve, so the app starts the camera.
		shadowOf(add.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		click(add, R.id.photo);
		// Acts as the camera: a 1600×1200 shot is written at the path the app handed the provider,
		// then tagged with EXIF orientation 6.
		new File(jpeg("shot.jpg", 1600, 1200)).renameTo(new File(media.scanned));
		ExifInterface exif = new ExifInterface(media.scanned);
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
		exif.saveAttributes();
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, null);
		AttachmentEntity a = (AttachmentEntity) add.attachments.get(0);
		// Turned, the shot is 1200 wide and 1600 high. Scaled to 800 wide, its height is 1600 ×
		// 800 / 1200 ≈ 1066.7, rounded to 1067.
		assertEquals(1067, BitmapFactory.decodeFile(a.getUrl()).getHeight());
		assertEquals(300, width(a.getUrlPre()));
		// drawing: brush and eraser sizes, seven colours, undo, clear; saved with its thumb
		click(add, R.id.draw);
		Intent draw = shadowOf(add).getNextStartedActivity();
		PanelActivity panel = start(PanelActivity.class, draw);
		click(panel, R.id.paint);
		// The bar shows the pen size, 5, and then the eraser size, 20: the defaults held in
		// SketchpadView.
		assertEquals(5, panel.paintSizeBar.getProgress());
		click(panel, R.id.earse);
		assertEquals(20, panel.paintSizeBar.getProgress());
		click(panel, R.id.palette);
		// Picks the seventh colour, which also hides the palette.
		panel.colorLayout.getChildAt(6).performClick();
		assertEquals(View.GONE, panel.colorLayout.getVisibility());
		panel.sketchpad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9, 9, 0));
		// Draws one stroke from (9, 9) to (99, 9); it is then undone and the pad cleared before
		// saving.
		panel.sketchpad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 99, 9, 0));
		click(panel, R.id.sudo);
		click(panel, R.id.clean);
		click(panel, R.id.AddSave);
		back(add, draw, panel);
		a = (AttachmentEntity) add.attachments.get(1);
		assertEquals(800, width(a.getUrl()));
		assertEquals(300, width(a.getUrlPre()));
		// album: the camera folder's grid, the preview pager, the album list; 2 + 7 at most
		for (int i = 0; i < 10; i++)
			media.photos.add(new Object[] { "", i, i / 9, "", jpeg((i < 9 ? "DCIM/Camera/" : "") + i + ".jpg", 40, 30) });
		click(add, R.id.pic);
		Intent pick = shadowOf(add).getNextStartedActivity();
		MultiAlbumActivity photos = start(MultiAlbumActivity.class, pick);
		waitFor(() -> photos.pictureGrid.getAdapter() != null);
		for (int i = 0; i < 8; i++)
			photos.pictureGrid.performItemClick(photos.pictureGrid.getAdapter().getView(i, null, null), i, i);
		assertEquals("最多选择9张照片", lastToast());
		click(photos, R.id.preview);
		assertEquals(7, photos.previewPager.getAdapter().getCount());
		click(photos, R.id.leftBtn);
		click(photos, R.id.leftBtn);
		// Two taps on leftBtn lead back to the album list, which is expected to hold two albums.
		waitFor(() -> photos.albumList.getAdapter() != null && photos.albumList.getAdapter().getCount() == 2);
		click(photos, R.id.album_determin);
		back(add, pick, photos);
		assertEquals(9, ((GridView) add.findViewById(R.id.piclist)).getAdapter().getCount());
		click(add, R.id.draw);
		assertEquals("图片数量达到上限，请删除后再添加", lastToast());
		// At nine pictures, drawing is refused and no screen starts.
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void aDrawingThatCannotBeWrittenReturnsNothing() throws Exception {
		// the folder's name is taken by a file, so neither picture can be written
		PanelActivity panel = start(PanelActivity.class, new Intent().putExtra("path", jpeg("taken", 4, 4) + "/"));
		click(panel, R.id.AddSave);
		assertTrue(panel.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(panel).getResultCode());
	}

	@Test
	public void previewDeletesTheShownPicture() throws Exception {
		AddClassActivity add = compose();
		String a = jpeg("a.jpg", 40, 30), b = jpeg("b.jpg", 40, 30), c = jpeg("c.jpg", 40, 30);
		album(add, a, b, c);
		GridView grid = add.findViewById(R.id.piclist);
		// Tapping position 1 opens the preview at the second of three pictures.
		grid.performItemClick(null, 1, 1);
		Intent started = shadowOf(add).getNextStartedActivity();
		ShowPic_2Activity show = start(ShowPic_2Activity.class, started);
		assertEquals("2/3", show.pageNumView.getText().toString());
		click(show, R.id.delBtn);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After b is deleted, c moves into its place and is shown as 2 of 2.
		assertEquals("2/2", show.pageNumView.getText().toString());
		click(show, R.id.returnBtn);
		// The preview returns with code 12; fed back to add, it leaves a and c.
		assertEquals(12, shadowOf(show).getResultCode());
		back(add, started, show);
		assertEquals(2, add.attachments.size());
		assertEquals(c, ((AttachmentEntity) add.attachments.get(1)).getUrl());
	}

	@Test
	public void voiceClipIsHeldPlayedAndDeleted() throws Exception {
		AddClassActivity add = compose();
		add.record(null);
		record(add, 0);
		// A 0 s hold is too short and keeps no clip.
		assertEquals("按键时间太短", lastToast());
		assertEquals(0, add.selectedItems.size());
		View first = record(add, 7);
		Object firstName = add.selectedItems.keySet().iterator().next();
		View second = record(add, 70);
		assertEquals("7″", ((TextView) first.findViewById(R.id.time)).getText().toString());
		// The 70 s clip's row hides its time label.
		assertEquals(View.GONE, second.findViewById(R.id.time).getVisibility());
		assertEquals(2, add.selectedItems.size());
		second.performClick(); // a clip that the player cannot open plays nothing
		assertFalse(add.uploader.isPlaying());
		// From here every source reports 7000 ms, so the player can open the first clip.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
		first.performClick();
		assertTrue(add.uploader.isPlaying());
		first.performLongClick();
		add.deleteButton.performClick();
		// Deleting through the long-press popup dismisses the popup, hides the row and drops the
		// clip from selectedItems.
		assertNull(add.deletePopup);
		assertEquals(View.GONE, first.getVisibility());
		assertEquals(1, add.selectedItems.size());
		assertFalse(add.selectedItems.containsKey(firstName));
	}

	@Test
	public void failedUploadStaysQueuedAsFailedAndIsResentFromItsRow() throws Exception {
		AddClassActivity add = compose();
		type(add, R.id.messageContentEt, "午睡");
		album(add, jpeg("nap.jpg", 40, 30));
		click(add, R.id.sendMessageBtn);
		Activity feed = start(ManyClassActivity.class, nextScreen(add));
		int posts = stubServer.db.getJSONArray("messages").length();
		// the picture's upload fails once (its file is away): the post stays queued, failed
		File file = new File(AppConfig.appDirPath + "upload/nap.jpg"), away = new File(file + "~");
		file.renameTo(away);
		runUploads();
		// The button passes through sending before showing failed, and the row stays queued with
		// type 10.
		waitFor(() -> "发送中".contentEquals(sendButton(feed).getText()));
		waitFor(() -> "发送失败".contentEquals(sendButton(feed).getText()));
		assertEquals(10, (int) row(feed).getType());
		away.renameTo(file);
		Button send = sendButton(feed);
		send.performClick();
		// Tapping resend shows a waiting label until the next service run.
		assertEquals("等待...", send.getText().toString());
		runUploads();
		waitFor(() -> row(feed).getType() == 0);
		// Across the failed try and the resend, the server gains exactly one message.
		assertEquals(posts + 1, stubServer.db.getJSONArray("messages").length());
		assertEquals(last("messages").getInt("msgId"), (int) row(feed).getMsgId());
		assertEquals(1, row(feed).getPics().size());
	}

	@Test
	public void aPostedMessageWhoseAttachmentTurnsInvalidLeavesTheQueue() throws Exception {
		AddClassActivity add = compose();
		type(add, R.id.messageContentEt, "午睡");
		album(add, jpeg("cot.jpg", 40, 30));
		click(add, R.id.sendMessageBtn);
		Activity feed = start(ManyClassActivity.class, nextScreen(add));
		File file = new File(AppConfig.appDirPath + "upload/cot.jpg"), away = new File(file + "~");
		file.renameTo(away);
		runUploads();
		waitFor(() -> "发送中".contentEquals(sendButton(feed).getText()));
		waitFor(() -> "发送失败".contentEquals(sendButton(feed).getText()));
		away.renameTo(file);
		// the server no longer knows the posted message's picture: 60015
		JSONArray attachments = stubServer.db.getJSONArray("attachments");
		attachments.remove(attachments.length() - 1);
		sendButton(feed).performClick();
		runUploads();
		// Either the row leaves the feed or it stops being queued.
		waitFor(() -> rows(feed).getCount() == 0 || row(feed).getType() != 10);
		Context app = RuntimeEnvironment.getApplication();
		// The offline queue for the user's bfId no longer holds any message with attachments.
		assertTrue(new OfflineMessageQueue(app).getMessagesWithAttachments(new UserService(app).getLoggedUser().getBfId(), 0).isEmpty());
	}

	@Test
	public void aPictureThatCannotBeReadIsLeftOutOfThePost() throws Exception {
		AddClassActivity add = compose();
		type(add, R.id.messageContentEt, "画画");
		String pic = jpeg("easel.jpg", 40, 30);
		album(add, pic);
		// The picture is deleted after attaching, so the upload cannot read it.
		new File(pic).delete();
		click(add, R.id.sendMessageBtn);
		Activity feed = start(ManyClassActivity.class, nextScreen(add));
		runUploads();
		waitFor(() -> row(feed).getType() == 0);
		assertEquals("画画", last("messages").getString("content"));
		// The post goes out with its text and no pictures.
		assertNull(row(feed).getPics());
	}

	@Test
	public void theUploadServiceRestartedWithoutAnIntentStops() {
		UploadComponentService service = Robolectric.buildService(UploadComponentService.class).create().get();
		// A null intent makes the service stop itself.
		service.onStartCommand(null, 0, 1);
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
