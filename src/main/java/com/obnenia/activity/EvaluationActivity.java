/*
 * Evaluation grid for the student passed in the STUDENT extra. The title shows the student's name,
 * and the grid lists the evaluation items loaded for the logged-in user's class, each as a square
 * cell one third of the usable screen width. Taps go to EvaluationItemClickListener, the return
 * button goes to EvaluationCloseListener, and an EvaluationTask is started at the end of onCreate.
 * Because the class extends FragmentActivity directly, it removes the title bar itself before
 * setContentView.
 */
package com.obnenia.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnenia.R;
import com.obnenia.adapter.EvaluationAdapter;
import com.obnenia.entity.StudentEntity;
import com.obnenia.entity.UserEntity;
import com.obnenia.service.PerformanceModelService;
import com.obnenia.service.PerformanceService;
import com.obnenia.service.StudentService;
import com.obnenia.util.DeviceUtil;

import java.util.List;

/**
 * 评价的activity.
 */
public class EvaluationActivity extends FragmentActivity {

    /** The grid adapter. */
    EvaluationAdapter gridAdapter;

    /** The student. */
    StudentEntity student;

    /** The eval store. */
    private PerformanceService evalStore;

    /** The student store. */
    PerformanceModelService studentStore;

    /** The user store. */
    StudentService userStore;

    /** The current user. */
    UserEntity currentUser; // 当前用户实体

    /** The grid view. */
    private GridView gridView;

    /**
     * The eval items.
     */
    List evalItems;

    /** The item layout params. */
    private RelativeLayout.LayoutParams itemLayoutParams; // 布局参数

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.evaluation);

        // The title comes from this extra, so callers must put a StudentEntity under the "STUDENT"
        // key.
        student = (StudentEntity) this.getIntent().getSerializableExtra(
                "STUDENT");
        ((TextView) this.findViewById(R.id.tvTitle)).setText(student.getName());

        this.findViewById(R.id.returnBtn).setVisibility(View.VISIBLE);

        this.findViewById(R.id.returnBtn).setOnClickListener(
                new EvaluationCloseListener(this));

        gridView = (GridView) this.findViewById(R.id.gridview);

        userStore = new StudentService(this);
        currentUser = userStore.getLoggedUser();

        studentStore = new PerformanceModelService(this);
        evalItems = studentStore.getPerformanceModels(currentUser.getClassId()); // 评价项目

        evalStore = new PerformanceService(this);
        int width = this.getWindowManager().getDefaultDisplay().getWidth(); // 获取手机屏幕宽度
        // For example, on a 1080 px wide screen where 24 dp comes to 72 px, 1008 px remain and
        // each cell is 336 px square. The int division drops any remainder, so 1000 px would give
        // 333.
        width -= DeviceUtil.dipToPx(this, 24.0F); // 减去左右间距再除3
        int itemWidth = (int) (width / 3);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);

        gridAdapter = new EvaluationAdapter(this, evalItems, itemLayoutParams);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new EvaluationItemClickListener(this));
        // The task is started last, after the grid, its adapter and its click listener are in
        // place.
        new EvaluationTask(this, this).execute("请稍后", true, true, false);
    }
}
