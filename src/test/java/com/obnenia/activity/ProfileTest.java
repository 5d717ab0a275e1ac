/*
 * Tests the child's profile screens with the stub server's parents, students and sign-in tables:
 * PersonInfoActivity, EditPersonActivity, the contacts picker PhoneAddressListActivity and the
 * album SingleAlbumActivity. openProfile reaches the profile from the home screen's avatar and
 * keeps its ActivityController in profile. A test can then pause and resume that controller to
 * make the profile show what the editor saved. Screens answer their callers through the caller
 * shadow's receiveResult. The nested Device provider is registered per test under the contacts or
 * media authority, and serves the rows those screens query.
 */
package com.obnenia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.dao.StudentDao;
import com.obnenia.dao.common.DaoMaster;
import com.obnenia.entity.StudentEntity;
import com.obnenia.service.StudentService;
import com.obnenia.storage.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The child's profile: view, edit child and relatives, a number from the contacts, the avatar. */
public class ProfileTest extends AppTestBase {

	/**
	 * Set by openProfile; tests call pause().resume() on it after the editor has finished.
	 */
	ActivityController<PersonInfoActivity> profile;

	/** Logs in with one child, opens the profile from the home's avatar and waits for the relatives */
	PersonInfoActivity openProfile() {
		// logIn returns the intent the home screen is started with.
		StartPageActivity home = start(StartPageActivity.class, logIn(ONE_CHILD));
		home.findViewById(R.id.personInfo).performClick();
		// buildActivity(...).setup() is used instead of start so that the controller can be kept
		// for later lifecycle calls.
		profile = Robolectric.buildActivity(PersonInfoActivity.class, nextScreen(home)).setup();
		PersonInfoActivity p = profile.get();
		waitFor(() -> p.findViewById(R.id.editBtn).getVisibility() == View.VISIBLE);
		return p;
	}

	static EditPersonActivity openEdit(PersonInfoActivity p) {
		click(p, R.id.editBtn);
		return start(EditPersonActivity.class, nextScreen(p));
	}

