/*
 * Removes one attachment from AddClassActivity's pending send set when its remove control is
 * clicked, hides its views and rechecks the send button.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.obnenia.entity.AttachmentEntity;

final class AttachmentRemoveListener implements View.OnClickListener {

	final AddClassActivity activity;

	View attachmentView;

	public AttachmentRemoveListener(AddClassActivity activity, View v) {
		this.activity = activity;
		attachmentView = v;
	}

	public final void onClick(View v) {
		// The clicked view's tag must hold the AttachmentEntity, whose name is the selectedItems
		// key.
		AttachmentEntity entity = (AttachmentEntity) v.getTag();
		activity.selectedItems.remove(entity.getName());
		((LinearLayout) v.getParent()).setVisibility(View.GONE);
		attachmentView.setVisibility(View.GONE);
		activity.adjustSendBtn();
	}

}
