/*
 * Feeds the introduction gallery one image per entry in the activity's images array, plus one
 * extra position past the end. When that extra position is requested, the adapter calls
 * enterHomePage instead of setting an image, so scrolling beyond the last image leaves the intro.
 */
package com.obnenia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obnenia.R;

final class IntroduceAdapter extends BaseAdapter {

    final IntroduceActivity activity;

    private IntroduceAdapter(IntroduceActivity activity) {
        this.activity = activity;
    }

    IntroduceAdapter(IntroduceActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final int getCount() {
        // For a 3-image array this returns 4: positions 0 to 2 show images, and position 3
        // triggers enterHomePage.
        return activity.images.length + 1;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = (ImageView) convertView;
        // Reuses the recycled view when one is given; otherwise it inflates item_gallery_image,
        // whose root must be an ImageView.
        if (view == null)
            view = (ImageView) activity.getLayoutInflater().inflate(
                R.layout.item_gallery_image, parent, false);
        if (position == activity.images.length) {
            activity.enterHomePage();
        } else {
            view.setImageResource(activity.images[position]);
        }
        return view;
    }
}
