package com.obnenia.activity;

import com.obnenia.R;

final class PersonInfoLoadListener extends com.b.a.b.a.k {

	final StartPageActivity activity;

	PersonInfoLoadListener(StartPageActivity activity) {
		this.activity = activity;
	}

	/**
	 * thumbSize is set to "300" before buildThumbUrl reads it, so the image loaded into personInfo
	 * uses that size.
	 */
	public final void a(com.b.a.b.a.a_2 arg0) {
		activity.thumbSize = "300";
		activity.imageLoader.a(activity.buildThumbUrl(activity.currentChild.getUrl(), activity.thumbSize), activity.findImageView(R.id.personInfo), activity.displayOptions);
	}

}