	/** Each row's view id as "text;", or "-;" where not shown */
	static String rows(ViewGroup list, int id) {
		// For example, two rows, the first showing "13800000002" and the second hidden, give
		// "13800000002;-;". isShown also reports false when a parent is hidden.
		String s = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			View v = list.getChildAt(i).findViewById(id);
			s += (v.isShown() ? ((TextView) v).getText() : "-") + ";";
		}
		return s;
	}

	static String rows(Activity a, int id) {
		// The children of relation_layout are the relative rows.
		return rows((ViewGroup) a.findViewById(R.id.relation_layout), id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Bitmap head(Activity a) {
		Drawable d = ((ImageView) a.findViewById(R.id.head)).getDrawable();
		// Returns null when the head image holds no BitmapDrawable. The avatar test uses this to
		// see that the old picture is gone before the profile resumes.
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
	}

	static void jpeg(File file) throws Exception {
		// Parent folders such as DCIM/Camera are created first, or the stream could not be opened.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank 600 by 400 picture at JPEG quality 90. The avatar test expects the cropped
			// result to show 480 wide.
			Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void profileShowsTheChildItsRelativesAndSignRecords() throws Exception {
		String yesterday = LocalDate.now().minusDays(1).toString();
		// A type 2 record for student 3 from yesterday at 17:30 shows as the sign-out time. The
		// 08:20 sign-in comes from the seed data.
		stubServer.db.getJSONArray("signins").put(new JSONObject("{studentId:3,type:2,name:陈老师,signinTime:'" + yesterday + " 17:30:00'}"));
		// Cleared so the profile reads the sign records again and picks up the added row.
		AppState.signInLoaded = false;
		PersonInfoActivity p = openProfile();
		assertEquals("李乐乐 乐乐", text(p, R.id.name) + " " + text(p, R.id.nick_name));
		assertEquals("爸爸电话:;", rows(p, R.id.relative_name));
		assertEquals("13800000002;", rows(p, R.id.tel));
		p.findViewById(R.id.call).performClick();
		// The call button starts an activity whose data is a tel: URI with the relative's number.
		assertEquals("tel:13800000002", shadowOf(p).getNextStartedActivity().getDataString());
		// Clicking login_out brings up the sign records list that the next lines read.
		click(p, R.id.login_out);
		waitFor(() -> rows(p, R.id.record_date).equals(yesterday + ";"));
		assertEquals("08:20;", rows(p, R.id.sign_in_time));
		assertEquals("17:30;", rows(p, R.id.sign_out_time));
	}

	@Test
	public void editSavesTheChildAndItsRelativesButNotOneWithoutPhone() throws Exception {
		// A 妈妈 relative for student 3 gives the editor two numbers, so one can be deleted.
		stubServer.db.getJSONArray("parents").put(new JSONObject("{bfId:4,userId:1,studentId:3,relation:妈妈,entrance:1}"));
		PersonInfoActivity p = openProfile();
		// the class as stored locally; the user's own row id (1) is another child's id
		StudentDao dao = (StudentDao) DaoMaster.getInstance(p).newSession().getDao(StudentEntity.class);
		// Student rows 1 and 3 are stored locally. Later only 3 may be renamed, so the save must
		// key on the child's id and not on the user's row id.
		dao.insertOrReplaceInTx(Arrays.asList(student(1, "王小明"), student(3, "李乐乐")));
		EditPersonActivity edit = openEdit(p);
		assertEquals("13800000002;13800000001;", rows(edit, R.id.tel));
		type(edit, R.id.name, "李欢欢");
		type(edit, R.id.nick_name, "欢欢");
		ViewGroup relatives = edit.findViewById(R.id.relation_layout);
		// Deleting the second relative asks for confirmation. After the positive button only 爸爸's
		// number is left.
		relatives.getChildAt(1).findViewById(R.id.del).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> rows(edit, R.id.tel).equals("13800000002;"));
		// a relative added (the first free relation, 妈妈), then made 奶奶 from the list
		click(edit, R.id.addBtnRe);
		// The new relative's number is entered, and navigation_sure confirms the row.
		type(edit, R.id.tel_input, "13900000009");
		click(edit, R.id.navigation_sure);
		// Tapping row 1 reopens that relative. Choice 2 in the popup list makes it 奶奶.
		relatives.getChildAt(1).performClick();
		click(edit, R.id.relative_name_choose);
		ListView choices = shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
		choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
		click(edit, R.id.navigation_sure);
		// A third relative is confirmed with no number. The editor lists it as 妈妈, but the saved
		// profile below keeps only the two numbers.
		click(edit, R.id.addBtnRe);
		click(edit, R.id.navigation_sure);
		assertEquals("爸爸电话:;奶奶电话:;妈妈电话:;", rows(edit, R.id.relative_name_1));
		click(edit, R.id.finishBtn);
		waitFor(edit::isFinishing);
		assertEquals("修改成功", lastToast());
		// The third row of the server's students table is child 3 in the seed data.
		assertEquals("李欢欢", stubServer.db.getJSONArray("students").getJSONObject(2).getString("name"));
		StudentService local = new StudentService(p);
		assertEquals("李欢欢 王小明", local.getStudentById(3).getName() + " " + local.getStudentById(1).getName());
		// Pausing and resuming the kept controller reloads the profile from the saved data.
		profile.pause().resume();
		assertEquals("李欢欢 欢欢", text(p, R.id.name) + " " + text(p, R.id.nick_name));
		assertEquals("13800000002;13900000009;", rows(p, R.id.tel));
	}

	static StudentEntity student(int id, String name) {
		StudentEntity s = new StudentEntity();
		s.setStudentId(id);
		s.setClassId(1);
		s.setName(name);
		return s;
	}

	@Test
	public void contactsNumberPickedByTheLetterIndexFillsThePhone() {
		// Registering Device for the contacts authority makes the picker read the three CONTACTS
		// rows.
		Robolectric.setupContentProvider(Device.class, ContactsContract.AUTHORITY);
		EditPersonActivity edit = openEdit(openProfile());
		click(edit, R.id.addBtnRe);
		click(edit, R.id.contact);
		Intent pick = nextScreen(edit);
		// The editor starts the picker for a result with request code 256, so it can read the
		// number that comes back.
		assertEquals(256, shadowOf(edit).getNextStartedActivityForResult().requestCode);
		ActivityController<PhoneAddressListActivity> screen = Robolectric.buildActivity(PhoneAddressListActivity.class, pick).setup();
		PhoneAddressListActivity contacts = screen.get();
		waitFor(() -> contacts.contactList.getAdapter() != null);
		ListView list = contacts.contactList;
		// Headers show only where the letter changes: 安娜 gives A and 李四 gives L, and 刘家 also sorts
		// under L, so its header is hidden.
		assertEquals("A;L;-;", rows(list, R.id.alpha));
		// Numbers lose their country code, spaces and dashes: "+86 139-0000-0012" becomes
		// "13900000012" and "010 1234 5678" becomes "01012345678".
		assertEquals("13900000013;13900000012;01012345678;", rows(list, R.id.mobile));
		// a joined number's row, given again to one not yet joined, adds it
		String joined = contacts.telBuffer;
		// With telBuffer set to the first number, row 0 is already joined and not clickable.
		// Recycling that view for row 1 must make it clickable again. The original buffer is
		// restored afterwards.
		contacts.telBuffer = "13900000013;";
		View row = contacts.contactAdapter.getView(0, null, list);
		assertFalse(row.findViewById(R.id.function).isClickable());
		assertTrue(contacts.contactAdapter.getView(1, row, list).findViewById(R.id.function).isClickable());
		contacts.telBuffer = joined;
		View bar = contacts.findViewById(R.id.MyLetterListView01);
		// The touch lands in the middle of the 13th of 27 equal slots on the letter bar, which the
		// asserts expect to select L.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 12.5f / 27, 0));
		// L jumps the list to position 1, 李四's row, and shows L in the overlay.
		assertEquals(1, list.getSelectedItemPosition());
		assertEquals("L", contacts.overlayText.getText().toString());
		assertEquals(View.VISIBLE, contacts.overlayText.getVisibility());
		// After 1.5 s of main-looper time the overlay has hidden itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(View.GONE, contacts.overlayText.getVisibility());
		// Row 1's button returns 李四's cleaned-up number, and the editor puts it in tel_input.
		list.getChildAt(1).findViewById(R.id.function).performClick();
		shadowOf(edit).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
		assertEquals("13900000012", text(edit, R.id.tel_input));
		// Once the picker is destroyed and the looper idles, the overlay view must no longer be
		// attached to any window.
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(contacts.overlayText.isAttachedToWindow());
	}

	@Test
	public void avatarFromTheAlbumOrTheCameraIsCroppedUploadedAndShown() throws Exception {
		// The picture is written to real external storage, and its path goes into Device.photo,
		// which the media rows report.
		File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p.jpg");
		jpeg(photo);
		Device.photo = photo.getPath();
		Robolectric.setupContentProvider(Device.class, MediaStore.AUTHORITY);
		PersonInfoActivity p = openProfile();
		EditPersonActivity edit = openEdit(p);
		click(edit, R.id.head);
		// Item 1 of the chooser dialog is the album path; item 0 is used later for the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = nextScreen(edit);
		SingleAlbumActivity album = start(SingleAlbumActivity.class, pick);
		waitFor(() -> album.pictureGrid.getAdapter() != null);
		album.pictureGrid.performItemClick(null, 0, 0);
		shadowOf(edit).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		// the system's crop screen writes over its input and answers
		shadowOf(edit).receiveResult(nextScreen(edit), Activity.RESULT_OK, new Intent());
		waitFor(() -> "更换成功!".equals(lastToast()));
		// Remembers the uploaded picture so the camera round can check that it changed.
		String pic = new StudentService(edit).getLoggedUser().getPic();
		// The 600 by 400 source is shown 480 wide after cropping.
		assertEquals(480, head(edit).getWidth());

		ComponentName cropper = new ComponentName("com.android.camera", "Crop");
		ShadowPackageManager pm = shadowOf(edit.getPackageManager());
		pm.addActivityIfNotPresent(cropper);
		pm.addIntentFilterForActivity(cropper, IntentFilter.create("com.android.camera.action.CROP", "image/*"));
		click(edit, R.id.head);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = nextScreen(edit);
		// The camera's output is written to the EXTRA_OUTPUT path, and the camera answers with no
		// data.
		jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
		shadowOf(edit).receiveResult(nextScreen(edit), Activity.RESULT_OK, new Intent());
		waitFor(() -> !pic.equals(new StudentService(edit).getLoggedUser().getPic()));
		// The profile underneath has dropped its picture. It only shows one again after it is
		// resumed.
		assertEquals(null, head(p));
		profile.pause().resume();
		waitFor(() -> head(p) != null);
	}

	/** The device: contacts (phone rows in sort-key order), one photo, a media scanner giving the file's path */
	public static class Device extends ContentProvider {
		/**
		 * Each entry is name, number and sort key, listed in sort-key order.
		 */
		static final String[][] CONTACTS = { { "安娜", "13900000013", "an 安 na 娜" }, { "李四", "+86 139-0000-0012", "li 李 si 四" },
				{ "刘家", "010 1234 5678", "liu 刘 jia 家" } };
		/**
		 * Set by the avatar test before the provider is registered under the media authority.
		 */
		static String photo;

		public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(cols);
			// Every media query gets this one row, whatever the selection. The caller's projection
			// must have five columns, because MatrixCursor rejects a row of a different length.
			if (uri.getAuthority().equals(MediaStore.AUTHORITY))
				c.addRow(new Object[] { "p.jpg", 1, "1", "Camera", photo });
			// Only URIs whose path ends in "phones" get contact rows, with ids 1 to 3.
			for (int i = 0; uri.getPath().endsWith("phones") && i < CONTACTS.length; i++)
				c.addRow(new Object[] { i + 1, CONTACTS[i][0], CONTACTS[i][1], CONTACTS[i][2] });
			return c;
		}

		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			// The answer carries a content URI under the media authority, built from the path
			// passed in, under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(path).build());
			return out;
		}

		/**
		 * Returning true marks the provider as loaded.
		 */
		public boolean onCreate() { return true; }
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}
}
