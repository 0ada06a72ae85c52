/*
 * Animates one meteor that keeps falling across the top of the screen. setMeteorAnglePos picks a
 * random start just above the top edge, a short random downward displacement, a matching rotation
 * and a velocity. act holds the meteor still for a delay, then moves it, and starts a new path
 * when it arrives, while draw advances the non-looping flight animation.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants;

import java.util.Random;

public class RBBGMeteor extends Actor{
	
	float angle_degree;
	Vector2 dest_pos;
	Vector2 mVelocity;
	
	float delayTime_limit = 1.5f;
	
	float timePerFrame = 0.16f;
	float stateTime = 0.0f;
	float delayTime = 0.0f;
	
	Animation<TextureRegion> flyAnimation;
	
	
	public RBBGMeteor(){
		
		timePerFrame = 0.16f;
		
		flyAnimation = AssetsManager.createAnimation(AssetsManager.getMeteorAtlas(),Constants.METEOR_REGION_NAMES,timePerFrame);
		// Height is an eighth of the screen and width keeps the first frame's aspect ratio.
		// setSize must run before setMeteorAnglePos, because that method reads getHeight.
		float actual_h = Gdx.graphics.getHeight()/8f;
		TextureRegion textureRegion_tmp = flyAnimation.getKeyFrames()[0];
		float scale = actual_h/textureRegion_tmp.getRegionHeight();
		float actual_w = scale * textureRegion_tmp.getRegionWidth();
		setSize(actual_w,actual_h);
	    setMeteorAnglePos();
	    
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// Animation time advances here in draw, even while the game is paused, and only act
		// rewinds it.
		stateTime += Gdx.graphics.getDeltaTime();
		float scale = 1f;
		float originX = getWidth()/2f;
		float originY = getHeight()/2f;
		batch.draw(flyAnimation.getKeyFrame(stateTime, false), getX()-getWidth()/2f, getY()-getHeight()/2f, originX, originY, getWidth(), getHeight(), scale, scale, angle_degree);
	}
	
    @Override
    public void act(float delta) 
    {
        super.act(delta);
        if(RBGameStateManger.getInstance().getGameState() != RBGameState.Paused)
        {
			delayTime += delta;
			float dis = Vector2.dst(getX(), getY(), dest_pos.x, dest_pos.y);
	
			if(delayTime > delayTime_limit)
			{
	            setPosition(getX() + mVelocity.x * delta,
	            		getY() + mVelocity.y * delta);
			}
			boolean fly_finish_bool = flyAnimation.isAnimationFinished(stateTime);
			if(delayTime > delayTime_limit && fly_finish_bool)
			{
				stateTime = 0f;
			}
			
			// Arrival means being within 1.5 frames of travel of the destination, measured before
			// this frame's move. A new path is then picked and the delay restarts.
			float arrival_dis = mVelocity.len() * delta * 1.5f;
	        if(dis <= arrival_dis)
	        {
	        	setMeteorAnglePos();
	        	delayTime = 0f;
	        }
	
        }
        
    }
    
    public void setMeteorAnglePos()
    {
    	
    	float x_range = Gdx.graphics.getWidth();
        float current_frame_h = getHeight()/2f;
        
        Random rand_t = new Random();
        float xx_m = rand_t.nextInt((int) x_range);
        

        float yy_m = Gdx.graphics.getHeight() + current_frame_h;
        
        setPosition(xx_m, yy_m);
        
        float len_m = Gdx.graphics.getHeight()/10f;
        // For a screen height of 800, len_m is 80 and nextInt()%80 lies in -79..79, so ddy_m
        // ranges from -159 to -1. Heights under 20 pixels make one of the modulus divisors zero.
        float ddy_m = -1f * len_m-(rand_t.nextInt())%(int)len_m;
        float len_x =  len_m/2f;
        float ddx_m =  (rand_t.nextInt())%(int)len_x - len_x/2f;
    	
        // atan2(dx, -dy) gives the tilt from straight down, so a vertical fall is 0 degrees.
        double angleRad = Math.atan2(ddx_m, -1f * ddy_m);
        angle_degree = (float) (angleRad * 180.0 / Math.PI);
    	
        
        dest_pos = new Vector2(xx_m+ddx_m, yy_m+ddy_m);
        
        // The meteor covers its displacement in five frame durations, which is 0.8 seconds.
        float total_time = timePerFrame * 5f;
        mVelocity = new Vector2(ddx_m/total_time,ddy_m/total_time);
    	
    }

}
