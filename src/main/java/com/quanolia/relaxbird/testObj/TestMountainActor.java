/*
 * Shows one mountain picture as an actor: its size is set from the region's pixel size at
 * construction, and draw stretches the region to the current size, so a later setSize stretches
 * the picture.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws one mountain region at its position, in the region's own size.
 */
public class TestMountainActor extends Actor {

    private TextureRegion mountain_region;

    public TestMountainActor(TextureRegion region) {
        mountain_region = region;
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(mountain_region, getX(), getY(), getWidth(), getHeight());
    }
}
