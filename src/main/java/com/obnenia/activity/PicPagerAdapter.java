/*
 * Pages through an array of image paths, one ScaleView per page, with zoom capped at 3x and the
 * screen's exit listener attached. Each page loads by one of three routes. When the intent's
 * source extra is 11, it loads a local file through the image loader. A path under external
 * storage is decoded directly. Anything else loads as a URL, with a PicLoadingListener tracking
 * progress.
 */
package com.obnenia.activity;

import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obnenia.R;
import com.obnenia.util.BitmapUtil;
import com.example.scaletest.ScaleView.ScaleView;

final class PicPagerAdapter extends PagerAdapter {
    final ShowPicActivity activity;
    private String[] imagePaths;
    private LayoutInflater inflater;

    PicPagerAdapter(ShowPicActivity act, String[] images) {
        activity = act;
        this.imagePaths = images;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final int getCount() {
        return imagePaths.length;
    }

    @Override
    public final Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.pic, view, false);

        ScaleView scaleView = (ScaleView) imageLayout.findViewById(R.id.picShow);
        ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.pb);
        scaleView.setMaxScale(3.0f);
        scaleView.setOnExitListener(activity.scaleListener);

        if (activity.getIntent().getIntExtra("source", 0) == 11) {
            if (imagePaths[position] != null) {
                activity.imageLoader.displayImage("file://" + imagePaths[position], scaleView, activity.displayOptions, null);
            }
        } else if (imagePaths[position].contains(Environment
                .getExternalStorageDirectory().getAbsolutePath())) {
            // Paths containing the external storage root are decoded on the calling thread by
            // BitmapUtil.loadBitmap, without the image loader.
            scaleView.setImageBitmap(BitmapUtil.loadBitmap(imagePaths[position]));
        } else {
            String url = imagePaths[position];
            Log.e("image", url);

            PicLoadingListener listener = new PicLoadingListener(activity, progressBar);
            activity.imageLoader.displayImage(url, scaleView, activity.displayOptions, listener);
        }

        ((ViewPager) view).addView(imageLayout, 0);
        // The page is added at index 0 and returned as its own key, so isViewFromObject matches it
        // by equality.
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
        // No state is saved, and restoreState ignores what it is given.
        return null;
    }

    @Override
    public final void startUpdate(View container) {
    }
}
