/*
 * Builds the home menu stage and handles its buttons and dialogs. The constructor settles stored
 * scores, takes input, and lays out three groups. Each group's positions depend on actors made
 * just before, so the create calls must keep their order: instruction image, land strip, down bar,
 * play button, then the reset, highscore and share buttons. Button listeners start the game
 * screen, open dialogs or call the event manager. A net icon button can be added later from a
 * Base64 image held in preferences, on the rendering thread.
 */
package com.quanolia.relaxbird.screenview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.background.RBMenuBirdActor;
import com.quanolia.relaxbird.menu.ExitDialog;
import com.quanolia.relaxbird.menu.GameLabel;
import com.quanolia.relaxbird.menu.HighscoreBtn;
import com.quanolia.relaxbird.menu.MenuResetDialog;
import com.quanolia.relaxbird.menu.MsmBtn;
import com.quanolia.relaxbird.menu.RBTextureRegionBtn;
import com.quanolia.relaxbird.menu.ResetButton;
import com.quanolia.relaxbird.menu.ScoreDialog;
import com.quanolia.relaxbird.menu.StartButton;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.AudioUtils;
import com.quanolia.relaxbird.utils.RBGameEventManager;
import com.quanolia.relaxbird.utils.RBIActivityEventListener;
import com.quanolia.relaxbird.utils.RBIObjEventListener;
import com.loopj.android.http.Base64;

public class RBHomeMenuStage extends Stage implements RBIActivityEventListener {

	/**
	 * Read once when the class initializes, so the stage keeps the screen size it had then.
	 * Gdx.graphics must already exist when this class is first touched.
	 */
	public static final int VIEWPORT_WIDTH = Gdx.graphics.getWidth();
	public static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();

	private  OrthographicCamera camera;
	
	//background
	Group backgroundGroup;
	public Image landimageNode;
	
	//menu
	Group menuGroup;
	public StartButton playBtn;
	public ResetButton resetBtn;
	public HighscoreBtn highscoreBtn;
	public MsmBtn msmBtn;
	public RBTextureRegionBtn neticBtn;
	public ExitDialog mExitDialog;
	public ScoreDialog mScoreDialog;
	public MenuResetDialog mResetDialog;
	public Game mGame;
	
	//menu background
	Group instructImageGroup;
	Image instructImageNode;
	GameLabel gameTitleLB;
	
	/**
	 * The shorter viewport side. Button, title and icon sizes are fractions of it so they fit both
	 * orientations; a 1080x1920 screen gives 1080.
	 */
	float obj_viewport_len;
	
