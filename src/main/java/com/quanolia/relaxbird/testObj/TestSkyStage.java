/*
 * Holds the sky actor as its only actor and draws it through the default stage drawing. dispose
 * frees the stage, its own extra renderer and batch, and the actor's renderer, which Stage would
 * not release.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class TestSkyStage extends Stage {
    OrthographicCamera camera;
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    SpriteBatch batch = new SpriteBatch();

    TestSkyActor bgSkyActor = new TestSkyActor();

    public TestSkyStage() {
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
        bgSkyActor.dispose();
    }
}
