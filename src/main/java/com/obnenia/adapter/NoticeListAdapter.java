/*
 * Shows class notices in a paged list and starts loading the next page when the last row is drawn.
 * getView starts a LoadMoreNoticesTask, which reads notices, noticeModel, context and loadingMore
 * directly and appends to the same list this adapter displays. Each row shows a title, a relative
 * time, an unread marker, an attachment icon and an alternating background.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.NoticeEntity;
import com.obnenia.model.NoticeModel;
import com.obnenia.util.DateUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


public final class NoticeListAdapter extends BaseAdapter {

    /**
     * Shared with the caller and with LoadMoreNoticesTask, which appends pages to it in place.
     */
    List notices;

    NoticeModel noticeModel;
    Context context;
    /**
     * Guards against starting a second page load. LoadMoreNoticesTask clears it after a full page
     * and leaves it set after the final short page.
     */
    boolean loadingMore = false;
    Map cache;
    private LayoutInflater inflater;


    public NoticeListAdapter(Context context, List noticeList) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.notices = noticeList;
        cache = new HashMap();
        noticeModel = new NoticeModel(context);
    }

    public final List getNotices() {
        return notices;
    }

    @Override
    public final int getCount() {
        return notices.size();
    }

    @Override
    public final Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	
		// Reaching the last row of a full page triggers loading the next page
		if(position == notices.size() - 1 && !loadingMore && notices.size() >= 50) {
	    	// With exactly 50 notices, drawing row 49 starts a task that requests page 2. Fewer
	    	// than 50 notices never start a load.
	    	LoadMoreNoticesTask task = new LoadMoreNoticesTask(this, context, position);
	    	task.execute("", false, false);
		}
		
        NoticeViewHolder holder;
        if (convertView == null) {
            holder = new NoticeViewHolder();
            convertView = inflater.inflate(R.layout.notice_list_item, null);
            holder.position = position;
            holder.title = (TextView) convertView.findViewById(R.id.titleTv);
            holder.time = (TextView) convertView.findViewById(R.id.TimeTv);
            holder.readFlag = (ImageView) convertView.findViewById(R.id.isReadView);
            holder.attachIcon = (ImageView) convertView.findViewById(R.id.attachment);
            holder.background = (RelativeLayout) convertView.findViewById(R.id.item_back);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        // A null title leaves the recycled row's previous title in place.
        if (((NoticeEntity) notices.get(position)).getTitle() != null) {
            holder.title.setText(((NoticeEntity) notices.get(position)).getTitle().toString());
        }
        // getModifyTime must be non-null, since toString is called on it.
        holder.time.setText(DateUtil.formatRelativeTime(((NoticeEntity) notices.get(position)).getModifyTime().toString()));
        // Every second row (positions 1, 3, 5…) gets the striped drawable. The other rows get
        // color 0, which is fully transparent.
        if ((position + 1) % 2 == 0) {
            holder.background.setBackgroundResource(R.drawable.announcement_list);
        } else {
            holder.background.setBackgroundColor(0);
        }
        if (((NoticeEntity) notices.get(position)).getRead()) {
            holder.readFlag.setVisibility(View.INVISIBLE);
        } else {
            holder.readFlag.setVisibility(View.VISIBLE);
        }
        // The attachment icon shows only when the pics value is neither null nor empty.
        if (!"".equals(((NoticeEntity) notices.get(position)).getPics()) && ((NoticeEntity) notices.get(position)).getPics() != null) {
            holder.attachIcon.setVisibility(View.VISIBLE);
        } else {
            holder.attachIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
