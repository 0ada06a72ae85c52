/*
 * Ties a GameButton to a listener: bounds and the two image ids go to GameButton, and touched,
 * called on release, passes the press on to the listener's onStart.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The start button, and the base of the game's other buttons.
 */

public class StartButton extends GameButton {

    // @Listener.
    private StartButtonListener listener;

    // @Constructor.
    public StartButton(Rectangle bounds, StartButtonListener listener, String up_id, String down_id) {
        super(bounds, up_id, down_id);
        this.listener = listener;
    }

    /**
     * Called when the button is released.
     */
    @Override
    public void touched() {
        // The listener is stored without a check, so a null listener throws here on release.
        listener.onStart();
    }

    /**
     * Listener of the button.
     */
    public interface StartButtonListener {
        void onStart();
    }
}
