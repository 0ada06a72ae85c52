/*
 * A StartButton under its own type, so that dialogs can take a back-kind listener; the constructor
 * passes bounds, listener and both image ids straight to StartButton.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The back (and no) button of the dialogs. It calls its listener when released, as StartButton does.
 */

public class BackwardBtn extends StartButton {

    // @Constructor.
    public BackwardBtn(Rectangle bounds, BackwardBtnListener listener, String up_id, String down_id) {
        super(bounds, listener, up_id, down_id);
    }

    /**
     * Listener of the button.
     */
    public interface BackwardBtnListener extends StartButtonListener {
    }
}
