/*
 * Keeps the panel's confirm button unclickable while the enter animation plays, and re-enables it
 * when the animation ends, so a tap during the animation does nothing.
 */
package com.obnenia.model;

import android.view.animation.Animation;

final class EnterAnimListener implements Animation.AnimationListener {
	private final RelationEditor editor;
	
	EnterAnimListener(RelationEditor editor){
		this.editor = editor;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		editor.sureButton.setClickable(true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		editor.sureButton.setClickable(false);
	}

}
