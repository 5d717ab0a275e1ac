/*
 * Runs a subclass's task on a background thread, then hands the outcome back to the thread that
 * built the object, where the UI is updated or an error is shown. execute picks doTask or
 * doTaskAsNoNetWork by network state, may show a modal progress dialog, and starts workerThread.
 * The worker puts a success or failure code in a Message's what field and sends it to tHandler.
 * tHandler calls updateUI, error or definedError and then dismisses the dialog. The flag, error
 * and dialog fields are the state the two threads share.
 */
package com.obnenia.net;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.obnenia.activity.LoginActivity;
import com.obnenia.service.AccountService;
import com.obnenia.util.DeviceUtil;

import org.json.JSONException;

/**
 * 网络请求工具类
 *
 */
public abstract class HandlerHelp
{
	/**
	 * Hidden so every subclass must supply the Context used for the dialog, toasts, AccountService
	 * and the login Intent.
	 */
	private HandlerHelp(){}
	
	public HandlerHelp(Context context)
	{
	  this.context = context;
	}
	
	Context context;
	String error;
	/**
	 * 1 selects doTaskAsNoNetWork and 2 selects doTask; only execute changes it, from 1 to 2.
	 */
	int flag=1;
	protected ProgressDialog dialog = null;
	/**
	 * Execute doTask method asynchronous
	 */
	public boolean execute()
	{
		return execute("");
	}
	
	/**
	 * Execute doTask method asynchronous
	 * @param hint
	 */
	public boolean execute(String hint)
	{
		return execute(hint,true);
	}
	
	/**
	 * Execute doTask method asynchronous
	 * @param hint
	 */
	public boolean execute(String hint,boolean isNetWork)
	{
		return execute(hint,isNetWork,true);
	}
	
	/**
	 * Execute doTask method asynchronous
	 * @param hint
	 */
	public boolean execute(String hint,boolean isNetWork,boolean isProgress)
	{
		return execute(hint,isNetWork,isProgress,true);
	}
	
	/**
	 * Execute doTask method asynchronous
	 * @param hint
	 */
	public boolean execute(String hint,boolean isNetWork,boolean isProgress,boolean isCanTouch)
	{
		boolean result = false;
		// Example: isNetWork=true with no connection leaves flag 1; with isCanTouch false execute
		// returns false and nothing runs, otherwise doTaskAsNoNetWork is started with the dialog
		// shown.
		if(!isNetWork||(isNetWork&&DeviceUtil.isNetworkAvailable(context)))
		{
			flag=2;
		}
		if(flag==1&&!isCanTouch)
		{
			return result;
		}
		if(isProgress)
		{
			dialog = new ProgressDialog(context);
			dialog.setMessage(hint+"...");
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			dialog.show();
		}
		// workerThread is a single Thread object, so a second execute on the same instance would
		// throw IllegalThreadStateException.
		workerThread.start();
		return true;
	}
	
	/**
	 * Thread call method
	 */
	Thread workerThread = new Thread()
	{
		@Override
		public void run()
		{
			Looper.prepare();
			Message msg = new Message();
			try
			{
				// 512: update UI
				msg.what = 512;
				switch(flag)
				{
				case 2:
					doTask(msg);
					break;
				default:
					doTaskAsNoNetWork(msg);
					break;
				}
			} catch (LalaHttpException e)
			{
				e.printStackTrace();
				// 1792: API-defined error
				msg.what = 1792;
				msg.obj = e;
				Log.e("ERROR", e.getMessage());
			}catch (Exception e)
			{
				e.printStackTrace();
				// 1536: general error
				msg.what = 1536;
				// A null exception message is replaced by the timeout text, so error() always has
				// a string to test.
				error = e.getMessage()==null?"网络连接超时!":e.getMessage();
				Log.e("ERROR", e.getMessage());
			}finally
			{
				tHandler.sendMessage(msg);
				Looper.loop();
			}
		}
	};
	
	/**
	 * Handle ui method
	 */
	Handler tHandler = new Handler()
	{
		// The no-argument Handler binds to the Looper of the thread constructing the subclass, so
		// it must be created on a Looper thread, usually the UI thread, where these callbacks then
		// run.
		@Override
		public void handleMessage(Message msg)
		{
			try
			{
				switch (msg.what)
				{
				case 512:
					updateUI();
					break;
				case 1536:
					error();
					break;
					
				case 1792:
					definedError((LalaHttpException) msg.obj);
					break;
				default:
					break;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}finally
			{
				if(dialog!=null&&dialog.isShowing())
				{
					dialog.dismiss();
				}
				tHandler.removeMessages(msg.what);
				tHandler.removeCallbacks(workerThread);
			}
		}
	};
	
	/**
	 * Task
	 * @param msg
	 */
	public abstract void doTask(Message msg) throws LalaHttpException,JSONException;
	
	/**
	 * Task as No NetWork
	 * @param msg
	 */
	public void doTaskAsNoNetWork(Message msg){}
	
	/**
	 * update ui
	 */
	public abstract void updateUI();
	
	/**
	 * error
	 */
	public void error() {
		// A substring test: HttpClientHelp messages such as 网络不给力 or 请求超时, with or without the
		// trailing exclamation mark, produce a toast, while 数据量过大 or any unrelated exception
		// message does not.
		if ("网络不给力!网络连接超时!请求超时!".contains(error)) {
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	}
	
	public void definedError(LalaHttpException e){
		// Every status builds an AccountService with that status. 60014, 60016 and 60040 only
		// reset the account. 60009 and 60001 clear user data and force a new login. Any other
		// status does nothing.
		int apiStatus = e.getApiStatus();
		final AccountService accountService = new AccountService(context, apiStatus);
		switch(apiStatus) {
		case 60014:
		case 60016:
		case 60040:
			accountService.resetAccount();
			break;
		case 60009:
		case 60001:
			accountService.clearUserData();

			AlertDialog.Builder errorDialog = new AlertDialog.Builder(context)
					.setTitle("提示信息").setMessage("当前账号已过期，请用其它账号登录!").setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setClass(context, LoginActivity.class);
							context.startActivity(intent);
							System.exit(0);
						}
					});
			errorDialog.show();
			break;
		default:
			break;
		}
	}
	
}
