/*
 * Draws one of two mountain images at native size times the actor's scale, centered on its
 * position, with adjustable alpha. Type 1 selects mountain1 and any other value selects mountain2.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.utils.AssetsManager;

public class RBMountainActor extends Actor{
	
	TextureRegion basic_txtRegion;

	public float alpha_factor = 1f;
	
	public RBMountainActor(int type, Vector2 pos)
	{
		if(type == 1){
			basic_txtRegion = AssetsManager.getTextureRegion("mountain1");
		}else{
			basic_txtRegion = AssetsManager.getTextureRegion("mountain2");
		}
		
		setSize(basic_txtRegion.getRegionWidth(),basic_txtRegion.getRegionHeight());
		setPosition(pos.x,pos.y);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		
		//alpha transparency
		Color c = batch.getColor();
		// The alpha stays set on the batch after this draw, so later draws inherit it unless they
		// set their own color.
		batch.setColor(c.r, c.g, c.b, alpha_factor);
		
		batch.draw(basic_txtRegion,
				getX()-getWidth()/2f*getScaleX(), 
				getY()-getHeight()/2f*getScaleY(), 
				getWidth() * getScaleX(), 
				getHeight() * getScaleY());
	}
    
    
}
