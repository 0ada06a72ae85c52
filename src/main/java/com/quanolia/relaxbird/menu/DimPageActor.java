/*
 * Builds a one-pixel black texture at 0.6 alpha and stretches it over a screen-sized area, so
 * whatever is drawn beneath shows through darkened.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A screen-sized translucent dark layer, drawn centred on its position.
 */
public class DimPageActor extends Actor {

    private Texture dim_texture;

    public DimPageActor() {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(0f, 0f, 0f, 0.6f);
        pixmap.fill();
        dim_texture = new Texture(pixmap);
        pixmap.dispose();
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(Color.WHITE);
        // Subtracting half the size makes the position the layer's centre: a 480 by 800 layer at
        // (240, 400) covers 0 to 480 and 0 to 800.
        batch.draw(dim_texture, getX() - getWidth() / 2, getY() - getHeight() / 2, getWidth(), getHeight());
    }
}
