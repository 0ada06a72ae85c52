/*
 * A spinning coin actor whose size comes from a fixed target height, with a collision rectangle
 * and a float-away step after a hit. The constructor scales the first animation frame so its
 * aspect is kept. Each frame, draw advances the animation clock unless the game is paused, and act
 * calls collideAction, also only when unpaused. Once other code sets isCollided, the coin climbs
 * until it has risen more than twice its height and then removes itself from its parent.
 * collideBox is set once in the constructor and is not moved by the rise.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

public class CoinObj extends Actor {

    float mWidth,mHeight;
    float mScale = 1.0f;

    private Animation<TextureRegion> spinAnimation;
    private float stateTime = 0f;
    public boolean isCollided = false;
    public boolean isMoveDone = false;
    public float move_offsetY = 0f;

    TextureRegion basic_txtRegion;

    public Rectangle collideBox;

    public CoinObj(Vector2 pos) {
        spinAnimation = AssetsManager.getAnimation("coins_spin");

        TextureRegion[] txtregion_arr = spinAnimation.getKeyFrames();
        basic_txtRegion = txtregion_arr[0];

        float require_height = Constants_gamefactor.coins_h;
        // The scale comes from frame 0's height and is applied to its width too, so the aspect is
        // kept; a 40px-tall frame with coins_h of 20 gives mScale 0.5.
        mScale = require_height / basic_txtRegion.getRegionHeight();
        float require_width = basic_txtRegion.getRegionWidth() * mScale;
        mWidth = require_width;
        mHeight = require_height;

        float xx = pos.x;
        float yy = pos.y;
        setPosition(xx, yy);
        setSize(mWidth, mHeight);

        // pos is the coin's centre, so the box starts half a size left of and below it.
        float offset_x = (xx - mWidth/2);
        float offset_y = (yy - mHeight/2);
        collideBox = new Rectangle(offset_x, offset_y, mWidth, mHeight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Freezing stateTime while paused makes the animation hold its current frame.
        if(RBGameStateManger.getInstance().getGameState() != RBGameState.Paused) {
            stateTime += Gdx.graphics.getDeltaTime();
        }


        TextureRegion currentFrame = spinAnimation.getKeyFrame(stateTime, true);
        // The actor position is the centre, so the frame is drawn half a size down and to the
        // left.
        float txt_originX = getX() - mWidth/2;
        float txt_originY = getY()- mHeight/2;
        batch.draw(currentFrame, txt_originX,txt_originY, mWidth, mHeight);
    }

    @Override
    public void act(float delta) {
        if(RBGameStateManger.getInstance().getGameState() != RBGameState.Paused) {
            super.act(delta);
            collideAction(delta);
        }
    }

    public void collideAction(float delta) {
        if(isCollided) {
            // The coin rises five of its heights per second; with a height of 20 and delta 0.016
            // it moves 1.6 units this frame.
            float offset_dis_y = getHeight() * 5 * delta;
            setY(getY() + offset_dis_y);
            move_offsetY += offset_dis_y;

            // At a steady rate the rise passes twice the height after about 0.4 seconds.
            if(move_offsetY > (2*getHeight())) {
                isMoveDone = true;
            }
            // The hasParent check stops remove from running again once the coin is already
            // detached.
            if(isMoveDone && hasParent()) {
                remove();
            }
        }
    }
}
