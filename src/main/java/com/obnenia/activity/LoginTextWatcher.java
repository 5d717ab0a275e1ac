/*
 * Counts each change to a login field by incrementing the activity's loginType just before the
 * text changes, leaving the field's content alone.
 */
package com.obnenia.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginTextWatcher implements TextWatcher {
    LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public final void afterTextChanged(Editable text) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int after, int count) {
        // Unlike LoginPasswordWatcher, this does not clear the password input.
        activity.loginType++;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
    }
}
