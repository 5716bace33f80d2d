// Plain stand-in for the SVGA player (com.opensource.svgaplayer, a renderer): the callbacks a play reports.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
