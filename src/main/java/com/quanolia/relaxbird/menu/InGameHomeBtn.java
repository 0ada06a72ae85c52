/*
 * A StartButton under its own type for the dialogs' home and twitter buttons; the constructor
 * hands bounds, listener and image ids to StartButton.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The dialogs' home and twitter buttons. It calls its listener when released, as StartButton does.
 */

public class InGameHomeBtn extends StartButton {

    // @Constructor.
    public InGameHomeBtn(Rectangle bounds, InGameHomeBtnListener listener, String up_id, String down_id) {
        super(bounds, listener, up_id, down_id);
    }

    /**
     * Listener of the button.
     */
    public interface InGameHomeBtnListener extends StartButtonListener {
    }
}
