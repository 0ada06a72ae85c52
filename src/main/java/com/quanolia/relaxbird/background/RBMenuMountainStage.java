/*
 * Builds a static menu backdrop in a fit-scaled stage. At night (time of day 0 from
 * RBBackgroundManager) it adds a star field and a falling meteor. It then adds one randomly chosen
 * faded mountain and a row of five hills standing on the land line. Actors are drawn in the order
 * they are added, so the night sky stays behind the mountain, and the mountain stays behind the
 * hills.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.utils.AssetsManager;

import java.util.Calendar;
import java.util.Random;

public class RBMenuMountainStage extends Stage{
		
	RBBGMeteor meteor01;
	RBMountainActor mountain01;
	
	public RBMenuMountainStage(Vector2 landPos, Vector2 screenSize){
		
		// create a fit-scaled viewport, passing in a new camera with custom width and height
		super(new ScalingViewport(Scaling.fit, screenSize.x, screenSize.y,
				new OrthographicCamera(screenSize.x,screenSize.y)));
				
		int dayOrNight = RBBackgroundManager.getInstance().getTimeOfDay();
		
		//when it is night, create the stars and meteors
		if(dayOrNight == 0){
       	 	
       	 	createBGStar();
       	 	createMeteor();
	   	}
		
		createStaticMountain(landPos);
		createHill(landPos);
		
	}
	
	public void createStaticMountain(Vector2 landPos)
	{
		// nextInt(2)+1 yields 1 or 2, the two mountain types.
		int rand_type = (new Random()).nextInt(2)+1;
		mountain01 = new RBMountainActor(rand_type, new Vector2(0,0));
		
		//make it fit the screen
		float m_width = getCamera().viewportWidth;
		float scale_m = m_width/mountain01.getWidth();
		mountain01.setScale(scale_m);
		//mountain is centered in the screen
		float yy_m = landPos.y + mountain01.getHeight()*mountain01.getScaleY()/2f;
		float xx_m = getCamera().viewportWidth/2;
		mountain01.setPosition(xx_m, yy_m);
		
		mountain01.alpha_factor = 0.5f;
		
		addActor(mountain01);
	}
	
	public void createHill(Vector2 landPos)
	{	
		int hill_num = 5;
		float hill_width = getCamera().viewportWidth/hill_num;
		float hill_origin_x = 0;
		int j = 0;
		
		for(int i = 0; i < hill_num;i++){
			TextureRegion region;
		    //different color of hills.
		    if(j==0){
		    	region = AssetsManager.getTextureRegion("hill1");
		    }else if(j==1){
		    	region = AssetsManager.getTextureRegion("hill2");
		    }else{
		    	region = AssetsManager.getTextureRegion("hill3");
		    }
			
			
			float scale_t = hill_width/region.getRegionWidth();
	    	Image bgHill_t = new Image(region);
	    	Color hill_color = bgHill_t.getColor();
	    	bgHill_t.setColor(hill_color.r, hill_color.g, hill_color.b, 0.8f);
	    	// Image scales from its bottom-left origin, so each hill fills one fifth of the width
	    	// starting at hill_x, with its base on landPos.y.
	    	bgHill_t.setScale(scale_t);
	    	float hill_x = hill_origin_x + i*hill_width;
	    	float yy_h = landPos.y;
	    	bgHill_t.setPosition(hill_x, yy_h);
	    	addActor(bgHill_t);
	    	j++;
	    	if(j>2){
	    		j=0;
	    	}
		}
	}
	
	public void createBGStar()
	{
		TextureRegion region = AssetsManager.getTextureRegion("star_bg");
    	float actual_w = getCamera().viewportWidth;
    	float scale_x = (float)actual_w / region.getRegionWidth();
    	Image bgStar = new Image(region);
    	bgStar.setScale(scale_x);
    	// The width scale also applies to height, so the star image keeps its aspect ratio with
    	// its top edge at the top of the viewport.
    	float yy = getCamera().viewportHeight - bgStar.getHeight() * scale_x;
    	float xx = 0.0f;
    	bgStar.setPosition(xx, yy);
    	
    	addActor(bgStar);
	}

	public void createMeteor()
	{
		meteor01 = new RBBGMeteor();
    	addActor(meteor01);
	}
	
	@Override
	public void draw () 
	{
	    super.draw();
	}
	
	@Override
	public void act(float delta) 
	{
        super.act(delta);
        
	}
	
	
	public int checkDayOrNight()
	{
		// Returns 1 for hours 6 through 17 on the device clock and 0 otherwise, matching the
		// 0-means-night convention the constructor uses.
		int ret = 0;	
		int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if( timeOfDay>= 6 && timeOfDay < 18){
			ret = 1;
		}else {
			ret = 0;
		}
		return ret;
	}
}
