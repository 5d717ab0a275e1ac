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
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f;
import com.b.a.b.g;

import java.util.List;

/**
 * List adapter for teacher rows with avatar, name, title, and letter and phone buttons.
 */
public final class TeacherAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	f imageLoader;
	d_2 options;
	List teachers;

	/**
	 * The list must be non-null, as getCount does not check it.
	 */
	public TeacherAdapter(Context context, List teachers) {
		this.teachers = teachers;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = f.a();
		this.imageLoader.a(g.a(context));
		// The same teacheravatar drawable is passed to each of the three option setters.
		this.options = new e_2().a(R.drawable.teacheravatar).b(R.drawable.teacheravatar).c(R.drawable.teacheravatar).a().b().c();
	}

	public final void setTeachers(List teachers) {
		this.teachers = teachers;
	}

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

		// A missing or empty picture clears the avatar, so a recycled row keeps no other teacher's
		// image.
		if (((TeacherEntity) (teachers.get(position))).getPic() == null || ((TeacherEntity) (teachers.get(position))).getPic().isEmpty()) {
			holder.avatar.setImageBitmap(null);
		} else {
			imageLoader.a(((TeacherEntity) (teachers.get(position))).getPic(), holder.avatar, options, null);
		}

		// toString is called on the name, so it must be non-null.
		holder.nameText.setText(((TeacherEntity) (teachers.get(position))).getName().toString());
		String pother = ((TeacherEntity) (teachers.get(position))).getTitle();
		// The title is shown in parentheses and hidden when null or empty.
		if (pother != null && !"".equals(pother)) {
			holder.titleText.setText("(" + pother + ")");
			holder.titleText.setVisibility(View.VISIBLE);
		} else {
			holder.titleText.setVisibility(View.GONE);
		}

		// Listeners are created on every bind so they capture this row's teacher, not the one the
		// recycled view showed last.
		holder.letterButton.setOnClickListener(new AddClassClickListener(this, (TeacherEntity) (teachers.get(position))));
		holder.phoneButton.setOnClickListener(new CallClickListener(this, ((TeacherEntity) (teachers.get(position))).getMobile()));
		return convertView;

	}

}
