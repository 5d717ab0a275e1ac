/*
 * Supplies one zoomable page per photo in the list to a ViewPager in the multi-photo picker. Each
 * page is inflated from pic_2 when the pager asks for it. Its photo is decoded from the item's
 * path with BitmapUtil.decodeSampled and shown in a ScaleView that allows up to 4x zoom.
 * destroyItem removes that same view, and no pager state is saved or restored.
 */
package com.obnenia.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnenia.dinner.PhotoItem;
import com.obnenia.util.BitmapUtil;
import com.example.scaletest.ScaleView.ScaleView;

import java.io.IOException;
import java.util.List;

final class PhotoPagerAdapter extends PagerAdapter {
    PhotoPagerAdapter(MultiAlbumActivity activity, List photos) {
        this.activity = activity;
        this.photos = photos;
        inflater = activity.getLayoutInflater();
    }

    final MultiAlbumActivity activity;
    private LayoutInflater inflater;
    /**
     * The list is kept by reference, so if it changes the pager must be notified before it counts
     * pages again.
     */
    private List photos;

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final void finishUpdate(View view) {
    }

    @Override
    public final int getCount() {
        return photos.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(com.obnenia.R.layout.pic_2, container, false);
        ScaleView imageView = (ScaleView) imageLayout.findViewById(com.obnenia.R.id.picShow);
        imageView.setMaxScale(4F);
        try {
            imageView.setImageBitmap(BitmapUtil.decodeSampled(((PhotoItem) photos.get(position)).getPhotoPath()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((ViewPager) container).addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // Returning null leaves restoreState nothing to receive.
        return null;
    }

    @Override
    public final void startUpdate(View view) {
    }

}
