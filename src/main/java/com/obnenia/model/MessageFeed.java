/*
 * Drives one message list screen for feed type 0 or 1. It binds the pull-to-refresh list, toolbar
 * buttons and reply input of the host activity, fills the list from stored messages, and loads
 * newer or older pages over the network through LoadTask. The package's listener classes keep a
 * reference to this object and read or change its package-private fields directly, such as
 * loading, hasMore, the footer views and the popup. Request builders send the logged-in user's
 * credentials, and the handle and apply methods take the results back into messages and the
 * adapter. init must run before any load or result handler, since it creates listView, adapter and
 * messages.
 */
package com.obnenia.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.activity.ShopFlowerActivity;
import com.obnenia.adapter.MessageActionListener;
import com.obnenia.adapter.MessageAdapter;
import com.obnenia.adapter.TeacherAdapter;
import com.obnenia.api.params.FlowerListPm;
import com.obnenia.api.params.FlowerSendPm;
import com.obnenia.api.params.MsgListPm;
import com.obnenia.api.params.MsgReviewPm;
import com.obnenia.api.params.TeacherListPm;
import com.obnenia.dinner.PageParams;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.RefreshTimeEntity;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.net.LalaHttpException;
import com.obnenia.service.ChildrenService;
import com.obnenia.service.MessageRepository;
import com.obnenia.service.RefreshTimeService;
import com.obnenia.service.TeacherService;
import com.obnenia.service.UserService;
import com.obnenia.storage.AppState;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.DateUtil;
import com.obnenia.util.KeyboardLayout;
import com.obnenia.util.LabelNormalizer;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.VoicePlayer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONException;

public final class MessageFeed {

	VoicePlayer voicePlayer = null;
	/**
	 * Cleared when an older page comes back empty; a full reload sets it again.
	 */
	boolean hasMore = true;
	/**
	 * Guards against overlapping load-more requests; LoadMoreListener sets it, and
	 * handleMessageResult or a failed loadMessages clears it.
	 */
	boolean loading = false;
	TextView promptMsgView;
	TextView footerText;
	/**
	 * True means the footer still has to be created; LoadMoreListener sets it false when it builds
	 * and attaches the footer.
	 */
	boolean footerAdded = true;
	View footerView;
	LayoutInflater inflater;
	Activity activity;
	View emptyView;
	PullToRefreshListView listView;
	MessageAdapter adapter;
	private ImageButton addMessageBtn;
	private ImageButton topBtn;
	PopupWindow addMessagePopup;
	/**
	 * These listener objects are created with the fields, before the constructor body runs, and
	 * capture this; they only touch the other fields once events fire after init.
	 */
	View.OnClickListener clickListener = new MessageBarClickListener(this);
	com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener refreshListener = new LoadMoreListener(this);
	MessageActionListener adapterListener = new MessageAdapterCallback(this);
	TeacherAdapter classListAdapter;
	View.OnClickListener finishClickListener = new SendReplyClickListener(this);
	View.OnTouchListener touchListener = new HideInputTouchListener(this);
	/**
	 * The same list object is handed to the adapter; action 2 replaces it with a new list, while
	 * action 1 appends to it.
	 */
	List messages;
	int type;
	UserEntity user;
	View inputLayout;
	EditText msgEdit;
	ImageButton finishBtn;
	/**
	 * Target of the next flower, copied from the tapped message in showFlowerDialog and read by
	 * sendFlower.
	 */
	int msgId;
	int tcId;
	private UserService userService;
	MessageRepository messageRepository;
	private RefreshTimeService refreshTimeService;
	private ChildrenService childService;
	TeacherService teacherService;
	/**
	 * Runs HideTimerTask once, 1000 ms after a prompt text is shown.
	 */
	Timer timer = new Timer();
	Handler handler = new HideHandler(this);
	/**
	 * Position of the message the flower dialog was opened for; handleFlowerResult updates that
	 * entry.
	 */
	int selectedIndex;
	int flowerId = 1;
	int flowerCount;
	private KeyboardLayout keyboardLayout;
	Button haveFlowerBtn;
	Dialog flowerDialog;
	TextView presentBtn;
	/**
	 * Shared handler for the close, shop and present buttons of the flower dialog.
	 */
	View.OnClickListener flowerClickListener = new GiftClickListener(this);

