/*
 * Paints a full-screen sky gradient behind other stage content by switching from the stage's
 * sprite batch to a ShapeRenderer inside draw. Each frame, draw ends the batch, aligns the
 * renderer with the batch's camera, its transform and the actor's position, enables blending,
 * paints the day sky and then restarts the batch. The sky methods stack filled rectangles whose
 * four corner colours form vertical gradients. Each band takes the top colour of the band below as
 * its own bottom colour, so the bands join without a visible edge. The renderer belongs to the
 * actor and is released through dispose.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TestSkyActor extends Actor {
    /**
     * One renderer is reused every frame; it holds GPU resources, which is why the class needs its
     * own dispose.
     */
    private ShapeRenderer renderer = new ShapeRenderer();
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // A Batch and a ShapeRenderer cannot draw at the same time, so the batch is ended, which
        // flushes what it holds, before any shape is drawn. It is begun again at the end so later
        // actors in the stage can keep using it.
        batch.end();
        // Copying both matrices puts shape coordinates in the same space as the sprites. Setting
        // the transform first also discards the translation added in the previous frame, because
        // translate multiplies onto the current matrix.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());
        // Moves the origin to the actor's position, so the bands are drawn from 0,0 relative to
        // the actor. Their size still comes from the screen, not from the actor.
        renderer.translate(getX(), getY(), 0);

        // Without blending, the alpha values of the band colours have no effect.
        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);
        drawSkyDayColor();
        batch.begin();
    }

    /**
     * Draws three bands: the bottom quarter in one solid colour, the next quarter at half alpha
     * and the top half as a vertical gradient. Height is divided as an int, so at 601 pixels each
     * quarter is 150 and the top band starts at 300 and is 300 tall.
     */
    public void drawBGColor_test1() {
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(Color.BLUE);
        renderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 4);

        renderer.setColor(new Color(0f, 1f, 0f, 0.5f));
        renderer.rect(0, Gdx.graphics.getHeight() / 4, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 4);

        // Corner colours run bottom-left, bottom-right, top-right, top-left, so the first pair
        // colours the bottom edge and the second pair the top edge.
        renderer.rect(0, Gdx.graphics.getHeight() / 2, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() / 2,
                Color.BLUE,
                Color.BLUE,
                Color.LIGHT_GRAY,
                Color.LIGHT_GRAY);

        renderer.end();
    }

    /**
     * Night bands take 35, 15, 30 and 20 percent of the screen height, which add up to the full
     * height. On a 1000-pixel screen they start at 0, 350, 500 and 800.
     */
    public void drawSkyNightColor() {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        Color darkblue_bot = new Color(0f, 0.4f, 0.6f, 0.8f);
        Color darkgreen_bot = new Color(4f / 255f, 89f / 255f, 131f / 255f, 0.8f);
        Color lightgreen_mid = new Color(0.3f, 0.55f, 0.6f, 0.75f);
        Color darkgreen_top2 = new Color(11f / 255f, 64f / 255f, 89f / 255f, 0.7f);
        Color darkgreen_top = new Color(15f / 255f, 53f / 255f, 71f / 255f, 0.9f);

        float rect_h1 = Gdx.graphics.getHeight() * 0.35f;
        float rect_h2 = Gdx.graphics.getHeight() * 0.15f;
        float rect_h3 = Gdx.graphics.getHeight() * 0.3f;
        float rect_h4 = Gdx.graphics.getHeight() * 0.2f;

        // yy_offset adds up the band heights, so each band starts where the previous one ended.
        float yy_offset = 0;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h1,
                darkblue_bot,
                darkblue_bot,
                darkgreen_bot,
                darkgreen_bot
        );

        yy_offset += rect_h1;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h2,
                darkgreen_bot,
                darkgreen_bot,
                lightgreen_mid,
                lightgreen_mid
        );

        yy_offset += rect_h2;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h3,
                lightgreen_mid,
                lightgreen_mid,
                darkgreen_top2,
                darkgreen_top2
        );

        yy_offset += rect_h3;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h4,
                darkgreen_top2,
                darkgreen_top2,
                darkgreen_top,
                darkgreen_top
        );
        renderer.end();
    }

    /**
     * Day bands take 20, 20, 10 and 50 percent of the height. On an 800-pixel screen they start at
     * 0, 160, 320 and 400, and the last one reaches 800. The colours are built again on each call,
     * and draw makes that call every frame.
     */
    public void drawSkyDayColor() {
        // A single begin and end pair brackets all four rectangles, so they go out in one filled
        // pass.
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        Color color_bot = new Color(180f / 255f, 220f / 255f, 252f / 255f, 1f);
        Color color_bot2 = new Color(193f / 255f, 220f / 255f, 252f / 255f, 1f);
        Color color_mid = new Color(0.83f, 0.94f, 0.97f, 0.9f);
        Color color_mid2 = new Color(0.96f, 0.97f, 0.98f, 0.96f);
        Color blue_top = new Color(110f / 255f, 200f / 255f, 253f / 255f, 1f);

        float rect_h1 = Gdx.graphics.getHeight() * 0.2f;
        float rect_h2 = Gdx.graphics.getHeight() * 0.2f;
        float rect_h3 = Gdx.graphics.getHeight() * 0.1f;
        float rect_h4 = Gdx.graphics.getHeight() * 0.5f;

        float yy_offset = 0;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h1,
                color_bot,
                color_bot,
                color_bot2,
                color_bot2
        );

        yy_offset += rect_h1;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h2,
                color_bot2,
                color_bot2,
                color_mid,
                color_mid
        );

        yy_offset += rect_h2;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h3,
                color_mid,
                color_mid,
                color_mid2,
                color_mid2
        );

        yy_offset += rect_h3;
        renderer.rect(0, yy_offset,
                Gdx.graphics.getWidth(), rect_h4,
                color_mid2,
                color_mid2,
                blue_top,
                blue_top
        );
        renderer.end();
    }

    /** Called by TestSkyStage's dispose: an actor has no dispose of its own. */
    public void dispose() {
        renderer.dispose();
    }
}
