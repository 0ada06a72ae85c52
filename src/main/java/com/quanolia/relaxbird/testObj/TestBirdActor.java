/*
 * Bird actor that plays its flap animation through a small state machine run from draw, moves by a
 * per-frame velocity in act, and keeps a center-based collision box in step with its position.
 * draw advances stateTime and changes state after the animation completes a set number of passes.
 * act adds _velocity to position, copies it into the actor's x/y and refreshes screenRectangle.
 * The stage reads screenRectangle and writes _velocity and position, so those fields are shared
 * with it.
 */
package com.quanolia.relaxbird.testObj;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quanolia.relaxbird.utils.UserData;

public class TestBirdActor extends TestGameActor {

    public enum BirdState {
        fly, fly_temp, fly_temp_idle, fly_idle, stand, idle
    }
    /**
     * Completed flap passes in the fly state; reset to 0 when it reaches 3.
     */
    private int fly_normal_count=0;
    /**
     * Completed flap passes in the fly_temp state; reset to 0 when it reaches 2.
     */
    private int fly_tmp_count=0;
    /**
     * Seconds into the current pass or pause, advanced in draw rather than act.
     */
    private float stateTime;

    private BirdState current_state;

    private Animation<TextureRegion> flyAnimation;
    TextureRegion basic_txtRegion;

    float texture_scale;
    float mWidth;
    float mHeight;

    public Vector2 _velocity;// linear velocity, added to the position each act


    public TestBirdActor(UserData mUserdata, Vector2 mPos)
    {
        super(mUserdata, mPos);
        fly_normal_count =0;
        fly_tmp_count =0;
        stateTime = 0f;
        current_state = BirdState.fly;

        flyAnimation = AssetsManager.getAnimation(TestConstants.BIRD_FLY_ANIMATE_ASSETS_ID);
        TextureRegion[] txtregion_arr = flyAnimation.getKeyFrames();
        basic_txtRegion = txtregion_arr[0];

        // Height is a sixteenth of the screen height and width keeps the first frame's aspect
        // ratio: a 1920-pixel-high screen gives 120, so a 60x80 frame gets scale 2 and a size of
        // 160x120.
        float actual_height = Gdx.graphics.getHeight() / 16f;
        texture_scale = actual_height / basic_txtRegion.getRegionHeight();

        mWidth = basic_txtRegion.getRegionWidth() * texture_scale;
        mHeight = basic_txtRegion.getRegionHeight() * texture_scale;
        setBounds(mPos.x, mPos.y, mWidth, mHeight);
        setPosition(mPos.x, mPos.y);
        screenRectangle = new Rectangle();
        updateRectangle();

        _velocity = new Vector2(0, 0);
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if(current_state == BirdState.fly)
        {
            stateTime += Gdx.graphics.getDeltaTime();
            TextureRegion currentFrame_region = flyAnimation.getKeyFrame(stateTime, false);
            // flip changes the region object itself, so the check stops a frame from being flipped
            // back on a later pass.
            if(!currentFrame_region.isFlipX()){
                currentFrame_region.flip(true, false);
            }
            batch.draw(currentFrame_region, getX() - getWidth() / 2, getY() - getHeight() / 2, mWidth, mHeight);
         }

        else if(current_state == BirdState.fly_temp_idle)
        {
            stateTime += Gdx.graphics.getDeltaTime();
            batch.draw(basic_txtRegion, getX() - getWidth()/2, getY() - getHeight()/2, mWidth, mHeight);
            // Holds the still frame for 0.8 seconds, then starts the second flap phase from time
            // 0.
            if(stateTime >= 0.8f)
            {   current_state = BirdState.fly_temp; stateTime = 0f; }
        }
        else if(current_state == BirdState.fly_temp)
        {
            stateTime += Gdx.graphics.getDeltaTime();
            batch.draw(flyAnimation.getKeyFrame(stateTime, false), getX() - getWidth()/2, getY() - getHeight()/2, mWidth, mHeight);
        }


        else
            batch.draw( basic_txtRegion, (getX() - getWidth()/2), getY() - getHeight()/2, mWidth, mHeight);


        // True once stateTime passes the animation's length; resetting to 0 replays it, so fly
        // plays 3 passes, pauses, then fly_temp plays 2 and ends in fly_idle.
        boolean fly_finish_bool = flyAnimation.isAnimationFinished(stateTime);
        if(fly_finish_bool && current_state == BirdState.fly)
        {
            fly_normal_count++;
            stateTime = 0;
            if(fly_normal_count >= 3) {
                current_state = BirdState.fly_temp_idle;
                fly_normal_count = 0;
            }
        }
        else if(fly_finish_bool && current_state == BirdState.fly_temp)
        {
            fly_tmp_count++;
            stateTime = 0;
            if(fly_tmp_count >= 2) {
                current_state = BirdState.fly_idle;
                fly_tmp_count = 0;
            }
        }

    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // delta is not applied, so a velocity of 5 moves the bird 5 units on each act call
        // whatever the frame rate.
        position.add(_velocity);

        setPosition(position.x, position.y);

        // super.act refreshed the box before the move, so it is refreshed again to match the new
        // position for the stage's collision checks.
        updateRectangle();
        Log.d("position","bird: x: " + position.x + " y: " + position.y);
    }

    public void testAnimation()
    {
        AlphaAction fadeIn = new AlphaAction();

        fadeIn.setAlpha(0.2f);
        fadeIn.setDuration(1f);

        DelayAction delayAction = new DelayAction();

        delayAction.setDuration(1f);

        Action completeAction = new Action() {
            @Override
            public boolean act(float delta) {
                return true;
            }
        };

        SequenceAction sequenceAction = new SequenceAction();

        sequenceAction.addAction(fadeIn);
        sequenceAction.addAction(delayAction);
        sequenceAction.addAction(completeAction);
    }

    public void testRepeatAnimation()
    {
        // 循环动作
        addAction(Actions.forever(Actions.sequence(
                // 被执行的动作
                Actions.run(new Runnable() {
                    @Override
                    public void run() {}
                }),
                Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {}
                })
        )));

    }

    /**
     * Uses the sprite size because the stage builds this bird with a user data of width and height
     * 0.
     */
    @Override
    public void updateRectangle() {
        screenRectangle.x = position.x - mWidth/2;
        screenRectangle.y = position.y - mHeight/2;
        screenRectangle.width = mWidth;
        screenRectangle.height = mHeight;
    }

}