	/**
	 * Services are built and the logged-in user is read at once; every view field stays null until
	 * init.
	 */
	public MessageFeed(Activity activity, int type) {
		this.activity = activity;
		userService = new UserService(activity);
		messageRepository = new MessageRepository(activity);
		refreshTimeService = new RefreshTimeService(activity);
		childService = new ChildrenService(activity);
		teacherService = new TeacherService(activity);
		user = userService.getLoggedUser();
		inflater = activity.getLayoutInflater();
		this.type = type;
	}

	/**
	 * Requests the class teacher list with the user's credentials; HTTP and JSON failures
	 * propagate to the caller.
	 */
	List loadTeacherList() throws LalaHttpException, JSONException {
		TeacherListPm pm = new TeacherListPm();
		pm.setClassId(user.getClassId());
		pm.setMobile(user.getMobile());
		pm.setPwd(user.getPwd());
		pm.setRelationId(user.getBfId().intValue());
		return teacherService.refreshTeacherList(pm);
	}

	/* reviewType 0 sends an empty review, 1 sends the text of the input field */
	ReplyEntity sendReview(int reviewMsgId, int reviewType)
			throws LalaHttpException, JSONException {
		MsgReviewPm pm = new MsgReviewPm();
		// Any other reviewType leaves the content unset, but is still sent as the type.
		switch (reviewType) {
		case 0:
			pm.setContent("");
			break;
		case 1:
			pm.setContent(msgEdit.getText().toString());
			break;
		default:
			break;
		}
		pm.setClassId(user.getClassId());
		// Each call gets a fresh random GUID, so two calls never share one.
		pm.setGuid(UUID.randomUUID().toString());
		pm.setMobile(user.getMobile());
		pm.setMsgId(reviewMsgId);
		pm.setPwd(user.getPwd());
		pm.setRelationId(user.getBfId());
		// The display name is the user's name followed by the normalized relation label, the same
		// form applyReview adds to praises.
		pm.setUserName(user.getName()
				+ LabelNormalizer.normalizeLabel(user.getRelation()));
		pm.setType(reviewType);
		return messageRepository.postReview(pm);
	}

	/**
	 * Finds the first message of type 10 with the given queue id, removes it, and when addFlag is
	 * set puts msgEntity in its place, or at the top if none matched. Example: a match at index 3
	 * is removed and the new entity is inserted at 3; with no match it goes to index 0; with
	 * addFlag false and no match the list is left unchanged.
	 */
	private void updateQueue(int queueId, MessageEntity msgEntity, boolean addFlag) {
		int index = -1;
		for (int i = 0; i < messages.size(); i++) {
			MessageEntity entity = (MessageEntity) messages.get(i);
			if (entity.getType() == 10
					&& entity.getQueueId() == queueId) {
				index = i;
				break;
			}
		}
		if (index >= 0)
			messages.remove(index);
		if (addFlag) {
			if (index == -1)
				messages.add(0, msgEntity);
			else
				messages.add(index, msgEntity);
		}
	}

	/* Starts a load task; stops the refresh indicator if the task did not start. */
	final void loadMessages(int loadMsgFlag, boolean showProgressDialog) {
		LoadTask loadTask = new LoadTask(this, activity, loadMsgFlag, 0);
		// The loading flag is also cleared, so load-more can fire again.
		if (!loadTask.execute("", true, showProgressDialog, false)) {
			listView.onRefreshComplete();
			loading = false;
		}
	}

