/*
 * Opens a full-screen viewer for a notice's pictures. It reloads the notice by id, splits its pics
 * string on '&' into trimmed file names, and passes them to ShowPicActivity with a starting index.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;

final class NoticePicClickListener implements android.view.View.OnClickListener {
    NoticePicClickListener(NoticeContentActivity activity) {
        this.activity = activity;
    }

    final NoticeContentActivity activity;

    @Override
    public final void onClick(View v) {
        v.getTag();
        activity.notice = activity.noticeModel.getNotice(activity.getNoticeId());
        String files[] = activity.notice.getPics().split("&");
        for (int i = 0; i < files.length; i++) {
            String string = files[i];
            files[i] = string.trim();
        }

        Intent intent = new Intent(activity.context, ShowPicActivity.class);
        intent.putExtra("fileName", files);
        // The clicked view's id is read as a 1-based picture number, so id 1 starts at index 0.
        intent.putExtra("num", v.getId() - 1);
        activity.context.startActivity(intent);
    }
}
