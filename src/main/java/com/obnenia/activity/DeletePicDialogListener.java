package com.obnenia.activity;

import android.content.DialogInterface;

final class DeletePicDialogListener implements DialogInterface.OnClickListener {
    final ShowPic_2Activity activity;

    DeletePicDialogListener(ShowPic_2Activity act) {
        activity = act;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Records the picture's own index, not its page position, before removing it from
        // picViews.
        activity.deletedPics.add(activity.picViews.get(
                activity.currentIndex).index);
        activity.picViews.remove(activity.currentIndex);

        // Deleting the only picture leaves the screen.
        if (activity.picViews.size() == 0) {
            activity.onBackPressed();
        } else {
            // Deleting the last page steps back one, e.g. deleting page 3 of 3 shows 2/2.
            if (activity.currentIndex == activity.picViews.size()) {
                activity.currentIndex--;
            }
            activity.pageNumView.setText(new StringBuilder(String
                    .valueOf(activity.currentIndex + 1)).append("/")
                    .append(activity.picViews.size()).toString());
            // A new adapter makes the pager rebuild its pages after the removal.
            activity.viewPager.setAdapter(new PicItemPagerAdapter(activity,
                    activity.picViews));
            activity.viewPager.setCurrentItem(activity.currentIndex);
        }
    }
}
