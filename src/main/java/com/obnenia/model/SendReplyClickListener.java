/*
 * Validates the reply text and sends it with LoadTask code 3 for the row index held in the clicked
 * view's tag.
 */
package com.obnenia.model;

import android.view.View;

import com.obnenia.util.DeviceUtil;

final class SendReplyClickListener implements android.view.View.OnClickListener {
    SendReplyClickListener(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void onClick(View view) {
        // Without a network the click does nothing and shows no message.
        if (DeviceUtil.isNetworkAvailable(owner.activity)) {
            if ("".equals(owner.msgEdit.getText().toString().trim())) {
                DeviceUtil.showToast(owner.activity, "回复不能为空");
                return;
            }
            // Length is measured after trimming, so 283 characters plus surrounding spaces still
            // pass.
            if (owner.msgEdit.getText().toString().trim().length() > 283) {
                DeviceUtil.showToast(owner.activity, "回复文字不能超过283个字");
                return;
            } else {
                new LoadTask(owner, owner.activity, 3, (Integer) view.getTag()).execute("", true, true);
                return;
            }
        }
    }

    final MessageFeed owner;
}
