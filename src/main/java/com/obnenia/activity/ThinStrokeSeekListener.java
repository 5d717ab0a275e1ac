package com.obnenia.activity;

import android.widget.SeekBar;

import com.obnenia.widget.panel.SketchpadView;

final class ThinStrokeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PanelActivity activity;

    ThinStrokeSeekListener(PanelActivity act) {
        activity = act;
    }

    public final void onProgressChanged(SeekBar seekBar,
            int pprogress, boolean fromUser) {
        // Reads the bar's own progress, not the argument. The second argument is 2 here and 12 in
        // the thick listener.
        SketchpadView.setStrokeSize(seekBar.getProgress(), 2);
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
