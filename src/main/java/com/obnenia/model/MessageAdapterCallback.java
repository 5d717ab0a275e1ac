/*
 * Handles the actions raised from rows of the message list, each acting on the owning MessageFeed:
 * praising and replying to a message, retrying an upload, viewing pictures, playing voice clips,
 * expanding long text and sending flowers. Row positions index into the feed's messages list, and
 * praise goes through LoadTask, which runs the request and then applies the result to the feed.
 */
package com.obnenia.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.obnenia.activity.ShowPicActivity;
import com.obnenia.adapter.MessageActionListener;
import com.obnenia.androidservice.UploadComponentService;
import com.obnenia.dinner.AttachmentViewHolder;
import com.obnenia.dinner.PicSlot;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.entity.MessageEntity;
import com.obnenia.storage.AppConfig;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.VoicePlayer;

import java.io.File;

final class MessageAdapterCallback implements MessageActionListener {
    MessageAdapterCallback(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void onPraise(int pos) {
        // Action 2 makes LoadTask call sendReview(pos, 0) in the background and then
        // applyReview(0, pos, null).
        new LoadTask(owner, owner.activity, 2, pos).execute("", true, true);
    }

    @Override
    public final void onSend(View btnUpload) {
        Button sendBtn = (Button)btnUpload;
        long queueId = (Long)sendBtn.getTag();
        // A button already showing either in-progress label is ignored, so repeated taps do not
        // start the upload service twice for the same queue entry.
        if (!"发送中".equals(sendBtn.getText()) && !"等待...".equals(sendBtn.getText())) {
            sendBtn.setText("等待...");
            Intent uploadIntent = new Intent();
            // The queue id comes from the button's tag as a Long and is narrowed to int for the
            // service extra.
            uploadIntent.putExtra("QUEUEID", (int) queueId);
            uploadIntent.setClass(owner.activity, UploadComponentService.class);
            owner.activity.startService(uploadIntent);
        }
    }

    @Override
    public final void onPicClick(PicSlot imageHolder) {
        long queueId = ((MessageEntity) owner.messages.get(imageHolder.getRowPosition())).getQueueId();
        // A positive queue id equal to the one currently uploading means this row's upload is in
        // progress, so only a toast is shown and the viewer is not opened.
        if (queueId > 0L && AppConfig.currentId == queueId) {
            DeviceUtil.showToast(owner.activity, "图片正在上传中...");
            return;
        }
        // Collects every picture URL of the row so the viewer can page through them, starting at
        // the tapped slot's index.
        String[] imageUrls = new String[((MessageEntity) owner.messages.get(imageHolder.getRowPosition())).getPics().size()];
        for (int i = 0; i < imageUrls.length; i++) {
            imageUrls[i] = ((AttachmentEntity) ((MessageEntity) owner.messages.get(imageHolder.getRowPosition())).getPics().get(i)).getUrl();
        }
        Intent displayIntent = new Intent(owner.activity, ShowPicActivity.class);
        displayIntent.putExtra("fileName", imageUrls);
        displayIntent.putExtra("num", imageHolder.getSlotIndex());
        owner.activity.startActivity(displayIntent);
    }

    @Override
    public final void onReply(int position) {
        // Acts as a toggle: a visible input row is hidden along with its keyboard, otherwise it is
        // shown, focused and given the keyboard.
        if (owner.inputLayout.getVisibility() == View.VISIBLE) {
            owner.inputLayout.setVisibility(View.GONE);
            InputMethodManager inputTrigger = (InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputTrigger.hideSoftInputFromWindow(owner.msgEdit.getWindowToken(), 0);
            return;
        }
        owner.inputLayout.setVisibility(View.VISIBLE);
        owner.msgEdit.setFocusable(true);
        owner.msgEdit.setFocusableInTouchMode(true);
        owner.msgEdit.requestFocus();
        // The row position is stored on the finish button's tag for the send click to read back as
        // an Integer.
        owner.finishBtn.setTag(Integer.valueOf(position));
        InputMethodManager inputTrigger = (InputMethodManager)owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputTrigger.showSoftInput(owner.msgEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public final void onVoiceClick(View voiceButton) {
        AttachmentViewHolder voiceHolder = (AttachmentViewHolder)voiceButton.getTag();
        if (owner.voicePlayer == null)
            owner.voicePlayer = new VoicePlayer(owner.activity);
        // Tapping the clip that is already playing only stops it, judged by comparing the player's
        // URI with the voice cache file named by the hash of the attachment URL; tapping any other
        // clip stops the current one and starts the new one.
        if (owner.voicePlayer.isPlaying()) {
            owner.voicePlayer.stopPlayback();
            if (owner.voicePlayer.getUri()
                    .equals(Uri.fromFile(new File(AppConfig.appDirPath + "voice/" + String.valueOf(voiceHolder.attachment.getUrl()).hashCode()))))
                return;
        }
        owner.voicePlayer.playItem(voiceHolder);
    }

    @Override
    public final void onExtend(int position) {
        if (((MessageEntity) owner.messages.get(position)).isExt()) {
            ((MessageEntity) owner.messages.get(position)).setExtString("全文");
            ((MessageEntity) owner.messages.get(position)).setExt(false);
        } else {
            ((MessageEntity) owner.messages.get(position)).setExtString("收起");
            ((MessageEntity) owner.messages.get(position)).setExt(true);
        }
        // Refreshes the list so the row shows its new expanded or collapsed state and label.
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPresent(int position) {
        owner.showFlowerDialog(position);
    }

    final MessageFeed owner;
}
