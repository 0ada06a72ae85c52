package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The dialogs' resume button.
 */

public class InGameResumeBtn extends GameButton {

    // @Listener.
    private InGameResumeBtnListener listener;

    // @Constructor.
    public InGameResumeBtn(Rectangle bounds, InGameResumeBtnListener listener, String up_id, String down_id) {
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
    public interface InGameResumeBtnListener {
        void onStart();
    }
}
