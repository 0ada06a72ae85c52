/*
 * Draws one of two mountain images, stretched to width m_len with its aspect ratio kept and
 * centered on the actor position. Type 1 gives mountain1 and any other value gives mountain2.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.AssetsManager;

public class RBGameMountainActor extends Actor{
	
	float mWidth;
	float mHeight;
	float mScale = 1f;
	float mountain_len; 
	float mountaiGrp_distance;
	TextureRegion basic_txtRegion;
	
	public RBGameMountainActor(int type, Vector2 sceneSize, float floor_h, float m_len, Vector2 pos)
	{
		this.mountain_len = m_len;
		if(type == 1){
			basic_txtRegion = AssetsManager.getTextureRegion("mountain1");
		}else{
			basic_txtRegion = AssetsManager.getTextureRegion("mountain2");
		}
		
		float actual_w = m_len;
		// For a 300x150 region and m_len 600, the scale is 2 and the height 300.
		mScale = (float)actual_w / (float)basic_txtRegion.getRegionWidth();
		float actual_h = mScale * basic_txtRegion.getRegionHeight();
		mWidth = actual_w;
		mHeight = actual_h;
		
		setPosition(pos.x,pos.y);
		setSize(mWidth,mHeight);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		// Subtracting half the size makes the position the image center.
		batch.draw(basic_txtRegion,getX()-mWidth/2.0f, getY()-mHeight/2.0f, mWidth, mHeight);
	}
    
}
