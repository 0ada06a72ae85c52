/*
 * Draws one cloud from the clouds atlas, centered on its position and scaled by the actor's scale.
 * Each act call drifts it left by a fixed step unless the game is paused. Type 1 uses the first
 * region and the faster step; any other type uses the second region.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.utils.AssetsManager;

public class RBCloudActor extends Actor{
	
	TextureRegion basic_txtRegion;
	
	public float alpha_factor = 1f;
	public Vector2 mVelocity = new Vector2(0,0);
	
	public RBCloudActor(int type, Vector2 pos)
	{
		if(type == 1){
			basic_txtRegion = AssetsManager.getCloudsAtlas().getRegions().get(0);
			// Steps are pixels per act call, not per second, since act does not multiply them by
			// delta.
			mVelocity = new Vector2(-0.5f, 0);
		}else{
			basic_txtRegion = AssetsManager.getCloudsAtlas().getRegions().get(1);
			mVelocity = new Vector2(-0.12f, 0);
		}
		
		setSize(basic_txtRegion.getRegionWidth(),basic_txtRegion.getRegionHeight());
		
		setPosition(pos.x, pos.y);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) 
	{
		super.draw(batch, parentAlpha);
		//alpha transparency
		Color c = batch.getColor();
		// The batch keeps this alpha after draw returns, so later draws in the same batch inherit
		// it unless they set a color.
		batch.setColor(c.r, c.g, c.b, alpha_factor);
		
		batch.draw(basic_txtRegion,
				getX()-getWidth()/2f*getScaleX(), 
				getY()-getHeight()/2f*getScaleY(), 
				getWidth() * getScaleX(), 
				getHeight() * getScaleY());
	}
	
    @Override
    public void act(float delta) 
    {
        super.act(delta);
        if(RBGameStateManger.getInstance().getGameState() != RBGameState.Paused)
        {
            setPosition(getX() + mVelocity.x,
            		getY() + mVelocity.y);
        }
        
    }
	
}
