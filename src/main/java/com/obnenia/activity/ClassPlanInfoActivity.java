/*
 * Teaching-plan screen that reuses the dinner layout. onCreate writes today's month and day plus
 * the weekday name into the title, shows the return button, and hands the pager and the title view
 * to ClassPlanModel. Leaving by Back or by the return button always starts StartPageActivity
 * before this screen finishes.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obnenia.R;
import com.obnenia.model.ClassPlanModel;
import com.obnenia.util.DateUtil;
import com.obnenia.util.MyViewPager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 教学计划的activity.
 */
public class ClassPlanInfoActivity extends BaseActivity {
    
    /** The class plan model. */
    ClassPlanModel classPlanModel;
    
    /** The view pager. */
    MyViewPager viewPager;

    /**
     * Back.
     *
     * @param view
     *            the view
     */
    public void back(View view) {
        this.onBackPressed();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // StartPageActivity is started before super.onBackPressed, so the start page is shown
        // rather than whatever sits below this screen in the back stack.
        Intent intent = new Intent(this, StartPageActivity.class);
        this.startActivity(intent);
        super.onBackPressed();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dinner);

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String dateNow = null;
        try {
            dateNow = DateUtil.formatNow("MM月dd日"); // 显示日期
            // Today is formatted as yyyy-MM-dd text and parsed back with the same pattern to get a
            // Date for getWeekdayName. A ParseException is only logged, and the title then keeps
            // its layout text.
            this.findTextView(R.id.tvTitle)
                    .setText(
                            dateNow
                                    + "  "
                                    + DateUtil.getWeekdayName(df.parse(DateUtil
                                            .formatNow("yyyy-MM-dd")))); // 显示日期
            // +星期
        } catch (ParseException e) {
            e.printStackTrace();
        }

        this.findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);

        viewPager = (MyViewPager) this.findViewById(R.id.pager);
        classPlanModel = new ClassPlanModel(context);
        classPlanModel.bindViews(viewPager, this.findTextView(R.id.tvTitle));
    }
}
