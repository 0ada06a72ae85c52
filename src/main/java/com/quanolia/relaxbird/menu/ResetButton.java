/*
 * A StartButton that also turns itself: at construction it adds a RotateByAction of 8 degrees over
 * 8 seconds, which is one degree per second, and the action runs once.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;

/**
 * <p>
 * The reset button, slowly rotating.
 */

public class ResetButton extends StartButton {

    // @Listener.
    private StartButtonListener listener;

    /**
     * Constructor.
     */
    public ResetButton(Rectangle bounds, StartButtonListener listener,
                       String up_id, String down_id) {
        super(bounds, listener, up_id, down_id);
        this.listener = listener;
        // Takes the action from scene2d's pool through Actions.
        RotateByAction action = Actions.action(RotateByAction.class);
        action.setAmount(8);
        action.setDuration(8);
        this.addAction(action);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
