/*
 * Handles a tap on a red flower praise button by starting a PraiseTask for the row whose position
 * RedFlowerAdapter stored in the button's tag.
 */
package com.obnenia.adapter;

import android.view.View;

 final class PraiseClickListener implements View.OnClickListener {

    final RedFlowerAdapter adapter;

    PraiseClickListener(RedFlowerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Integer position = (Integer) view.getTag();
        PraiseTask pt = new PraiseTask(adapter, adapter.context, position);
        pt.execute();
    }
}
