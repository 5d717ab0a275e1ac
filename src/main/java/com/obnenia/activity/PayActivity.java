/*
 * Shows the upgrade screen with its title and a visible return button whose clicks go to a
 * PayCloseClickListener.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.obnenia.R;

public class PayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		setTitleText(R.id.tvTitle,"升级高级用户");
		ImageButton btn=findImageButton(R.id.returnBtn);
		btn.setOnClickListener(new PayCloseClickListener(this));
		btn.setVisibility(View.VISIBLE);
	}

}
