/*
 * A StartButton under its own type for the pause button; the constructor hands bounds, listener
 * and both image ids straight to StartButton unchanged.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The in-game pause button. It calls its listener when released, as StartButton does.
 */

public class InGamePauseBtn extends StartButton {

    // @Constructor.
    public InGamePauseBtn(Rectangle bounds, InGamePauseBtnListener listener, String up_id, String down_id) {
        super(bounds, listener, up_id, down_id);
    }

    /**
     * Listener of the button.
     */
    public interface InGamePauseBtnListener extends StartButtonListener {
    }
}
