/*
 * Opens the notice detail screen for a tapped list row and expects a result back in the host
 * activity.
 */
package com.obnenia.update;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnenia.activity.NoticeContentActivity;
import com.obnenia.entity.NoticeEntity;

public final class NoticeItemClickListener implements AdapterView.OnItemClickListener {
    Activity activity;

    public NoticeItemClickListener(Activity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterView, View view, int position,
            long id) {
        Intent intent = new Intent(activity, NoticeContentActivity.class);
        NoticeEntity notice = (NoticeEntity) adapterView.getItemAtPosition(position);
        intent.putExtra("noticeId", notice.getNoticeId());
        // The position passed on is one less than the one clicked, so a tap at 3 sends 2; the
        // notice itself is read at the unshifted position.
        intent.putExtra("position", position - 1);
        activity.startActivityForResult(intent, 0);
    }
}
