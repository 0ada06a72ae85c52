package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The menu's high score button.
 */

public class HighscoreBtn extends GameButton {

    // @Listener.
    private HighscoreBtnListener listener;

    // @Constructor.
    public HighscoreBtn(Rectangle bounds, HighscoreBtnListener listener, String up_id, String down_id) {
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
    public interface HighscoreBtnListener {
        void onStart();
    }
}
