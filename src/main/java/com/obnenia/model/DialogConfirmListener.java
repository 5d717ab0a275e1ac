/*
 * Dialog button listener that ignores which button was pressed and always opens the flower shop
 * through the owning feed.
 */
package com.obnenia.model;

import android.content.DialogInterface;

final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    DialogConfirmListener(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.openShopFlower();
    }

    final MessageFeed owner;
}
