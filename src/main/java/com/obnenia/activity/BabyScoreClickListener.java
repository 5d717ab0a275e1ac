/*
 * Routes taps on the baby score screen. The talk button opens the evaluation screen for the
 * current student, and the return button closes the activity.
 */
package com.obnenia.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obnenia.R;
import com.obnenia.util.DeviceUtil;

final class BabyScoreClickListener implements OnClickListener{

	final BabyScoreActivity activity;
	BabyScoreClickListener(BabyScoreActivity activity){
        this.activity = activity;
    }
	@Override
	public final void onClick(View view) {
		switch(view.getId()){
		case R.id.talkBtn:{
			// With no network the tap does nothing. Otherwise the student goes to the next screen
			// under the STUDENT extra.
			if(DeviceUtil.isNetworkAvailable(activity.context)){
				Intent intent = new Intent(activity,EvaluationActivity.class);
				intent.putExtra("STUDENT", activity.student);
				activity.startActivity(intent);
			}			
		}
			break;
		case R.id.returnBtn:{
			activity.finish();			
		}
			break;
		default:
			break;
		}
	}
}
