/*
 * Sends a click on the contact list's back view through onBackPressed, matching the system back
 * key.
 */
package com.obnenia.activity;

import android.view.View;

final class PhoneListBackClickListener implements View.OnClickListener {
    final PhoneAddressListActivity activity;

    PhoneListBackClickListener(PhoneAddressListActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
