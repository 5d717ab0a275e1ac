/*
 * Shows a dialog for choosing where a new avatar picture comes from when the view is clicked.
 * AvatarSourceDialogListener handles the choice and reaches the activity through this listener.
 */
package com.obnenia.activity;

import android.app.AlertDialog;
import android.view.View;

final class AvatarPickClickListener implements View.OnClickListener {
    final PersonActivity activity;

    AvatarPickClickListener(PersonActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
        builder.setTitle("选择获取图片方式");

        builder.setItems(new String[] {"拍摄照片", "从相册选择", "取消" }, new AvatarSourceDialogListener(this));
        builder.create().show();
    }
}
