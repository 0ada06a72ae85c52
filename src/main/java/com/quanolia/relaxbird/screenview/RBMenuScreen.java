/*
 * Builds the main menu from four scene2d stages (sky, mountains, moving clouds and the menu
 * itself) and draws them back to front each frame. The sky takes the time-of-day value already
 * stored in RBBackgroundManager. The mountain and cloud layers are placed from the menu stage's
 * land image, so the menu stage must be built first. Each time the screen is shown it sends a form
 * POST to a stats server and ignores the reply.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.quanolia.relaxbird.background.RBBackgroundManager;
import com.quanolia.relaxbird.background.RBCloudStage;
import com.quanolia.relaxbird.background.RBMenuMountainStage;
import com.quanolia.relaxbird.background.RBSkyStage;

import java.util.HashMap;
import java.util.Map;

public class RBMenuScreen implements Screen {
	RBCloudStage clouds_layer_stage;
	RBMenuMountainStage  bg_mountain_stage;
	RBHomeMenuStage menuStage;
	RBSkyStage bgSkyStage;
	Game mGame;
	Stage mainMenuLayer;
	ImageButton playButton;

	public static RBMenuScreen _instance;
	
    public RBMenuScreen(Game game){
    	mGame = game;
        // Reads the value SplashScreen.setupDayOrNight stored before this screen was created: 1
        // for day, 0 for night.
        int dayOrNight = RBBackgroundManager.getInstance().getTimeOfDay(); 
    	bgSkyStage = new RBSkyStage(dayOrNight);
    	menuStage = new RBHomeMenuStage(game);
    	
    	// Top edge of the land image in stage units, its y plus its scaled height; the mountains
    	// sit on this line, starting at the land image's x.
    	float land_img_upperBound_posY = menuStage.landimageNode.getY() + menuStage.landimageNode.getHeight() * menuStage.landimageNode.getScaleY();
    	float land_img_posX = menuStage.landimageNode.getX(); 
    	Vector2 viewportScreenSize = new Vector2(menuStage.getCamera().viewportWidth, menuStage.getCamera().viewportHeight);
    	bg_mountain_stage = new RBMenuMountainStage(new Vector2(land_img_posX, land_img_upperBound_posY), viewportScreenSize);
    	
    	createMovingCloudsLayer();
    	
    	
        Gdx.app.log("xnetico", "init menu screen");
    }
    
    /**
     * The pressed look is a crop of the top-left 60% of the same texture, not a scaled copy; for a
     * 200x100 image that is the 120x60 corner.
     */
    public void createPlayBtn(){
    	Texture playbtn_texture = new Texture(Gdx.files.internal("image/playBtn_ed_01_o03.png"));
    	SpriteDrawable drawable_idle = new SpriteDrawable(new Sprite( playbtn_texture));
    
    	float touch_scale =0.60f;
    	int touch_down_width = (int)(playbtn_texture.getWidth() * touch_scale);
    	int touch_down_height = (int)(playbtn_texture.getHeight() * touch_scale);
    	SpriteDrawable drawable_touch = new SpriteDrawable(new Sprite(playbtn_texture
    			, 0
    			, 0 
    			, touch_down_width
    			, touch_down_height));

    	playButton = new ImageButton(drawable_idle, drawable_touch);
    	
    }
    
    public void createMovingCloudsLayer(){
    	// Clouds start at mid-width, one eighth of the viewport height above the land, and fill up
    	// to the top at twice the viewport width. With an 800x480 viewport and the land top at
    	// 120, that gives y 180, height 300 and width 1600.
    	float layer_x =  menuStage.VIEWPORT_WIDTH/2;
    	float layer_base_y = menuStage.landimageNode.getY() + menuStage.landimageNode.getHeight() * menuStage.landimageNode.getScaleY();
    	float layer_y = layer_base_y + menuStage.VIEWPORT_HEIGHT/8;
    	Vector2 clouds_layer_pos= new Vector2(layer_x, layer_y);
    	float cloud_layer_height = menuStage.VIEWPORT_HEIGHT - clouds_layer_pos.y;
    	float layer_width =  menuStage.VIEWPORT_WIDTH * 2;
    	Vector2 could_layer_size = new Vector2(layer_width, cloud_layer_height);
    	clouds_layer_stage =  new RBCloudStage(clouds_layer_pos, could_layer_size);
    }
    
	@Override
	public void render(float delta) {
		// Layers are drawn back to front, and each is drawn before it acts, so a frame shows the
		// state from the previous act.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if(bgSkyStage != null){
        	bgSkyStage.draw();
        	bgSkyStage.act(delta);
        }
        
        if(bg_mountain_stage != null){
            bg_mountain_stage.draw();
            bg_mountain_stage.act(delta);
        }
        
        if(clouds_layer_stage != null){
        	clouds_layer_stage.draw();
        	clouds_layer_stage.act(delta);
        }
        
        // The menu stage is always created in the constructor, so it needs no null check.
        menuStage.draw();
        menuStage.act(delta);
	}
	
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Runs on every show, so one visit report goes out each time this screen becomes current.
		autovisit();
	}

	@Override
	public void hide() {	
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		menuStage.dispose();
		bgSkyStage.dispose();
		bg_mountain_stage.dispose();
		clouds_layer_stage.dispose();
	}
	
	public void getNeticPostThread(){	
		 Gdx.app.postRunnable(new Runnable() {
			    @Override
			    public void run() {
			    	 
			    }
		});
	 
	}

	
	public void autovisit(){
		// The setting relaxbird.stats.host points the report at another server.
		String host = System.getProperty("relaxbird.stats.host", "http://www.game-stats.example");
		String url = host+"/rbb/autovisit_rbb_andr_gp.php";
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.POST);
		httpRequest.setUrl(url);
		httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded");
		httpRequest.setHeader("Accept-Charset","utf-8");
		
		// The body is the form-encoded pair load=1; the listener callbacks are empty, so success,
		// failure and cancel all end silently.
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("load", "1");
		
		httpRequest.setContent(HttpParametersUtils.convertHttpParameters(parameters)); // Url encoded param string
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {			
				  }
			@Override
			public void failed(Throwable t) {
			}
			@Override
			public void cancelled() {
				
			}
			});
		
	}

	
    
}
