/*
 * Loads one URL into a WebView when run. PaymentModel hands it to runOnUiThread, so run executes
 * on the UI thread rather than on a new thread.
 */
package com.obnenia.model;

import android.webkit.WebView;

final class PageLoadThread extends Thread {

	final PaymentModel model;
	private final String url;
	private final WebView webView;

	PageLoadThread(PaymentModel paymentModel, WebView webView, String url) {
		super();
		model = paymentModel;
		this.webView = webView;
		this.url = url;
	}

	@Override
	public void run() {
		webView.loadUrl(url);
	}

}
