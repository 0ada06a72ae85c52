package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The menu's share button.
 */

public class MsmBtn extends GameButton {

    // @Listener.
    private MsmBtnListener listener;

    // @Constructor.
    public MsmBtn(Rectangle bounds, MsmBtnListener listener, String up_id, String down_id) {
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
    public interface MsmBtnListener {
        void onStart();
    }
}
