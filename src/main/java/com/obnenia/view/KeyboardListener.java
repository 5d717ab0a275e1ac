/*
 * Receives the layout's new height first and its previous height second.
 */
package com.obnenia.view;

/**
 * Told by ResizeLayout when its height changes, e.g. when the soft keyboard opens or closes.
 */
public interface KeyboardListener {
	void onSizeChanged(int newHeight, int oldHeight);
}
