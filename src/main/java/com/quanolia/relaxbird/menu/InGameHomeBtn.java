package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;

/**
 * <p>
 * The dialogs' home and twitter buttons.
 */

public class InGameHomeBtn extends GameButton {

    // @Listener.
    private InGameHomeBtnListener listener;

    // @Constructor.
    public InGameHomeBtn(Rectangle bounds, InGameHomeBtnListener listener, String up_id, String down_id) {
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
    public interface InGameHomeBtnListener {
        void onStart();
    }
}
