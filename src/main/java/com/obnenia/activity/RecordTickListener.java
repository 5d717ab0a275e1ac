/*
 * Per-tick guard for one recording row. It ends the recording once more than 60 seconds have
 * passed since the chronometer's base, which RecordTouchListener sets at press time.
 */
package com.obnenia.activity;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import com.obnenia.R;
import com.obnenia.dinner.AttachmentViewHolder;
import com.obnenia.util.AudioRecorder;

final class RecordTickListener implements Chronometer.OnChronometerTickListener {

	final AddClassActivity activity;

	AudioRecorder recorder;
	AttachmentViewHolder holder;

	public RecordTickListener(AddClassActivity activity, AudioRecorder recorder, AttachmentViewHolder holder) {
		this.activity = activity;
		this.recorder = recorder;
		this.holder = holder;
	}

	public final void onChronometerTick(Chronometer chronometer) {
		// elapsedRealtime is the same clock setBase was given, so at 60,001 ms after the press
		// this branch runs.
		if (SystemClock.elapsedRealtime() - chronometer.getBase() > 60000) {
			chronometer.stop();
			chronometer.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			holder.bottomBar.setBackgroundResource(R.drawable.luyinbofang);
			if (recorder != null)
				recorder.stopRecording();
			((RelativeLayout) activity.findViewById(R.id.recordBg)).setVisibility(View.GONE);
			// The chronometer passed in is this row's holder.timer, so these stop calls act on the
			// same widget.
			holder.timer.stop();
			holder.timer.setVisibility(View.GONE);
			holder.downloadProgress.setVisibility(View.GONE);
			// Clearing the field keeps this listener from stopping the same recorder a second
			// time.
			recorder = null;
		}
	}

}
