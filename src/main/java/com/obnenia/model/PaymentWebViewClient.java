/*
 * Web view callbacks for the payment screen. They detect the callback and async-result pages by
 * URL, keep all other navigation inside the same view, and open and close the shared progress
 * dialog around each page load, together with the backPressed flag used by PaymentClickListener
 * and PaymentChromeClient.
 */
package com.obnenia.model;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PaymentWebViewClient extends WebViewClient {

	final PaymentModel model;

	PaymentWebViewClient(PaymentModel paymentModel) {
		super();
		model = paymentModel;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url,
				PaymentModel.isSamePage(url, model.alipayUrl));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Reaching the callback page ends the activity with the result code instead of loading
		// that page.
		if (PaymentModel.isSamePage(url, model.callbackUrl)) {
			model.finishWithResult();
		} else {
			if (PaymentModel.isSamePage(url, model.asyncResultUrl)) {
				// Reaching the Alipay async result page marks the payment as done, so a later back
				// press finishes the screen, and hides the refresh button.
				model.paid = true;
				model.refreshButton.setVisibility(View.GONE);
			}
			view.loadUrl(url);
		}
		// Returning true means the web view never navigates by itself; every load goes through the
		// explicit loadUrl above.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// A failure on the merchant result page is reported with the entry URL instead of the
		// failing one.
		String url = PaymentModel.isSamePage(failingUrl, model.merchantUrl) ? model.indexUrl : failingUrl;
		if (model.progressDialog != null && model.progressDialog.isShowing()) {
			model.progressDialog.dismiss();
			model.progressDialog = null;
		}
		model.backPressed = false;
		super.onReceivedError(view, errorCode, description, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (!model.backPressed) {
			// An existing dialog is reused, so repeated page starts do not stack dialogs.
			if (model.progressDialog == null)
				model.progressDialog = new ProgressDialog(model.activity);
			model.progressDialog.setIndeterminate(true);
			model.progressDialog.setCancelable(true);
			model.progressDialog.setCanceledOnTouchOutside(false);
			model.progressDialog.show();
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (model.progressDialog != null && model.progressDialog.isShowing()) {
			model.progressDialog.dismiss();
			model.progressDialog = null;
		}
		model.backPressed = false;
		super.onPageFinished(view, url);
	}

}
