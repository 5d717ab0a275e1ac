package com.obnenia.dinner;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obnenia.entity.AttachmentEntity;

public final class AttachmentViewHolder
{
    public LinearLayout bottombar;
    public ProgressBar downloadProgress;
    public AttachmentEntity entity;
    public ImageView image;
    public int position;
    public RelativeLayout rl;
    public ProgressBar uploadProgress;
    public Chronometer voiceTime;

    public AttachmentViewHolder()
    {
    }
}
