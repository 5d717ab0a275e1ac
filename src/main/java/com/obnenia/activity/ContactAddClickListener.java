/*
 * Hands a chosen phone number back to the screen that opened the contact list and closes the list.
 * The number comes from the button tag set in ContactsAdapter.getView. It travels with
 * CONVERTVIEWID and FLAG under result code 256.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;

final class ContactAddClickListener implements View.OnClickListener {
    final ContactsAdapter adapter;

    ContactAddClickListener(ContactsAdapter adp) {
        adapter = adp;
    }

    public final void onClick(View v) {
        Intent resultIntent = new Intent();
        resultIntent.setClass(adapter.activity.context,
                PersonActivity.class);
        resultIntent.putExtra("CONVERTVIEWID", adapter.activity.convertViewId);
        resultIntent.putExtra("TEL", v.getTag().toString());
        resultIntent.putExtra("FLAG", adapter.activity.flag);
        adapter.activity.setResult(256, resultIntent);
        adapter.activity.finish();
    }
}