	public RBHomeMenuStage(Game _mGame){
		
		super(new ScalingViewport(Scaling.fit, VIEWPORT_WIDTH, VIEWPORT_HEIGHT,
				new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
		
		mGame = _mGame;
		
		// Runs before any layout so stored scores are reconciled even if building the menu later
		// fails.
		initUserdata();
		
		Gdx.input.setInputProcessor(this);
		// Without catching the back key, Android would handle it itself and keyDown would never
		// see BACK.
		Gdx.input.setCatchBackKey(true);
		
		instructImageGroup = new Group();
		menuGroup = new Group();
		backgroundGroup = new Group();
		
		// Must precede layout, since every create method reads getCamera(). It also sets the
		// camera field that the dialogs use.
		setUpCamera();
		
		if(getCamera().viewportHeight > getCamera().viewportWidth){
			obj_viewport_len = getCamera().viewportWidth;
		}else{
			obj_viewport_len = getCamera().viewportHeight;
		}
		
		//instructImageGroup
		createMenuBG();
		
		// The land strip is placed from instructImageNode, so createMenuBG must run first. The
		// down bar then hangs from the land strip's y.
		createBackgroundObject();
		
		createDownBarBackground();
		
		//menuGroup
		
		createPlayBtn();
		
				// These read playBtn's bounds, so they must follow createPlayBtn.
				createResetBtn();
				createHighscoreBtn();
				createMsmBtn();
		
		// Built up front so the highscore listener can present it without creating it first.
		mScoreDialog = new ScoreDialog(this, new Vector2(camera.viewportWidth,camera.viewportHeight), 10, 10, 16, 16);
		
		
		try {
			int milestone_num_prev_play = RBUserManager.sharedManager().getPrevMilestone();
		} catch (Exception e) {
		}
		
		// Groups added later draw over earlier ones, so the buttons stay above the instruction art
		// and the land.
		addActor(backgroundGroup);
		
		addActor(instructImageGroup);
		
		addActor(menuGroup);
		
		AudioUtils.getInstance().playMenuBGMusic();
		
		// Passes this stage as the handler; its interface includes addnetic, which adds the net
		// icon on the rendering thread.
		RBIObjEventListener.getInstance().loadpushdata(this);
		
	}
	
	/**
	 * A previous run's mile score or coins become the new top score when positive and higher.
	 * Previous coins are zeroed when total coins is 0. Any exception is swallowed so the menu
	 * still builds.
	 */
	public void initUserdata(){
		try {
			int milestone_num_prev_play = RBUserManager.sharedManager().getPrevMileScore();
			int coins_num_prev_continue = RBUserManager.sharedManager().getTotalCoins();
			
			int coins_num_prev_play = RBUserManager.sharedManager().getPreviousCoins();
			int milestone_high_num = RBUserManager.sharedManager().getTopMileScore();
			int coins_high_num = RBUserManager.sharedManager().getTopCoins();
			
			if(milestone_num_prev_play > 0   && milestone_high_num < milestone_num_prev_play){
				RBUserManager.sharedManager().saveTopMileScore(milestone_num_prev_play);
			}
			
			if(coins_num_prev_play > 0 && coins_high_num < coins_num_prev_play){
				RBUserManager.sharedManager().saveTopCoins(coins_num_prev_play);
			}
			if(coins_num_prev_continue == 0){
				RBUserManager.sharedManager().savePreviousCoins(0);
			}
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Replaces the viewport's camera with one centred at half the viewport, so world coordinates
	 * run from 0 to the viewport size with the origin at the lower left.
	 */
	private void setUpCamera() {
		camera = new  OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
		camera.update();
		getViewport().setCamera(camera);

	}
	
	public void createPlayBtn(){
		
		// With a shorter side of 1080 the button is 168.75 square. Its top sits
		// instructImageNode.getHeight() / 16 below the land strip's y. getHeight is the unscaled
		// region height, because scale does not change an Image's size.
		float actual_width = obj_viewport_len / 6.4f;
		Rectangle startButtonBounds = new Rectangle(getCamera().viewportWidth * 1.0f/2 - actual_width / 2.0f,
				landimageNode.getY() - actual_width - instructImageNode.getHeight() / 16.0f, actual_width, actual_width);
		
		playBtn = new StartButton(startButtonBounds, new GameStartButtonListener(),"playbtn", "playbtn");
		
		menuGroup.addActor(playBtn);
	}
	
	private class GameStartButtonListener implements StartButton.StartButtonListener {

		@Override
		public void onStart() {
			AudioUtils.btnStartSound.play();

			new Thread(new Runnable() {
				
				@Override
				public void run() {
					
					// The game screen builds stages and textures, so it is constructed and set
					// inside postRunnable, which runs on the rendering thread.
					Gdx.app.postRunnable(new Runnable() {
						
						@Override
						public void run() {
							
							RBGameScreen._instance = new RBGameScreen(mGame);
					        mGame.setScreen(RBGameScreen._instance);
							
						}
					});
					
				}
			}).start();
			
		}
	}
	//reset
	public void createResetBtn(){
		
		// Smaller than play (len / 8), centred, and placed above the land strip by half its width
		// plus the same instruction-height offset.
		float actual_width = obj_viewport_len / 8.0f;
		Rectangle resetButtonBounds = new Rectangle(getCamera().viewportWidth * 1.0f/2 - actual_width / 2.0f,
		landimageNode.getY() + actual_width / 2.0f  + instructImageNode.getHeight() / 16.0f, actual_width, actual_width);
		
		resetBtn = new ResetButton(resetButtonBounds, new ResetButtonListener(),
				"resetbtn", "resetbtn");
		
		menuGroup.addActor(resetBtn);
	}
	
	private class ResetButtonListener implements StartButton.StartButtonListener {

		@Override
		public void onStart() {
			
			presentResetDialog();
			
		}
	}
	
	//leaderboard
	public void createHighscoreBtn(){
		
		float actual_width = obj_viewport_len / 6.4f;
		TextureRegion btn_region = AssetsManager.getTextureRegion("highscorebtn");
		
		// Height keeps the region's aspect ratio: a 200x100 region gives 0.5, so a 168.75-wide
		// button is about 84.4 high.
		float rate_t = (float)btn_region.getRegionHeight() / btn_region.getRegionWidth();
		float actual_height =  actual_width * rate_t;
		
		// xx and yy are the button's centre. It sits left of play by viewportWidth / 8 plus half
		// its width, and a twentieth of the viewport height below play's centre. The rectangle
		// then shifts by half the size to get the lower-left corner.
		float xx = playBtn.getX() - getCamera().viewportWidth / 8.0f - actual_width / 2.0f;
		float yy = playBtn.getY() + playBtn.getHeight() / 2.0f - getCamera().viewportHeight / 20.0f;
		
		Rectangle buttonBounds = new Rectangle(xx - actual_width / 2.0f, yy - actual_height / 2.0f, 
				actual_width, actual_height);
		
		highscoreBtn = new HighscoreBtn(buttonBounds, new HighscoreButtonListener(),
				"highscorebtn", "highscorebtn");
		
		menuGroup.addActor(highscoreBtn);
		
	}
	
	private class HighscoreButtonListener implements HighscoreBtn.HighscoreBtnListener {

		@Override
		public void onStart() {

			mScoreDialog.presentHighscoreDialog();
			
		}
	}
	
	//msm
	public void createMsmBtn(){
		
		float actual_width = obj_viewport_len / 6.4f;
		TextureRegion btn_region = AssetsManager.getTextureRegion("msmbtn");
		
		float rate_t = (float)btn_region.getRegionHeight() / btn_region.getRegionWidth();
		float actual_height =  actual_width * rate_t;
		
		// Mirror of the highscore layout on the right side of the play button, measured from
		// play's right edge.
		float xx = playBtn.getX() + playBtn.getWidth() + getCamera().viewportWidth / 8.0f + actual_width / 2.0f;
		float yy = playBtn.getY() + playBtn.getHeight() / 2.0f - getCamera().viewportHeight / 20.0f;
		
		Rectangle buttonBounds = new Rectangle(xx - actual_width / 2.0f, yy - actual_height / 2.0f, 
				actual_width, actual_height);
		
		msmBtn = new MsmBtn(buttonBounds, new MsmButtonListener(),
				"msmbtn", "msmbtn");
		
		menuGroup.addActor(msmBtn);
		
	}
	
	
	private class MsmButtonListener implements MsmBtn.MsmBtnListener {

		@Override
		public void onStart() {
			
			RBGameEventManager.getInstance().share();
			
		}
	}
	
	
	//menu background
	public void createMenuBG(){
		
		TextureRegion region = AssetsManager.getTextureRegion("instruction_01_bg");
		// The integer division truncates first: a 1920-pixel height gives 96 * 9.6 = 921.6.
		float actual_height =( Gdx.graphics.getHeight() / 20)*9.6f;
		float scale = actual_height / region.getRegionHeight();
		float actual_width = region.getRegionWidth() * scale;
		// The position is set before the scale, and scaling is about the lower-left corner, so xx
		// and yy are the scaled image's corner. The image sits right of centre by actual_width /
		// 6.4 and above centre by viewportHeight / 6.4.
		float xx = getCamera().viewportWidth / 2.0f + actual_width / 6.4f - actual_width / 2.0f;
		float yy = getCamera().viewportHeight / 2.0f + getCamera().viewportHeight / 6.4f- actual_height / 2.0f;
		
		instructImageNode = new Image(region);
		instructImageNode.setPosition(xx, yy);
		instructImageNode.setScale(scale);
	
		instructImageGroup.addActor(instructImageNode);
		
		// The bird starts at the scaled image's left edge, halfway up its scaled height.
		float bird_x = (instructImageNode.getX());
		float bird_y = (instructImageNode.getY() + actual_height / 2.0f);
		RBMenuBirdActor birdActor = new RBMenuBirdActor(bird_x,bird_y);
		
		instructImageGroup.addActor(birdActor);
		
		Color lb_color_1 =   new Color(0.96f,0.96f,0.96f,1.0f);
		
		// The label box is half the shorter side wide and is centred horizontally near the top of
		// the viewport.
		float lb_actual_w = obj_viewport_len / 2.0f;
		float lb_actual_h = getCamera().viewportHeight / 10.0f;
		float lb_xx_1 = getCamera().viewportWidth / 2.0f - lb_actual_w / 2.0f;
		float lb_yy_1 = getCamera().viewportHeight - getCamera().viewportHeight / 16.0f;
		Rectangle txtBound1 = new Rectangle(lb_xx_1,lb_yy_1, lb_actual_w, lb_actual_h);
		
		String title1 = "Relax Bird";
		int fontSize1 = 50;
		
		gameTitleLB = new GameLabel(txtBound1, title1, fontSize1, lb_color_1, Align.center);
		
		instructImageGroup.addActor(gameTitleLB);
		
	}
	
	//landimageNode
	public void createBackgroundObject(){
		
		TextureRegion region = AssetsManager.getTextureRegion("instruction_land_bg");
		
		float actual_w = getCamera().viewportWidth;
		float actual_h = getCamera().viewportHeight/20.0f;
		// Non-uniform scale: the land region is stretched to the full viewport width and a
		// twentieth of its height.
		float scale_x = actual_w/region.getRegionWidth();
		float scale_y = actual_h/region.getRegionHeight();
		
		landimageNode = new Image(region);
		
		landimageNode.setScaleX(scale_x);
		landimageNode.setScaleY(scale_y);
		
		// The strip sits below the instruction image by a tenth of that image's unscaled height.
		float yy = instructImageNode.getY() - instructImageNode.getHeight()/10.0f;
		float xx = 0;
		landimageNode.setPosition(xx, yy);
		
		backgroundGroup.addActor(landimageNode);
	}
	
	public void createDownBarBackground(){
		
		TextureRegion region =AssetsManager.getTextureRegion("firstpage_01_bg");
		float actual_w = getCamera().viewportWidth;
		// One scale is used for both axes so the bar keeps its aspect ratio. actual_h is its drawn
		// height, and subtracting it puts the bar's top on the land strip's bottom edge.
		float scale_x = actual_w / region.getRegionWidth();

		float actual_h = region.getRegionHeight()*scale_x;
		
		Image downbar = new Image(region);
		downbar.setScaleX(scale_x);
		downbar.setScaleY(scale_x);
		
		float yy = landimageNode.getY() - actual_h;
		float xx = 0;
		downbar.setPosition(xx, yy);
		
		backgroundGroup.addActor(downbar);
		
	}
	
	
	public void addNetIconBtn(){
		
		String img_key = "netico";
		String previouslyEncodedImage = RBUserManager.sharedManager().prefs.getString(img_key);
		
		// Nothing is added while the stored string is empty, so the icon appears only after an
		// image has been saved under this key.
		if (previouslyEncodedImage != null && !previouslyEncodedImage.equalsIgnoreCase("")) {
			byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
			
			Gdx.app.log("netico", "bitmap length: " + b.length);
			
			Texture tex = bitmapToTexture(previouslyEncodedImage);
			
			if(tex != null){
				
				TextureRegion tex_region = new TextureRegion(tex);
				if(tex_region != null){
					Gdx.app.log("netico", "ico region width:" + tex_region.getRegionWidth() + " height:" + tex_region.getRegionHeight());
					
					// The icon is a tenth of the shorter side wide, with its aspect ratio kept. It
					// is centred horizontally on the share button's right edge and raised above
					// that button by len / 16.
					float actual_w = obj_viewport_len / 10.0f;
					float scale_t = actual_w / tex_region.getRegionWidth();
					
					float actual_h = tex_region.getRegionHeight() * scale_t;
					
					float xx = msmBtn.getX() + msmBtn.getWidth() - actual_w / 2.0f;
					float yy = msmBtn.getY() + msmBtn.getHeight() + obj_viewport_len / 16.0f;
					
					Gdx.app.log("netico", "obj_viewport_len:" + obj_viewport_len + " actual_w:" + actual_w);
					
					Rectangle neticBtn_rect = new Rectangle(xx, yy,actual_w,actual_h);
					String neticBtn_id = "neticBtn";			
					// The same region is used for both button states.
					neticBtn =new RBTextureRegionBtn(neticBtn_rect, new NetIcTextureRegionListener(),
							neticBtn_id, neticBtn_id,tex_region,tex_region);
					
					menuGroup.addActor(neticBtn);
				}
				
			}
			
		}
	}
	
	private class NetIcTextureRegionListener implements RBTextureRegionBtn.RBTextureRegionListener{

		@Override
		public void onStart() {
			
			RBGameEventManager.getInstance().openPushUrl();
			
		}
		
		
	}

	@Override
	public void addnetic() {
		
		// Deferred to the rendering thread, because addNetIconBtn creates a GL texture and changes
		// the actor tree.
		Gdx.app.postRunnable(new Runnable(){
			@Override
			public void run() {
				
				addNetIconBtn();
				
			}});
		
	}

	@Override
	public void resetAdView() {
		
		RBGameEventManager.getInstance().resetAd();
	}

	@Override
	public void getnetic(RBIActivityEventListener _handler) {
		
	}

	@Override
	public void loadpushdata(RBIActivityEventListener _handler) {
		
	}
	
	/**
	 * The string must decode to an image; otherwise BitmapFactory returns null and getWidth
	 * throws. The returned texture belongs to the caller, while the pixmap is disposed here once
	 * its pixels are uploaded.
	 */
	public Texture bitmapToTexture(String previouslyEncodedImage){
		
		
		byte[] b = Base64.decode(previouslyEncodedImage, Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// A full copy of the image, one int per pixel in row-major order with a stride equal to
		// the width.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

		// Android gives ARGB integers, but libGDX's RGBA8888 pixmap needs RGBA.
		for(int i = 0; i < pixels.length; i++){
		    int pixel = pixels[i];
		    pixels[i] = ((pixel >> 24) & 0xff)| // The alpha channel was in the wrong position;
		                (pixel << 8);        // RGB shifted left to make room for the alpha
		}

		Pixmap pixmap = new Pixmap(width, height, Format.RGBA8888);
		pixmap.getPixels().asIntBuffer().put(pixels);
		Texture texture = new Texture(width, height, Format.RGBA8888);
		texture.draw(pixmap, 0, 0);
		pixmap.dispose();
		
		return texture;
	}
	
	@Override
	public void draw() {
		super.draw();
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	public void presentResetDialog(){
		// Each call builds a new dialog at the viewport centre, sized to the whole viewport, and
		// keeps only the latest in mResetDialog.
		Vector2 pos =  new Vector2(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f);
		mResetDialog = new MenuResetDialog(new Vector2(camera.viewportWidth, camera.viewportHeight), pos, this);
		mResetDialog.presentHighscoreDialog();
		
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		
		// BACK opens a new exit dialog at the viewport centre. The key is then still passed to the
		// Stage, so actors with keyboard focus also receive it.
		if(keyCode == Input.Keys.BACK){
			
			Vector2 pos =  new Vector2(camera.viewportWidth / 2.0f, camera.viewportHeight / 2.0f);
			mExitDialog = new ExitDialog(new Vector2(camera.viewportWidth, camera.viewportHeight), pos, this);
					mExitDialog.presentDialog();
		}
		
		return super.keyDown(keyCode);
	}
	
	public void libgdxStagePres_get(){
		String key_aid = "adidkey";
		String value_aid = RBUserManager.sharedManager().prefs.getString(key_aid);
		Gdx.app.log("PushData: ", value_aid);
		Gdx.app.log("PushData: ", "RBHomeMenuStage");
		
		String key_aid_md5 = "83fe28983ebd5baa9345e852ba7b43b6";
		String value_aid_md5 = RBUserManager.sharedManager().prefs.getString(key_aid_md5);
		Gdx.app.log("PushData: ", value_aid_md5);
		
		
	}

	@Override
	public void dispose() {
		super.dispose();
		
	}

}
