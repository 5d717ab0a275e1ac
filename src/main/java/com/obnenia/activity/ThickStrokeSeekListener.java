package com.obnenia.activity;

import android.widget.SeekBar;

import com.obnenia.widget.panel.SketchpadView;

final class ThickStrokeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PanelActivity activity;

    ThickStrokeSeekListener(PanelActivity act) {
        activity = act;
    }

    public final void onProgressChanged(SeekBar seekBar,
            int progress, boolean fromUser) {
        // Same as the thin listener but passes STROKE_PEN as the second argument. Start and stop
        // tracking are ignored.
        SketchpadView.setStrokeSize(seekBar.getProgress(), SketchpadView.STROKE_PEN);
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
