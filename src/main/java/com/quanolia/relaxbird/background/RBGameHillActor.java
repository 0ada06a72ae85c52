/*
 * Draws one of three hill images stretched to a requested width, with its aspect ratio kept,
 * centered on the actor position.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.AssetsManager;

public class RBGameHillActor extends Actor{
	float mWidth;
	float mHeight;
	float mScale = 1f;
	TextureRegion basic_txtRegion;
	public float hill_len;
	
	public RBGameHillActor(int type, float hill_len, Vector2 pos)
	{
		this.hill_len = hill_len;
		// Type 0 picks hill1 and type 1 picks hill2; any other value falls back to hill3.
		if(type == 0){
			basic_txtRegion = AssetsManager.getTextureRegion("hill1");
		}else if(type == 1){
			basic_txtRegion = AssetsManager.getTextureRegion("hill2");
		}else{
			basic_txtRegion = AssetsManager.getTextureRegion("hill3");
		}
		
		float actual_w = hill_len;
		// A 200x100 region with hill_len 400 gives a scale of 2 and a height of 200.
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
		batch.draw(basic_txtRegion,getX()-mWidth/2.0f, getY()-mHeight/2.0f, mWidth, mHeight);
	}
	
    
}
