/*
 * Toggles a photo's selection when its grid cell is tapped, keeping the item's flag, the cell's
 * check image and selectedPaths in step. The total is capped at nine, counting picCount. The
 * selected-count label is refreshed after every tap.
 */
package com.obnenia.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obnenia.R;
import com.obnenia.dinner.PhotoItem;
import com.obnenia.util.DeviceUtil;

final class PhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    PhotoItemClickListener(MultiAlbumActivity activity) {
        this.activity = activity;
    }

    final MultiAlbumActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the adapter's items list, which must be in the same order as the grid.
        PhotoItem item = (PhotoItem) activity.albumAdapter.getItems().get(position);
        // With picCount 2 and 6 selected, 8 < 9, so another photo can be added. With 7 selected
        // the cap is reached, and only deselecting is allowed.
        if (activity.selectedPaths.size() + activity.picCount < 9) {
            if (item.isSelect()) {
                ((ImageView) view.findViewById(R.id.select)).setImageResource(com.obnenia.R.drawable.unselected);
                item.setSelect(false);
                activity.selectedPaths.remove(item.getPhotoPath());
            } else {
                ((ImageView) view.findViewById(R.id.select)).setImageResource(com.obnenia.R.drawable.selected);
                item.setSelect(true);
                activity.selectedPaths.put(item.getPhotoPath(), item.getPhotoPath());
            }
        } else if (item.isSelect()) {
            ((ImageView) view.findViewById(R.id.select)).setImageResource(com.obnenia.R.drawable.unselected);
            item.setSelect(false);
            activity.selectedPaths.remove(item.getPhotoPath());
        } else {
            // Only a new selection past the cap is refused, with a toast; the selection stays as
            // it was.
            DeviceUtil.showToast(activity.context, "最多选择9张照片");
        }
        activity.selectedNumberView.setText(String.valueOf(activity.selectedPaths.size()));
    }
}
