/*
 * Paints a full-screen sky backdrop as stacked vertical colour gradients, with one palette for day
 * and one for night. The choice is fixed by mDayOrNight, where 1 means day and any other value
 * means night. The draw call pauses the scene2d batch so that the actor's own ShapeRenderer can
 * fill the bands, then restarts the batch for the actors drawn after it. checkDayOrNight reports
 * the current hour's day or night value, and callers can pass that value to the constructor.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Calendar;

public class RBSkyActor extends Actor {

    /**
     * Owned by this actor and released in dispose; it runs independently of the stage's batch.
     */
    private ShapeRenderer renderer = new ShapeRenderer();
    public int mDayOrNight;

    public RBSkyActor(int dayOrNight){
        super();

        mDayOrNight = dayOrNight;
    }

    /**
     * A ShapeRenderer cannot draw while the batch is between begin and end, so the batch is ended
     * first and begun again before returning; otherwise later actors would draw into a closed
     * batch.
     */
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        //1. Stop batches and end them
        batch.end();

        //2. update matrices
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        // Copying the batch matrices makes the bands use the same camera as the rest of the stage,
        // and the translate then places them at the actor's position.
        renderer.setTransformMatrix(batch.getTransformMatrix());
        renderer.translate(getX(), getY(), 0);

        //3. Start the ShapeRenderer
        Gdx.graphics.getGL20().glEnable(GL20.GL_BLEND);

        //4. Do the rendering
        if (mDayOrNight == 1){
            // Blending is enabled just before this call, so the alpha values below 1 in the
            // palettes blend with what is already on screen.
            drawSkyDayColor();
        }else {
            drawSkyNightColor();
        }

        //5. Begin batches
        batch.begin();
    }

    public int checkDayOrNight(){
        // HOUR_OF_DAY is 0 to 23 in the device's local time zone.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int RBDayOrNight = 0; // 0- night ; 1- day;

        // Hours 6 to 17 count as day; for example 17:59 gives 1 and 18:00 gives 0.
        if(hour >= 6 && hour < 18){
            RBDayOrNight = 1;
        }else {
            RBDayOrNight = 0;
        }

        return RBDayOrNight;
    }

    /**
     * Draws a blue quarter, a half-transparent green quarter above it and a blue-to-light-gray
     * upper half, each as wide as the screen.
     */
    public void drawBGColor_test1() {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        renderer.setColor(Color.BLUE);

        renderer.rect(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/4);

        renderer.setColor(new Color(0.0f,1.0f,0.0f, 0.5f));

        renderer.rect(0,Gdx.graphics.getHeight()/4,Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/4);

        renderer.rect(0,Gdx.graphics.getHeight()/2,Gdx.graphics.getWidth(),Gdx.graphics.getHeight()/2,Color.BLUE,Color.BLUE,Color.LIGHT_GRAY,Color.LIGHT_GRAY);

        renderer.end();
    }

    public void drawSkyNightColor() {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        // The vertex colours go bottom-left, bottom-right, top-right, top-left, so each band fades
        // from its first pair to its second. Each band's top colour is the next band's bottom
        // colour, which keeps the seams invisible.
        Color darkblue_bot = new Color(0.0f  ,0.4f  ,0.6f  ,0.8f);
        Color darkgreen_bot = new Color(4f / 255f  ,89f / 255f  ,131f / 255f  ,0.8f);
        Color lightgreen_mid = new Color(0.3f  ,0.55f  ,0.6f  ,0.75f);
        Color darkgreen_top2 = new Color(11f / 255f  ,64f / 255f  ,89f / 255f  ,0.7f);
        Color darkgreen_top =new Color(15f / 255f  ,53f / 255f  ,71f / 255f  ,0.9f);

        // The four fractions add up to 1.0, so the bands fill the screen height: at 800 px they
        // are 280, 120, 240 and 160 px tall, starting at y 0, 280, 400 and 640.
        float rect_h1 = 0.35f * Gdx.graphics.getHeight();
        float rect_h2 = 0.15f * Gdx.graphics.getHeight();
        float rect_h3 = 0.3f * Gdx.graphics.getHeight();
        float rect_h4 = 0.2f * Gdx.graphics.getHeight();

        float yy_offset = 0.0f;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h1, darkblue_bot, darkblue_bot, darkgreen_bot, darkgreen_bot);
        // yy_offset collects the heights drawn so far, so each band begins where the one below it
        // ends.
        yy_offset += rect_h1;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h2, darkgreen_bot, darkgreen_bot, lightgreen_mid, lightgreen_mid);
        yy_offset += rect_h2;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h3, lightgreen_mid, lightgreen_mid, darkgreen_top2, darkgreen_top2);
        yy_offset += rect_h3;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h4, darkgreen_top2, darkgreen_top2, darkgreen_top, darkgreen_top);

        renderer.end();
    }

    public void drawSkyDayColor() {
        renderer.begin(ShapeRenderer.ShapeType.Filled);

        Color color_bot = new Color(180f / 255f  ,220f / 255f  ,252f / 255f  ,1.0f);
        Color color_bot2 = new Color(193f / 255f  ,220f / 255f  ,252f / 255f  ,1.0f);
        Color color_mid = new Color(0.83f  ,0.94f  ,0.97f  ,0.9f);
        Color color_mid2 = new Color(0.96f  ,0.97f  ,0.98f  ,0.96f);
        Color blue_top = new Color(110f / 255f  ,200f / 255f  ,253f / 255f  ,1.0f);

        // The four fractions again add up to 1.0; at 800 px the bands are 160, 160, 80 and 400 px,
        // and the tallest one fades to blue at the top.
        float rect_h1 = 0.2f * Gdx.graphics.getHeight();
        float rect_h2 = 0.2f * Gdx.graphics.getHeight();
        float rect_h3 = 0.1f * Gdx.graphics.getHeight();
        float rect_h4 = 0.5f * Gdx.graphics.getHeight();

        float yy_offset = 0.0f;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h1, color_bot, color_bot, color_bot2, color_bot2);
        yy_offset += rect_h1;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h2, color_bot2, color_bot2, color_mid, color_mid);
        yy_offset += rect_h2;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h3, color_mid, color_mid, color_mid2, color_mid2);
        yy_offset += rect_h3;

        renderer.rect(0, yy_offset, Gdx.graphics.getWidth(), rect_h4, color_mid2, color_mid2, blue_top, blue_top);

        renderer.end();
    }

    /** Called by RBSkyStage's dispose: an actor has no dispose of its own. */
    public void dispose() {
        renderer.dispose();
    }
}
