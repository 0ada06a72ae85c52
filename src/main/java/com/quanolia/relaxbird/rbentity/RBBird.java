/*
 * Player bird actor for a libGDX game, combining steering physics with a state-driven sprite. The
 * steering helpers (seek, steer, resistanceForVelocity, gravityForceApply and the seek/collide
 * variants) only add into _acceleration, and act then folds it into _velocity, clamps the speed,
 * zeroes the acceleration and moves desiredPosition, so forces must be applied before act on every
 * frame. draw chooses a texture from currentStatus and attachedStatus and advances its timers with
 * the Gdx frame delta, so rendering also drives animation state changes. Action methods play
 * sounds and set the flags that draw reads, and create keeps one shared instance in a static
 * field.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.AudioUtils;

public class RBBird extends RBRoleSprite {

    /**
     * currentStatus holds the main movement state, and attachedStatus holds an overlay that draw
     * checks first: a pending flap request (FLY) or hurt immunity (HURT_IMMUNE).
     */
    public enum BirdActState {
        ACT_STATE_IDLE, ACT_STATE_FLY, ACT_STATE_FLY_UP_Done, ACT_STATE_FLY_Down_Done, ACT_STATE_STAND, ACT_STATE_HURT, ACT_STATE_HURT_IMMUNE, ACT_STATE_DIE
    }

    /**
     * Shared instance set by create; set_instance can replace it or clear it to null.
     */
    public static RBBird _instance;
    TextureRegion basic_txtRegion, stand_txtRegion, hurt_txtRegion, die_txtRegion;
    private Animation<TextureRegion> flyAnimation, standAnimation, hurtAnimation, dieAnimation;
    /**
     * fly_normal_count counts fly-animation loops after a flap (capped at 3), fly_tmp_count counts
     * idle flaps (capped at 2), and stand_tmp_count counts stand-animation loops.
     */
    private int fly_normal_count = 0, fly_tmp_count = 0, stand_tmp_count = 0, hurt_normal_count = 0;
    public BirdActState currentStatus = BirdActState.ACT_STATE_IDLE;
    public BirdActState attachedStatus = BirdActState.ACT_STATE_IDLE;
    public Vector2 mScreenSize;
    public float texture_scale;
    /**
     * Drawn sizes in world units, each region size multiplied by texture_scale, so every pose
     * keeps the same scale.
     */
    float mWidth, mHeight, mWidth_stand, mHeight_stand, mWidth_hurt, mHeight_hurt;
    protected Rectangle desiredCollidebox, collidebox;
    /**
     * stateTime is one animation clock shared by the fly, stand and hurt animations, so branches
     * reset it when they restart a clip.
     */
    private float stateTime, fly_tmp_dt, stand_tmp_dt, immune_dt;
    public Vector2 _velocity, _resistForce, _gravityForce;

    public RBBird(int type, Vector2 screenSize, Vector2 mPos) {

        mScreenSize = screenSize;

        // Both branches load the same texture set, so any type value gives the same bird.
        switch (type) {
            case 1:
                initTextureAnimation01();

                break;
            default:
                initTextureAnimation01();

                break;
        }

        m_iHpMax = 3;
        m_iHp = m_iHpMax;
        texture_scale = 0.72f;
        // The 0.72 value is overwritten: the bird is sized to 1/16 of screen height. Example: a
        // screen height of 800 gives 50 units; with a 100-pixel region the scale is 0.5, and a
        // 120-pixel width becomes 60.
        float actual_height = screenSize.y / 16f;
        texture_scale = actual_height / basic_txtRegion.getRegionHeight();
        float actual_width = basic_txtRegion.getRegionWidth() * texture_scale;

        mWidth = actual_width;
        mHeight = actual_height;
        mWidth_stand = texture_scale * stand_txtRegion.getRegionWidth();
        mHeight_stand = texture_scale * stand_txtRegion.getRegionHeight();
        mWidth_hurt = texture_scale * hurt_txtRegion.getRegionWidth();
        mHeight_hurt = texture_scale * hurt_txtRegion.getRegionHeight();
        // setBounds places the bottom-left corner, but setPosition then overwrites x/y with the
        // centre, so getX/getY mean the centre and every draw call subtracts half the size.
        setBounds(mPos.x - mWidth / 2f, mPos.y - mHeight / 2f, mWidth, mHeight);
        setPosition(mPos.x, mPos.y);
        desiredPosition = new Vector2(mPos.x, mPos.y);
        desiredCollidebox = new Rectangle(
                desiredPosition.x - mWidth / 2f, desiredPosition.y
                - mHeight / 2f, mWidth, mHeight);
        collidebox = new Rectangle();
        updateCollideBox();

        currentStatus = BirdActState.ACT_STATE_IDLE;
        attachedStatus = BirdActState.ACT_STATE_IDLE;
        stateTime = 0;
        fly_tmp_dt = 0;
        stand_tmp_dt = 0;
        immune_dt = 0f;

        _velocity = new Vector2(0, 0);
        _acceleration = new Vector2(0, 0);
        _steeringForce = new Vector2(0, 0);

        _resistForce = new Vector2(0, 0);
        // Unit vector pointing down; gravityForceApply scales it by multiplier, dt and a
        // time-based ramp.
        _gravityForce = new Vector2(0f, -1f);
        gravity_dt = 0;

        // A small positive x makes the bird face right before it has any velocity.
        heading = new Vector2(0.1f, 0);
        headAngle = 0f;

        // Starting true means seekAndPassByTarget only brakes until this flag is cleared.
        passByTarget = true;
    }

    /**
     * Only the first call builds the bird; later calls ignore their arguments and return the
     * existing instance.
     */
    public static RBBird create(int type, Vector2 screenSize, Vector2 mPos) {
        if (_instance == null) {
            _instance = new RBBird(type, screenSize, mPos);
        }

        return _instance;
    }

    public static RBBird get_instance() {
        return _instance;
    }

    public static void set_instance(RBBird _instance) {
        RBBird._instance = _instance;
    }

    /**
     * Each animation's first key frame also serves as its still frame, and the constructor reads
     * its size, so these lookups must run before sizing.
     */
    public void initTextureAnimation01() {
        flyAnimation = AssetsManager.getAnimation("bird_fly");
        TextureRegion[] txtregion_arr = flyAnimation.getKeyFrames();
        basic_txtRegion = txtregion_arr[0];

        standAnimation = AssetsManager.getAnimation("bird_stand");
        TextureRegion[] standregion_arr = standAnimation.getKeyFrames();
        stand_txtRegion = standregion_arr[0];

        hurtAnimation = AssetsManager.getAnimation("bird_hurt");
        TextureRegion[] hurtregion_arr = hurtAnimation.getKeyFrames();
        hurt_txtRegion = hurtregion_arr[0];

        dieAnimation = AssetsManager.getAnimation("bird_die");
        TextureRegion[] dieregion_arr = dieAnimation.getKeyFrames();
        die_txtRegion = dieregion_arr[0];


    }

    @Override
    public void draw(Batch batch, float parentAlpha) {


        super.draw(batch, parentAlpha);

        float scale_x = 1;
        float scale_y = 1;
        float originX = mWidth / 2f;
        float originY = mHeight / 2f;

        // A flap request while already flying restarts the fly clip: the request is consumed and
        // the clock and loop count reset.
        if ((currentStatus == BirdActState.ACT_STATE_FLY) && (attachedStatus == BirdActState.ACT_STATE_FLY)) {
            attachedStatus = BirdActState.ACT_STATE_IDLE;
            stateTime = 0;
            fly_normal_count = 0;
        }

        // Death overrides every other state, including immunity.
        if (currentStatus == BirdActState.ACT_STATE_DIE) {
            drawBasicDie(batch, scale_x, scale_y);
        } else if (attachedStatus == BirdActState.ACT_STATE_HURT_IMMUNE) {
            // Immunity loops the hurt clip until 3 seconds of frame delta have accumulated (about
            // 180 frames at 60 fps), then clears the overlay.
            drawHurtAnimation(batch, originX, originY, scale_x, scale_y);
            immune_dt += Gdx.graphics.getDeltaTime();
            if (immune_dt > 3f) {
                attachedStatus = BirdActState.ACT_STATE_IDLE;
            } else {
                stateTime += Gdx.graphics.getDeltaTime();
                boolean hurt_finish_bool = hurtAnimation.isAnimationFinished(stateTime);
                if (hurt_finish_bool) {
                    stateTime = 0;
                }
            }

        } else if (((currentStatus == BirdActState.ACT_STATE_FLY)
                || (currentStatus == BirdActState.ACT_STATE_IDLE && fly_tmp_count < 2 && fly_tmp_dt >= 0.8f))) {
            // This branch runs while flying, or while idle once fly_tmp_dt has reached 0.8 s and
            // fewer than 2 idle flaps have played; the clock stops while paused, so the frame
            // holds.
            if (RBGameStateManger.getInstance().getGameState() != RBGameState.Paused) {
                stateTime += Gdx.graphics.getDeltaTime();
            }
            TextureRegion currentFrame = flyAnimation.getKeyFrame(stateTime, false);
            // Key frames are shared region objects that keep their flip state, so each draw sets
            // the flip to match the heading: flipped when heading left.
            if (heading.x < 0) {
                if (!currentFrame.isFlipX()) {
                    currentFrame.flip(true, false);
                }
            } else {
                if (currentFrame.isFlipX()) {
                    currentFrame.flip(true, false);
                }
            }
            batch.draw(currentFrame, getX() - mWidth / 2f, getY() - mHeight / 2f, originX, originY, mWidth, mHeight, scale_x, scale_y, 0);


            boolean fly_finish_bool = flyAnimation.isAnimationFinished(stateTime);
            // While flying, loops 1 and 2 restart the clip; on the third the clock is left at the
            // end (last frame held) and the idle flap cycle restarts from zero.
            if (currentStatus == BirdActState.ACT_STATE_FLY && fly_finish_bool && fly_normal_count < 3) {
                fly_normal_count += 1;
                if (fly_normal_count >= 3) {
                    fly_tmp_dt = 0f;
                    fly_tmp_count = 0;
                } else {
                    stateTime = 0;
                }
            } else if (currentStatus == BirdActState.ACT_STATE_IDLE && fly_finish_bool && fly_tmp_count < 2 && fly_tmp_dt >= 0.8f) {
                fly_tmp_count += 1;

                stateTime = 0;
                if (fly_tmp_count >= 2) {
                    fly_normal_count = 0;
                }
            } else if (currentStatus == BirdActState.ACT_STATE_IDLE && !fly_finish_bool && fly_tmp_count < 2 && fly_tmp_dt >= 0.8f) {
                fly_tmp_dt += Gdx.graphics.getDeltaTime();
            } else if (currentStatus == BirdActState.ACT_STATE_FLY && fly_tmp_count < 2) {
                fly_tmp_dt += Gdx.graphics.getDeltaTime();
            }
            // Cap on the timer: for example 1.61 drops to 1.2, still at least 0.8, so idle
            // flapping continues with a restarted clip.
            if (fly_tmp_dt > 1.6f) {
                fly_tmp_dt = 1.2f;
                fly_normal_count = 0;
                stateTime = 0;
            }

        } else if (currentStatus == BirdActState.ACT_STATE_IDLE && fly_tmp_count < 2 && fly_tmp_dt < 0.8f) {
            // Idle rest phase: the still frame shows for the first 0.8 s after a reset, then the
            // fly branch takes over for the idle flaps.
            fly_tmp_dt += Gdx.graphics.getDeltaTime();
            drawBasicTexture(batch);

        } else if (currentStatus == BirdActState.ACT_STATE_STAND) {
            // Standing shows the still stand frame for 2.5 s, then plays the stand clip twice,
            // then resets both timer and count so the cycle repeats.
            stand_tmp_dt += Gdx.graphics.getDeltaTime();
            if (stand_tmp_dt < 2.5f) {
                drawBasicStand(batch);
            } else {
                stateTime += Gdx.graphics.getDeltaTime();

                drawStandAnimation(batch, originX, originY, scale_x, scale_y);

                boolean stand_finish_bool = standAnimation.isAnimationFinished(stateTime);
                if (stand_finish_bool) {
                    stand_tmp_count += 1;
                    stateTime = 0;
                    if (stand_tmp_count >= 2) {
                        stand_tmp_dt = 0f;
                        stand_tmp_count = 0;
                    }
                }

            }

        } else {
            // Any other combination, such as idle after both idle flaps, shows the still fly
            // frame.
            drawBasicTexture(batch);
        }
        // Logs run on every drawn frame.
        Gdx.app.log("fly_tmp_dt", "Status: " + currentStatus + ", fly_tmp_dt:" + fly_tmp_dt + ", attach: " + attachedStatus);
        Gdx.app.log("fly_count", "fly_normal_count: " + fly_normal_count + ", fly_tmp_count:" + fly_tmp_count);

    }

    /**
     * Still fly frame, mirrored when heading left, like the fly and hurt frames.
     */
    public void drawBasicTexture(Batch batch) {
        if (heading.x < 0) {
            if (!basic_txtRegion.isFlipX()) {
                basic_txtRegion.flip(true, false);
            }
        } else {
            if (basic_txtRegion.isFlipX()) {
                basic_txtRegion.flip(true, false);
            }
        }
        batch.draw(basic_txtRegion, getX() - mWidth / 2f, getY() - mHeight / 2f, mWidth, mHeight);
    }

    /**
     * The flip test is the reverse of the fly frames: stand art is mirrored when heading right. It
     * uses the stand size, centred on the same point.
     */
    public void drawBasicStand(Batch batch) {
        if (heading.x > 0) {
            if (!stand_txtRegion.isFlipX()) {
                stand_txtRegion.flip(true, false);
            }
        } else {
            if (stand_txtRegion.isFlipX()) {
                stand_txtRegion.flip(true, false);
            }
        }
        batch.draw(stand_txtRegion, getX() - mWidth_stand / 2f, getY() - mHeight_stand / 2f, mWidth_stand, mHeight_stand);
    }

    /**
     * Uses the shared stateTime clock, which the stand branch of draw advances and resets.
     */
    public void drawStandAnimation(Batch batch, float originX, float originY, float scale_x, float scale_y) {
        TextureRegion currentFrame = standAnimation.getKeyFrame(stateTime, false);
        if (heading.x > 0) {
            if (!currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
        } else {
            if (currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
        }
        batch.draw(currentFrame, getX() - mWidth_stand / 2f, getY() - mHeight_stand / 2f, originX, originY, mWidth_stand, mHeight_stand, scale_x, scale_y, 0);
    }

    /**
     * Placement uses the hurt size, while the rotation origin comes from the caller (the fly size
     * in draw); rotation is 0, so the origin has no visible effect.
     */
    public void drawHurtAnimation(Batch batch, float originX, float originY, float scale_x, float scale_y) {
        TextureRegion currentFrame = hurtAnimation.getKeyFrame(stateTime, false);
        if (heading.x < 0) {
            if (!currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
        } else {
            if (currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
        }
        batch.draw(currentFrame, getX() - mWidth_hurt / 2f, getY() - mHeight_hurt / 2f, originX, originY, mWidth_hurt, mHeight_hurt, scale_x, scale_y, 0);
    }

    /**
     * The still die frame is drawn turned on its side: 90 degrees when heading right, -90
     * otherwise (libGDX counts degrees counterclockwise).
     */
    public void drawBasicDie(Batch batch, float scale_x, float scale_y) {
        TextureRegion currentFrame = die_txtRegion;
        float originX = mWidth / 2f;
        float originY = mHeight / 2f;
        float angle = 90;
        if (heading.x > 0) {
            if (!currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
        } else {
            if (currentFrame.isFlipX()) {
                currentFrame.flip(true, false);
            }
            angle = -90;
        }
        batch.draw(currentFrame, getX() - mWidth / 2f, getY() - mHeight / 2f, originX, originY, mWidth, mHeight, scale_x, scale_y, angle);
    }

    @Override
    public void act(float delta) {

        // While paused, no physics runs, so queued acceleration waits until play resumes.
        if (RBGameStateManger.getInstance().getGameState() != RBGameState.Paused) {

            super.act(delta);
            // Acceleration is added once per frame without delta scaling, so callers fold dt into
            // their forces.
            _velocity.add(_acceleration);
            float velocityLengthSquared = Vector2.len2(_velocity.x, _velocity.y);
            if (currentStatus != BirdActState.ACT_STATE_DIE) {
                if (velocityLengthSquared > _maxSpeedSQ) {
                    _velocity.nor();
                    _velocity.scl(_maxSpeed);
                }
            } else {
                // Dying allows a faster fall: the threshold 1.74 is about 1.32 squared, so the
                // speed is clamped to about 1.32 times _maxSpeed.
                if (velocityLengthSquared > _maxSpeedSQ * 1.74f) {
                    _velocity.nor();
                    _velocity.scl(_maxSpeed * 1.32f);
                }
            }

            // Acceleration is cleared after use, so each force counts for this frame only.
            _acceleration = new Vector2(0f, 0f);
            desiredPosition.add(_velocity);

            // Heading x changes only with nonzero horizontal velocity, so purely vertical motion
            // keeps the last facing.
            if ((_velocity.x > 0) || (_velocity.x < 0)) {
                heading = new Vector2(_velocity.x, heading.y);
            }

            if (heading.x >= 0.0) {
                headAngle = 0.0f;
            } else {
                headAngle = -180.0f;
            }

        }
    }

    public void resistanceForVelocity(final float multiplier, float dt) {
        // Braking applies only when speed is at least about 0.141 (squared 0.02); it also sets the
        // state to idle. Example: maxSpeed 5, multiplier 0.8 and dt 1/60 give a force of about
        // 0.0067 opposite the motion.
        if (!(_velocity.len2() < 0.02f)) {
            currentStatus = BirdActState.ACT_STATE_IDLE;

            Vector2 vec_neg = new Vector2(_velocity.x, _velocity.y);
            vec_neg.nor();
            vec_neg.scl(-1f);
            _resistForce = vec_neg.scl((_maxSpeed / 10f) * multiplier * dt);

            _acceleration.add(_resistForce);
        }
    }

    public float gravity_dt;
    public boolean passByTarget;

    /**
     * gravity_dt keeps adding up across calls, so gravity ramps from quarter strength, to half
     * after 2.5 s, to full after 3.5 s. Example: multiplier 10 and dt 0.016 give 0.04, 0.08, then
     * 0.16 downward.
     */
    public void gravityForceApply(final float multiplier, float dt) {
        gravity_dt += dt;
        Vector2 _gravityForce_apply = new Vector2(0f, 0f);
        if (gravity_dt > 3.5f) {
            Vector2 _gravityForce_tmp = new Vector2(_gravityForce.x, _gravityForce.y);
            _gravityForce_apply = _gravityForce_tmp.scl(multiplier * dt);
        } else if (gravity_dt > 2.5f) {
            Vector2 _gravityForce_tmp = new Vector2(_gravityForce.x, _gravityForce.y);
            _gravityForce_apply = _gravityForce_tmp.scl(0.5f * multiplier * dt);
        } else {
            Vector2 _gravityForce_tmp = new Vector2(_gravityForce.x, _gravityForce.y);
            _gravityForce_apply = _gravityForce_tmp.scl(0.25f * multiplier * dt);
        }

        _acceleration = _acceleration.add(_gravityForce_apply);
    }

    public void seekAndPassByTarget(Vector2 target, final float multiplier, float dt) {
        Vector2 _target = new Vector2(target.x, target.y);
        Vector2 dist_v = _target.sub(desiredPosition);

        float distanceSquared = dist_v.len2();

        // Coming within about 1.73 times _maxSpeed (squared 3 times) sets passByTarget, and
        // nothing here clears it, so from then on only braking is applied.
        if (distanceSquared <= _maxSpeedSQ * 3f) {
            passByTarget = true;
        }

        if (!passByTarget) {
            currentStatus = BirdActState.ACT_STATE_FLY;
            // Inside one _maxSpeed of the target no steering is added, though the state is still
            // flying.
            if (distanceSquared > _maxSpeedSQ) {
                seek(target, multiplier);
            }

        } else {
            final float resist_multiplier = 0.8f;
            resistanceForVelocity(resist_multiplier, dt);


        }

    }

    /**
     * ease is passed as false, so easeDistance does not scale the force; a multiplier of exactly 1
     * skips the scaling step.
     */
    public void seek(Vector2 target, final float multiplier) {
        final float IGNORE = 1f;
        float easeDistance = _maxSpeed * 2.0f;

        _steeringForce = steer(target, false, easeDistance);

        if (multiplier != IGNORE) {
            _steeringForce = _steeringForce.scl(multiplier);
        }
        _acceleration = _acceleration.add(_steeringForce);

    }

    public Vector2 steer(Vector2 target, boolean ease, float easeDistance) {


        // The target offset is not normalised before scaling, so the desired velocity is distance
        // times _maxSpeed. Example: distance 10 with maxSpeed 5 gives 50, then velocity is
        // subtracted and the result is clamped to _maxForce.
        _steeringForce = new Vector2(target.x, target.y);
        _steeringForce = _steeringForce.sub(desiredPosition);
        float distanceSquared = _steeringForce.len2();

        float easeDistanceSquared = easeDistance * easeDistance;
        float EPSILON = 0.0000001f;
        // At (nearly) zero distance the raw offset is returned unscaled and unclamped; the result
        // is also stored in the _steeringForce field.
        if (distanceSquared > EPSILON) {

            if (ease && distanceSquared < easeDistanceSquared) {
                float distance = (float) Math.sqrt(distanceSquared);
                _steeringForce = _steeringForce.scl(_maxSpeed * (distance / easeDistance));
            } else {
                _steeringForce = _steeringForce.scl(_maxSpeed);
            }

            _steeringForce = _steeringForce.sub(_velocity);

            float steeringForceLengthSquared = _steeringForce.len2();

            if (steeringForceLengthSquared > _maxForceSQ) {
                _steeringForce.nor();
                _steeringForce = _steeringForce.scl(_maxForce);
            }
        }
        return _steeringForce;
    }


    public void collideSplinterSteeringToPoint(Vector2 pos, final float multiplier) {
        Vector2 pos_tmp = new Vector2(pos.x, pos.y);
        Vector2 dist_v = pos_tmp.sub(desiredPosition);
        float distanceSquared = dist_v.len2();

        // Steers toward the point while farther than 2 times _maxForce (squared 4 times); once
        // inside, it stops adding force and sets the state to idle.
        if (distanceSquared > _maxForceSQ * 4.0f) {
            seek(pos, multiplier);
        } else {
            currentStatus = BirdActState.ACT_STATE_IDLE;
        }
    }

    /**
     * The sound always plays, but the flap request is ignored during immunity so the hurt
     * animation keeps drawing.
     */
    public void fly_normal() {
        AudioUtils.flySound.play(0.8f);
        if (attachedStatus != BirdActState.ACT_STATE_HURT_IMMUNE) {
            attachedStatus = BirdActState.ACT_STATE_FLY;
        }
    }

    public void fly_collideTopBar() {
        if (attachedStatus == BirdActState.ACT_STATE_HURT_IMMUNE) {
        }
    }

    public void stand_normal() {
        // Switches to standing only from a state other than flying or standing; the stand timers
        // keep their current values.
        if ((attachedStatus != BirdActState.ACT_STATE_HURT_IMMUNE) && (currentStatus != BirdActState.ACT_STATE_STAND) && (currentStatus != BirdActState.ACT_STATE_FLY)) {
            currentStatus = BirdActState.ACT_STATE_STAND;
        }
    }

    public void hurt_action_normal() {
        AudioUtils.hurtSound.play();
        // Restarts the 3-second immunity window that draw counts.
        immune_dt = 0f;
    }

    public void die_action_normal() {
        AudioUtils.dieSound.play();
        AudioUtils.getInstance().stopBGMusic();
        // Game over is set first; passByTarget makes later seekAndPassByTarget calls only brake.
        RBGameStateManger.getInstance().setGameState(RBGameState.GameOver);
        passByTarget = true;
        Vector2 die_down_v = new Vector2(0, -10f);
        // A copy is made so other holders of the old velocity vector are not changed by the
        // downward kick.
        _velocity = new Vector2(_velocity.x, _velocity.y);
        _velocity.add(die_down_v);
        // The -10 acceleration is added on the next act, then clamped to the faster dying speed
        // limit.
        _acceleration.y = -10f;
    }

    /**
     * Box around the actor's centre using the fly size, even while a stand or hurt pose is shown.
     */
    public void updateCollideBox() {
        collidebox.x = getX() - mWidth / 2f;
        collidebox.y = getY() - mHeight / 2f;
        collidebox.width = mWidth;
        collidebox.height = mHeight;
    }

    /**
     * Box around the next position; the same Rectangle is reused and returned, so the values a
     * caller holds change on the next call.
     */
    public Rectangle desiredCollisionBoundingBox() {
        desiredCollidebox.x = desiredPosition.x - mWidth / 2f;
        desiredCollidebox.y = desiredPosition.y - mHeight / 2f;
        desiredCollidebox.width = mWidth;
        desiredCollidebox.height = mHeight;
        return desiredCollidebox;
    }


}
