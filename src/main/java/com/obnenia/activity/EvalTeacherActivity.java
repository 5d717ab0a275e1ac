/*
 * Teacher-evaluation screen. onCreate sets the layout and title and creates EvalTeacherModel with
 * this activity; this class adds nothing further.
 */
package com.obnenia.activity;

import android.os.Bundle;

import com.obnenia.R;
import com.obnenia.model.EvalTeacherModel;

/**
 * The Class EvalTeacherActivity.
 */
public class EvalTeacherActivity extends BaseActivity {

    /** The eval model. */
    EvalTeacherModel evalModel;

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.eval_teacher);

        this.setTitleText(R.id.tvTitle, "评价老师");

        evalModel = new EvalTeacherModel(this);
    }
}
