/*
 * Shows the flower shop page and sends the back key through PaymentModel.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.obnenia.R;
import com.obnenia.model.PaymentModel;

public class ShopFlowerActivity extends BaseActivity {

	private PaymentModel flowerModel =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_flower);
		flowerModel = new PaymentModel(this);
	}
	 
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// A first back press lets the model step back, and only when goBack returns false does
			// the screen close; repeats of a held key fall through to the default handling.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				if (!flowerModel.goBack()) {
					finish();
				}
				return true; 
			}else{
				return super.onKeyDown(keyCode, event);
			}
			
		}
}
