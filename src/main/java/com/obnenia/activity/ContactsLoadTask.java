/*
 * Reads the device's phone rows into the activity's contacts list, ordered by sort key with
 * localized collation, and then shows them. For each row, a second query over that contact's data
 * rows fills in company, job title and email. updateUI reads only what doTask stored in
 * activity.contacts and shows a toast when nothing was stored.
 */
package com.obnenia.activity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;
import android.provider.ContactsContract;

import com.obnenia.net.HandlerHelp;
import com.obnenia.util.DeviceUtil;
import com.obnenia.util.PhoneContact;

import java.util.ArrayList;

final class ContactsLoadTask extends HandlerHelp {
    final PhoneAddressListActivity activity;

    protected ContactsLoadTask(PhoneAddressListActivity act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public final void doTask(Message msg) {
        // This column order fixes the indexes 0 to 3 used by the getInt and getString calls below.
        String[] cols = { "contact_id", "display_name", "data1", "sort_key" };

        Cursor cursor = activity.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cols, null, null,
                "sort_key COLLATE LOCALIZED asc");
        // With no cursor or no rows, activity.contacts is left as it was. updateUI then shows the
        // empty toast only if the list was never filled.
        if (cursor != null && cursor.getCount() > 0) {
            activity.contacts = new ArrayList<PhoneContact>();
            cursor.moveToFirst();
            // Each phone row becomes one PhoneContact, so a contact with two numbers appears
            // twice.
            for (int i = 0; i < cursor.getCount(); i++) {
                PhoneContact item = new PhoneContact();
                cursor.moveToPosition(i);
                // contact_id keys the lookup of the contact's other data rows.
                int contactId = cursor.getInt(0);
                String name = cursor.getString(1);
                String phone = cursor.getString(2);
                String sortKey = cursor.getString(3);
                // 拿各种额外信息：邮箱，公司
                Uri contactData = ContactsContract.Data.CONTENT_URI;
                // Selects DATA1, DATA4 and MIMETYPE for this contact, read below by indexes 0, 1
                // and 2.
                Cursor contactCursor = activity
                        .getContentResolver()
                        .query(contactData,
                                new String[] { ContactsContract.Data.DATA1,
                                        ContactsContract.Data.DATA4,
                                        ContactsContract.Data.MIMETYPE },
                                ContactsContract.Data.CONTACT_ID + " = "
                                        + contactId, null, null);
                contactCursor.moveToFirst();
                for (int k = 0; k < contactCursor.getCount(); k++) {
                    contactCursor.moveToPosition(k);
                    // An organization row gives the company in DATA1 and the job title in DATA4.
                    // An email row gives the address in DATA1. A later row of the same kind
                    // overwrites an earlier one.
                    if (contactCursor.getString(2).equals(
                            "vnd.android.cursor.item/organization")) {
                        item.setCompany(contactCursor.getString(0) == "" ? ""
                                : contactCursor.getString(0));
                        item.setJobTitle(contactCursor.getString(1) == "" ? ""
                                : contactCursor.getString(1));
                    }
                    // email
                    if (contactCursor.getString(2).equals(
                            "vnd.android.cursor.item/email_v2")) {
                        item.setEmail(contactCursor.getString(0) == "" ? ""
                                : contactCursor.getString(0));
                    }

                }
                contactCursor.close();
                item.setContactId(contactId);
                item.setName(name);
                // The number is stored after formatPhoneNumber, so the filter and the mobile check
                // work on the formatted form.
                item.setPhone(activity.formatPhoneNumber(phone));
                item.setSortKey(sortKey);
                activity.contacts.add(item);
            }

            return;
        }
    }

    @Override
    public final void updateUI() {
        if (activity.contacts != null && activity.contacts.size() > 0) {
            activity.initContacts(activity.contacts);
        } else {
            DeviceUtil.showToast(activity.context, "手机通讯录为空");
        }
    }
}
