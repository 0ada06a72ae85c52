/*
 * Shows a lives image chosen by index from the frames of the "hp_lifes" animation, sized to a
 * fifth of the scene width. The constructor and updateHP both clamp hp into 0..3 before indexing,
 * so the animation needs at least four frames. The constructor and updatePos store pos minus half
 * the size. draw then subtracts half the size again, so the image's lower-left corner sits a full
 * width and height below and left of pos.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.AssetsManager;

public class HPLifeImageObj extends Actor {

    float mWidth, mHeight;
    float mScale = 1.0f;

    TextureRegion[] hp_regions;
    TextureRegion basic_txtRegion;

    int hp_num;

    public HPLifeImageObj(Vector2 pos, Vector2 sceneSize, int hp) {

        Animation<TextureRegion> hpAnimation = AssetsManager.getAnimation("hp_lifes");
        hp_regions = hpAnimation.getKeyFrames();

        if(hp>3) {
            hp = 3;
        }
        if(hp<0) {
            hp = 0;
        }
        basic_txtRegion = hp_regions[hp];
        hp_num = hp;

        // The width is fixed and the height follows the chosen frame's aspect; a scene width of
        // 500 gives a width of 100, which is a scale of 2 for a 50px-wide frame.
        float require_width = sceneSize.x/5;
        mScale = require_width / basic_txtRegion.getRegionWidth();

        float require_height = basic_txtRegion.getRegionHeight() * mScale;
        mWidth = require_width;
        mHeight = require_height;

        float xx = pos.x - mWidth/2;
        float yy = pos.y - mHeight/2;
        setPosition(xx, yy);
        setSize(mWidth, mHeight);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        batch.draw(basic_txtRegion, getX() - mWidth/2, getY()- mHeight/2, mWidth, mHeight);
    }

    public void updateHP(int hp) {

        if(hp>3) {
            hp = 3;
        }
        if(hp<0) {
            hp = 0;
        }
        // Only the frame changes here; the size computed from the constructor's frame is kept.
        basic_txtRegion = hp_regions[hp];
        hp_num = hp;

    }

    public void updatePos(Vector2 pos) {

        float xx = pos.x - mWidth/2;
        float yy = pos.y - mHeight/2;
        setPosition(xx, yy);

    }
}
