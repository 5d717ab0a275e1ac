/*
 * Shows the red flower board in a ViewPager filled by RedFlowersModel, and reloads it on return
 * when the REFRESH_RED flag in the AIBABY preferences is set.
 */
package com.obnenia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.model.RedFlowersModel;

/**
 * 红花榜界面
 */
public class RedFlowersActivity extends BaseActivity {

    private ViewPager pager;
    private RedFlowersModel model;
    private boolean hasResumed=false;

    /**
     *返回上一页事件
     */
    public void back(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(RedFlowersActivity.this, StartPageActivity.class));
        super.onBackPressed();
    }


    /**
	 * 初始化 界面
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);//父类初始化
        setContentView(R.layout.flowers);//内容设置 XML文件
        ((TextView)findViewById(R.id.tvTitle)).setText("红花榜");
        pager = (ViewPager) findViewById(R.id.vPager);//左右滑动类
        findImageButton(R.id.returnBtn).setVisibility(View.VISIBLE);//返回按钮布局

        model = new RedFlowersModel(this, pager);
        model.init();
    }

    /**
     * 根据SharedPreferences中的标记刷新红花榜
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("AIBABY", Context.MODE_PRIVATE);
        if (preferences.getBoolean("REFRESH_RED", false)) {
            // The first onResume follows onCreate, where model.init has already loaded the data,
            // so a set flag is left alone then and handled on a later resume.
            if(hasResumed){
                model.reload();
                preferences.edit().putBoolean("REFRESH_RED", false).commit();
            }
        }
        hasResumed=true;
    }

}
