// Plain stand-in for the SVGA player (a renderer): a parsed animation is only its length, frames at fps.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final int frames;
    final int fps;

    SVGAVideoEntity(int frames, int fps) {
        this.frames = Math.max(frames, 1);
        this.fps = Math.max(fps, 1);
    }
}
