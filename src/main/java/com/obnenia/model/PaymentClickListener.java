/*
 * Handles the payment toolbar. Return first tries PaymentModel.goBack; only when that reports
 * nothing to go back to does it close any dialog, clear the back flag and finish the activity.
 * Refresh reloads the page.
 */
package com.obnenia.model;

import android.view.View;

import com.obnenia.R;

final class PaymentClickListener implements View.OnClickListener {

	final PaymentModel model;

	PaymentClickListener(PaymentModel paymentModel) {
		model = paymentModel;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			if (!model.goBack()) {
				if (model.progressDialog != null && model.progressDialog.isShowing()) {
					model.progressDialog.dismiss();
					model.progressDialog = null;
				}
				model.backPressed = false;
				model.activity.finish();
			}
			break;
		case R.id.refreshBtn:
			model.webView.reload();
			break;
		}
	}

}
