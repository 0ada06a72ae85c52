/*
 * A floor strip actor pinned at y = 0. It is scaled to the required floor height, its width
 * follows the texture's aspect, and a collision rectangle matches its bounds. setPosition(Vector2)
 * moves both the actor's x and the box's x. draw renders from collideBox rather than from the
 * actor position, so the image follows the box.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

public class FloorObj extends Actor {
    public float mWidth,mHeight;
    float mScale = 1.0f;

    TextureRegion basic_txtRegion;

    public Rectangle collideBox;

    public FloorObj(Vector2 pos) {
        basic_txtRegion = AssetsManager.getTextureRegion("floor");

        float floor_require_h = Constants_gamefactor.floor_require_height;
        mScale = floor_require_h / basic_txtRegion.getRegionHeight();
        float floor_require_w = basic_txtRegion.getRegionWidth() * mScale;
        mWidth = floor_require_w;
        mHeight = floor_require_h;

        float xx = pos.x;
        float yy = 0;
        setPosition(xx, yy);
        setSize(mWidth, mHeight);

        collideBox = new Rectangle(pos.x, yy, mWidth, mHeight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The image is stretched 1/25 of its width further left than the box; a width of 500 draws
        // 20 extra units on that side.
        float offset_x = collideBox.getWidth()/25;

        batch.draw(basic_txtRegion, collideBox.x - offset_x,  collideBox.y, collideBox.getWidth() + offset_x, collideBox.getHeight());
    }


    /**
     * This keeps y at 0 and syncs collideBox. The inherited setPosition(float, float) alone would
     * move neither the box nor the drawn image.
     */
    public void setPosition(Vector2 pos) {
        float xx = pos.x;
        float yy = 0;
        setPosition(xx, yy);
        collideBox.x = pos.x;
    }
}
