package com.obnenia.activity;

import android.widget.SeekBar;

import com.obnenia.widget.panel.SketchpadView;

final class ThinStrokeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PanelActivity activity;

    ThinStrokeSeekListener(PanelActivity act) {
        activity = act;
    }

    public final void onProgressChanged(SeekBar seekBar,
            int progress, boolean fromUser) {
        // Reads the bar's own progress, not the argument. The second argument is STROKE_ERASER
        // here and STROKE_PEN in the thick listener.
        SketchpadView.setStrokeSize(seekBar.getProgress(), SketchpadView.STROKE_ERASER);
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
