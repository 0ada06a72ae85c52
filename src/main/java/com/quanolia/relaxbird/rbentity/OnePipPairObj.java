/*
 * Builds one pair of pillars: a bottom one and an upside-down top one, separated by a vertical gap
 * with a coin at its centre, at a random height above the floor. The constructor sizes the
 * pillars, picks the height and computes both collision boxes once. draw then renders the pillars
 * from those boxes rather than from the actor position.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

public class OnePipPairObj extends Actor {

	float mScale = 1;
	TextureRegion	basic_txtRegion;
	float mWidth;
	float mHeight;

	public Array<Rectangle>	collideBoxArr = new Array<Rectangle>();
	public CoinObj	mCoin;
	
	float	floor_height;
	float	pip_gap_s;

	public OnePipPairObj(Vector2 pos, float floor_h, int glevel){
		floor_height = floor_h;
		basic_txtRegion = AssetsManager.getTextureRegion("pillar_01_o01");
		// The gap narrows by one per level and is clamped at min_gap.
		pip_gap_s = Constants_gamefactor.pip_gap-(float)glevel*1;
		if(pip_gap_s<Constants_gamefactor.min_gap){
			pip_gap_s = Constants_gamefactor.min_gap;
		}
		float bar_and_gap_require_h = Gdx.graphics.getHeight();
		
		// don't care about height of upperBar and lowerBar
		// Only when the yy_init is properly given at certian range
		// OnePipPairobj can be appeared to screen proply 
		float bar_actual_h = bar_and_gap_require_h - Constants_gamefactor.min_gap;
		// Each pillar is the screen height minus min_gap tall, with its width scaled to keep the
		// texture's aspect ratio.
		mScale = bar_actual_h/(float)basic_txtRegion.getRegionHeight();
		float bar_actual_w = mScale * (float)basic_txtRegion.getRegionWidth();
		
		mWidth = bar_actual_w;
		mHeight = bar_actual_h;
		// random yy, make sure yy and pip_gap_s will not outof screen_height
		float rand_f = AssetsManager.getInstance().random_g.nextFloat()*Gdx.graphics.getHeight()*1000f;
		// yy is the centre of the bottom pillar. Its top, r + floor_h for r below the modulus,
		// runs from the floor up to just under the screen height minus the gap, so the whole gap
		// stays on screen. Example: a screen of 800, min_gap 150, gap 200 and floor 100 give
		// pillars 650 tall, a modulus of 500, and a bottom-pillar top in [100, 600).
		float yy = (float)((int)(rand_f)% (int)(mHeight-floor_h-(pip_gap_s-Constants_gamefactor.min_gap))) - mHeight/2+floor_h;
		setPosition(pos.x,yy);
		setSize(mWidth, mHeight);
		
		// Places the coin midway up the gap: the bottom pillar's top plus half the gap.
		float yy_c = mHeight/2+yy+pip_gap_s/2;
		
		mCoin = new CoinObj(new Vector2(pos.x,yy_c));
		
		Vector2 pos_new = new Vector2(pos.x,yy);
		initCollideboxArr(pos_new);
		
	}
	
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		Rectangle collidebox_bot = collideBoxArr.get(0);
		batch.draw(basic_txtRegion, collidebox_bot.x, collidebox_bot.y, collidebox_bot.getWidth(),collidebox_bot.getHeight());
		Rectangle collidebox_top = collideBoxArr.get(1);
		float scale_x = 1;
		float scale_y = 1;
		float originX = collidebox_top.getWidth()/2;
		float originY = collidebox_top.getHeight()/2;
		// The top pillar is drawn turned 180 degrees about its own centre, so it points downward
		// within the same box.
		float rotation = 180;
		batch.draw(basic_txtRegion,collidebox_top.x, collidebox_top.y, originX, originY, collidebox_top.getWidth(),collidebox_top.getHeight(),scale_x,scale_y,rotation);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}



	public void initCollideboxArr(Vector2 pos){
		Rectangle collideBox_bot = new Rectangle(pos.x-mWidth/2,pos.y-mHeight/2,mWidth,mHeight);
		
		// The top box's centre sits a full pillar height plus the gap above the bottom box's
		// centre, so its lower edge is the gap's upper edge. draw reads index 0 as the bottom box
		// and index 1 as the top box.
		float yy_top = pos.y+mHeight/2+pip_gap_s+mHeight/2;
		Rectangle collideBox_top = new Rectangle(pos.x-mWidth/2,yy_top-mHeight/2,mWidth,mHeight);
		
		collideBoxArr.add(collideBox_bot);
		collideBoxArr.add(collideBox_top);
	}
	
	
	public void updateCollideboxArr(){
		
	}
	
	
}
