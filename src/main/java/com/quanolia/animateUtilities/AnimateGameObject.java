/*
 * Moves a point by its velocity on each update, with position gaining velocity times delta so
 * velocity is in units per second, and adds the same delta to stateTime to time its animation.
 */
package com.quanolia.animateUtilities;

import com.badlogic.gdx.math.Vector2;

/**
 * A point that moves with its velocity and counts the time its animation has run.
 */
public class AnimateGameObject {

    public float stateTime;
    public final Vector2 position;
    public final Vector2 velocity;

    public AnimateGameObject(float x, float y) {
        position = new Vector2(x, y);
        velocity = new Vector2();
    }

    public void update(float delta) {
        position.mulAdd(velocity, delta);
        stateTime += delta;
    }
}
