/*
 * Screen for changing the phone number. It shows the title, reveals the return and finish buttons,
 * and wires finish to ChangeNumPersonInfoListener and return to ChangeNumCloseListener, each given
 * this activity to act on.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.View;

import com.obnenia.R;

/**
 * 更改手机号码activity.
 */
public class ChangeNumActivity extends BaseActivity {

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.changenum);

        this.setTitleText(R.id.tvTitle, "更换手机号码");

        this.findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);
        this.findImageButton(R.id.finishBtn).setVisibility(View.VISIBLE);

        this.findImageButton(R.id.finishBtn).setOnClickListener(new ChangeNumPersonInfoListener(this));

        this.findImageButton(R.id.returnBtn).setOnClickListener(new ChangeNumCloseListener(this));
    }
}
