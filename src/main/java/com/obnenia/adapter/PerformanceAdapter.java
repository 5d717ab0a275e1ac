/*
 * Draws one horizontal bar-chart row per PerformanceEntity, with each bar's width scaled against
 * the largest count. The constructor turns the screen size into a circle size, a maximum bar width
 * and a row height, and getView applies them through layout params. The background and
 * count-circle params are taken from the first row built and reused for all later rows.
 */
package com.obnenia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.entity.PerformanceEntity;
import com.obnenia.util.DeviceUtil;

import java.util.List;

public final class PerformanceAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    private Context context;
    private LinearLayout.LayoutParams countParams;
    private RelativeLayout.LayoutParams backgroundParams;
    private LinearLayout.LayoutParams totalParams;
    /**
     * Largest count in the data; a bar for this count fills barMaxWidth.
     */
    private int maxCount;
    private int barMaxWidth = 0;
    private int circleSize = 0;
    private int barHeight = 0;

    public PerformanceAdapter(Context context, List items, int maxCount, int screenWidth, int screenHeight) {
        super();
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        // Sizes come from the screen. For a 720 by 1280 screen the circle is 72 px and the row is
        // 103 px high. The maximum bar width is the screen width minus 22 dip of margin and the
        // circle size.
        circleSize = screenWidth / 10;
        barMaxWidth = screenWidth - DeviceUtil.dipToPx(context, 22.0F) - circleSize;
        barHeight = screenHeight * 103 / 1280;
    }

    /**
     * Swapping the list does not update maxCount, so bars still scale against the value given to
     * the constructor.
     */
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
        PerformanceViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new PerformanceViewHolder();
            convertView = inflater.inflate(R.layout.babyscore_item_3, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.sortName);
            viewHolder.total = (TextView) convertView.findViewById(R.id.total);
            viewHolder.color = convertView.findViewById(R.id.sortColor);
            viewHolder.background = (RelativeLayout) convertView.findViewById(R.id.bg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PerformanceViewHolder) convertView.getTag();
        }

        // Each row's bar keeps its own layout params, as its width is this row's. The first row's
        // background and circle params are captured once and applied to every row afterwards.
        countParams = (LinearLayout.LayoutParams) viewHolder.color.getLayoutParams();
        if (backgroundParams == null) {
            backgroundParams = (RelativeLayout.LayoutParams) viewHolder.background.getLayoutParams();
            backgroundParams.height = barHeight;
        }
        viewHolder.background.setLayoutParams(backgroundParams);


        if (totalParams == null) {
            totalParams = (LinearLayout.LayoutParams) viewHolder.total.getLayoutParams();
            totalParams.width = circleSize;
            totalParams.height = circleSize;
        }
        viewHolder.total.setLayoutParams(totalParams);

        PerformanceEntity tempPe = (PerformanceEntity) items.get(position);
        viewHolder.name.setText(tempPe.getName());
        // The count is shown as its decimal string inside the circle.
        viewHolder.total.setText(new StringBuilder().append(tempPe.getCount()).toString());

        // Bar width is proportional to this entry's count relative to the maximum
        if (maxCount <= 0) {
            // A maximum of zero or less would divide by zero, so the bar gets zero width instead.
            countParams.width = 0;
        } else {
            // Multiplying before dividing keeps integer precision. For example, count 3, maxCount
            // 6 and a 600 px maximum give a 300 px bar.
            countParams.width = tempPe.getCount() * barMaxWidth / maxCount;
        }
        viewHolder.color.setLayoutParams(countParams);

        return convertView;
    }
}
