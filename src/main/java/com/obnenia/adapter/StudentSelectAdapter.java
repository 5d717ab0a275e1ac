/*
 * Lists students for selection, showing each name and an avatar loaded through a helper with a
 * default avatar image. Every avatar view gets the same layout params object from the caller, so
 * all avatars share one size.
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

public final class StudentSelectAdapter extends BaseAdapter {

    private List students;
    private LayoutInflater inflater;
    private ImageLoaderHelper avatarLoader;
    /**
     * Caller-supplied size for every avatar. The same instance is set on all rows.
     */
    private ViewGroup.LayoutParams params;
    Context context;

    public StudentSelectAdapter(Context context, List students, ViewGroup.LayoutParams params) {
        super();
        this.students = students;
        this.params = params;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.avatarLoader = ImageLoaderHelper.getInstance(context, R.drawable.defaultavatar);
    }

    /**
     * Only swaps the reference; the list view redraws after notifyDataSetChanged.
     */
    public void setStudents(List students) {
        this.students = students;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StudentViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new StudentViewHolder();
            convertView = inflater.inflate(R.layout.select_student_item, null);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
            viewHolder.name = (TextView) convertView.findViewById(R.id.word);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StudentViewHolder) convertView.getTag();
        }
        viewHolder.name.setText(((StudentEntity)students.get(position)).getName());

        viewHolder.head.setLayoutParams(params);
        this.avatarLoader.displayImageDefault(viewHolder.head, ((StudentEntity)students.get(position)).getPic());


        return convertView;
    }
}
