/*
 * Shows the class news screen; it only sets the layout and the title, with no data loading or
 * listeners of its own.
 */
package com.obnenia.activity;

import android.os.Bundle;

import com.obnenia.R;

/**
 * 班级动态activity.
 */
public class ClassContentActivity extends BaseActivity {

    /**
     * (non-Javadoc).
     *
     * @param savedInstanceState            参数
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.classcontent);

        this.setTitleText(R.id.tvTitle, "班级动态");
    }    
}
