/*
 * Callback that hands a single int result back to its caller.
 */
package com.obnenia.util;

public interface IntCallback {
	public void onResult(int result);
}
