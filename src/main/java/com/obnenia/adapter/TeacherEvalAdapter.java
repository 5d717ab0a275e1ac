/*
 * Builds one rating row per RecordEntity, showing avatar, name and three choices. The row's count
 * value decides which choices are visible and which one is drawn as chosen. Buttons still wired to
 * the shared check listener report changes through TeacherEvalCheckListener to the
 * EvalCheckedListener given by setListener. Sizes come from the screen width in the constructor.
 * The first row's LayoutParams objects are then resized once and reused for every row.
 */
package com.obnenia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.dinner.RecordEntity;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.ImageLoaderHelper;

import java.util.List;

/**
 * Lists teachers to rate, one row per RecordEntity, each with good, general and bad radio
 * buttons and a label under each.
 */
public final class TeacherEvalAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private ImageLoaderHelper imageLoader;
	/**
	 * Text colours for a chosen label. Labels that are not chosen use defaultTextColor.
	 */
	private int generalColor = Color.rgb(0x66, 0xcc, 0xcc);
	private int goodColor = Color.rgb(0x99, 0xCC, 0x66);
	private int badColor = Color.rgb(0xFF, 0x66, 0x66);
	private int defaultTextColor = Color.rgb(0xcc, 0xcc, 0xcc);
	private int radioWidth;
	private int avatarSize;
	private int margin;
	/**
	 * 头像尺寸
	 */
	private LinearLayout.LayoutParams avatarParams;
	/**
	 * 点评radioButton的尺寸
	 */
	private LinearLayout.LayoutParams radioParams;
	/**
	 * 点评文字view尺寸
	 */
	private LinearLayout.LayoutParams textParams;

	/**
	 * One listener instance shared by every radio button in every row.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new TeacherEvalCheckListener(
			this);
	
	/**
	 * Must be set through setListener before any button changes state, because
	 * TeacherEvalCheckListener calls it with no null check.
	 */
	EvalCheckedListener listener;

	public TeacherEvalAdapter(Activity activity, List items) {
		this.items = items;
		inflater = LayoutInflater.from(activity);
		imageLoader = ImageLoaderHelper.getInstance(activity,
				R.drawable.eval_teacher_head);

		// Width left for one row: the screen width in pixels minus 40dp.
		int w = activity.getWindowManager().getDefaultDisplay().getWidth()
				- DeviceUtil.dipToPx(activity, 40.0F);
		// 点评按钮、头像尺寸及间距
		radioWidth = (w - 8) / 4;
		// Example: with w = 1000, radioWidth starts at 248, avatarSize is 256 and margin is 31.
		// radioWidth then shrinks to 186, so a button plus both margins fills 248 again.
		avatarSize = radioWidth + 8;
		margin = radioWidth / 8;
		radioWidth -= margin * 2;
	}

	public void setListener(EvalCheckedListener listener) {
		this.listener = listener;
	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view and a new holder are made on every call and convertView is replaced. No state
		// carries over from a recycled row.
		final TeacherEvalViewHolder holder = new TeacherEvalViewHolder(this);
		convertView = inflater.inflate(R.layout.eval_teacher_item, null);
		holder.nameText = (TextView) convertView.findViewById(R.id.nameTv);
		holder.avatar = (ImageView) convertView.findViewById(R.id.headView);
		holder.goodRadio = (RadioButton) convertView.findViewById(R.id.goodRa);
		holder.generalRadio = (RadioButton) convertView.findViewById(R.id.generalRa);
		holder.badRadio = (RadioButton) convertView.findViewById(R.id.badRa);
		holder.goodText = (TextView) convertView.findViewById(R.id.goodTv);
		holder.goodText.setText("满意");
		holder.generalText = (TextView) convertView.findViewById(R.id.genTv);
		holder.generalText.setText("一般");
		holder.badText = (TextView) convertView.findViewById(R.id.badTv);
		holder.badText.setText("不满意");
		convertView.setTag(holder);

		RecordEntity entity = (RecordEntity) items.get(position);
		if (entity != null) {

			// The first row's params objects are taken and resized here, then set on every row.
			// All rows therefore share these three objects.
			if (null == avatarParams) {
				avatarParams = (LinearLayout.LayoutParams) holder.avatar.getLayoutParams();
				avatarParams.width = avatarSize;
				avatarParams.height = avatarSize;
			}

			if (null == radioParams) {
				radioParams = (LinearLayout.LayoutParams) holder.goodRadio
						.getLayoutParams();
				radioParams.width = radioWidth;
				radioParams.height = radioWidth;
				radioParams.rightMargin = margin;
				radioParams.leftMargin = margin;
			}

			if (null == textParams) {
				textParams = (LinearLayout.LayoutParams) holder.goodText.getLayoutParams();
				// Label width equals the button plus both margins, so each label spans its
				// button's whole slot.
				textParams.width = radioWidth + margin * 2;
			}
			
			holder.avatar.setLayoutParams(avatarParams);
			imageLoader.displayImage(holder.avatar, entity.getTitle());
			// The receiver reads these holder fields through the button tag. id comes from
			// getStatus and score from getItemId.
			holder.id = entity.getStatus();
			holder.position = position;
			holder.score = entity.getItemId();
			
			//初始化
			holder.goodRadio.setTag(holder);
			holder.goodRadio.setLayoutParams(radioParams);
			holder.goodRadio.setBackgroundResource(R.drawable.eval_good);
			holder.goodRadio.setVisibility(View.VISIBLE);
			
			holder.generalRadio.setTag(holder);
			holder.generalRadio.setLayoutParams(radioParams);
			holder.generalRadio.setBackgroundResource(R.drawable.eval_general);
			holder.generalRadio.setVisibility(View.VISIBLE);
			
			holder.badRadio.setTag(holder);
			holder.badRadio.setLayoutParams(radioParams);
			holder.badRadio.setBackgroundResource(R.drawable.eval_bad);
			holder.badRadio.setVisibility(View.VISIBLE);

			holder.goodText.setLayoutParams(textParams);
			holder.goodText.setTextColor(defaultTextColor);
			holder.goodText.setVisibility(View.VISIBLE);
			
			holder.generalText.setLayoutParams(textParams);
			holder.generalText.setTextColor(defaultTextColor);
			holder.generalText.setVisibility(View.VISIBLE);
			
			holder.badText.setLayoutParams(textParams);
			holder.badText.setTextColor(defaultTextColor);
			holder.badText.setVisibility(View.VISIBLE);
			
			// Listeners are attached after the tags and before the switch, so the read-only cases
			// below can detach them again.
			holder.goodRadio.setOnCheckedChangeListener(checkListener);
			holder.badRadio.setOnCheckedChangeListener(checkListener);
			holder.generalRadio.setOnCheckedChangeListener(checkListener);
			holder.nameText.setText(entity.getContent().toString());

			// Counts 1, 2 and 3 show only good, general or bad, drawn as chosen and with no
			// listener. Counts 4, 5 and 6 keep all three choices live but draw good, general or
			// bad as chosen. Any other value leaves all three unchosen.
			switch (entity.getCount()) {
			case 1:
				holder.generalRadio.setVisibility(View.GONE);
				holder.generalText.setVisibility(View.GONE);
				holder.badRadio.setVisibility(View.GONE);
				holder.badText.setVisibility(View.GONE);
				holder.goodRadio.setOnCheckedChangeListener(null);
				holder.goodRadio.setBackgroundDrawable(null);
				holder.goodRadio.setBackgroundResource(R.drawable.sel_eval_good);
				holder.goodText.setTextColor(goodColor);
				break;
			case 2:
				holder.goodRadio.setVisibility(View.GONE);
				holder.goodText.setVisibility(View.GONE);
				holder.badRadio.setVisibility(View.GONE);
				holder.badText.setVisibility(View.GONE);
				holder.generalRadio.setOnCheckedChangeListener(null);
				holder.generalRadio.setBackgroundDrawable(null);
				holder.generalRadio.setBackgroundResource(R.drawable.sel_eval_general);
				holder.generalText.setTextColor(generalColor);
				break;
			case 3:
				holder.goodRadio.setVisibility(View.GONE);
				holder.goodText.setVisibility(View.GONE);
				holder.generalRadio.setVisibility(View.GONE);
				holder.generalText.setVisibility(View.GONE);
				holder.badRadio.setOnCheckedChangeListener(null);
				holder.badRadio.setBackgroundDrawable(null);
			// Case 3 has no break and continues here, sharing case 6's chosen look for bad.
			case 6:
				holder.badRadio.setBackgroundResource(R.drawable.sel_eval_bad);
				holder.badText.setTextColor(badColor);
				break;
			case 4:
				holder.goodRadio.setBackgroundResource(R.drawable.sel_eval_good);
				holder.goodText.setTextColor(goodColor);
				break;
			case 5:
				holder.generalRadio.setBackgroundResource(R.drawable.sel_eval_general);
				holder.generalText.setTextColor(generalColor);
				break;
			}

			convertView.setVisibility(View.VISIBLE);
		} else {
			// A null entry still returns a row, but the row is hidden.
			convertView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
