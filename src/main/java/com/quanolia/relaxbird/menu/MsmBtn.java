/*
 * A StartButton under its own type for the share button; the constructor hands bounds, listener
 * and both image ids to StartButton unchanged.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The menu's share button. It calls its listener when released, as StartButton does.
 */

public class MsmBtn extends StartButton {

    // @Constructor.
    public MsmBtn(Rectangle bounds, MsmBtnListener listener, String up_id, String down_id) {
        super(bounds, listener, up_id, down_id);
    }

    /**
     * Listener of the button.
     */
    public interface MsmBtnListener extends StartButtonListener {
    }
}
