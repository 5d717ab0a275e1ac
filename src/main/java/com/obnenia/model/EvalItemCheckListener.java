/*
 * Handles the three rating buttons on each teacher row. Checking one records that teacher's rating
 * in the model's selection map and marks the row's entity as rated; unchecking only restores the
 * button's plain background.
 */
package com.obnenia.model;

import android.widget.CompoundButton;

import com.obnenia.R;
import com.obnenia.adapter.EvalCheckedListener;
import com.obnenia.adapter.TeacherEvalViewHolder;
import com.obnenia.api.params.EvalTeacherTcPm;
import com.obnenia.dinner.RecordEntity;

final class EvalItemCheckListener implements EvalCheckedListener {
	
	final EvalTeacherModel owner;
	
	EvalItemCheckListener(EvalTeacherModel model) {
		this.owner = model;
	}

	@Override
	public void onItemChecked(CompoundButton button, boolean isChecked) {
		// The tag holds the row's view holder, which supplies the list position, the teacher id
		// used as the map key and the score.
		TeacherEvalViewHolder holder = (TeacherEvalViewHolder) button.getTag();

		RecordEntity item = (RecordEntity) this.owner.teachers.get(holder.getPosition());
		switch (button.getId()) {
			case R.id.badRa:
				if (isChecked) {
					// Keyed by teacher id, so choosing another rating for the same teacher
					// replaces the earlier one; bad is sent as 3, general as 2 and good as 1.
					this.owner.selectedEvaluations.put(holder.getId(), new EvalTeacherTcPm(holder.getId(), 3,
							holder.getScore()));
					// A nonzero count takes the row out of the pending set that EvalTeacherTask
					// finds by count 0; bad, general and good set 6, 5 and 4.
					item.setCount(6);
					this.owner.adapter.notifyDataSetChanged();
					button.setBackgroundResource(R.drawable.sel_eval_bad);
				} else {
					button.setBackgroundResource(R.drawable.eval_bad);
				}
				break;
			case R.id.generalRa:
				if (isChecked) {
					this.owner.selectedEvaluations.put(holder.getId(), new EvalTeacherTcPm(holder.getId(), 2,
							holder.getScore()));
					item.setCount(5);
					this.owner.adapter.notifyDataSetChanged();
                    button.setBackgroundResource(R.drawable.sel_eval_general);
				} else {
                    button.setBackgroundResource(R.drawable.eval_general);
				}
				break;
			case R.id.goodRa:
				if (isChecked) {
					this.owner.selectedEvaluations.put(holder.getId(), new EvalTeacherTcPm(holder.getId(), 1,
							holder.getScore()));
					item.setCount(4);
					this.owner.adapter.notifyDataSetChanged();
                    button.setBackgroundResource(R.drawable.sel_eval_good);
				} else {
                    button.setBackgroundResource(R.drawable.eval_good);
				}
				break;
		}
	}
}
