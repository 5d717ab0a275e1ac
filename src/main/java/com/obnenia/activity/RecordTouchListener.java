/*
 * Press-and-hold voice recording for AddClassActivity. On ACTION_DOWN (0) it adds a row with its
 * own AudioRecorder, timer and AttachmentEntity, sizes it to the screen and starts recording. On
 * ACTION_UP (1) it stops recording, shows the seconds, and stores the entity unless the press was
 * too short. Because the fields hold only the latest press, a release acts on the row that the
 * last press created.
 */
package com.obnenia.activity;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnenia.R;
import com.obnenia.dinner.AttachmentViewHolder;
import com.obnenia.entity.AttachmentEntity;
import com.obnenia.util.AudioRecorder;

final class RecordTouchListener implements View.OnTouchListener {

	final AddClassActivity activity;

	AudioRecorder recorder;
	AttachmentEntity entity;
	AttachmentViewHolder holder;
	LayoutInflater inflater;
	LinearLayout recordList;
	View recordView;

	RecordTouchListener(AddClassActivity activity) {
		this.activity = activity;
		recorder = null;
		entity = null;
		holder = null;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// A new recorder, row and entity are made on every press. The fields keep only the latest
		// one; the row's holder keeps its own entity for RecordLongClickListener.
		case 0 :
			recorder = new AudioRecorder();
			recordList = activity.findLinearLayout(R.id.recordList);
			inflater = LayoutInflater.from(activity.context);

			recordView = inflater.inflate(R.layout.recored_item, null);
			holder = new AttachmentViewHolder();
			holder.image = (ImageView) recordView.findViewById(R.id.finishView);
			holder.downloadProgress = (ProgressBar) recordView.findViewById(R.id.voice);
			holder.timer = (Chronometer) recordView.findViewById(R.id.time);
			holder.bottomBar = (LinearLayout) recordView.findViewById(R.id.ll);

			// Sizes scale linearly with the screen against divisors 720 and 1280: on a 1080×1920
			// screen the bar is 297*1080/720 = 445 wide and 75*1920/1280 = 112 high.
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) holder.bottomBar.getLayoutParams();
			int size = 75 * activity.screenHeight / 1280;
			p.height = size;
			p.width = 297 * activity.screenWidth / 720;
			holder.bottomBar.setLayoutParams(p);

			LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) holder.image.getLayoutParams();
			ps.height = size;
			ps.width = size;
			holder.image.setLayoutParams(ps);
			holder.downloadProgress.setLayoutParams(ps);
			// The play image stays hidden while recording; the release or the 60-second tick shows
			// it again.
			holder.image.setVisibility(View.GONE);

			holder.container = (RelativeLayout) recordView.findViewById(R.id.recordbg);
			entity = new AttachmentEntity();
			holder.attachment = entity;

			recordList.addView(recordView);
			recordList.addView(inflater.inflate(R.layout.recored_line, null));
			// The base is set to now; RecordTickListener compares against it, and the release
			// reads the elapsed text it drives.
			holder.timer.setBase(SystemClock.elapsedRealtime());
			// A null format leaves the plain elapsed text, such as "00:07", which the release case
			// parses.
			holder.timer.setFormat(null);
			holder.timer.setOnChronometerTickListener(new RecordTickListener(activity, recorder, holder));
			activity.picDir = AddClassActivity.ensureDirectory("/aibaby/voice/");

			// The output path is set before the play listener below captures getFilePath for this
			// row.
			recorder.setOutputPath(System.currentTimeMillis(), activity.picDir);
			// The container and the bar both carry the holder as their tag, which
			// VoicePlayClickListener and RecordLongClickListener read back from the clicked view.
			holder.container.setTag(holder);
			holder.container.setOnClickListener(new VoicePlayClickListener(activity, recorder.getFilePath()));
			holder.bottomBar.setTag(holder);
			// On failure the recorder is dropped, so the release stops nothing. The entity's name
			// and URL are set only after recording starts.
			try {
				recorder.startRecording();
				holder.timer.start();
				entity.setName(recorder.getFileName());
				entity.setUrl(recorder.getFilePath());
				holder.container.setOnLongClickListener(new RecordLongClickListener(this));
				activity.scrollToView(activity.scrollView, activity.innerLayout);
			} catch (Exception e) {
				e.printStackTrace();
				recorder = null;
			}
			break;
		case 1 :
			// Elapsed text of "00:00" or "0:00" means the press lasted under a second; hiding the
			// bar here also keeps the entity out of selectedItems below.
			String timestr = holder.timer.getText().toString();
			if (timestr.equals("00:00") || timestr.equals("0:00")) {
				holder.bottomBar.setVisibility(View.GONE);
				holder.timer.setVisibility(View.GONE);
				holder.image.setVisibility(View.GONE);
				Toast.makeText(activity.context, "按键时间太短", Toast.LENGTH_SHORT).show();
			}

			// A null recorder, left when the start failed, skips this block; otherwise
			// stopRecording's result decides whether the row switches to its finished look.
			if (recorder != null && recorder.stopRecording()) {
				((RelativeLayout) activity.findViewById(R.id.recordBg)).setVisibility(View.GONE);
				holder.timer.stop();
				// strip only the leading zero of the seconds
				String str = timestr.split(":")[1].replaceFirst("^0", "");
				// For "00:07" the seconds part "07" becomes "7", shown as 7″.
				holder.timer.setText(str + "″");
				holder.bottomBar.setBackgroundResource(R.drawable.luyinbofang);
				holder.image.setVisibility(View.VISIBLE);
				holder.downloadProgress.setVisibility(View.GONE);
			}

			activity.scrollToView(activity.scrollView, activity.innerLayout);
			// Stored only when long enough (its row still shows), keyed by the name set on press.
			if (holder.bottomBar.getVisibility() == View.VISIBLE)
				activity.selectedItems.put(entity.getName(), entity);
			break;
		}

		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
