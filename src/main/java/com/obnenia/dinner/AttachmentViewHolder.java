/*
 * Public-field holder that groups the widgets of one attachment view with its attachment entity
 * and list position, so callers set and read them directly without accessors.
 */
package com.obnenia.dinner;

import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obnenia.entity.AttachmentEntity;

public final class AttachmentViewHolder
{
    public LinearLayout bottomBar;
    public ProgressBar downloadProgress;
    public AttachmentEntity attachment;
    public ImageView image;
    public int position;
    public RelativeLayout container;
    public ProgressBar uploadProgress;
    public Chronometer timer;

    public AttachmentViewHolder()
    {
    }
}
