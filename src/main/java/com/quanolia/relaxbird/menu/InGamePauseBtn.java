package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The in-game pause button.
 */

public class InGamePauseBtn extends GameButton {

    // @Listener.
    private InGamePauseBtnListener listener;

    // @Constructor.
    public InGamePauseBtn(Rectangle bounds, InGamePauseBtnListener listener, String up_id, String down_id) {
        super(bounds, up_id, down_id);
        this.listener = listener;
    }

    /**
     * Called when the button is released.
     */
    @Override
    public void touched() {
        listener.onStart();
    }

    /**
     * Listener of the button.
     */
    public interface InGamePauseBtnListener {
        void onStart();
    }
}
