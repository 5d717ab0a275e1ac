/*
 * Routes clicks on the multi-photo picker first by the activity's viewMode (1, 2 or 3), then by
 * the clicked view's id. Any other mode ignores clicks. The preview button stores in extraCount
 * which mode it was pressed in (1 or 3). In mode 2 the left button reads extraCount to decide
 * where to go back to, and the right button toggles the photo on the current page. The confirm
 * button hands the selection back through returnSelectedPaths in all three modes.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.R;
import com.obnenia.dinner.PhotoItem;

final class MultiAlbumClickListener implements android.view.View.OnClickListener {
    MultiAlbumClickListener(MultiAlbumActivity activity) {
        this.activity = activity;
    }

    final MultiAlbumActivity activity;

    @Override
    public final void onClick(View v) {
        switch (activity.viewMode) {
            case 1:
                switch (v.getId()) {
                    case R.id.leftBtn:
                        activity.showAlbumList();
                        return;
                    case R.id.rightBtn:
                        activity.finish();
                        return;
                    case R.id.preview:
                        // Records mode 1 as the origin, so the left button in mode 2 goes back
                        // through backToSelectMode.
                        activity.extraCount = 1;
                        MultiAlbumActivity.showSelectedPreview(activity);
                        return;
                    case R.id.album_determin:
                        MultiAlbumActivity.returnSelectedPaths(activity);
                        return;
                }
                return;
            case 2:
                switch (v.getId()) {
                    case R.id.leftBtn:
                        // extraCount 1 returns through backToSelectMode and 3 reopens the album
                        // list. 0, 2 and any other value leave the left button doing nothing.
                        switch (activity.extraCount) {
                            case 1:
                                MultiAlbumActivity.backToSelectMode(activity);
                                return;
                            case 0:
                            case 2:
                            default:
                                return;
                            case 3:
                                activity.showAlbumList();
                                break;
                        }
                        break;
                    case R.id.rightBtn:
                        // currentPage must be a valid index into previewItems when the right
                        // button is pressed.
                        PhotoItem item = (PhotoItem) activity.previewItems.get(activity.currentPage);
                        // The item's flag, its selectedPaths entry (keyed and valued by the path)
                        // and the button background change together, so they stay in step.
                        if (item.isSelect()) {
                            item.setSelect(false);
                            activity.selectedPaths.remove(item.getPhotoPath());
                            activity.rightButton.setBackgroundResource(com.obnenia.R.drawable.album_deselect);
                        } else {
                            activity.selectedPaths.put(item.getPhotoPath(), item.getPhotoPath());
                            item.setSelect(true);
                            activity.rightButton.setBackgroundResource(com.obnenia.R.drawable.album_choice);
                        }
                        // Refreshes the selected count after either branch.
                        activity.selectedNumberView.setText(String.valueOf(activity.selectedPaths.size()));
                        break;
                    case R.id.album_determin:
                        MultiAlbumActivity.returnSelectedPaths(activity);
                        break;
                }
                return;
            case 3:
                switch (v.getId()) {
                    case R.id.rightBtn:
                        activity.finish();
                        return;
                    case R.id.preview:
                        // Records mode 3 as the origin, so the left button in mode 2 calls
                        // showAlbumList.
                        activity.extraCount = 3;
                        MultiAlbumActivity.showSelectedPreview(activity);
                        return;
                    case R.id.album_determin:
                        MultiAlbumActivity.returnSelectedPaths(activity);
                        return;
                }
                return;
        }
    }
}
