/*
 * Shows a looping three-frame loading animation while sounds and assets load, then switches to the
 * menu screen. The constructor records day or night in RBBackgroundManager and builds the
 * animation, and show starts the loading. Render polls AssetsManager.load_finish each frame. Once
 * the flag is set, render clears it, hands the game a new RBMenuScreen and frees this screen's
 * batch and textures.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quanolia.relaxbird.background.RBBackgroundManager;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.AudioUtils;

import java.util.Calendar;

public class SplashScreen implements Screen {
	Game mGame;
	SpriteBatch loadingBatch;
	Animation<TextureRegion> loadingAnimation;
	float loadiText_actual_width;
	float loadiText_actual_height;
	
	private float stateTime;
	OrthographicCamera cam;
	
    public SplashScreen(Game game){
    	mGame = game;
    	stateTime = 0f;
    	initloadingScreen();
    }
    
    public void initloadingScreen(){
    	setupDayOrNight();
    	setupLoadingAnimation();
    	loadingBatch = new SpriteBatch();
    }
    
    public void setupLoadingAnimation(){
    	TextureRegion[] mFrames = new TextureRegion[3];
    	
		TextureRegion load_texture01 = new TextureRegion(new Texture(Gdx.files.internal("image/loading_ed_01_o01.png")));
		TextureRegion load_texture02= new TextureRegion(new Texture(Gdx.files.internal("image/loading_ed_01_o02.png")));
		TextureRegion load_texture03= new TextureRegion(new Texture(Gdx.files.internal("image/loading_ed_01_o03.png")));
		mFrames[0] = load_texture01;
		mFrames[1] = load_texture02;
		mFrames[2] = load_texture03;
		
		/*keep ratio for all device*/
		loadiText_actual_width = (Gdx.graphics.getWidth()/3);
		// getWidth returns an int, so the width division truncates: 1080 pixels gives 360. The
		// height then follows the first frame's aspect, so a 300x100 frame becomes 360x120.
		float txt_w_h_rate = load_texture01.getRegionWidth()/(float)load_texture01.getRegionHeight();
		loadiText_actual_height =  loadiText_actual_width/txt_w_h_rate;
		float timePerFrame =0.5f;
		// Each frame lasts 0.5 s, so one loop of the three frames takes 1.5 s.
		loadingAnimation = new Animation(timePerFrame, mFrames);
    }
    
    public void loadResourceAndTransferScreen(){
      // The worker thread only posts a task back to the render thread, so initSound and loadAssets
      // run there after the current frame, not in the background.
      new Thread(new Runnable(){
     	 public void run(){
     		 Gdx.app.postRunnable(new Runnable(){
     			public void run(){
     				/*init sound effect & load game asset*/
     				 AudioUtils.initSound();
     				 AssetsManager.loadAssets();
    			
    			 	}
     	  		}); /* end of postRunnable*/
     		}
    	}).start();/*end of thread*/  
     
    }
    
	@Override
	public void render(float delta) {
		float simulatedFrameTime = Math.min(0.06f, delta);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
        loadingBatch.begin();
       
        // Time comes from Gdx.graphics.getDeltaTime, not from the delta argument. Looping wraps
        // it, so 1.2 s shows the third frame and 1.6 s shows the first again.
        stateTime += Gdx.graphics.getDeltaTime();
        TextureRegion frame =  loadingAnimation.getKeyFrame(stateTime, true); 
        
        /*keep for center position*/
        loadingBatch.draw(frame, Gdx.graphics.getWidth()/2 - loadiText_actual_width/2, Gdx.graphics.getHeight()/2- loadiText_actual_height/2
        		,loadiText_actual_width   ,loadiText_actual_height  );
       

        loadingBatch.end();
		
		/*If load finish, change screen*/
		if(AssetsManager.load_finish){
			// The flag is cleared first so it cannot trigger a second switch later.
			AssetsManager.load_finish = false;
    		mGame.setScreen(new RBMenuScreen(mGame));
    		// This screen is not shown again.
    		dispose();
		} 
		
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		loadResourceAndTransferScreen();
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
		loadingBatch.dispose();
		// Each frame was built on its own Texture, so every one must be disposed.
		for (TextureRegion frame : loadingAnimation.getKeyFrames()) {
			frame.getTexture().dispose();
		}
	}
	
	/*Set up both day or night var and and the code that decide to use which background asset respectively*/
	public void setupDayOrNight(){
		int dayOrNight  = checkDayOrNight();
		// Any non-zero result counts as day, and both the day-or-night value and the time-of-day
		// value get the same 0 or 1.
		if(dayOrNight != 0){ /*daytime*/
			RBBackgroundManager.getInstance().setDayOrNight( 1 );
			RBBackgroundManager.getInstance().setTimeOfDay( 1 );
		}else{ 	/*night*/
			RBBackgroundManager.getInstance().setDayOrNight( 0 );
			RBBackgroundManager.getInstance().setTimeOfDay( 0 );
		}
		
	}
	
	 /**
	  * Uses the device's local clock: hours 6 through 17 give 1 (day), and 18:00 to 05:59 gives 0
	  * (night).
	  */
	 public int checkDayOrNight(){
	    	int ret = 0; //false
	    	Calendar calendar = Calendar.getInstance();
	    	int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
	    	if(currentHour >= 6 && currentHour < 18){
	    		ret = 1; //daytime
	    	}

	    	return ret;
	    }


   
}
