/*
 * Builds and draws one play session's layered scene, with each background layer and the game
 * objects in a separate Stage. The constructor reads the time of day once and creates the
 * game-object stage first, because the other layers take their start positions and sizes from it.
 * It then links the mountain and hill stages back into that stage and advances the day counter.
 * render clears the screen and draws the stages back to front: sky, stars (night only), mountains,
 * clouds, hills and game objects.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.quanolia.relaxbird.background.RBBackgroundManager;
import com.quanolia.relaxbird.background.RBCloudStage;
import com.quanolia.relaxbird.background.RBSkyStage;
import com.quanolia.relaxbird.utils.AudioUtils;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

public class RBGameScreen implements Screen {

	int mDayOrNight;
	RBCloudStage clouds_layer_stage;
	RBSkyStage bgSkyStage;

	
	RBGameStarMeteorStage mStarMeteorStage;
	
	RBGameMountainBgStage mMountainBgStage;
	RBGameHillBgStage mHillBgStage;
	RBGameObjStage mGameObjStage;
	
	Game mGame;
	
	public static RBGameScreen _instance = null;
	
	public RBGameScreen(Game _mGame){
		
		mGame = _mGame;
		
		// Captured once; render uses this same value, so a later day change does not alter this
		// screen.
		mDayOrNight = RBBackgroundManager.getInstance().getTimeOfDay();

		bgSkyStage = new RBSkyStage(mDayOrNight);
		

		
		mGameObjStage = new RBGameObjStage(mGame);
		// Parallax start points: mountains begin at a third of the current milestone and hills at
		// half of it, less half the scene width. With milestone 900 the mountain x is 300 and the
		// hill x is 450 - sceneSize.x / 2.
		Vector2 pos_init =  new Vector2(mGameObjStage.currentMilestone / 3.0f, 0);
		mMountainBgStage = new RBGameMountainBgStage(Constants_gamefactor.floor_require_height, pos_init);
		
		Vector2 pos_init_hill =  new Vector2(mGameObjStage.currentMilestone / 2.0f - mGameObjStage.sceneSize.x / 2.0f, 0);
		mHillBgStage = new RBGameHillBgStage(Constants_gamefactor.floor_require_height, pos_init_hill);
		
		mGameObjStage.mMountainBgStage = mMountainBgStage;
		mGameObjStage.mHillBgStage = mHillBgStage;
		
		// Only value 0 builds the star layer, and render checks both the flag and null before
		// drawing it.
		if(mDayOrNight == 0){
			mStarMeteorStage = new RBGameStarMeteorStage(mGameObjStage.sceneSize);
		}
		
		RBBackgroundManager.getInstance().incrementDay();
		
		createMovingCloudsLayer();
		
	}
	
	@Override
	public void render(float delta) {

		// Each stage draws into the same cleared buffer, so this call order is the painter's
		// order: later stages cover earlier ones.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		//background stages
		
		if(null != bgSkyStage){
			bgSkyStage.draw();
			bgSkyStage.act(delta);
		}
		
		if(mDayOrNight == 0 && null != mStarMeteorStage){
			mStarMeteorStage.draw();
			mStarMeteorStage.act(delta);
		}
		
		if(null != mMountainBgStage){
			mMountainBgStage.draw();
			mMountainBgStage.act(delta);
		}
		
		if(null != clouds_layer_stage){
			clouds_layer_stage.draw();
			clouds_layer_stage.act(delta);
		}
		
		if(null != mHillBgStage){
			mHillBgStage.draw();
			mHillBgStage.act(delta);
		}
		
		mGameObjStage.draw();
		mGameObjStage.act(delta);
		
	}
	
	/**
	 * With an 800x480 viewport and a floor of 100, the layer is placed at (400, 160). It is 1600
	 * wide, twice the viewport, and 320 high, which fills up to the top edge.
	 */
	public void createMovingCloudsLayer(){
		
		Vector2 clouds_layer_pos = new Vector2(mGameObjStage.getCamera().viewportWidth / 2.0f, 
				Constants_gamefactor.floor_require_height + mGameObjStage.getCamera().viewportHeight / 8.0f) ;
		float cloud_layer_height = mGameObjStage.getCamera().viewportHeight - clouds_layer_pos.y;
		Vector2 could_layer_size =  new Vector2(mGameObjStage.getCamera().viewportWidth * 2.0f,
				cloud_layer_height );
		clouds_layer_stage = new RBCloudStage(clouds_layer_pos, could_layer_size);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		 // Clears the menu screen's static handle once the game screen is shown.
		 RBMenuScreen._instance = null;
		 Gdx.app.log("release MenuScreen", "MenuScreen=null");
		 
		 AudioUtils.beginningSound.play();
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

	}

}
