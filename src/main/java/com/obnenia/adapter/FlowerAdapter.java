/*
 * Shows one ranking row per StudentEntity: avatar loaded from its picture, name, and a count badge
 * whose value depends on the period given at construction. The badge's size is a quarter of the
 * avatar width. The first row's badge LayoutParams object is resized once, then shared by every
 * row. Row 0 gets a highlighted background and every other row the plain one.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.StudentEntity;
import com.obnenia.util.ImageLoaderHelper;

import java.util.List;

public final class FlowerAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	Context context;
	private ImageLoaderHelper imageLoader;
	private ViewGroup.LayoutParams avatarParams;
	private ViewGroup.LayoutParams countParams;
	private int countSize;
	/**
	 * Selects the count shown in the badge: 1 today, 2 week, 3 month, 4 year. Any other value
	 * leaves the badge text as it was before.
	 */
	private int period;

	public FlowerAdapter(Context context, List items, int period,
			ViewGroup.LayoutParams params) {
		this.items = items;
		this.context = context;
		this.period = period;
		inflater = LayoutInflater.from(context);
		this.avatarParams = params;
		// The badge side is a quarter of the avatar width. For example, a width of 200 gives a 50
		// by 50 badge.
		countSize = params.width / 4;
		imageLoader = ImageLoaderHelper.getInstance(context,
				R.drawable.defaultavatar);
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

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.flower_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.head);
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.subtitle = (TextView) convertView.findViewById(R.id.red);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 个数尺寸
		if (null == countParams) {
			// The first row's params object is captured and resized only once. Later rows,
			// recycled or new, all receive that same object.
			countParams = holder.subtitle.getLayoutParams();
			countParams.width = countSize;
			countParams.height = countSize;
		}

		holder.subtitle.setLayoutParams(countParams);

		switch (period) {
		case 1:
			holder.subtitle.setText(((StudentEntity) items.get(position))
					.getTodayUp().toString());
			break;
		case 2:
			holder.subtitle.setText(((StudentEntity) items.get(position))
					.getWeekUp().toString());
			break;
		case 3:
			holder.subtitle.setText(((StudentEntity) items.get(position))
					.getMonthUp().toString());
			break;
		case 4:
			holder.subtitle.setText(((StudentEntity) items.get(position))
					.getYearUp().toString());
			break;

		default:
			break;
		}
		holder.title.setText(((StudentEntity) items.get(position)).getName());

		holder.image.setLayoutParams(avatarParams);
		imageLoader.displayImageDefault(holder.image,
				((StudentEntity) items.get(position)).getPic());

		// Both branches set a background, so a recycled view that once held row 0 does not keep
		// the highlight in another position.
		if (position == 0) {
			convertView.setBackgroundResource(R.drawable.yellow_headbg);
		} else {
			convertView.setBackgroundResource(R.drawable.headbg);
		}

		return convertView;
	}
}
