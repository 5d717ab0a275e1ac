package com.example.scaletest.ScaleView;

/**
 * Stand-in for the zoomable image view's exit callback: called when the user leaves the picture.
 */
public interface ScaleViewExitListener {

    void onScaleExit();
}
