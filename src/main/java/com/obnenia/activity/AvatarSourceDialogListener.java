/*
 * Acts on the avatar source picked in the dialog. Item 0 starts a camera capture with request code
 * 1, and item 1 opens SingleAlbumActivity with request code 2. Any other item, such as the third,
 * only lets the dialog close. Both launches slide the new screen in from the right.
 */
package com.obnenia.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.obnenia.R;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.CameraCaptureAction;

final class AvatarSourceDialogListener implements DialogInterface.OnClickListener {
    final AvatarPickClickListener parent;

    AvatarSourceDialogListener(final AvatarPickClickListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            parent.activity.photoState = new CameraCaptureAction(1);
            // The capture action is stored on the activity rather than a local. It targets the
            // avatar folder under AppConfig.appDirPath.
            Intent intent = parent.activity.photoState
                    .createIntent(AppConfig.appDirPath
                            + "avatar/");
            parent.activity.startActivityForResult(intent, 1);
            parent.activity.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        } else if (which == 1) {
            Intent intent = new Intent(parent.activity.context,
                    SingleAlbumActivity.class);
            // Request code 2 is distinct from the camera's 1, so the returned album result can be
            // told apart from a capture.
            parent.activity.startActivityForResult(intent, 2);
            parent.activity.overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
    }
}
