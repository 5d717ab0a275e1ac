/*
 * Drives the class feed and teacher letter screens through the stub server as a parent with one
 * child, covering refresh, paging, praise, replies, flowers, the shop, media and upload-queue
 * broadcasts. posts() runs before each test and adds eleven older teacher posts to class 1 plus a
 * stock of two flowers, so the first page fills to ten rows and a second page exists. open() logs
 * in, starts a screen from its home tile and waits for its first load. row(), text(), pull() and
 * toEnd() then read or drive the list as a user would.
 */
package com.obnenia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obnenia.AppTestBase;
import com.obnenia.R;
import com.obnenia.entity.MessageEntity;

import java.time.LocalDateTime;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Issue 8: class feed and teacher letters, as the parent of 李乐乐 (bfId 3, class 1). */
public class FeedTest extends AppTestBase {

	/**
	 * The flower stock record in the server's data, kept so a test can change the count while a
	 * dialog still shows the old one.
	 */
	JSONObject stock;

	/** 11 teacher posts older than the shipped one; 2 flowers */
	@Before
	public void posts() throws Exception {
		for (int i = 101; i <= 111; i++) {
			post(i, "2020-01-" + (i - 90) + " 08:00:00");
		}
		stubServer.db.getJSONArray("flowerStock").put(stock = new JSONObject().put("bfId", 3).put("num", 2));
	}

	void post(int msgId, String time) throws Exception {
		stubServer.db.getJSONArray("messages").put(new JSONObject().put("msgId", msgId).put("classId", 1).put("type", 0)
				.put("tcId", 1).put("content", "post " + msgId).put("createTime", time));
	}

	/** Logs in and opens cls from its home tile; waits for its first load */
	static <T extends Activity> T open(Class<T> cls) {
		Activity home = start(StartPageActivity.class, logIn(ONE_CHILD));
		home.getWindow().getDecorView().findViewWithTag(cls.getName()).performClick();
		T a = start(cls, nextScreen(home));
		// Letters start with no rows while the feed starts with a full page of ten; a non-empty
		// prompt shows that the load has reported.
		waitFor(() -> rows(a) == (cls == LetterActivity.class ? 0 : 10) && text(a, R.id.prompt_msg_tv).length() > 0);
		return a;
	}

	static ListView list(Activity a) {
		return (ListView) ((PullToRefreshListView) a.findViewById(R.id.classlist)).getRefreshableView();
	}

	static int rows(Activity a) {
		// The wrapped adapter counts only messages, leaving out the header and footer.
		return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter().getCount();
	}

	/** Message i's row as the list draws it (i -1: the pull label) */
	static View row(Activity a, int i) {
		// Position 0 of the full adapter is the pull label, so message i sits at i + 1 and i = -1
		// reaches the label.
		return list(a).getAdapter().getView(i + 1, null, list(a));
	}

	static String text(Object v, int id) {
		View view = v instanceof Activity ? ((Activity) v).getWindow().getDecorView() : (View) v;
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static void pull(Activity a) {
		// ACTION_DOWN, ACTION_UP and ACTION_MOVE are 0, 1 and 2, so y runs 0, 600, 300: a downward
		// drag that the pull-to-refresh list takes as a pull.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			a.findViewById(R.id.classlist).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, action * 300, 0));
		}
	}

	/** Lays the whole list out, so its last row is in sight, and ends the scroll there */
	static void toEnd(Activity a) {
		ListView list = list(a);
		// An UNSPECIFIED height and a 100000 px layout give every row room, and reporting the idle
		// state (0) ends the scroll with the last row in sight.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
		list.layout(0, 0, 720, 100000);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
	}

