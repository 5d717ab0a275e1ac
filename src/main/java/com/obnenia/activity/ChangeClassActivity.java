/*
 * Lists the logged-in user's children so that a class can be picked. onCreate loads the current
 * user through UserModel, fetches that user's list from ChildModel, and hands the list and the
 * user to ClassChangeAdapter. Taps go to ChangeClassItemClickListener and the return button goes
 * to ChangeClassBackListener, both of which are given this activity. Back from any entry other
 * than source 10 logs the user out and opens LoginActivity before this screen closes.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obnenia.R;
import com.obnenia.adapter.ClassChangeAdapter;
import com.obnenia.entity.UserEntity;
import com.obnenia.model.ChildModel;
import com.obnenia.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换班级的activity.
 */
public class ChangeClassActivity extends BaseActivity {

    /** The class list. */
    List classList = new ArrayList();

    /** The class adapter. */
    ClassChangeAdapter classAdapter;

    /** The user model. */
    UserModel userModel;

    /** The class model. */
    ChildModel classModel;

    /** The current user. */
    UserEntity currentUser; // 当前用户实体

    /** The class list view. */
    ListView classListView;

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // The "source" extra defaults to 0 when absent, so only a caller that passes exactly 10
        // can go back without being logged out; source 0 or 14, for example, leads to logout and
        // the login screen.
        if (this.getIntent().getIntExtra("source", 0) != 10) {
            userModel.logout();
            startActivity(new Intent(this, LoginActivity.class));
        }
        super.onBackPressed();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.changeclass);

        this.setTitleText(R.id.tvTitle, "选择班级");

        this.findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
        this.findImageButton(R.id.returnBtn).setOnClickListener(new ChangeClassBackListener(this));

        // currentUser must be loaded before the list, because its user id selects the children and
        // the adapter also receives the same user.
        userModel = new UserModel(context);
        currentUser = userModel.loadUser();
        classModel = new ChildModel(context);
        classList = classModel.getChildList(currentUser.getUserId());

        classListView = (ListView) this.findViewById(R.id.listview);
        classListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        classListView.setDivider(null); // 去掉listView下面那根线

        classAdapter = new ClassChangeAdapter(this, classList, currentUser);
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(new ChangeClassItemClickListener(this));
    }
}
