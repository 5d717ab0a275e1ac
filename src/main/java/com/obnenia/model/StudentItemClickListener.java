/*
 * Opens EvaluationActivity for the tapped student, passing that entry of model.students as the
 * "STUDENT" extra. Positions index model.students directly, which lines up with the grid because
 * the adapter holds that same list; every element must be Serializable for the cast.
 */
package com.obnenia.model;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnenia.activity.EvaluationActivity;

import java.io.Serializable;

final class StudentItemClickListener implements AdapterView.OnItemClickListener
{
    StudentItemClickListener( ClassStudentModel model)
    {
        this.model = model;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        Intent intent = new Intent(model.activity, EvaluationActivity.class);
        intent.putExtra("STUDENT", (Serializable)model.students.get(position));
        model.activity.startActivity(intent);
    }

    final ClassStudentModel model;
}
