/*
 * Shows the bird's flight animation looping in place for a menu screen, sized relative to the
 * screen height.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants;

public class RBMenuBirdActor extends Actor{
	
	Animation<TextureRegion> flyAnimation;
	float stateTime = 0f;
	
	public RBMenuBirdActor(float posX, float posY)
	{
		float timePerFrame = 0.15f;
		
		flyAnimation = AssetsManager.createAnimation(AssetsManager.getTextureAtlas(),Constants.BIRD_FLY_REGION_NAMES,timePerFrame);
		
		TextureRegion txt_tmp = flyAnimation.getKeyFrames()[0];
		
		
		// Integer division happens before the float conversion, so a height of 800 gives 44, not
		// 44.4. Width then follows the first frame's aspect ratio.
		float bird_actual_h = Gdx.graphics.getHeight()/18;
		float scale_b = bird_actual_h/txt_tmp.getRegionHeight();
		float bird_actual_w = scale_b*txt_tmp.getRegionWidth();

		
		setSize(bird_actual_w,bird_actual_h);
		setPosition(posX - bird_actual_w/2f,posY);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// Animation time comes from the frame delta in draw, so it keeps running whatever act
		// does.
		stateTime += Gdx.graphics.getDeltaTime();
		batch.draw(flyAnimation.getKeyFrame(stateTime, true), getX()-getWidth()/2.0f,getY()-getHeight()/2.0f,getWidth(),getHeight());
	}
    
}