	/**
	 * Updates only the first message whose id equals targetMsgId. Type 0 appends the user's label
	 * to the comma-separated praises, so "Ann" becomes "Ann," plus the label, and sets allowReview
	 * true. Type 1 appends the reply, creating the list when it is null, then hides the keyboard
	 * and clears and hides the input bar. The adapter is refreshed even when nothing matched.
	 */
	void applyReview(int reviewType, long targetMsgId, ReplyEntity reply) {
		for (MessageEntity entity : (List<MessageEntity>) messages) {
			if (entity.getMsgId().intValue() != targetMsgId)
				continue;
			switch (reviewType) {
			case 0: {
				String praises = entity.getPraises();
				if (praises != null && !"".equals(praises))
					entity.setPraises(praises + "," + user.getName()
							+ LabelNormalizer.normalizeLabel(user.getRelation()));
				else
					entity.setPraises(user.getName()
							+ LabelNormalizer.normalizeLabel(user.getRelation()));
				entity.setAllowReview(true);
			}
				break;
			case 1: {
				if (entity.getReplyList() != null) {
					entity.getReplyList().add(reply);
				} else {
					List replies = new ArrayList();
					replies.add(reply);
					entity.setReplyList(replies);
				}
				((InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
				msgEdit.setText("");
				inputLayout.setVisibility(View.GONE);
			}
				break;
			default:
				break;
			}
			break;
		}
		adapter.notifyDataSetChanged();
	}

	void updateFlowerCount(PageParams flowerResult) {
		// The flower count arrives in the page size field of the result.
		flowerCount = flowerResult.getPageSize();
		if (flowerCount <= 0)
			showBuyFlowerDialog();
		// The flower dialog may not have been built yet, so the count button is updated only when
		// it exists.
		if (haveFlowerBtn != null) {
			haveFlowerBtn.setText(String.format(activity.getResources()
					.getString(R.string.flower_num_text,
							Integer.valueOf(flowerResult.getPageSize()))));
		}
	}

	/**
	 * Closes the flower dialog first, whatever the status. Status 20000 with a reply adds the
	 * reply caption to the selected message's comma-separated flowers unless the text already
	 * contains it, then shows a short prompt that HideTimerTask hides. Status 60019 shows the
	 * toast_present_flower text, and any other status shows a retry toast.
	 */
	void handleFlowerResult(Map result) {
		if (flowerDialog != null) {
			flowerDialog.cancel();
			flowerDialog = null;
		}
		int status = (Integer) result.get("STATUS");
		ReplyEntity reply = (ReplyEntity) result.get("REPLYENTITY");
		switch (status) {
		case 20000:
			if (reply != null) {
				MessageEntity entity = (MessageEntity) messages.get(selectedIndex);
				if (entity.getFlowers() != null && !"".equals(entity.getFlowers())) {
					if (!entity.getFlowers().contains(reply.getCaption())) {
						entity.setFlowers(entity.getFlowers() + ","
								+ reply.getCaption());
						adapter.notifyDataSetChanged();
					}
				} else {
					entity.setFlowers(reply.getCaption());
					adapter.notifyDataSetChanged();
				}
			}
			promptMsgView.setText("献花成功");
			promptMsgView.setVisibility(View.VISIBLE);
			// HideTimerTask runs once, 1000 ms later.
			timer.schedule(new HideTimerTask(this), 1000L);
			break;
		case 60019:
			DeviceUtil.showToast(activity, activity.getResources()
					.getString(R.string.toast_present_flower));
			break;
		default:
			DeviceUtil.showToast(activity, "发送失败,请重试");
			break;
		}
	}

	/**
	 * Action 1 appends an older page: it hides the footer, sets hasMore only if the page has rows,
	 * and clears loading. Action 2 replaces the whole list, sets hasMore again and briefly shows
	 * the result's MSG text. Every action then hands the adapter the current list and stops the
	 * refresh indicator.
	 */
	void handleMessageResult(Map result, int action, int loadMsgFlag) {
		List list = (List) result.get("MSGLIST");
		switch (action) {
		case 1:
			footerView.setVisibility(View.GONE);
			hasMore = list.size() > 0;
			messages.addAll(list);
			loading = false;
			break;
		case 2:
			hasMore = true;
			messages = list;
			promptMsgView.setVisibility(View.VISIBLE);
			promptMsgView.setText(result.get("MSG").toString());
			timer.schedule(new HideTimerTask(this), 1000L);
			break;
		default:
			break;
		}
		adapter.setMessages(messages);
		adapter.notifyDataSetChanged();
		// The empty view is removed whenever the returned page has rows; for flags 5 and 6 on feed
		// type 1, an empty page shows a placeholder that is built once and reused.
		if (list.size() > 0) {
			listView.setEmptyView((View) null);
		} else if ((6 == loadMsgFlag || 5 == loadMsgFlag) && 1 == type) {
			if (emptyView == null) {
				emptyView = inflater.inflate(R.layout.empty, null);
				((TextView) emptyView.findViewById(R.id.hit))
						.setText("点击这里，可以联系老师哦!");
			}
			listView.setEmptyView(emptyView);
		}
		// Flags 5 and 6 also clear this feed type's pending flag and hide its indicator, so init
		// will not force another load for it.
		if (6 == loadMsgFlag || 5 == loadMsgFlag) {
			switch (type) {
			case 0:
				AppConfig.groupIndicator.setVisibility(View.GONE);
				AppState.groupPending = false;
				break;
			case 1:
				AppConfig.letterIndicator.setVisibility(View.GONE);
				AppState.letterPending = false;
				break;
			default:
				break;
			}
		}
		listView.onRefreshComplete();
	}

	/**
	 * Records the tapped message as the flower target, then shows the dialog with the count stored
	 * in shared preferences under the user's bfId, or 0 if none. It then starts the same flag-8
	 * LoadTask as reloadFlowerCount.
	 */
	void showFlowerDialog(int position) {
		selectedIndex = position;
		flowerDialog = new Dialog(activity, R.style.Transparent);
		MessageEntity entity = (MessageEntity) messages.get(position);
		msgId = entity.getMsgId();
		tcId = entity.getTcId();
		View view = inflater.inflate(R.layout.dialog_flower, null);
		view.findViewById(R.id.flower_del).setOnClickListener(flowerClickListener);
		view.findViewById(R.id.shop_flower_tv).setOnClickListener(flowerClickListener);
		presentBtn = (TextView) view.findViewById(R.id.present_btn);
		presentBtn.setOnClickListener(flowerClickListener);
		((TextView) view.findViewById(R.id.caption_tv)).setText(String
				.format(activity.getResources().getString(
						R.string.present_flower_text, entity.getName())));
		haveFlowerBtn = (Button) view.findViewById(R.id.flower_have_tv);
		flowerCount = activity.getSharedPreferences("AIBABY", Context.MODE_PRIVATE)
				.getInt("FLOWER_NUM_" + user.getBfId(), 0);
		haveFlowerBtn.setText(String.format(activity.getResources().getString(
				R.string.flower_num_text, Integer.valueOf(flowerCount))));
		flowerDialog.setContentView(view);
		flowerDialog.getWindow().setWindowAnimations(R.style.mystyle);
		flowerDialog.show();
		new LoadTask(this, activity, 8, 0).execute("", true, false, false);
	}

	/**
	 * Builds a list request for this feed type; only action 1 sends a time, and it needs at least
	 * one message already in the list.
	 */
	Map fetchMessages(int action) throws LalaHttpException, JSONException {
		MsgListPm pm = new MsgListPm();
		pm.setAction(action);
		pm.setClassId(user.getClassId());
		pm.setMobile(user.getMobile());
		pm.setPwd(user.getPwd());
		pm.setRelationId(user.getBfId());
		pm.setUserId(user.getUserId());
		pm.setType(type);
		switch (action) {
		case 1:
			// continue after the oldest loaded message
			pm.setTime(((MessageEntity) messages.get(messages.size() - 1))
					.getCreateTime());
			break;
		default:
			break;
		}
		return messageRepository.refreshMessages(pm);
	}

	/**
	 * Must run after the activity's content view is set, since it looks up every view by id. It
	 * binds the listeners, loads the stored messages for the user's class, bfId and type into the
	 * adapter, and shows the last refresh time.
	 */
	public final void init() {
		listView = (PullToRefreshListView) activity.findViewById(R.id.classlist);
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RefreshListener(this, activity));
		listView.setOnLastItemVisibleListener(refreshListener);
		((ListView) listView.getRefreshableView()).setOnTouchListener(touchListener);
		promptMsgView = (TextView) activity.findViewById(R.id.prompt_msg_tv);
		addMessageBtn = (ImageButton) activity.findViewById(R.id.addMessageBtn);
		addMessageBtn.setOnClickListener(clickListener);
		addMessageBtn.setVisibility(View.VISIBLE);
		topBtn = (ImageButton) activity.findViewById(R.id.topBtn);
		topBtn.setOnClickListener(clickListener);
		inputLayout = activity.findViewById(R.id.input_layout);
		msgEdit = (EditText) activity.findViewById(R.id.msg_et);
		finishBtn = (ImageButton) activity.findViewById(R.id.finish_btn);
		finishBtn.setOnClickListener(finishClickListener);
		messages = messageRepository.getMessageList(user.getClassId().intValue(),
				user.getBfId().intValue(), type);
		adapter = new MessageAdapter(activity, messages, type);
		listView.setAdapter(adapter);
		adapter.setListener(adapterListener);
		// Needs listView, so it must come after the list is looked up.
		refreshTime();

		// A network load with flag 6 and a progress dialog is forced when this feed's pending flag
		// is set or nothing is stored.
		if ((type == 0 && AppState.groupPending)
				|| (type == 1 && AppState.letterPending)
				|| messages.size() <= 0) {
			loadMessages(6, true);
		}
		watchKeyboard();
	}

	/* handle a returned activity result */
	public final void handleActivityResult(Intent data) {
		int queueId = data.getIntExtra("QUEUEID", 0);
		int action = data.getIntExtra("FLAG", 0);

		switch (action) {
		case 2:
			updateQueue(queueId, null, false);
			break;
		case 3: {
			MessageEntity msgEntity = (MessageEntity) data
					.getSerializableExtra("MESSAGEENTITY");
			updateQueue(queueId, msgEntity, true);
		}
			break;
		}

		adapter.notifyDataSetChanged();
	}

	public final void reloadFlowerCount() {
		LoadTask loadTask = new LoadTask(this, activity, 8, 0);
		loadTask.execute("", true, false, false);
	}

	/**
	 * Acts only when the sendMessage extra is true. If stuId differs from the current student and
	 * a child matches stuId and classId, the user is switched to that child and saved, and both
	 * pending flags are cleared. A flag-6 reload follows in every sendMessage case.
	 */
	public final void handleSendMessage(Intent serviceIntent) {
		boolean sendMessage = serviceIntent.getBooleanExtra("sendMessage", false);
		if (sendMessage) {
			int studentId = serviceIntent.getIntExtra("stuId", 0);
			if (user.getStudentId() != studentId) {
				int classId = serviceIntent.getIntExtra("classId", 0);
				ChildrenEntity childEntity = childService
						.getChildByStudentAndClass(studentId, classId);
				if (childEntity != null) {
					AppState.studentSwitched = true;
					AppState.groupPending = false;
					AppState.letterPending = false;
					user.setClassId(childEntity.getClassId());
					user.setClassName(childEntity.getClassName());
					user.setStudentId(childEntity.getStudentId());
					user.setBfId(childEntity.getBfId());
					user.setRelation(childEntity.getRelation());
					user.setPaid(childEntity.getPaid());
					user.setPic(childEntity.getUrl());
					user.setName(childEntity.getName());
					user.setNickName(childEntity.getNickName());
					childService.updateUserEntity(user);
				}
			}
			loadMessages(6, true);
		}
	}

	/**
	 * Looks up the stored update time for this user and class, using kind 2 for feed type 0 and
	 * kind 1 otherwise, and shows it as the last-updated label; nothing changes when none is
	 * stored.
	 */
	final void refreshTime() {
		RefreshTimeEntity refreshEntity = refreshTimeService.getRefreshTime(user
				.getBfId().intValue(), user.getClassId().intValue(),
				type == 0 ? 2 : 1);
		if (refreshEntity != null) {
			String refreshTime = DateUtil.formatUpdateTime(refreshEntity
					.getUpdateTime());
			listView.getLoadingLayoutProxy().setLastUpdatedLabel(refreshTime);
		}
	}

	/**
	 * The positive button goes to DialogConfirmListener and the negative one to
	 * CancelClickListener.
	 */
	final void showBuyFlowerDialog() {
		AlertDialog.Builder customBuilder = new AlertDialog.Builder(activity);
		customBuilder.setTitle("提示:");
		customBuilder.setMessage("\n鲜花数量不够,是否立即购买?\n");
		customBuilder.setPositiveButton("购买",
				new DialogConfirmListener(this));
		customBuilder.setNegativeButton("不购买", new CancelClickListener(this));
		customBuilder.create().show();
	}

	/**
	 * Drops the reference only; the dialog itself is not dismissed here.
	 */
	void clearFlowerDialog() {
		flowerDialog = null;
	}

	/**
	 * Relation and class ids are passed as strings, and request code 3 marks this result when it
	 * returns to the activity.
	 */
	void openShopFlower() {
		Intent intent = new Intent(activity, ShopFlowerActivity.class);
		intent.putExtra("MOBILE", user.getMobile());
		intent.putExtra("PWD", user.getPwd());
		intent.putExtra("RELATIONID", "" + user.getBfId());
		intent.putExtra("CLASSID", "" + user.getClassId());
		activity.startActivityForResult(intent, 3);
	}

	/**
	 * Sends one flower (num 1, type 1) with flowerId to the msgId and tcId set in
	 * showFlowerDialog, using a fresh GUID and the same name label as reviews.
	 */
	Map sendFlower() throws LalaHttpException, JSONException {
		FlowerSendPm pm = new FlowerSendPm();
		pm.setClassId(user.getClassId());
		pm.setFlowerId(flowerId);
		pm.setGuid(UUID.randomUUID().toString());
		pm.setId(msgId);
		pm.setMobile(user.getMobile());
		pm.setNum(1);
		pm.setPwd(user.getPwd());
		pm.setRelationId(user.getBfId());
		pm.setTcId(tcId);
		pm.setType(1);
		pm.setUserName(user.getName()
				+ LabelNormalizer.normalizeLabel(user.getRelation()));
		return messageRepository.sendFlower(pm);
	}

	/**
	 * Requests the user's flower list; updateFlowerCount later reads the count from the returned
	 * page size.
	 */
	PageParams requestFlowerCount() throws LalaHttpException, JSONException {
		FlowerListPm pm = new FlowerListPm();
		pm.setClassId(user.getClassId());
		pm.setMobile(user.getMobile());
		pm.setPwd(user.getPwd());
		pm.setRelationId(user.getBfId());
		return messageRepository.getFlowerList(pm);
	}

	/**
	 * main_layout must be a KeyboardLayout; its keyboard events go to a KeyboardHideListener bound
	 * to this feed.
	 */
	public final void watchKeyboard() {
		keyboardLayout = (KeyboardLayout) activity.findViewById(R.id.main_layout);
		keyboardLayout.setKeyboardListener(new KeyboardHideListener(this));
	}

}
