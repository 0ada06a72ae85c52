/*
 * Holds the sky backdrop as a scene2d stage with a single RBSkyActor, built for the day or night
 * value passed in. Drawing is left entirely to Stage, and dispose also releases the sky actor's
 * renderer, because an actor has no disposal hook of its own.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class RBSkyStage extends Stage {

    OrthographicCamera camera;
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    SpriteBatch batch = new SpriteBatch();
    RBSkyActor bgSkyActor;

    public RBSkyStage (int dayOrNight) {
        super();

        bgSkyActor = new RBSkyActor(dayOrNight);
        addActor(bgSkyActor);
    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public void dispose() {
        super.dispose();
        shapeRenderer.dispose();
        batch.dispose();
        // The actor was created by this stage, so the stage frees its renderer here.
        bgSkyActor.dispose();
    }
}
