/*
 * Scrolls the contact list to the first contact under a letter picked on the index bar. It shows
 * that letter in an overlay and schedules the overlay to be hidden 1.5 seconds later.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.widget.LetterSelectListener;

final class ContactIndexListener implements LetterSelectListener {
    final PhoneAddressListActivity activity;

    ContactIndexListener(PhoneAddressListActivity act) {
        activity = act;
    }

    @Override
    public final void onLetterSelected(String str) {
        // The first letter builds the overlay once and clears the flag before jumping.
        if (activity.checkable) {
            activity.initOverlay();
            activity.checkable = false;
        }
        // Letters with no contacts have no contactMap entry, so picking one does nothing after the
        // overlay setup.
        if (activity.contactMap.get(str) == null)
            return;
        int key = (Integer) activity.contactMap.get(str);
        activity.contactList.setSelection(key);
        activity.overlayText.setText(activity.letters[key]);
        activity.overlayText.setVisibility(View.VISIBLE);
        // Removing any pending post of scrollListener restarts the 1500 ms delay instead of
        // stacking runs. Quick successive picks therefore end 1.5 seconds after the last one.
        activity.handler.removeCallbacks(activity.scrollListener);
        activity.handler.postDelayed(activity.scrollListener, 1500);
    }

}
