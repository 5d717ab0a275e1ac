/*
 * Lists red flower awards, each row showing the giver's avatar, name and relative time, an HTML
 * line naming the student and the award, the praises received and a praise button. Tapping an
 * enabled button goes through the shared PraiseClickListener to a PraiseTask. That task reads
 * items, context, user and praiseService from this adapter and refreshes it when done.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.RedFlowerCommentEntity;
import com.obnenia.entity.RedFlowerEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.RedFlowerService;
import com.obnenia.util.DateUtil;
import com.obnenia.util.ImageLoaderHelper;

import java.util.Iterator;
import java.util.List;


public final class RedFlowerAdapter extends BaseAdapter {

    /**
     * Read and changed in place by PraiseTask. Positions stored in button tags index into this
     * list.
     */
    List items;
    Context context;
    UserEntity user;
    /**
     * The service PraiseTask uses to send praises.
     */
    RedFlowerService praiseService;

    private LayoutInflater inflater;
    private ImageLoaderHelper avatarLoader;



    public RedFlowerAdapter(Context context
            , List items, UserEntity user, RedFlowerService praiseService) {
        super();
        this.items = items;
        this.context = context;
        this.user = user;
        this.inflater = LayoutInflater.from(context);
        this.avatarLoader = ImageLoaderHelper.getInstance(context, R.drawable.defaultavatar);
        this.praiseService = praiseService;
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedFlowerViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new RedFlowerViewHolder();
            convertView = inflater.inflate(R.layout.redflower_page_1_item, null);
            viewHolder.head = (ImageView) convertView.findViewById(R.id.head);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.attachImage = (ImageView) convertView.findViewById(R.id.att_image);
            viewHolder.praiseText = (TextView) convertView.findViewById(R.id.praise_tv);
            viewHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.praise_layout);
            viewHolder.praiseButton = (ImageButton) convertView.findViewById(R.id.praise_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RedFlowerViewHolder) convertView.getTag();
        }

        // The student's name, a fixed suffix text, then the award name wrapped in a font tag so
        // that Html.fromHtml colors it red.
        String content = new StringBuilder().append(((RedFlowerEntity) items.get(position)).getStuName())
                .append("小朋友 - <font color=\"#FF2D2D\">").append(((RedFlowerEntity) items.get(position)).getEvaluateName()).append("</font>")
                .toString();
        viewHolder.content.setText(Html.fromHtml(content));

        viewHolder.name.setText(((RedFlowerEntity) items.get(position)).getName());

        viewHolder.time.setText(DateUtil.formatRelativeTime(((RedFlowerEntity) items.get(position)).getDate()));

        List praises = ((RedFlowerEntity) items.get(position)).getRedFlowerComments();
        // Captions are joined with a comma after each, e.g. Ann and Bo give "Ann,Bo,", and the
        // last character is cut off to get "Ann,Bo". The non-empty check means the cut never runs
        // on an empty buffer.
        if (praises != null && praises.size() > 0) {
            viewHolder.praiseLayout.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(0);
            Iterator it = praises.iterator();
            while (it.hasNext()) {
                RedFlowerCommentEntity praise = (RedFlowerCommentEntity) it.next();
                sb.append(new StringBuilder().append(praise.getCaption()).append(",").toString());
            }
            // Drop the trailing comma
            viewHolder.praiseText.setText(sb.subSequence(0, sb.length() - 1));
        } else {
            viewHolder.praiseLayout.setVisibility(View.GONE);
        }

        this.avatarLoader.displayImageDefault(viewHolder.head, ((RedFlowerEntity) items.get(position)).getCreatorPic());

        // PraiseTask sets allowReview after a successful praise. When it is true, the button shows
        // the used icon and is disabled, and no tag or listener is set.
        if (((RedFlowerEntity) items.get(position)).isAllowReview()) {
            viewHolder.praiseButton.setBackgroundResource(R.drawable.praise);
            viewHolder.praiseButton.setEnabled(false);
        } else {
            viewHolder.praiseButton.setBackgroundResource(R.drawable.praise_unlock);
            viewHolder.praiseButton.setEnabled(true);
            // The position tag tells PraiseClickListener which entry to praise. It is set again on
            // every bind, so a recycled enabled row points at its current entry.
            viewHolder.praiseButton.setTag(position);
            viewHolder.praiseButton.setOnClickListener(praiseListener);


        }
        return convertView;
    }

    /**
     * One listener instance, created with the adapter, serves every row. It only reads the adapter
     * when clicked.
     */
    private View.OnClickListener praiseListener = new PraiseClickListener(this);

}
