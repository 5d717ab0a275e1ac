/*
 * Shows a list of teachers. Each row has an avatar loaded through Universal Image Loader, the
 * name, an optional title in parentheses, and two buttons. getView reuses a TeacherViewHolder from
 * the row tag, then gives the letter button a new AddClassClickListener and the phone button a new
 * CallClickListener for the teacher at that position. Both listeners reach back through this
 * adapter's context.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.TeacherEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public final class TeacherAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	ImageLoader imageLoader;
	DisplayImageOptions options;
	List teachers;

	public TeacherAdapter(Context context, List teachers) {
		this.teachers = teachers;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, and init is called with the default
		// configuration on every construction.
		this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// teacheravatar stands in while loading, for an empty URI and on failure; images are
		// cached in memory and on disk.
		this.options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.teacheravatar).showImageForEmptyUri(R.drawable.teacheravatar).showImageOnFail(R.drawable.teacheravatar).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public final void setTeachers(List teachers) {
		this.teachers = teachers;
	}

	/**
	 * teachers must be non-null, since size() is called on it directly.
	 */
	public final int getCount() {
		return teachers.size();
	}

	public final Object getItem(int position) {
		return teachers.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		TeacherViewHolder holder;
		if (convertView == null) {
			holder = new TeacherViewHolder();
			convertView = inflater.inflate(R.layout.adddialog_item, null);
			holder.avatar = (ImageView) convertView.findViewById(R.id.head);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.titleText = (TextView) convertView.findViewById(R.id.title);
			holder.letterButton = (ImageButton) convertView.findViewById(R.id.letter);
			holder.phoneButton = (ImageButton) convertView.findViewById(R.id.phone);
			convertView.setTag(holder);
		} else {
			holder = (TeacherViewHolder) convertView.getTag();
		}

		// Without a pic the avatar bitmap is cleared, so a reused row does not keep another
		// teacher's photo.
		if (((TeacherEntity) (teachers.get(position))).getPic() == null || ((TeacherEntity) (teachers.get(position))).getPic().isEmpty()) {
			holder.avatar.setImageBitmap(null);
		} else {
			imageLoader.displayImage(((TeacherEntity) (teachers.get(position))).getPic(), holder.avatar, options, null);
		}

		// getName must be non-null, because toString is called on it.
		holder.nameText.setText(((TeacherEntity) (teachers.get(position))).getName().toString());
		String pother = ((TeacherEntity) (teachers.get(position))).getTitle();
		// A title such as Math is shown as (Math); a null or empty title hides the view.
		if (pother != null && !"".equals(pother)) {
			holder.titleText.setText("(" + pother + ")");
			holder.titleText.setVisibility(View.VISIBLE);
		} else {
			holder.titleText.setVisibility(View.GONE);
		}

		// New listeners are made on every bind, so each holds this row's teacher; they replace the
		// recycled row's previous listeners.
		holder.letterButton.setOnClickListener(new AddClassClickListener(this, (TeacherEntity) (teachers.get(position))));
		holder.phoneButton.setOnClickListener(new CallClickListener(this, ((TeacherEntity) (teachers.get(position))).getMobile()));
		return convertView;

	}

}
