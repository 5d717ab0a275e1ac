/*
 * Binds a list of MessageEntity objects to message rows in a ListView. getView reuses a row's
 * MessageViewHolder, then renders the row one of two ways: a message of type 10 gets a send button
 * whose label comes from the static queue state in AppConfig, while any other message shows its
 * time, praises, flowers, replies and action buttons chosen by viewType. Content text, the
 * nine-slot picture grid and voice attachments are bound last. The four shared click listeners
 * identify their target through view tags and forward to the MessageActionListener, so setListener
 * must be called before any row can be clicked.
 */
package com.obnenia.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.storage.AppConfig;
import com.obnenia.dinner.AttachmentViewHolder;
import com.obnenia.dinner.PicSlot;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.entity.ReplyEntity;
import com.obnenia.util.DateUtil;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.ImageLoaderHelper;

import java.util.List;

public final class MessageAdapter extends BaseAdapter {

	/**
	 * Raw list of MessageEntity; may be null, in which case getCount reports 0 rows.
	 */
	private List messages;
	private LayoutInflater inflater;
	/**
	 * Looked up in the hosting activity's layout, not in a row; getView changes its visibility on
	 * every bind.
	 */
	private View topButton;
	/**
	 * Side length in pixels of each square picture slot, fixed at construction.
	 */
	private int picWidth;
	/**
	 * Value 1 selects the branch with receiver names and the reply button only; any other value
	 * shows praise, reply and gift buttons.
	 */
	private int viewType;
	private ImageLoaderHelper picLoader;
	/**
	 * Screen size in pixels, used by bindVoices to scale voice bars in proportion to a 720 by 1280
	 * screen.
	 */
	int screenWidth;
	int screenHeight;
	MessageActionListener listener;
	/**
	 * One instance of each listener serves every row; the clicked view's tag tells it which
	 * message or slot was hit.
	 */
	View.OnClickListener sendListener = new SendClickListener(this);
	View.OnClickListener picListener = new PicClickListener(this);
	View.OnClickListener voiceListener = new VoiceClickListener(this);
	View.OnClickListener actionListener = new ActionClickListener(this);

	public MessageAdapter(Activity activity, List messages, int viewType) {
		this.messages = messages;
		this.inflater = LayoutInflater.from(activity);
		this.viewType = viewType;
		this.topButton = activity.findViewById(R.id.topBtn);
		this.screenHeight = DeviceUtil.getScreenHeight(activity);
		this.screenWidth = DeviceUtil.getScreenWidth(activity);
		this.picLoader = ImageLoaderHelper.getInstance(activity, R.drawable.message_pic_bg);

		// Space taken beside the pictures is two teacher_content margins plus class_head, and 18dp
		// more is taken off below. With a 720px screen, 18dp as 36px, teacher_content 10px and
		// class_head 100px, each picture is (720 - 36 - 120) / 3 = 188px, the integer division
		// dropping any remainder.
		float picSpace = activity.getResources().getDimension(R.dimen.teacher_content) * 2;
		float picTotalSpace = activity.getResources().getDimension(R.dimen.class_head) + picSpace;
		
		// three pictures per row in the remaining width
		this.picWidth = (DeviceUtil.getScreenWidth(activity) - DeviceUtil.dipToPx(activity, 18.0F) - (int) picTotalSpace) / 3;
	}