	/** Row i's flower dialog, once flower/list gave the stock */
	static Dialog flowers(Activity a, int i, int stock) {
		row(a, i).findViewById(R.id.present_btn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// The dialog fills in its stock count only after a reply, so the test waits for the
		// formatted count instead of reading it at once.
		waitFor(() -> text(d.getWindow().getDecorView(), R.id.flower_have_tv).equals(a.getString(R.string.flower_num_text, stock)));
		return d;
	}

	/**
	 * Row 0 is the shipped post, with images, one voice clip, a praise and a reply. After a pull,
	 * a post dated a minute ahead shows as one new item at the top, and the list stays at ten
	 * rows. With the server stopped, the page at the end fails. Once the server is restarted and
	 * reseeded, the same page is asked for again. A later empty page hides the footer and ends
	 * paging at 13 rows.
	 */
	@Test
	public void classFeedRefreshesAndPages() throws Exception {
		// an avatar whose URL has no extension after its last x
		stubServer.db.getJSONArray("teachers").getJSONObject(0).put("pic", "http://" + stubServer.host + "/files/box");
		ManyClassActivity a = open(ManyClassActivity.class);
		View park = row(a, 0);
		assertEquals(View.VISIBLE, park.findViewById(R.id.img_2).getVisibility());
		assertEquals(1, ((ViewGroup) park.findViewById(R.id.record_layout)).getChildCount());
		assertEquals("王小明妈妈", text(park, R.id.praise_tv));
		assertEquals("李乐乐爸爸: 谢谢老师！", text(park, R.id.replyPerson));

		View prompt = a.findViewById(R.id.prompt_msg_tv);
		waitFor(() -> prompt.getVisibility() == View.GONE);
		post(200, LocalDateTime.now().plusMinutes(1).toString().replace('T', ' '));
		pull(a);
		waitFor(() -> prompt.getVisibility() == View.VISIBLE);
		assertEquals("1条新动态", text(a, R.id.prompt_msg_tv));
		assertEquals("post 200", text(row(a, 0), R.id.content_tv));
		assertEquals(10, rows(a)); // the cache keeps the newest 10
		waitFor(() -> prompt.getVisibility() == View.GONE);

		stubServer.stop();
		toEnd(a);
		waitFor(() -> text(a, R.id.bottom_tv).equals(a.getString(R.string.loading_failure)));
		// posts() adds the eleven older posts to the restarted server's data.
		stubServer = server.Server.start();
		posts();
		toEnd(a); // a failed page is asked again
		waitFor(() -> rows(a) == 13);
		toEnd(a);
		waitFor(() -> ((View) a.findViewById(R.id.bottom_tv).getParent()).getVisibility() == View.GONE);
		toEnd(a); // an empty page was the last
		assertEquals(a.getString(R.string.pull_to_refresh_from_bottom_refreshing_done_label), text(a, R.id.bottom_tv));
		assertEquals(13, rows(a));
	}

	/**
	 * Newest first, the first page holds the shipped post and posts 111 down to 103, so row 10 is
	 * post 102 and row 11 is post 101. Only post 101 has this parent's praise (type 0), so only
	 * its button is disabled; the reply (type 1) to post 102 leaves praise open.
	 */
	@Test
	public void onAnOlderPageOnlyThisParentsPraiseMarksAPostPraised() throws Exception {
		for (int msgId : new int[] {101, 102}) // a praise of 101, a reply to 102
			stubServer.db.getJSONArray("replies").put(new JSONObject().put("id", msgId).put("msgId", msgId).put("bfId", 3)
					.put("tcId", 0).put("type", msgId - 101).put("content", "").put("createTime", "2020-02-01 08:00:00"));
		ManyClassActivity a = open(ManyClassActivity.class);
		toEnd(a);
		waitFor(() -> rows(a) == 12);
		assertTrue(row(a, 10).findViewById(R.id.praise_btn).isEnabled());
		assertFalse(row(a, 11).findViewById(R.id.praise_btn).isEnabled());
	}

	@Test
	public void lettersShowTheHintAndTheTeachers() {
		LetterActivity a = open(LetterActivity.class);
		assertEquals("点击这里，可以联系老师哦!", text(a, R.id.hit));
		assertEquals(View.VISIBLE, a.findViewById(R.id.hit).getVisibility());
		pull(a); // labelled with the letters' own refresh time
		// After a pull, the header's first child holds a refresh-time label, which must not be
		// empty.
		assertTrue(((TextView) ((ViewGroup) row(a, -1)).getChildAt(0)).getText().toString().trim().length() > 0);

		click(a, R.id.addMessageBtn);
		ListView teachers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.list);
		// The teacher popup fills in only after a reply; class 1 has two teachers.
		waitFor(() -> teachers.getAdapter().getCount() == 2);
		View teacher = teachers.getAdapter().getView(0, null, teachers);
		teacher.findViewById(R.id.letter).performClick();
		Intent next = nextScreen(a);
		assertEquals(1, next.getIntExtra("source", 0)); // AddClassActivity
		// The recipient name is the teacher's shown name with 老师 appended.
		assertEquals(text(teacher, R.id.name) + "老师", next.getStringExtra("reciverName"));
	}

	@Test
	public void praiseAndReplyShowUnderThePost() {
		ManyClassActivity a = open(ManyClassActivity.class);
		row(a, 1).findViewById(R.id.praise_btn).performClick();
		waitFor(() -> text(row(a, 1), R.id.praise_tv).equals("李乐乐爸爸"));
		row(a, 1).findViewById(R.id.reply_btn).performClick();
		type(a, R.id.msg_et, "好的");
		click(a, R.id.finish_btn);
		waitFor(() -> text(row(a, 1), R.id.replyPerson).equals("李乐乐爸爸: 好的"));
	}

