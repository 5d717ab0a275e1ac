/*
 * Filters contacts on a worker thread, keeping those whose sort key or phone contains the trimmed
 * query. The matches are then passed to the activity's initContacts. On the first run it saves the
 * adapter's list as selectedList. Later queries search that saved list rather than an earlier
 * filtered result.
 */
package com.obnenia.activity;

import android.widget.Filter;

import com.obnenia.util.PhoneContact;

import java.util.LinkedList;
import java.util.List;

final class ContactsFilter extends Filter {
    final ContactsAdapter adapter;

    public ContactsFilter(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List mContacts = new LinkedList();
        // The constraint is cast to String, so filtering must be started with a String. An empty
        // query after trimming keeps every contact.
        String likeName = ((String) constraint).trim();

        if (adapter.activity.firstLoad) {
            adapter.activity.selectedList = adapter.contacts;
            adapter.activity.markLoaded();
        }

        try {
            for (PhoneContact pc : (List<PhoneContact>) adapter.activity.selectedList) {
                if ("".equals(likeName)) {
                    mContacts.add(pc);
                } else if ((pc.getSortKey() != null && pc.getSortKey().contains(
                        likeName))
                        || (pc.getPhone() != null && pc.getPhone()
                                .contains(likeName))) {

                    mContacts.add(pc);
                }
            }
        } catch (Exception ex) {
        }
        results.values = mContacts;
        results.count = mContacts.size();
        return results;
    }

    @Override
    protected final void publishResults(CharSequence constraint,
            FilterResults results) {
        List filteredContacts = (List) results.values;
        adapter.activity.initContacts(filteredContacts);
    }
}
