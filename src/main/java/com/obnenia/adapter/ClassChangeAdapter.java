/*
 * Lists a user's children's class entries for choosing a class, and highlights the entry that
 * matches the user's current class and student. The constructor scans the list once to decide
 * whether rows must also name the child, and getView reads that flag.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.ChildrenEntity;
import com.obnenia.entity.UserEntity;

import java.util.List;

public final class ClassChangeAdapter extends BaseAdapter {

    List items;
    Context context;
    LayoutInflater inflater;
    UserEntity user;
    /**
     * True when the list holds entries of more than one student. Only the constructor sets it, so
     * later changes to the list contents leave it as it was.
     */
    boolean hasDifferentStudents = false;

    public ClassChangeAdapter(Context context, List items, UserEntity user) {
        super();
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.user = user;
        // Compares each adjacent pair of student ids, treating null safely. For example, ids A, A,
        // B turn the flag on at the second pair. A list of zero or one entry never enters the
        // loop, so the flag stays false.
        for (int i = 0; i < items.size() - 1; i++) {

            Object studentId = ((ChildrenEntity) (items.get(i))).getStudentId();
            Object nextStudentId = ((ChildrenEntity) (items.get(i + 1))).getStudentId();
            if (studentId == null ? nextStudentId != null : !studentId.equals(nextStudentId)) {
                hasDifferentStudents = true;
            }
        }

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
        ClassViewHolder holder;
        if (convertView == null) {
            holder = new ClassViewHolder();
            convertView = inflater.inflate(R.layout.changeclass_item, null);
            holder.classText = (TextView) convertView.findViewById(R.id.classTv);
            convertView.setTag(holder);
        } else {
            holder = (ClassViewHolder) convertView.getTag();
        }
        // With several children, each row reads the class name followed by the child's name in
        // parentheses, e.g. "Class 2(Lily)", so the same class name can be told apart per child.
        if (hasDifferentStudents) {
            holder.classText.setText(new StringBuilder().append(((ChildrenEntity) items.get(position)).getClassName().toString()).append("(").append(((ChildrenEntity) items.get(position)).getName()).append(")").toString());
        } else {
            holder.classText.setText(((ChildrenEntity) items.get(position)).getClassName().toString());
        }

        // Both the class id and the student id must match the user's for the yellow highlight.
        // Either id alone is not enough when two children share a class.
        if (((ChildrenEntity) items.get(position)).getClassId().equals(user.getClassId()) && ((ChildrenEntity) items.get(position)).getStudentId().equals(user.getStudentId())) {
            holder.classText.setBackgroundResource(R.drawable.yellowbox);
        } else {
            holder.classText.setBackgroundResource(R.drawable.inputbox);
        }
        return convertView;
    }

}
