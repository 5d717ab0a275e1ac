/*
 * Throwable holding an error message and an integer status, both with setters; the two message
 * constructors also log the message at error level under the tag ERROR, while the no-argument one
 * leaves the message null and the status 0.
 */
package com.obnenia.net;

import android.util.Log;

public class GeneralException extends Throwable
{
	private String errorMsg;
	private int errorStatus;
	
	public GeneralException(){}
	public GeneralException(String errorMsg)
	{
		super(errorMsg);
		this.errorMsg = errorMsg;
		Log.e("ERROR", errorMsg);
	}
	
	public GeneralException(String errorMsg,int errorStatus)
	{
		super(errorMsg);
		this.errorMsg = errorMsg;
		this.errorStatus = errorStatus;
		Log.e("ERROR", errorMsg);
	}
	
	public String getErrorMsg() {
		return errorMsg;
	}
	
	public int getErrorStatus() {
		return errorStatus;
	}
	
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	
	public void setErrorStatus(int errorStatus) {
		this.errorStatus = errorStatus;
	}
	
}
