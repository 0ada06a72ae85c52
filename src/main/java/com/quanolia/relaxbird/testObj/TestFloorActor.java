/*
 * Floor strip fixed to the bottom of the screen: it sizes itself to a quarter of the screen
 * height, draws its texture centered on position and keeps a matching screenRectangle that the
 * stage tests the bird against.
 */
package com.quanolia.relaxbird.testObj;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TestFloorActor extends Actor {

    float mScale = 1f;
    TextureRegion basic_txtRegion;

    public Vector2 position;
    float mWidth;
    float mHeight;

    Rectangle screenRectangle;

    public TestFloorActor(Vector2 pos)
    {
        basic_txtRegion = AssetsManager.getTextureRegion(TestConstants.FLOOR_ASSETS_ID);

        // Width follows the texture's aspect ratio: a 1920-pixel-high screen gives a 480-high
        // floor, so a 200x100 region scales by 4.8 to 960 wide.
        float floor_require_h = Gdx.graphics.getHeight() / 4f;
        mScale = floor_require_h / basic_txtRegion.getRegionHeight();
        float floor_w = basic_txtRegion.getRegionWidth() * mScale;

        mWidth = floor_w;
        mHeight = floor_require_h;

        setBounds( pos.x - floor_w/2, 0f, floor_w, floor_require_h);

        // position is the floor's center, so y is half the height to put the bottom edge at 0;
        // setPosition then moves the actor's x/y to that center.
        position = new Vector2(pos.x, mHeight/2);
        setPosition(position.x, position.y);

        screenRectangle = new Rectangle();
        updateRectangle();
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw(basic_txtRegion, position.x - mWidth/2, position.y - mHeight/2, mWidth, mHeight);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        Log.d("position","floor: x: " + position.x + " y: " + position.y);
    }

    /**
     * The floor never moves itself, so the box is built once in the constructor; code that changes
     * position must call this again.
     */
    public void updateRectangle() {
        screenRectangle.x = position.x - mWidth / 2;
        screenRectangle.y = position.y - mHeight/2;
        screenRectangle.width = mWidth;
        screenRectangle.height = mHeight;

    }
}
