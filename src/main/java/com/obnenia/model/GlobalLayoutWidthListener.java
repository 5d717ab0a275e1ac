/*
 * Waits for a layout pass that gives the name chooser a real width, then stores that width as
 * popupWidth.
 */
package com.obnenia.model;

import android.view.ViewTreeObserver;

final class GlobalLayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener{
	private final RelationEditor editor;
	
	GlobalLayoutWidthListener(RelationEditor editor){
		this.editor = editor;
	}

	@Override
	public final void onGlobalLayout() {
		// Removing itself first means later layout passes cannot change popupWidth, so only one
		// measurement is taken.
		editor.nameChooseView.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		editor.popupWidth = editor.nameChooseView.getWidth();
	}

}
