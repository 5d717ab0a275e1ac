/*
 * Feeds an AdapterView one cell per PerformanceModelEntity, showing the entity's name beside a
 * fixed background image. Every cell's image gets the same LayoutParams object, passed in by the
 * caller.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.PerformanceModelEntity;

import java.util.List;

public final class EvaluationAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to PerformanceModelEntity. setItems only swaps the
	 * reference and does not call notifyDataSetChanged.
	 */
	private List items;
	private LayoutInflater inflater;
	private RelativeLayout.LayoutParams itemParams;

	public EvaluationAdapter(Context context, List items,
			RelativeLayout.LayoutParams itemParams) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.itemParams = itemParams;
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
		EvaluationViewHolder holder = null;
		// A cell is inflated only when no recycled view is given. Otherwise the holder stored in
		// the recycled view's tag supplies its child views.
		if (null == convertView) {
			holder = new EvaluationViewHolder();
			convertView = inflater.inflate(R.layout.evaluation_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.head);
			holder.wordText = (TextView) convertView.findViewById(R.id.word);
			convertView.setTag(holder);
		} else {
			holder = (EvaluationViewHolder) convertView.getTag();
		}
		// Params and background are set again on every call, so new and recycled cells end up
		// sized and drawn alike.
		holder.avatar.setLayoutParams(this.itemParams);
		PerformanceModelEntity entity = (PerformanceModelEntity) items.get(position);
		holder.wordText.setText(entity.getName());
		holder.avatar.setBackgroundResource(R.drawable.evaluation_bg);
		return convertView;
	}
}
