package com.obnenia.model;

import android.view.View;

import com.obnenia.R;

final class GiftClickListener implements android.view.View.OnClickListener {
    GiftClickListener(MessageFeed feed) {
        owner = feed;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.flower_del:
                if (owner.flowerDialog != null) {
                    owner.flowerDialog.dismiss();
                    // Drops the feed's dialog reference so a later close click finds null and does
                    // nothing.
                    owner.clearFlowerDialog();
                }
                break;
            case R.id.present_btn:
                // With flowers in stock, code 7 runs sendFlower and then handleFlowerResult
                // through LoadTask; at zero or below the buy dialog is offered instead.
                if (owner.flowerCount > 0) {
                    new LoadTask(owner, owner.activity, 7, 0).execute("", true, true, false);
                    return;
                } else {
                    owner.showBuyFlowerDialog();
                    return;
                }
            case R.id.shop_flower_tv:
                owner.openShopFlower();
                break;
        }
    }

    final MessageFeed owner;
}
