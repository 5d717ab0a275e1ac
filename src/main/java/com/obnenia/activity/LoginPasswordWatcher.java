/*
 * Watches a login field: every change about to be made clears the password input and adds one to
 * the activity's loginType.
 */
package com.obnenia.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LoginPasswordWatcher implements TextWatcher {
    LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    final LoginActivity activity;

    @Override
    public final void afterTextChanged(Editable text) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int after,
        int count) {
        // This runs in beforeTextChanged, so it happens before the new text is applied.
        activity.passwordInput.setText("");
        activity.loginType++;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int after) {
    }
}
