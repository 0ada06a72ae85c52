/*
 * Draws one line of text with a font made for this label alone: the constructor renders the font
 * file at fontSize with FreeType and colours it, and draw writes mTitle every frame at the public
 * bounds, so changes to either show on the next frame.
 */
package com.quanolia.relaxbird.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.Constants;

/**
 * A line of text drawn from bounds: its top at bounds.y, bounds.width wide, with the given
 * alignment. Callers may move bounds and rewrite mTitle between frames.
 */
public class GameLabel extends Actor {

    public Rectangle bounds;
    public String mTitle;

    private BitmapFont font;
    private int mAlign;

    public GameLabel(Rectangle bounds, String title, int fontSize, Color color, int align) {
        this.bounds = bounds;
        this.mTitle = title;
        this.mAlign = align;
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(Constants.FONT_NAME));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = fontSize;
        font = generator.generateFont(parameter);
        font.setColor(color);
        // The generator is needed only to build the font, which stays usable after the generator
        // is disposed.
        generator.dispose();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Text follows bounds, not the actor's own position, so setPosition does not move it; wrap
        // is off, so a title wider than bounds.width stays on one line.
        font.draw(batch, mTitle, bounds.x, bounds.y, bounds.width, mAlign, false);
    }
}
