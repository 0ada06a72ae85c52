/*
 * A StartButton under its own type for the high score button; the constructor hands bounds,
 * listener and both image ids straight to StartButton.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The menu's high score button. It calls its listener when released, as StartButton does.
 */

public class HighscoreBtn extends StartButton {

    // @Constructor.
    public HighscoreBtn(Rectangle bounds, HighscoreBtnListener listener, String up_id, String down_id) {
        super(bounds, listener, up_id, down_id);
    }

    /**
     * Listener of the button.
     */
    public interface HighscoreBtnListener extends StartButtonListener {
    }
}