	/**
	 * The first gift uses one of the two flowers. The second dialog still shows one, but the
	 * server's stock is now zero, so the gift is refused with a toast. A third dialog then shows
	 * zero, and confirming the purchase alert opens the shop.
	 */
	@Test
	public void flowersGoUntilTheStockEndsThenOfferToBuy() throws Exception {
		ManyClassActivity a = open(ManyClassActivity.class);
		flowers(a, 1, 2).findViewById(R.id.present_btn).performClick();
		waitFor(() -> text(row(a, 1), R.id.flower_tv).equals("李乐乐爸爸"));
		assertEquals("献花成功", text(a, R.id.prompt_msg_tv));

		Dialog last = flowers(a, 2, 1);
		stock.put("num", 0); // given meanwhile on another phone
		last.findViewById(R.id.present_btn).performClick();
		waitFor(() -> a.getString(R.string.toast_present_flower).equals(lastToast())); // 60019

		flowers(a, 2, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(ShopFlowerActivity.class.getName(), nextScreen(a).getComponent().getClassName());
	}

	@Test
	public void aGivenFlowerIsStoredAsAFlower() {
		ManyClassActivity a = open(ManyClassActivity.class);
		flowers(a, 1, 2).findViewById(R.id.present_btn).performClick();
		waitFor(() -> text(row(a, 1), R.id.flower_tv).equals("李乐乐爸爸"));
		// With the default network marked inactive, the new screen is expected to show what the
		// first one stored, where the given flower must appear as a flower and not as a reply.
		shadowOf(a.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		ManyClassActivity stored = start(ManyClassActivity.class, a.getIntent());
		waitFor(() -> rows(stored) == 10);
		assertEquals("李乐乐爸爸", text(row(stored, 1), R.id.flower_tv));
		assertEquals(View.GONE, row(stored, 1).findViewById(R.id.replyPerson).getVisibility());
	}

	@Test
	public void shopStaysUnpaidUnlessThePageReportsPayment() throws Exception {
		ManyClassActivity a = open(ManyClassActivity.class);
		Dialog flowers = flowers(a, 1, 2);
		flowers.findViewById(R.id.shop_flower_tv).performClick();
		Intent intent = nextScreen(a);
		ShopFlowerActivity shop = start(ShopFlowerActivity.class, intent);
		// The shop page URL carries mobile= with the login account.
		assertTrue(shadowOf((WebView) shop.findViewById(R.id.webView_wv)).getLastLoadedUrl().contains("mobile=" + ONE_CHILD));
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(shop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(shop).getResultCode());

		shop = start(ShopFlowerActivity.class, intent);
		WebView page = shop.findViewById(R.id.webView_wv);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://payment.example/pay/callbackresult.htm?r=1");
		assertEquals(3, shadowOf(shop).getResultCode());
		stock.put("num", 7);
		// Passing result 3 back to the feed makes the still-open dialog reload the stock, which is
		// now 7.
		shadowOf(a).receiveResult(intent, 3, null);
		waitFor(() -> text(flowers.getWindow().getDecorView(), R.id.flower_have_tv).equals(a.getString(R.string.flower_num_text, 7)));
	}

	@Test
	public void picturesPageAndTheVoiceClipPlaysUntilTappedAgain() {
		ManyClassActivity a = open(ManyClassActivity.class);
		View park = row(a, 0);
		park.findViewById(R.id.img_1).performClick();
		ShowPicActivity show = start(ShowPicActivity.class, nextScreen(a));
		assertEquals("1/2", text(show, R.id.pageNum));
		((ViewPager) show.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals("2/2", text(show, R.id.pageNum));
		waitFor(() -> show.findViewById(R.id.saveBtn).getVisibility() == View.VISIBLE);

		// Every clip reports 60000 ms, so playback is still running when the second tap stops it.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		View clip = ((ViewGroup) park.findViewById(R.id.record_layout)).getChildAt(0);
		clip.performClick();
		waitFor(() -> clip.findViewById(R.id.voice).getVisibility() == View.VISIBLE); // playing
		clip.performClick();
		assertEquals(View.GONE, clip.findViewById(R.id.voice).getVisibility());
		assertEquals(View.VISIBLE, clip.findViewById(R.id.finishView).getVisibility());
	}

	/**
	 * Flag 3 with type 10 adds a queued row on top, flag 2 removes the entry, and flag 3 with type
	 * 0 puts the sent message in the queued row's place. Both screens must react the same way.
	 */
	@Test
	public void uploadQueueReportsUpdateBothFeeds() {
		for (Class<? extends Activity> cls : new Class[] {ManyClassActivity.class, LetterActivity.class}) {
			Activity a = open(cls);
			int n = rows(a);
			report(3, 10, "待发送"); // queued: on top
			assertEquals(n + 1, rows(a));
			report(2, 0, null); // dropped from the queue
			assertEquals(n, rows(a));
			report(3, 10, "待发送");
			report(3, 0, "已发送"); // sent: in the queued one's place
			assertEquals(n + 1, rows(a));
			assertEquals("已发送", text(row(a, 0), R.id.content_tv));
		}
	}

	/** The upload queue's broadcast about its entry 7 */
	static void report(int flag, int type, String content) {
		// Queue id 7 appears in both the entity and the QUEUEID extra, so every report in a test
		// refers to the same entry.
		MessageEntity m = new MessageEntity();
		m.setType(type);
		m.setQueueId(7);
		m.setContent(content);
		m.setMsgId(0);
		m.setBfId(3);
		m.setTcId(0);
		m.setMsgType(0);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.obnenia.broadcast.refreshqueuebroadcast")
				.putExtra("FLAG", flag).putExtra("QUEUEID", 7).putExtra("MESSAGEENTITY", m));
		// Runs the posted broadcast delivery before the caller counts rows.
		waitFor(() -> true);
	}
}
