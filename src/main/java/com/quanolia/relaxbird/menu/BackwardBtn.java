package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The back (and no) button of the dialogs.
 */

public class BackwardBtn extends GameButton {

    // @Listener.
    private BackwardBtnListener listener;

    // @Constructor.
    public BackwardBtn(Rectangle bounds, BackwardBtnListener listener, String up_id, String down_id) {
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
    public interface BackwardBtnListener {
        void onStart();
    }
}
