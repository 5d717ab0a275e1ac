/*
 * Runs when deletion is confirmed. It records the picture in deletedPics and removes it from
 * picItems. It then either leaves the screen when none remain or rebuilds the pager on a valid
 * page.
 */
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
        // picItems.
        activity.deletedPics.add(activity.picItems.get(
                activity.currentIndex).index);
        activity.picItems.remove(activity.currentIndex);

        if (activity.picItems.size() == 0) {
            activity.onBackPressed();
        } else {
            // Deleting the last page moves back by one. Example: deleting page 3 of 3 sets
            // currentIndex from 2 to 1 and shows 2/2.
            if (activity.currentIndex == activity.picItems.size()) {
                activity.currentIndex--;
            }
            activity.pageNumView.setText((activity.currentIndex + 1) + "/"
                    + activity.picItems.size());
            // A fresh adapter is set so the pager drops the removed page's view before the current
            // item is restored.
            activity.viewPager.setAdapter(new PicItemPagerAdapter(activity,
                    activity.picItems));
            activity.viewPager.setCurrentItem(activity.currentIndex);
        }
    }
}
