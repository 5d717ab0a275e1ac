/*
 * Opens ShowPic_2Activity for a tapped attachment, passing every attachment's URL as "pics" and
 * the tapped position as "num".
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnenia.entity.AttachmentEntity;

import java.util.ArrayList;
import java.util.Iterator;

final class PicsItemClickListener implements AdapterView.OnItemClickListener {

	final AddClassActivity activity;

	PicsItemClickListener(AddClassActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		ArrayList<String> urls = new ArrayList<String>();
		AttachmentEntity entity;
		// The update clause adds the URL after the body has fetched the entity, so each attachment
		// adds one URL in list order; with no attachments the list is empty.
		for (Iterator iter = activity.attachments.iterator(); iter.hasNext(); urls.add(entity.getUrl()))
			entity = (AttachmentEntity) iter.next();

		Intent intent = new Intent(activity.context, ShowPic_2Activity.class);
		intent.putStringArrayListExtra("pics", urls);
		intent.putExtra("num", position);
		activity.startActivityForResult(intent, 12);
	}

}
