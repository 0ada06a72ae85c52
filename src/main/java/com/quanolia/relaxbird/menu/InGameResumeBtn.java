/*
 * A StartButton under its own type for the resume button; the constructor hands bounds, listener
 * and both image ids straight to StartButton unchanged.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The dialogs' resume button. It calls its listener when released, as StartButton does.
 */

public class InGameResumeBtn extends StartButton {

    // @Constructor.
    public InGameResumeBtn(Rectangle bounds, InGameResumeBtnListener listener, String up_id, String down_id) {
        super(bounds, listener, up_id, down_id);
    }

    /**
     * Listener of the button.
     */
    public interface InGameResumeBtnListener extends StartButtonListener {
    }
}
