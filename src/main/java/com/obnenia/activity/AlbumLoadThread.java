/*
 * Does album work off the UI thread, then reports to MultiAlbumActivity's handler with the mode as
 * msg.what. Mode 2 loads the album list into pendingList. Mode 1 clears the preview items and
 * marks each current picture selected exactly when its path is a key in selectedPaths. Any other
 * mode does no work but still sends its message.
 */
package com.obnenia.activity;

import android.os.Looper;
import android.os.Message;

import com.obnenia.dinner.PhotoItem;

final class AlbumLoadThread extends Thread {
    public AlbumLoadThread(MultiAlbumActivity activity, int type) {
        this.activity = activity;
        mode = type;
    }

    final MultiAlbumActivity activity;
    private int mode;

    @Override
    public final void run() {
        Looper.prepare();
        Message msg = new Message();
        switch (mode) {
            case 2:
                activity.pendingList = activity.loadAlbums("");
                break;
            case 1:
                activity.previewItems.clear();
                for (int i = 0; i < activity.pictures.size(); i++)
                    if (activity.selectedPaths.containsKey(((PhotoItem) activity.pictures.get(i)).getPhotoPath())) {
                        ((PhotoItem) activity.pictures.get(i)).setSelect(true);
                    } else {
                        ((PhotoItem) activity.pictures.get(i)).setSelect(false);
                    }

                break;
        }
        // The handler switches on this value to know which result to apply.
        msg.what = mode;
        activity.handler.sendMessage(msg);
    }
}
