/*
 * Routes a click through the activity's onBackPressed, so the view acts like the system back key.
 */
package com.obnenia.activity;

import android.view.View;

final class PersonInfoBackClickListener implements View.OnClickListener {
    final PersonInfoActivity activity;

    PersonInfoBackClickListener(PersonInfoActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
