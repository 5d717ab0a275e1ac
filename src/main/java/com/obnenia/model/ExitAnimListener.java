/*
 * Disables the confirm button while the panel's exit animation runs, then makes it clickable again
 * at the end, the same way EnterAnimListener does.
 */
package com.obnenia.model;

import android.view.animation.Animation;

final class ExitAnimListener implements Animation.AnimationListener {
	private final RelationEditor editor;
	
	ExitAnimListener(RelationEditor editor){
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
