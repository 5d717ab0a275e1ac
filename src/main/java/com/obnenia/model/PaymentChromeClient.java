/*
 * Shows the page load percentage in the payment screen's progress dialog, for example "加载  42%" at
 * 42. Updates are skipped while a back navigation is in progress or when no dialog exists.
 */
package com.obnenia.model;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PaymentChromeClient extends WebChromeClient {

	final PaymentModel model;

	PaymentChromeClient(PaymentModel paymentModel) {
		super();
		model = paymentModel;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (model.progressDialog != null && !model.backPressed) {
			model.progressDialog.setMessage("加载  " + newProgress + "%");
		}
		super.onProgressChanged(view, newProgress);
	}

}
