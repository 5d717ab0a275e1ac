/*
 * Drives an in-app payment web page. It wires the toolbar buttons and the web view clients, fills
 * the entry URL from the launching intent's extras and loads it. The paid and backPressed flags
 * and the shared progressDialog are read and changed by PaymentWebViewClient, PaymentChromeClient
 * and PaymentClickListener, so all four classes coordinate through this object.
 */
package com.obnenia.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.obnenia.R;

public final class PaymentModel {
	private final String loadingText = "加载  ";
	
	/**
	 * Set by PaymentWebViewClient when the async result page is reached; after that, goBack ends
	 * the screen with a result instead of navigating.
	 */
	boolean paid = false;
	/**
	 * Set when a back navigation starts, which keeps the page-start and progress callbacks from
	 * showing the dialog; cleared when a page finishes or fails.
	 */
	boolean backPressed = false;
	
	ProgressDialog progressDialog;
	
	WebView webView;
	private WebSettings webSettings;
	
	private String baseUrl = "https://payment.example/pay";
	/**
	 * Holds four %s slots until the constructor formats it; after that it is the complete entry
	 * URL.
	 */
	String indexUrl = baseUrl + "/index.htm?mobile=%s&password=%s&relationId=%s&classId=%s";
	String alipayUrl = baseUrl + "/alipaymain.htm";
	String callbackUrl = baseUrl + "/callbackresult.htm";
	String merchantUrl = baseUrl + "/merchantresult.htm";
	String asyncResultUrl = "http://wapcashier.alipay.com/cashier/asyn_payment_result.htm";
	
	Activity activity;
	private ImageButton returnButton;
	ImageButton refreshButton;
	
	View.OnClickListener clickListener = new PaymentClickListener(this);
	
	WebViewClient webViewClient = new PaymentWebViewClient(this);
	
	public PaymentModel(Activity activity) {
		this.activity = activity;
		
		returnButton = (ImageButton)this.activity.findViewById(R.id.returnBtn);
		refreshButton = (ImageButton)this.activity.findViewById(R.id.refreshBtn);
		
		returnButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		
		webView = (WebView)this.activity.findViewById(R.id.webView_wv);
		webSettings = webView.getSettings();
		
		webSettings.setJavaScriptEnabled(true);
		
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new PaymentChromeClient(this));

		Intent intent = this.activity.getIntent();
		
		String mobile = intent.getStringExtra("MOBILE");
		String password = intent.getStringExtra("PWD");
		String relationId = intent.getStringExtra("RELATIONID");
		String classId = intent.getStringExtra("CLASSID");
		
		// Extras fill the slots in the order mobile, password, relation id, class id; a missing
		// extra becomes the text "null" in the URL.
		indexUrl = String.format(indexUrl, mobile, password, relationId, classId);
		
		activity.runOnUiThread(new PageLoadThread(this, webView, indexUrl));
	}
	
	/**
	 * Returns true when it handled the back press itself, and false only when no payment was made
	 * and the web view has no history.
	 */
	public boolean goBack() {
		backPressed = true;

		if (paid) {
			finishWithResult();
			return true;
		} else if (webView.canGoBack()) {
			WebBackForwardList list = webView.copyBackForwardList();

			// Skip over the alipay pages in the history
			int backIndex = -1;
			int mainIndex = list.getCurrentIndex();
			// Example: at history index 3, where entry 2 is an alipaymain page and entry 1 is not,
			// backIndex goes from -1 to -2 and the view jumps back to entry 1.
			while (webView.canGoBackOrForward(backIndex)
					&& isSamePage(list.getItemAtIndex(mainIndex + backIndex).getUrl(), alipayUrl)) {
				backIndex--;
			}

			webView.goBackOrForward(backIndex);
			return true;
		} else {
			return false;
		}
	}
	
	public void finishWithResult() {
		// The launching activity receives result code 3.
		activity.setResult(3);
		activity.finish();
	}
	
	// Compares the URL up to and including ".htm", ignoring any query string
	static boolean isSamePage(String trueUrl, String pageUrl) {
		boolean result = false;
		int endIndex = trueUrl.indexOf(".htm");
		
		if (endIndex >= 0) {
			// Example: ".../alipaymain.htm?x=1" is cut right after ".htm", so it equals alipayUrl;
			// a URL with no ".htm" always returns false.
			endIndex = endIndex + 4;
			result = trueUrl.substring(0, endIndex).equals(pageUrl);
		}
		return result;
	}
}
