/*
 * Builds an Intent for a given path string, as chosen by implementers.
 */
package com.obnenia.util;

import android.content.Intent;

public interface IntentFactory {
	public Intent createIntent(String path);
}
