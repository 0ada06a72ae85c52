/*
 * A background stage for night scenes that shows a star image across the full width, pinned to the
 * top edge, with a single meteor actor over it. The viewport fits the given scene size, so this
 * stage lines up with the game-object stage whose sceneSize it receives.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.background.RBBGMeteor;
import com.quanolia.relaxbird.utils.AssetsManager;

public class RBGameStarMeteorStage extends Stage{

	RBBGMeteor meteor01;
	public RBGameStarMeteorStage(Vector2 _Size){
		
		super(new ScalingViewport(Scaling.fit, _Size.x,_Size.y, new OrthographicCamera(_Size.x,_Size.y)));
		
		createBGStar();
		createMeteor();
	}
	
	public  void createBGStar(){
		
		TextureRegion region = AssetsManager.getTextureRegion("star_bg");
		
		float actual_w = getCamera().viewportWidth;
		// Uniform scale from the width alone: with an 800x480 viewport and a 400x200 region the
		// scale is 2, so the image is 400 high and y = 80.
		float scale_x =  actual_w / region.getRegionWidth();
		
		Image bgStar = new Image(region);
		bgStar.setScale(scale_x);
		
		// The image scales about its lower-left corner, so its scaled height sets the top edge.
		float yy = getCamera().viewportHeight - bgStar.getHeight() * scale_x;
		float xx = 0;
		bgStar.setPosition(xx, yy);
		
		
		addActor(bgStar);
	}
	
	public void createMeteor(){
		
		 // Added after the star image, so the meteor draws over it.
		 meteor01 = new RBBGMeteor();
		 addActor(meteor01);
		 
	}

}
