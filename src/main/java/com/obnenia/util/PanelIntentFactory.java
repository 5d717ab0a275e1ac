/*
 * An ImageSource whose intent opens PanelActivity and passes the given string as the "path" extra.
 * Its type is fixed at 2 by the constructor.
 */
package com.obnenia.util;

import android.content.Context;
import android.content.Intent;

import com.obnenia.activity.PanelActivity;

public final class PanelIntentFactory extends ImageSource
{
	Context context;
	public PanelIntentFactory(Context context)
	{
		type = 2;
		this.context = context;
	}
	
	@Override
	public final Intent createIntent(String fileName)
	{
		Intent intent = new Intent();
		intent.putExtra("path", fileName);
		return intent.setClass(context, PanelActivity.class);
	}
}
