/*
 * Image-load listener for StartPageActivity's profile picture: on failure it sets thumbSize to
 * "300" and displays the thumbnail URL rebuilt from the current child's URL.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class PersonInfoLoadListener extends SimpleImageLoadingListener {

	final StartPageActivity activity;

	PersonInfoLoadListener(StartPageActivity activity) {
		this.activity = activity;
	}

	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		activity.thumbSize = "300";
		// The retry passes no listener, so a second failure does not call back here.
		activity.imageLoader.displayImage(activity.buildThumbUrl(activity.currentChild.getUrl(), activity.thumbSize), activity.findImageView(R.id.personInfo), activity.displayOptions);
	}

}
