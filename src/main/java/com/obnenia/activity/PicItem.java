package com.obnenia.activity;

/**
 * Pairs an image path with its index. PicItemPagerAdapter reads only path.
 */
final class PicItem {

	final ShowPic_2Activity activity;

	int index;
	String path;

	public PicItem(ShowPic_2Activity activity, int index, String path) {
		this.activity = activity;
		this.index = index;
		this.path = path;
	}

}
