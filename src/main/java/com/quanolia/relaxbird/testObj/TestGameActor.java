/*
 * Base actor holding a user data, a center position and a collision rectangle. Each act refreshes
 * the rectangle from position and the user data's size, and an actor whose user data is null
 * removes itself from its stage. Subclasses override updateRectangle when their size comes from
 * elsewhere.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.UserData;

public class TestGameActor  extends Actor {

    protected UserData userData;

    protected Rectangle screenRectangle;

    public Vector2 position;

    public TestGameActor(UserData mUserdata, Vector2 mPos)
    {
        screenRectangle = new Rectangle();

        userData = mUserdata;

        position =new Vector2(mPos.x, mPos.y);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (userData != null) {
            updateRectangle();
        } else
            remove();
    }

    public void updateRectangle() {
        screenRectangle.x = transformToScreen((position.x) - userData.getWidth() / 2);
        screenRectangle.y = transformToScreen((position.y) - userData.getHeight() / 2);
        screenRectangle.width = transformToScreen(userData.getWidth());
        screenRectangle.height = transformToScreen(userData.getHeight());
    }

    /**
     * Returns its input unchanged, so positions and sizes are used as screen units directly.
     */
    protected float transformToScreen(float n) {
        return n;
    }
}
