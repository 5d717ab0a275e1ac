/*
 * Checked exception carrying an API error message and status code; HandlerHelp routes it to
 * definedError, which switches on getApiStatus. Each message constructor logs the text at error
 * level.
 */
package com.obnenia.net;

import android.util.Log;

public class LalaHttpException extends Exception
{
	private static final long serialVersionUID = 1L;
	private String message;
	private int apiStatus;
	
	public LalaHttpException(){}
	public LalaHttpException(String message)
	{
		super(message);
		this.message = message;
		Log.e("ERROR", message);
	}
	
	public LalaHttpException(String message, int apiStatus)
	{
		super(message);
		this.message = message;
		this.apiStatus = apiStatus;
		Log.e("ERROR", message);
	}
	
	public int getApiStatus() {
		return apiStatus;
	}
	
	public void setApiStatus(int apiStatus) {
		this.apiStatus = apiStatus;
	}
	
	/**
	 * Returns the class's own field, so setMessage changes what getMessage and HandlerHelp's log
	 * line report.
	 */
	@Override
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
}
