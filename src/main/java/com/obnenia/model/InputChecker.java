/*
 * Static input helpers that read an EditText, validate phone numbers and passwords, and report
 * each failure as a short toast. Every toast uses the shared static context, which a subclass
 * constructor such as NoticeModel's must set before any check runs.
 */
package com.obnenia.model;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import com.obnenia.R;

public abstract class InputChecker {
    /**
     * Shared by all instances and subclasses, so the most recent assignment is the one every toast
     * uses.
     */
    public static Context context;

    public InputChecker() {
    }

    public void init() {
    }

    /**
     * Moves focus to the field before returning its text with surrounding whitespace trimmed.
     */
    public static String readText(EditText editText) {
        editText.requestFocus();
        return editText.getText().toString().trim();
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean checkPhone(String phoneNo) {
        boolean valid = false;
        // The argument must be non-null; an empty string gives the empty-phone message, a number
        // failing isValidMobile gives the format message, and only a passing number returns true.
        if (phoneNo.isEmpty())
            showToast(context.getResources().getString(R.string.phone_null));
        else if (!InputValidator.isValidMobile(phoneNo))
            showToast(context.getResources().getString(R.string.phone_error));
        else
            valid = true;
        return valid;
    }

    public static boolean checkNewPassword(String newPwd) {
        boolean valid = false;
        // Checks run in the order empty, too short, too long, so only the first failure is shown
        // as a toast.
        if (newPwd.isEmpty())
            showToast("请输入您的新密码");
        else if (InputValidator.isPasswordTooShort(newPwd))
            showToast(context.getResources().getString(R.string.pwd_error_min));
        else if (InputValidator.isPasswordTooLong(newPwd))
            showToast(context.getResources().getString(R.string.pwd_error_max));
        else
            valid = true;
        return valid;
    }

    public static boolean checkConfirmPassword(String confirmPwd) {
        boolean valid = false;
        if (confirmPwd.isEmpty())
            showToast("请输入您的确认密码");
        else if (InputValidator.isPasswordTooShort(confirmPwd))
            showToast(context.getResources().getString(R.string.pwd_error_min));
        else if (InputValidator.isPasswordTooLong(confirmPwd))
            showToast(context.getResources().getString(R.string.pwd_error_max));
        else
            valid = true;
        return valid;
    }
}
