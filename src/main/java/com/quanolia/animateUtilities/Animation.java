/*
 * Picks the region to show at a given time: getKeyFrame divides stateTime by frameDuration to get
 * a frame index, then wraps or clamps that index to the keyFrames array.
 */
package com.quanolia.animateUtilities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames shown one after another, each for frameDuration seconds.
 */
public class Animation {

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Mode 0 loops; any other mode stops on the last frame.
     */
    public TextureRegion getKeyFrame(float stateTime, int mode) {
        // With frameDuration 0.1 and four frames, stateTime 0.65 gives index 6; mode 0 wraps it to
        // 2, and any other mode clamps it to 3.
        int frameNumber = (int) (stateTime / frameDuration);
        if (mode == 0) {
            frameNumber = frameNumber % keyFrames.length;
        } else {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        }
        return keyFrames[frameNumber];
    }
}