	/**
	 * Rebuilds the voice views on every bind; removeAllViews comes first so a recycled row does
	 * not keep the previous message's voices. Every entry of getAttachmentList gets its own
	 * inflated recored_item, sized from the screen and tagged with an AttachmentViewHolder so
	 * VoiceClickListener can tell which attachment and row were clicked.
	 */
	private void bindVoices(MessageViewHolder holder, MessageEntity message, int position) {
		if (message.getAttachmentList() != null && message.getAttachmentList().size() > 0) {
			holder.voiceLayout.removeAllViews();
			holder.voiceLayout.setVisibility(View.VISIBLE);
			for (AttachmentEntity attachment : (List<AttachmentEntity>) message.getAttachmentList()) {

				View v = inflater.inflate(R.layout.recored_item, null);
				AttachmentViewHolder voiceHolder = new AttachmentViewHolder();

				voiceHolder.bottomBar = (LinearLayout) v.findViewById(R.id.ll);
				voiceHolder.bottomBar.setBackgroundResource(R.drawable.luyinbofang);

				voiceHolder.timer = (Chronometer) v.findViewById(R.id.time);

				voiceHolder.downloadProgress = (ProgressBar) v.findViewById(R.id.voice);
				voiceHolder.container = (RelativeLayout) v.findViewById(R.id.recordbg);
				voiceHolder.uploadProgress = (ProgressBar) v.findViewById(R.id.proBar);

				voiceHolder.image = (ImageView) v.findViewById(R.id.finishView);
				voiceHolder.image.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceHolder.bottomBar.getLayoutParams();
				// The bar scales with the screen: on 720 by 1280 it is 75px high and 279px wide,
				// and on 1080 by 1920 it is 1920*75/1280 = 112 and 1080*279/720 = 418 after
				// integer truncation.
				int finishLen = screenHeight * 75 / 1280;
				layoutParams.height = finishLen;
				layoutParams.width = screenWidth * 279 / 720;
				voiceHolder.bottomBar.setLayoutParams(layoutParams);

				LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) voiceHolder.image.getLayoutParams();
				imageParams.height = finishLen;
				imageParams.width = finishLen;
				voiceHolder.image.setLayoutParams(imageParams);
				// The same params object is given to both views, so both become finishLen squares
				// and any later change to that object affects both.
				voiceHolder.downloadProgress.setLayoutParams(imageParams);

				// A fresh voice view starts with only the finish image visible.
				voiceHolder.downloadProgress.setVisibility(View.GONE);
				voiceHolder.timer.setVisibility(View.GONE);

				voiceHolder.position = position;
				voiceHolder.attachment = attachment;

				holder.voiceLayout.addView(v);
				v.setTag(voiceHolder);
				v.setOnClickListener(voiceListener);
			}
		} else {
			holder.voiceLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Fills the nine fixed picture slots: slot i shows pics[i] as a picWidth square tagged with
	 * PicSlot(i, position), and unused slots are cleared and hidden. Pictures past the ninth are
	 * not shown; with three pictures, slots 0 to 2 show and 3 to 8 are GONE. Bitmaps are cleared
	 * because rows are recycled and would otherwise keep old images.
	 */
	private void bindPics(MessageEntity message, MessageViewHolder holder, int position) {
		List<AttachmentEntity> pics = message.getPics();
		if (pics != null && pics.size() > 0) {
			holder.picLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < 9; i++) {
				if (i < pics.size()) {
					RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) holder.picViews[i].getLayoutParams();
					layoutParam.width = picWidth;
					layoutParam.height = picWidth;
					holder.picViews[i].setLayoutParams(layoutParam);
					holder.picViews[i].setVisibility(View.VISIBLE);
					PicSlot picSlot = new PicSlot(i, position);
					holder.picViews[i].setTag(picSlot);
					holder.picViews[i].setOnClickListener(picListener);
					// messages not yet sent (type 10) show local files
					if (message.getType() != null && message.getType().intValue() == 10) {
						picLoader.displayImage(holder.picViews[i], "file://" + pics.get(i).getUrl());
					} else {
						picLoader.displayImage(holder.picViews[i], pics.get(i).getUrl());
					}
				} else {
					holder.picViews[i].setImageBitmap(null);
					holder.picViews[i].setVisibility(View.GONE);
				}
			}
		} else {
			// With no pictures every slot is cleared before the layout is hidden.
			for (int i = 0; i < 9; i++) {
				holder.picViews[i].setImageBitmap(null);
			}
			holder.picLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The click listeners call this listener without a null check, so it must be set before rows
	 * are clickable.
	 */
	public final void setListener(MessageActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Only swaps the reference; the list view redraws after the caller calls notifyDataSetChanged.
	 */
	public final void setMessages(List messages) {
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages != null ? messages.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		// The cast does not change the returned Object, but an element that is not a MessageEntity
		// throws ClassCastException here.
		return (MessageEntity) messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are row positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		// A null convertView means a new row: inflate it, look up every child once and store the
		// holder as its tag; otherwise the stored holder is reused.
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = inflater.inflate(R.layout.manyclass_item, null);

			holder.avatar = (ImageView) convertView.findViewById(R.id.head);
			holder.praiseButton = (ImageButton) convertView.findViewById(R.id.praise_btn);
			holder.praiseText = (TextView) convertView.findViewById(R.id.praise_tv);
			holder.replyButton = (ImageButton) convertView.findViewById(R.id.reply_btn);
			holder.giftButton = (ImageButton) convertView.findViewById(R.id.present_btn);
			holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
			holder.timeText = (TextView) convertView.findViewById(R.id.time_tv);
			holder.contentText = (TextView) convertView.findViewById(R.id.content_tv);
			holder.replyText = (TextView) convertView.findViewById(R.id.replyPerson);
			holder.receiverText = (TextView) convertView.findViewById(R.id.reciver_tv);
			holder.praiseLayout = convertView.findViewById(R.id.praise_layout);
			holder.sendButton = (Button) convertView.findViewById(R.id.send_btn);
			holder.secondLayout = (LinearLayout) convertView.findViewById(R.id.second_layout);
			holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.btn_layout);
			holder.voiceLayout = (LinearLayout) convertView.findViewById(R.id.record_layout);
			holder.extendText = (TextView) convertView.findViewById(R.id.extend_tv);
			holder.flowerLayout = convertView.findViewById(R.id.flower_layout);
			holder.flowerText = (TextView) convertView.findViewById(R.id.flower_tv);
			holder.picLayout = convertView.findViewById(R.id.pic_layout);

			holder.picViews[0] = (ImageView) convertView.findViewById(R.id.img_1);
			holder.picViews[1] = (ImageView) convertView.findViewById(R.id.img_2);
			holder.picViews[2] = (ImageView) convertView.findViewById(R.id.img_3);
			holder.picViews[3] = (ImageView) convertView.findViewById(R.id.img_4);
			holder.picViews[4] = (ImageView) convertView.findViewById(R.id.img_5);
			holder.picViews[5] = (ImageView) convertView.findViewById(R.id.img_6);
			holder.picViews[6] = (ImageView) convertView.findViewById(R.id.img_7);
			holder.picViews[7] = (ImageView) convertView.findViewById(R.id.img_8);
			holder.picViews[8] = (ImageView) convertView.findViewById(R.id.img_9);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// The top button shows only when the list has more than 10 messages and the row being
		// bound is past index 10. With 15 messages, binding position 11 shows it and binding
		// position 10 hides it, so it follows the last row bound.
		if (messages != null && messages.size() > 10) {
			if (position > 10) {
				topButton.setVisibility(View.VISIBLE);
			} else {
				topButton.setVisibility(View.GONE);
			}
		} else {
			topButton.setVisibility(View.GONE);
		}
		
		MessageEntity message = (MessageEntity) messages.get(position);
		// A null entry skips all binding, so the row keeps whatever it showed before.
		if (message != null) {
			// A non-empty pic URL is loaded resized with defaultavatar as fallback. Otherwise a
			// message with bfId and tcId both 0 but a non-zero msgId gets the system_message
			// background, and any other gets teacheravatar. The bitmap is cleared in both drawable
			// cases so a recycled row drops its previously loaded image.
			if (message.getPic() != null && message.getPic().length() != 0) {
				picLoader.displayImageResized(holder.avatar, message.getPic(), R.drawable.defaultavatar);
			} else {
				if (message.getBfId().intValue() == 0 && message.getTcId().intValue() == 0 && message.getMsgId().intValue() != 0) {
					holder.avatar.setBackgroundResource(R.drawable.system_message);
					holder.avatar.setImageBitmap(null);
				} else {
					holder.avatar.setBackgroundResource(R.drawable.teacheravatar);
					holder.avatar.setImageBitmap(null);
				}
			}
			holder.nameText.setText(message.getName());

			// For type 10 the time is replaced by a send button, and the second and button layouts
			// are hidden.
			if (message.getType() != null && message.getType().intValue() == 10) {
				holder.timeText.setVisibility(View.GONE);
				holder.sendButton.setVisibility(View.VISIBLE);
				long queueId = message.getQueueId();
				// Label order matters: the message currently sending wins, then queued, then
				// failed, and anything else reads 发送. The long queueId is narrowed to int and
				// boxed as Integer for the map lookups.
				if (AppConfig.currentId == queueId) {
					holder.sendButton.setText("发送中");
				} else {
					if (AppConfig.queuedIds.containsKey((int) queueId)) {
						holder.sendButton.setText("等待...");
					} else if (AppConfig.failedIds.containsKey((int) queueId)) {
						holder.sendButton.setText("发送失败");
					} else {
						holder.sendButton.setText("发送");
					}
				}
				// The tag is the boxed long queueId; onSend receives this view and can read it
				// back.
				holder.sendButton.setTag(queueId);
				holder.sendButton.setOnClickListener(sendListener);
				holder.secondLayout.setVisibility(View.GONE);
				holder.buttonLayout.setVisibility(View.GONE);
			} else {
				holder.timeText.setText(DateUtil.formatRelativeTime(message.getCreateTime()));
				holder.timeText.setVisibility(View.VISIBLE);
				holder.sendButton.setVisibility(View.GONE);
				holder.sendButton.setOnClickListener(null);
				// Set when praises, flowers or replies are present. The final visibility is
				// applied once at the end, which overrides the GONE set in the flowers branch.
				boolean showSecondLayout = false;
				// Praise text is trimmed before the emptiness test, so whitespace-only praises are
				// hidden; flowers are only compared with the empty string.
				if (message.getPraises() != null && message.getPraises().trim().length() != 0) {
					holder.praiseLayout.setVisibility(View.VISIBLE);
					holder.praiseText.setText(message.getPraises());
					showSecondLayout = true;
				} else {
					holder.praiseLayout.setVisibility(View.GONE);
					holder.praiseText.setText("");
				}
				if (message.getFlowers() != null && !("".equals(message.getFlowers()))) {
					holder.flowerText.setText(message.getFlowers());
					holder.flowerLayout.setVisibility(View.VISIBLE);
					showSecondLayout = true;
				} else {
					holder.secondLayout.setVisibility(View.GONE);
					holder.flowerLayout.setVisibility(View.GONE);
					holder.flowerText.setText("");
				}

				if (message.getReplyList() != null && message.getReplyList().size() > 0) {
					holder.replyText.setVisibility(View.VISIBLE);
					// Builds HTML with each reply's caption in colour before its content, and only
					// replies after the first get a leading br. Two replies yield caption1:
					// content1, a line break, then caption2: content2.
					StringBuffer content = new StringBuffer(0);
					int i = 0;
					for (ReplyEntity r : (List<ReplyEntity>) message.getReplyList()) {
						if (i == 0) {
							content.append("<font color = '#00a8a8'>" + r.getCaption() + ":</font> " + r.getContent());
						} else {
							content.append("<br><font color = '#00a8a8'>" + r.getCaption() + ":</font> " + r.getContent() + "</br>");
						}
						i++;
					}
					holder.replyText.setText(Html.fromHtml(content.toString()));
					showSecondLayout = true;
				} else {
					holder.replyText.setVisibility(View.GONE);
				}
				holder.secondLayout.setVisibility(showSecondLayout ? View.VISIBLE : View.GONE);

				// For viewType 1, receiver names are shown prefixed with >>. The reply button is
				// hidden for msgType 1 and otherwise tagged with msgId. Praise and gift are always
				// hidden.
				if (1 == viewType) {
					if (message.getNames() != null && message.getNames().length() != 0) {
						holder.receiverText.setVisibility(View.VISIBLE);
						holder.receiverText.setText(">>" + message.getNames());
					} else {
						holder.receiverText.setVisibility(View.GONE);
					}

					if (1 == message.getMsgType().intValue()) {
						holder.replyButton.setVisibility(View.GONE);
					} else {
						holder.buttonLayout.setVisibility(View.VISIBLE);
						holder.replyButton.setVisibility(View.VISIBLE);
						holder.replyButton.setTag(message.getMsgId());
						holder.replyButton.setOnClickListener(actionListener);
					}

					holder.praiseButton.setVisibility(View.GONE);
					holder.giftButton.setVisibility(View.GONE);
				} else {
					holder.receiverText.setVisibility(View.GONE);

					holder.praiseButton.setVisibility(View.VISIBLE);
					// When isAllowReview is true, the praise drawable shows with the button
					// disabled. When false, praise_unlock shows, enabled and tagged with msgId for
					// onPraise.
					if (message.isAllowReview()) {
						holder.praiseButton.setBackgroundResource(R.drawable.praise);
						holder.praiseButton.setEnabled(false);
					} else {
						holder.praiseButton.setBackgroundResource(R.drawable.praise_unlock);
						holder.praiseButton.setEnabled(true);
						holder.praiseButton.setTag(message.getMsgId());
						holder.praiseButton.setOnClickListener(actionListener);
					}

					holder.buttonLayout.setVisibility(View.VISIBLE);
					holder.replyButton.setVisibility(View.VISIBLE);
					holder.replyButton.setTag(message.getMsgId());
					holder.replyButton.setOnClickListener(actionListener);
					// Gift appears only for a message with a positive tcId, and its tag is the row
					// position rather than the message id used by reply and praise.
					if (message.getTcId() != null && message.getTcId().intValue() > 0) {
						holder.giftButton.setTag(position);
						holder.giftButton.setOnClickListener(actionListener);
						holder.giftButton.setVisibility(View.VISIBLE);
					} else {
						holder.giftButton.setVisibility(View.GONE);
					}
				}
			}
			// Content of length 0 to 139 is shown whole, and an empty string hides the text view;
			// length 140 or more depends on isExt. A 200-character text shown collapsed is
			// characters 0 to 139 plus "...". The label stored on the entity through setExtString
			// is 全文 when collapsed and 收起 when expanded.
			if (message.getContent() != null) {

				// long texts are cut at 140 characters and can be expanded
				if (message.getContent().length() < 140) {
					if (message.getContent().isEmpty()) {
						holder.contentText.setVisibility(View.GONE);
					} else {
						holder.contentText.setVisibility(View.VISIBLE);
						holder.contentText.setText(message.getContent());
					}
					holder.extendText.setVisibility(View.GONE);

				} else {
					if (message.isExt()) {
						holder.contentText.setText(message.getContent());
						message.setExtString("收起");
						holder.extendText.setText(message.getExtString());
					} else {
						holder.contentText.setText(message.getContent().substring(0, 140) + "...");
						message.setExtString("全文 ");
						holder.extendText.setText(message.getExtString());
					}
					holder.contentText.setVisibility(View.VISIBLE);
					holder.extendText.setVisibility(View.VISIBLE);
					// The expand label carries the row position, which is passed to onExtend on
					// click.
					holder.extendText.setTag(position);
					holder.extendText.setOnClickListener(actionListener);
				}
			} else {
				// Null content hides both the text and the expand label.
				holder.contentText.setVisibility(View.GONE);
				holder.extendText.setVisibility(View.GONE);
			}

			// Pictures and voices are rebound for every non-null message, pending or not, so a
			// recycled row is reset.
			bindPics(message, holder, position);
			bindVoices(holder, message, position);
		}
		return convertView;
	}
}
