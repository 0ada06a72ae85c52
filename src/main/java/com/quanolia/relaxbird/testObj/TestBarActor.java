/*
 * Test actor that draws two pillars from one texture, a lower one and an upside-down upper one
 * with a gap between them, and moves them up and down on each act. Their size comes from the
 * screen height, and a rectangle tracking the lower pillar is kept for collision checks. Drawing
 * and movement use the public position field. The scene2d actions added at construction change the
 * Actor's own x, y, color and rotation instead.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.Gdx;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class TestBarActor  extends Actor{
	public Vector2 position;
	public Vector2 initPos;
	public Vector2 _velocity;
	TextureRegion basic_txtRegion;	
	float mWidth;
	float mHeight;
	float mScale;
	Rectangle screenRectangle;
	public float moveSpeed;
    
	
	public TestBarActor(Vector2 pos){
		_velocity = new Vector2(0, 4);
		basic_txtRegion = AssetsManager.getTextureRegion("pillar_01_o01");		
		mScale = 1;
		moveSpeed=4;
		
		// The pillar is half the screen tall and keeps the region's aspect: on a 1080-high screen
		// a 100x300 region gets scale 1.8, giving 180x540.
		float require_h = Gdx.graphics.getHeight()/2f;
		
		mScale = require_h / basic_txtRegion.getRegionHeight();
		float actual_w = basic_txtRegion.getRegionWidth() * mScale;
		mWidth = actual_w;
		mHeight = require_h;
		// position and initPos are separate copies, so moving never changes the caller's vector.
		position = new Vector2(pos.x, pos.y);
		initPos = new Vector2(pos.x, pos.y);
		setBounds(position.x, position.y, actual_w, require_h);
		setPosition(position.x, position.y);
		screenRectangle = new Rectangle();
		updateRectangle();
		
		setAction02();
	}
	
	public void setAction(){
		// Moves up one pillar height over 5 s, then back over 5 s, repeating forever.
		MoveToAction moveToAction01 = new MoveToAction();
		moveToAction01.setPosition(initPos.x, initPos.y + mHeight);
		moveToAction01.setDuration(5);
		
		MoveToAction moveToAction02 = new MoveToAction();
		moveToAction02.setPosition(initPos.x, initPos.y);
		moveToAction02.setDuration(5);
		
		//sequence the up/down repeat moving action
		SequenceAction seq = new SequenceAction();
		seq.addAction(moveToAction01);
		seq.addAction(moveToAction02);
		
		RepeatAction repeatAction01 = new RepeatAction();
		repeatAction01.setAction(seq);
		repeatAction01.setCount(RepeatAction.FOREVER);
		
		addAction(repeatAction01);
		
		
	}
	
	public void setAction02(){
		// The steps run in order: move to (200,100) in 2 s, tint to red over 6 s, wait 0.5 s, then
		// rotate to 180 degrees in 5 s.
		addAction(Actions.sequence(Actions.moveTo(200, 100, 2),
		Actions.color(Color.RED, 6),
		Actions.delay(0.5f),
		Actions.rotateTo(180, 5)
		));
	}

	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		//1. draw for lower pillar
		batch.draw(basic_txtRegion, position.x - mWidth / 2
									, position.y - mHeight /2
									, mWidth
									, mHeight
								); 

        //2. draw for upper pillar (rotated)
        float scale_x=1 ;
        float scale_y=1;
        // Both origin values use mWidth, and turning 180 degrees about that point leaves a gap of
        // exactly mWidth between the pillars. With width 180, height 540 and position.y 600, the
        // lower pillar spans 330 to 870 and the upper one spans 1050 to 1590.
        float originX = mWidth / 2;
        float originY = mWidth / 2;
        float rotation = 180;
        batch.draw(basic_txtRegion, position.x - mWidth / 2
        							, position.y  + mHeight * 1.5f
        							, originX
        							, originY
        							, mWidth
        							, mHeight
        							, scale_x	
        							, scale_y
        							, rotation
        						);

	}
	
	@Override  
	public void act(float delta) {
	    // Actions run first, then the rectangle is refreshed before the move, so it holds the
	    // position from before this step.
	    super.act(delta);
	    /*update rectangle actor*/
	    updateRectangle();
	    	
	    /*update position*/
	    position.y += _velocity.y;
	    // The step is 4 units per act call, not scaled by delta. Direction flips once the lower
	    // pillar's top reaches the screen top, or once the pillar falls back to its start height.
	    if(position.y >= Gdx.graphics.getHeight() - mHeight/2f){
	    	_velocity.y *= -1;
	    }else if(position.y <= initPos.y){
	    	_velocity.y *= -1;
	    }

	}
	
	
	/**
	 * Matches the lower pillar's drawn bounds, centered on position.
	 */
	public void updateRectangle(){
		/*update position for collision check*/
		screenRectangle.x = position.x - mWidth / 2;
		screenRectangle.y = position.y - mHeight / 2f;
		screenRectangle.width = mWidth;
		screenRectangle.height = mHeight;
	}

}
