/*
 * Sets the sketchpad's static stroke color from the clicked swatch's view id. It switches the
 * stroke type to 12 and closes the palette by hiding its layout and tagging the button as off.
 */
package com.obnenia.activity;

import android.view.View;

import com.obnenia.R;
import com.obnenia.widget.panel.SketchpadView;

public final class PanelColorClickListener implements View.OnClickListener {
    /**
     * Kept across clicks. An id outside 10 to 16 reuses the previous choice, which is 0 before any
     * match.
     */
    int selectedColor;
    final PanelActivity activity;
    public PanelColorClickListener(PanelActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case 10:
                selectedColor = R.color.orangeyellow;
                break;
            case 11:
                selectedColor = R.color.orange;
                break;
            case 12:
                selectedColor = R.color.yellow;
                break;
            case 13:
                selectedColor = R.color.purple;
                break;
            case 14:
                selectedColor = R.color.green;
                break;
            case 15:
                selectedColor = R.color.blue;
                break;
            case 16:
                selectedColor = R.color.black;
                break;
        }
        // selectedColor holds a color resource id, which goes through getPaintColor before it
        // reaches the sketchpad.
        SketchpadView.setStrokeColor(activity.getPaintColor(selectedColor));
        activity.sketchpad.setStrokeType(12);
        activity.colorLayout.setVisibility(View.GONE);
        activity.paletteButton.setTag(activity.paletteOffTag);
    }
}
