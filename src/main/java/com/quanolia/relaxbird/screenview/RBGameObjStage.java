/*
 * Runs one play session of a side-scrolling bird game as a libGDX Stage: it builds the bird, a
 * chain of obstacle units, a HUD and two dialogs, and advances them in act() unless the game state
 * is Paused. Each frame game_update steers the bird toward touch_point_in_map and applies gravity.
 * It then spawns and trims obstacle units, resolves collisions by editing rbbird.desiredPosition,
 * clamps to bounds and moves the camera before that position is committed with setPosition.
 * Progress is tracked by currentMilestone (camera progress) and totalMilestone (furthest reached),
 * and is written to RBUserManager so a later session can resume from it.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.menu.ExitDialog;
import com.quanolia.relaxbird.menu.GameLabel;
import com.quanolia.relaxbird.menu.InGameDialog;
import com.quanolia.relaxbird.menu.InGameHomeBtn;
import com.quanolia.relaxbird.menu.InGameOverDialog;
import com.quanolia.relaxbird.menu.InGamePauseBtn;
import com.quanolia.relaxbird.rbentity.CoinObj;
import com.quanolia.relaxbird.rbentity.CrossBlockObj;
import com.quanolia.relaxbird.rbentity.FloorObj;
import com.quanolia.relaxbird.rbentity.HPLifeImageObj;
import com.quanolia.relaxbird.rbentity.ObstacleObj;
import com.quanolia.relaxbird.rbentity.OnePipPairObj;
import com.quanolia.relaxbird.rbentity.OneSideMoveSplinterPipPairObj;
import com.quanolia.relaxbird.rbentity.OneSplinterPipPairObj;
import com.quanolia.relaxbird.rbentity.RBBird;
import com.quanolia.relaxbird.rbentity.VerMovBarBlock;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.AudioUtils;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

/**
 * After setUpCamera the viewport holds the `camera` field, so getCamera() and `camera` are the
 * same object from then on; initData still runs against the camera built in the super call, which
 * has the same size.
 */
public class RBGameObjStage extends Stage {
	
	public Game mGame;

	private OrthographicCamera hudCamera;
	/**
	 * Camera the viewport uses after setUpCamera; viewpointUpdate moves its x, and every HUD and
	 * dialog position is derived from its position.
	 */
	private OrthographicCamera camera;
	
	/**
	 * Level number handed to creatObstGroupObj for each new unit; level_calc_index tracks which
	 * stretch of three unit lengths the run is in.
	 */
	int globalLevel;
	int level_calc_index;
	/**
	 * Half-width of the dead zone around touchedMilestone inside which the camera stays still; 10%
	 * of half the screen width, e.g. 1280 wide gives 64.
	 */
	float viewpointBound;

	public InGameOverDialog gameoverDialog;
	public InGameDialog pauseDialog;
	public InGameHomeBtn _gameHomeBtn;
	public InGamePauseBtn _gamePauseBtn;
	
	public Vector2 sceneSize;
	public Vector2 rbbird_born_point;
	
	public HPLifeImageObj hpImgObj;
	
	public RBGameMountainBgStage mMountainBgStage;
	public RBGameHillBgStage mHillBgStage;
	
	/**
	 * Static finals read Gdx.graphics when the class loads, so the libGDX graphics must exist by
	 * then, and later resizes do not change these pixel sizes.
	 */
	private static final int  VIEWPORT_WIDTH = Gdx.graphics.getWidth();
	private static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();
	
	/**
	 * Point the bird steers to while in the HURT state; only the splinter and cross-block
	 * collision methods set it, and they also set that state.
	 */
	Vector2 fallBack_point_in_map;
	public boolean isFloor_init;
	
	/**
	 * When true, game_update does nothing; initData sets it to false.
	 */
	boolean _gamePaused;
	int currentCoins;
	
	/**
	 * World x the camera tracks, moved by the bird's steps in viewpointUpdate; it starts at half
	 * the screen width so the camera's left edge starts at 0.
	 */
	float currentMilestone;
	/**
	 * Furthest currentMilestone ever reached; the score is this divided by 100, and it also sets
	 * the left bound in checkBoundCollide.
	 */
	float totalMilestone;
	/**
	 * totalMilestone at session start, used by createObstacleUnits to find the starting level on
	 * resume.
	 */
	float totalMilestone_init;
	float totalMilestone_lastRecord;
	/**
	 * currentMilestone at the last tap, the centre of the camera dead zone.
	 */
	float touchedMilestone;
	/**
	 * Progress value returned by each new obstacle unit and passed to the next one; it is reset to
	 * 0 when a new level band starts.
	 */
	float howFarInLevel;

	/**
	 * Steering target in world coordinates; set by taps, and also by floor, bar and knockback
	 * collisions.
	 */
	Vector2 touch_point_in_map;
	
	/**
	 * World x where the next obstacle unit will be placed; it grows by distance_2_obstacle after
	 * each spawn.
	 */
	float nextObstacleMileston;
	/**
	 * Length of one obstacle unit, taken from the first unit's unitLength.
	 */
	float distance_2_obstacle;

	RBBird rbbird;
	
	ExitDialog mExitDialog;
	GameLabel coinLabel;
	GameLabel mileLabel;
	Image coin_icon;
	Image mile_icon;
	
	/**
	 * Live obstacle units, oldest first; obstacleObj_reset drops index 0 once there are more than
	 * five.
	 */
	public Array<ObstacleObj> obstacleObj_list = new Array<ObstacleObj>();
	
	public Group birdGroup;
	public Group obstGroup;
	public Group hudGroup;
	public Group floorGroup;
	public Group dialogGroup;
	
	/**
	 * Shorter of the viewport's width and height.
	 */
	float obj_viewport_len;
	/**
	 * Bird top speed scales with screen height, e.g. 1980 px high gives 12; createBird raises it
	 * to at least 2.
	 */
	float BIRD_MAX_SPEED;
	/**
	 * Reused buffer that receives unprojected touch coordinates.
	 */
	private Vector3 touchPoint;
	
	
	/**
	 * Order matters: initData fills sceneSize and milestones, and setUpCamera needs
	 * currentMilestone. The groups must exist before createGameLayer adds the bird. createHudLayer
	 * reads the bird's HP and the camera position. BIRD_MAX_SPEED is set before createBird reads
	 * it.
	 */
	public RBGameObjStage(Game game) {
		super(new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH, VIEWPORT_HEIGHT, 
				new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
		mGame = game;
		
		RBGameStateManger.getInstance().setGameState(RBGameState.Running);
		initData();
		setUpCamera();
		
		if(getCamera().viewportHeight > getCamera().viewportWidth)
    		obj_viewport_len = getCamera().viewportWidth;
    	else
    		obj_viewport_len = getCamera().viewportHeight;
		BIRD_MAX_SPEED = VIEWPORT_HEIGHT/165f;

		touchPoint = new Vector3();
		
		// The stage receives input itself, and catching the back key sends Keys.BACK to keyDown
		// instead of letting the platform close the app.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		birdGroup = new Group();
		obstGroup = new Group();
		hudGroup = new Group();
		floorGroup = new Group();
		dialogGroup = new Group();
		
		// Actors added later draw on top, so the order is floor, obstacles, bird, HUD, then
		// dialogs.
		addActor(this.floorGroup);
		addActor(this.obstGroup);
		addActor(this.birdGroup);
		addActor(this.hudGroup);
		addActor(this.dialogGroup);
		
		obstacleObj_list = new Array<ObstacleObj>();
		
		createGameLayer();
		createHudLayer();
		
		initDialogLayer();
  	
    	AudioUtils.getInstance().playInGameBGMusic();
	}
	
	/**
	 * Centres the camera at x = currentMilestone and at half height, so its left edge sits at
	 * currentMilestone minus half the width; for a fresh run that is x = 0. The viewport takes
	 * this camera, so touch unprojection uses it too.
	 */
	private void setUpCamera() {
		camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
		camera.position.set(currentMilestone, camera.viewportHeight / 2f, 0f);
		camera.update();
		getViewport().setCamera(camera);
	}
	
	/**
	 * Resets session progress and resumes from the saved milestone when it lies beyond half the
	 * screen width. Example with an 800 px width: a saved 3000 is greater than 400, so
	 * currentMilestone and totalMilestone become 3000, the next obstacle is at 3400 and the bird
	 * is born at x = 3000. Otherwise currentMilestone is 400 and the next obstacle is at 800.
	 * createObstacleUnits overwrites nextObstacleMileston later.
	 */
	public void initData(){
		RBGameStateManger.getInstance().setGameState(RBGameState.Running);
		
		sceneSize = new Vector2(getCamera().viewportWidth, getCamera().viewportHeight);
		
		_gamePaused = false;
    	
    	rbbird_born_point = new Vector2(getCamera().viewportWidth/2, getCamera().viewportHeight/2);
    	viewpointBound = sceneSize.x/2 * 0.2f;
    	
    	currentMilestone = sceneSize.x/2;
    	touchedMilestone = currentMilestone;
    	totalMilestone = currentMilestone;
    	
    	nextObstacleMileston = sceneSize.x;
    	totalMilestone_lastRecord = totalMilestone;
    	
    	// resume from the milestone reached in the previous play
    	int milestone_num_prev_play = RBUserManager.sharedManager().getPrevMilestone();
    	if (milestone_num_prev_play > sceneSize.x/2) {
    		currentMilestone = milestone_num_prev_play;
        	touchedMilestone = currentMilestone;
        	totalMilestone = milestone_num_prev_play;
        	nextObstacleMileston = totalMilestone + sceneSize.x/2;
        	rbbird_born_point = new Vector2(currentMilestone, getCamera().viewportHeight/2);
		}
    	
    	// Remembers where this session started, whether fresh or resumed.
    	totalMilestone_init = totalMilestone;
    	
    	howFarInLevel = 0;
    	level_calc_index = 0;
    	globalLevel = 0;
	}
	
	/**
	 * Lays out the HUD in world coordinates relative to the camera. The pause button is a square
	 * in the top-right corner, the HP image sits left of it, and the distance and coin rows are
	 * top-left. The bird must already exist because its HP is read here. updateHudLayerPos repeats
	 * this layout every frame.
	 */
	public void createHudLayer(){
		// Padding grows slightly with width, e.g. 1280 px gives 6.28.
		float padding = 5 + sceneSize.x/1000;
		float actual_len = 0;
		// Button side is one eighth of the shorter screen side, e.g. 1280x720 gives 90.
		if(sceneSize.x <= sceneSize.y){
			float actual_width = sceneSize.x * 1/8f;
			actual_len = actual_width;
		} else {
			float actual_height = sceneSize.y * 1/8f;
			actual_len = actual_height;
		}
		
		// pos_p is the button centre: the top-right screen corner moved in by half the side plus
		// padding; rect_p turns that into the lower-left corner.
		Vector2 pos_p = new Vector2(camera.position.x + sceneSize.x/2 -actual_len/2-padding, 
				camera.position.y + sceneSize.y/2 -actual_len/2-padding);
		Rectangle rect_p = new Rectangle(pos_p.x-actual_len/2, pos_p.y-actual_len/2, actual_len, actual_len);
		
		_gamePauseBtn = new InGamePauseBtn(rect_p, 
				new InGamePauseButtonListener(), 
				"pausebtn", 
				"pausebtn");
		hudGroup.addActor(_gamePauseBtn);
		
		// HP image anchors at the button's left edge minus padding and at the top edge minus
		// padding.
		Vector2 pos_hp = new Vector2(_gamePauseBtn.bounds.x-padding, 
				camera.position.y + sceneSize.y/2-padding);
		hpImgObj = new HPLifeImageObj(pos_hp, sceneSize, rbbird.getHP());
		hudGroup.addActor(hpImgObj);
		
		TextureRegion mile_region = AssetsManager.getTextureRegion("ui_bar");
		mile_icon = new Image(mile_region);
		// Icon height is 1/25 of the screen height; the width is scaled to keep the region's
		// aspect ratio.
		float ic_require_height = sceneSize.y/25;
		float scale_m = ic_require_height/mile_region.getRegionHeight();
		float ic_require_width = scale_m * mile_region.getRegionWidth();
		mile_icon.setSize(ic_require_width, ic_require_height);
		float ic_xx_1 = camera.position.x - sceneSize.x/2 + padding;
		float ic_yy_1 = camera.position.y + sceneSize.y/2-padding - ic_require_height;
		mile_icon.setPosition(ic_xx_1, ic_yy_1);
		hudGroup.addActor(mile_icon);
		
		Color lb_color_1 = new Color(0.06f, 0.80f, 0.15f, 1f);
		float lb_actual_w = sceneSize.x /4;
		float lb_actual_h = sceneSize.y /25;
		float lb_xx_1 = (mile_icon.getImageWidth() + ic_xx_1) + padding;
		float lb_yy_1 = ic_yy_1 + lb_actual_h/2;
		Rectangle txtBound1 = new Rectangle(lb_xx_1, lb_yy_1, lb_actual_w, lb_actual_h);
		// Distance shown is totalMilestone/100 truncated, e.g. 3456 shows 34.
		int mile_score_int = (int)(totalMilestone/100f);
		String title1 = String.valueOf(mile_score_int);
		int fontSize1 = 38;
		mileLabel = new GameLabel(txtBound1, title1, fontSize1, lb_color_1, 8); 
		hudGroup.addActor(mileLabel);
		
		TextureRegion coin_region = AssetsManager.getTextureRegion("ui_coin");
		coin_icon = new Image(coin_region);
		float ic_require_height2 = sceneSize.y /25;
		float scale_m2 = ic_require_height2/coin_region.getRegionHeight();
		float ic_require_width2 = scale_m2 * coin_region.getRegionWidth();
		coin_icon.setSize(ic_require_width2, ic_require_height2); 
		float ic_xx_2 = camera.position.x - sceneSize.x/2 + padding;
		// Coin row sits one padding below the distance row.
		float ic_yy_2 = ic_yy_1 - padding - ic_require_height2;
		coin_icon.setPosition(ic_xx_2, ic_yy_2);
		hudGroup.addActor(coin_icon);
		
		Color lb_color = new Color(0.98f, 0.26f, 0.26f, 1f);
		float lb_actual_w2 = sceneSize.x /8;
		float lb_actual_h2 = sceneSize.y /25;
		float lb_xx_2 = (coin_icon.getImageWidth() + ic_xx_2) + padding;
		float lb_yy_2 = ic_yy_2 + lb_actual_h2/2;
		Rectangle txtBound = new Rectangle(lb_xx_2, lb_yy_2, lb_actual_w2, lb_actual_h2);
		// The coin count starts from the saved total, so coins add up across sessions.
		currentCoins = RBUserManager.sharedManager().getTotalCoins();
		String title = String.valueOf(currentCoins);
		int fontSize = 38;
		coinLabel = new GameLabel(txtBound, title, fontSize, lb_color, 8); 
		hudGroup.addActor(coinLabel);
	}

	/**
	 * Builds the pause and game-over dialogs centred on the camera; they are shown later through
	 * presentDialog by the pause listener and runGameOver.
	 */
	public void initDialogLayer() {
		Vector2 pos_p = new Vector2(
				(camera.position.x), 
				(camera.position.y));
		pauseDialog = new InGameDialog(
				"PAUSED",
				"", 
				"", 
				"", 
				"", 
				sceneSize, pos_p, this);
		
		gameoverDialog = new InGameOverDialog(
				"Game Over",
				"", 
				"", 
				"", 
				"", 
				sceneSize, pos_p, this);
	}
	
	/**
	 * The bird comes first: the steering target starts on the bird so it does not drift on the
	 * first frame, and obstacle creation reads the bird's width.
	 */
	public void createGameLayer(){
		createBird();
		touch_point_in_map = new Vector2(rbbird.getX(), rbbird.getY());
		createObstacleUnits();
	}
	
	/**
	 * Max force is a fifth of max speed after the floor of 2, e.g. height 240 gives 240/165 ≈
	 * 1.45, raised to speed 2 and force 0.4.
	 */
	public void createBird(){
		Vector2 rb_pos = rbbird_born_point;
		rbbird = new RBBird(1,sceneSize,rb_pos);
		rbbird.setInitPos(rb_pos);
		float max_speed_b = BIRD_MAX_SPEED;
		if (max_speed_b < 2) {
			max_speed_b = 2;
		}
		rbbird.setMaxSpeed(max_speed_b);
		rbbird.setMaxForce(max_speed_b/5);
		birdGroup.addActor(rbbird);
	}
	
	/**
	 * Places the first obstacle unit at x = 0, or, when resuming, at totalMilestone minus half the
	 * width (the screen's left edge). The next unit goes one unit length past the left edge.
	 * Example with width 800 and unit length 1200: fresh gives next = 400 - 400 + 1200 = 1200;
	 * resuming at 3000 puts the unit at 2600 and next at 3800. This unit always gets level 0 and
	 * howFarInLevel 0.
	 */
	public void createObstacleUnits(){
		ObstacleObj obst_1 = new ObstacleObj(this,sceneSize);
		if (rbbird != null) {
			// Pipe-pair spacing scales with the bird's width by a factor from
			// Constants_gamefactor.
			obst_1.pipPair_distance = rbbird.getWidth() * Constants_gamefactor.pipPair_distance_factor;
		}
		Vector2 origin_point = new Vector2(0,0);
		float init_reset_milestone = sceneSize.x/2;
		if (totalMilestone>init_reset_milestone) {
			origin_point = new Vector2(totalMilestone-init_reset_milestone,origin_point.y);
		}
		float bird_w = rbbird.getWidth();
		obst_1.creatObstGroupObj(origin_point,0,0,bird_w,this);
		
		obstacleObj_list.add(obst_1);
		float obst_len = obst_1.unitLength;
		distance_2_obstacle = obst_len;
		nextObstacleMileston = currentMilestone - sceneSize.x / 2
				+ distance_2_obstacle;
		
		// On resume the level index is derived from the starting distance; the int cast applies to
		// distance_2_obstacle before multiplying, e.g. 1200 * 3 = 3600, and a start at 8000 gives
		// index 2.
		if (totalMilestone>init_reset_milestone) {
  			int obst_num_in_level = 3;
  			int level_len = (int) distance_2_obstacle * obst_num_in_level;
  			level_calc_index = (int) (totalMilestone_init/ level_len);
		}
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		boolean handled = false;
		translateScreenToWorldCoordinates(screenX, screenY); 
		if (!buttonTouchControl(touchPoint.x, touchPoint.y)) {
			if (menuControlTouched(touchPoint.x, touchPoint.y)) {
				handled = super.touchDown(screenX, screenY, pointer, button);
			}else{
				if(!(rbbird.currentStatus == RBBird.BirdActState.ACT_STATE_DIE)) {
					// Recentres the camera dead zone on current progress so viewpointUpdate
					// measures from this tap.
					touchedMilestone = currentMilestone;
					touch_point_in_map = new Vector2(touchPoint.x, touchPoint.y);
					Gdx.app.log("rb:", "touch_point_in_map: x:"+touchPoint.x+" y:"+touchPoint.y);
					screenTouch();
					// Clears the bird's gravity_dt at each tap.
					rbbird.gravity_dt = 0f;
					handled = super.touchDown(screenX, screenY, pointer, button);
				}
			}
		}
		return handled;
	}

	/**
	 * unproject maps screen pixels (y down) into this stage camera's world space, writing the
	 * result into touchPoint.
	 */
	private void translateScreenToWorldCoordinates(int x, int y) {
		getCamera().unproject(touchPoint.set(x, y, 0));
	}

	/**
	 * Clears passByTarget and switches to FLY so seekAndPassByTarget in game_update heads for the
	 * new target.
	 */
	public void screenTouch(){
		rbbird.passByTarget = false;
		rbbird.currentStatus = RBBird.BirdActState.ACT_STATE_FLY;
		rbbird.fly_normal();
 	}
	
	/**
	 * True when the touch belongs to Stage actors: any touch while Paused or GameOver, or one
	 * inside the pause button while Running.
	 */
	private boolean menuControlTouched(float x, float y) {
		boolean touched = false;
		RBGameState gameState = RBGameStateManger.getInstance().getGameState();
		switch (gameState) {
		case Paused:
			touched = true;
			break;
		case GameOver:
			touched = true;
			break;
		case Running:
			touched = _gamePauseBtn.getBounds().contains(x, y);
			break;
		default:
			break;
		} 
		return touched;
	}
	
	/**
	 * True only when Paused and the touch is inside the pause button bounds; touchDown then
	 * ignores the touch.
	 */
	private boolean buttonTouchControl(float x, float y) {
		boolean touched = false;
		RBGameState gameState = RBGameStateManger.getInstance().getGameState();
		switch (gameState) {
		case Paused:
			touched = _gamePauseBtn.getBounds().contains(x, y);
			break;
		default:
			break;
		} 
		return touched;
	}
	
	/**
	 * Moves the camera only when the bird leaves the dead zone of ±viewpointBound around
	 * touchedMilestone, e.g. 400 ± 40. Going right, currentMilestone grows by this frame's planned
	 * step (desiredPosition minus position, because the commit happens later) and totalMilestone
	 * ratchets up. Going left, it adds the last committed step and stops once currentMilestone is
	 * more than a screen width behind totalMilestone. Once the game is over the camera is frozen.
	 */
	public void viewpointUpdate(float delta){
		if (RBGameStateManger.getInstance().getGameState() == RBGameState.GameOver) {
			return;
		}
		
		float rb_x = rbbird.getX();
		if (rb_x >= touchedMilestone + viewpointBound) {
			float current_offset = rbbird.desiredPosition.x-rbbird.getX();
			currentMilestone += current_offset;
			float offsetx = rbbird.getX()-viewpointBound;
			// Keeps the bird viewpointBound to the right of the camera centre while scrolling
			// forward.
			camera.position.set(offsetx, camera.position.y, 10);
			
			if(currentMilestone > totalMilestone){
				totalMilestone = currentMilestone;
			}
			float curr_mile = currentMilestone-totalMilestone_init;
		} else if(rb_x <= touchedMilestone - viewpointBound){
			if(currentMilestone < totalMilestone-sceneSize.x){
				return;
			}
			float current_offset = rbbird.getX()-rbbird.lastPosition.x;
			currentMilestone += current_offset;
			float offsetx = rbbird.getX()+viewpointBound;
			// Scrolling back keeps the bird viewpointBound left of the camera centre.
			camera.position.set(offsetx, camera.position.y, 10);
			
			float curr_mile = currentMilestone-totalMilestone_init;
		}
	}
	
	/**
	 * Per-frame order: spawn or trim obstacles, apply gravity unless standing, then steer. It
	 * steers to the tap target normally or to the knockback point while HURT, and a dead bird is
	 * not steered. Collisions and bounds then correct desiredPosition, the camera follows, and
	 * only then is the position committed.
	 */
	public void game_update(float delta){
		if(!_gamePaused) {
			obstacleObj_update(delta);
			
			if(!(rbbird.currentStatus == RBBird.BirdActState.ACT_STATE_STAND)) {
			    rbbird.gravityForceApply(20f,delta);
			}
			
			if (!(rbbird.currentStatus == RBBird.BirdActState.ACT_STATE_DIE)) {
				if (!(rbbird.currentStatus == RBBird.BirdActState.ACT_STATE_HURT)) {
					rbbird.seekAndPassByTarget(touch_point_in_map, 1.1f,delta);
					Gdx.app.log("", "seek pos: x,"+touch_point_in_map.x+" y,"+touch_point_in_map.y);
				}else{
					rbbird.collideSplinterSteeringToPoint(fallBack_point_in_map, 2f);
				}
			}
			
			checkRBOstacleListCollide();
			checkBoundCollide();
			
			viewpointUpdate(delta);
			
			// Stores the pre-commit position; the next frame's viewpointUpdate subtracts it when
			// scrolling left.
			rbbird.lastPosition = new Vector2(rbbird.getX(), rbbird.getY());
			rbbird.setPosition(rbbird.desiredPosition.x, rbbird.desiredPosition.y);
		}
	}
	
	/**
	 * The spawn runs before the trim, so a unit added this frame counts toward the limit of five.
	 */
	public void obstacleObj_update(float delta){
		updateLevel(delta);
		obstacleObj_reset(delta);
	}
	
	@Override
	public void draw() {
		super.draw();
	}

	@Override
	public void act(float delta) {
		if (RBGameStateManger.getInstance().getGameState() != RBGameState.Paused) {
			super.act(delta);
			game_update(delta);
			updateAttachStageCamera(delta);
			updateHudLayerPos();
		}
	}
	
	/**
	 * Parallax: mountains move at a third of currentMilestone and hills at half, e.g. 900 gives
	 * 300 and 450; both stages are optional public fields.
	 */
	public void updateAttachStageCamera(float delta) {
		float mountain_offset_x = (currentMilestone / 3);
		if (mMountainBgStage != null) {
			mMountainBgStage.update_mountainOffset(mountain_offset_x);
		}
		float hill_offset_x = (currentMilestone / 2);
		if (mHillBgStage != null) {
			mHillBgStage.update_hillOffset(hill_offset_x);
		}
	}

	/**
	 * Spawns a unit once the screen's right edge plus a tenth of the width reaches
	 * nextObstacleMileston. Example with width 800: currentMilestone 1100 gives 1100 + 400 + 80 =
	 * 1580 ≥ 1500, so a unit is placed at x = 1500. It then picks the level and checkpoints
	 * progress, score and coins to RBUserManager.
	 */
	public void updateLevel(float delta) {
		float addition_view_bound = sceneSize.x/10;
		if(currentMilestone+sceneSize.x/2+addition_view_bound >= nextObstacleMileston) {
			ObstacleObj obst_tmp = new ObstacleObj(this,sceneSize);
			if (rbbird != null) {
				obst_tmp.pipPair_distance = rbbird.getWidth() * Constants_gamefactor.pipPair_distance_factor;
			}
			float xx = nextObstacleMileston;
			Vector2 pos_tmp = new Vector2(xx, 0);
			int obst_num_in_level = 3;
			// Level bands are three unit lengths long. Example with length 1200 (band 3600):
			// totalMilestone 4000 with index 1 falls in [3600, 7200), giving level 2 and index 2.
			// Next time, with index 2, 4000 is not in [7200, 10800), so the else branch gives
			// index 4000/3600 + 1 = 2 when currentMilestone is also 4000. The first branch forces
			// level 1 from 3/4 width up to one band.
			if (totalMilestone >= sceneSize.x*3/4
					&& totalMilestone <= distance_2_obstacle * obst_num_in_level
							* 1f) {
				level_calc_index = 1;
				globalLevel = 1;
			} else if (totalMilestone >= 
					(distance_2_obstacle*level_calc_index*obst_num_in_level) &&
					totalMilestone < 
					(distance_2_obstacle*(level_calc_index+1)*obst_num_in_level)) {
				globalLevel = level_calc_index+1;
				howFarInLevel = 0;
				level_calc_index++;
			} else {
				int level_len = (int) (distance_2_obstacle * obst_num_in_level);
				level_calc_index = (int) (currentMilestone / level_len) + 1;
				globalLevel = level_calc_index;
			}
			float bird_w = rbbird.getWidth();
			obst_tmp.creatObstGroupObj(pos_tmp,globalLevel,howFarInLevel,bird_w,this);
			howFarInLevel = obst_tmp.howFarInLevel;
			obstacleObj_list.add(obst_tmp);
			// Adding the fixed unit length keeps units end to end.
			nextObstacleMileston += distance_2_obstacle;
			
			float save_milestone_record = totalMilestone;
			int mileston_num = (int)save_milestone_record;
			RBUserManager.sharedManager().savePrevMilestone(mileston_num);
			// The mile score is saved only once the run has reached at least level index 1.
			if (level_calc_index >= 1) {
				int mile_score_int = (int)(totalMilestone/100f);
				RBUserManager.sharedManager().savePrevMileScore(mile_score_int);
			}
			RBUserManager.sharedManager().saveCoins(currentCoins);
			RBUserManager.sharedManager().savePreviousCoins(currentCoins);
		}
	}
	
	/**
	 * Checks the bird against every part of every live unit in a fixed order: floors, pipe pairs,
	 * splinter pairs, side-moving splinter pairs, vertical moving bars, then cross blocks. Each
	 * push edits desiredPosition. birdRect here is taken once, so later checks in this loop use
	 * the pre-push box, while the helper methods fetch a fresh box per call. A dead bird is
	 * skipped.
	 */
	public void checkRBOstacleListCollide(){
		if(rbbird.currentStatus == RBBird.BirdActState.ACT_STATE_DIE) {
			return ;
		}
		Rectangle birdRect = rbbird.desiredCollisionBoundingBox();
		int obj_num = obstacleObj_list.size;
		for (int i=0; i<obj_num; i++) {
			ObstacleObj obst_obj = obstacleObj_list.get(i);
			
			Array<FloorObj> floorlist_t = obst_obj.floorList;
			for (int j=0; j<floorlist_t.size; j++) {
				FloorObj floor_tmp = floorlist_t.get(j);
				Rectangle floorRect = floor_tmp.collideBox;
				
				// A fresh Rectangle is needed per test: intersectRectangles only writes it on
				// overlap, so a reused one would keep an earlier hit's size.
				Rectangle intersection = new Rectangle();
				Intersector.intersectRectangles(birdRect, floorRect, intersection);
				// Any floor overlap lands the bird, lifting it by the overlap height, e.g. 6 px
				// higher for a 6 px overlap. Unless immune, the target becomes the landed spot and
				// velocity is zeroed.
				if (intersection.getHeight() > 0) {
					rbbird.stand_normal();
					float xx = rbbird.desiredPosition.x;
					float offset_y = intersection.getHeight();
					float yy = rbbird.desiredPosition.y + offset_y;
					rbbird.setDesiredPosition(new Vector2(xx, yy));

					if(!(rbbird.attachedStatus == RBBird.BirdActState.ACT_STATE_HURT_IMMUNE)) {
        	 			touch_point_in_map = rbbird.getDesiredPosition();
        	 			rbbird._velocity = new Vector2(0,0);
        	 			rbbird.passByTarget = true;
					}
				}
			}
			
			Array<OnePipPairObj> piplist_t = obst_obj.pipPairList;
			for (int pipIndex=0; pipIndex<piplist_t.size; pipIndex++) {
				OnePipPairObj onePipPair = piplist_t.get(pipIndex);
				Array<Rectangle> collideBoxArr_t = onePipPair.collideBoxArr;
				
				collideWithPipBarArray(collideBoxArr_t);
				
				collideWithCoin(onePipPair.mCoin);
			}	 
		
			Array<OneSplinterPipPairObj> splinterPipPairList_t = obst_obj.splinterPipPairList;
			for (int splinterIndex=0; splinterIndex<splinterPipPairList_t.size; splinterIndex++) {
				OneSplinterPipPairObj oneSplinterPipPair_t = 
						splinterPipPairList_t.get(splinterIndex);
				Array<Rectangle> collideBoxArr_t = oneSplinterPipPair_t.collideBoxArr;
				Array<Rectangle> splinterBoxArr_t = oneSplinterPipPair_t.splinterBoxArr;
				
				collideWithSplinterArray(splinterBoxArr_t);
				
				collideWithPipBarArray(collideBoxArr_t);
				
				collideWithCoin(oneSplinterPipPair_t.mCoin);
			}	 

			Array<OneSideMoveSplinterPipPairObj> splinterPipPairList_mvs = obst_obj.dynamicSplinterList;
			for (int sideMoveIndex=0; sideMoveIndex<splinterPipPairList_mvs.size; sideMoveIndex++) {
				OneSideMoveSplinterPipPairObj oneSideMovPipPair = 
						splinterPipPairList_mvs.get(sideMoveIndex);
				Array<Rectangle> collideBoxArr_t = oneSideMovPipPair.collideBoxArr;
				Array<Rectangle> splinterBoxArr_t = oneSideMovPipPair.splinterBoxArr;
				
				collideWithSplinterArray(splinterBoxArr_t);
				
				collideWithCoin(oneSideMovPipPair.mCoin);
				
				for (int barIndex=0; barIndex<collideBoxArr_t.size; barIndex++) {
					Rectangle barRect = collideBoxArr_t.get(barIndex);
					Rectangle intersection = new Rectangle();
					Intersector.intersectRectangles(birdRect, barRect, intersection);
					// A hit counts as a side hit when the overlap is narrower than a quarter of
					// the bar or no wider than it is tall. For an 80 px bar, a 15x30 overlap is a
					// side hit and a 40x8 one is a top or bottom hit.
					if(intersection.getHeight() > 0 || intersection.getWidth() > 0) {
						if(intersection.width < barRect.width/4 || 
								intersection.width <= intersection.height) {//hit on move bar sides
							float offset = intersection.width;
							if(offset > 0){
								// If the overlap ends left of the bird's right edge, the bar is on
								// the bird's left, so the bird is pushed right by the overlap plus
								// 1 px. If the overlap starts right of the bird's left edge, it is
								// pushed left.
								if((intersection.x+intersection.width) < (birdRect.x+birdRect.width)) {
									float xx = rbbird.desiredPosition.x + offset;
									float yy = rbbird.desiredPosition.y;
									xx = xx + 1;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									rbbird._velocity = new Vector2(-0.000001f,0);
								}else if(intersection.x > birdRect.x) {
									float xx = rbbird.desiredPosition.x - offset;
									float yy = rbbird.desiredPosition.y;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									rbbird._velocity = new Vector2(0,0);
								}
								rbbird.passByTarget = true;
							}
						}else{//hit on move bar top or under side
							float offset = intersection.height;
							if(offset > 0){
								// Landing needs the overlap at the bird's bottom and the bird's
								// centre above the bar's centre. On move_type 0 bars the bird
								// gains moveSpeed/25 of upward velocity each frame it rests there,
								// e.g. 50 gives 2. Mixed cases get no push.
								if(intersection.y <= birdRect.y &&
										((birdRect.y + birdRect.height/2) >= (barRect.y + barRect.height/2))){
									rbbird.stand_normal();//hit on move bar top side
									float xx = rbbird.desiredPosition.x;
									float yy = rbbird.desiredPosition.y + offset;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									if (oneSideMovPipPair.move_type == 0) {
										float move_speed = oneSideMovPipPair.moveSpeed/25;
										Vector2 accel = new Vector2(0, move_speed);
										rbbird._velocity = rbbird._velocity.add(accel);
									} else {
										rbbird._velocity = new Vector2(0,0);
									}
								}else if(intersection.y > birdRect.y &&
										((birdRect.y + birdRect.height/2) < (barRect.y + barRect.height/2))){//hit on move bar under side
									// An underside hit pushes the bird down, adds -10 to its
									// vertical velocity and plays the top-bar bump as it keeps
									// flying.
									float xx = rbbird.desiredPosition.x;
									float yy = rbbird.desiredPosition.y - offset;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									Vector2 accel=new Vector2(0, -10);
									rbbird._velocity = rbbird._velocity.add(accel);
									
									rbbird.currentStatus = RBBird.BirdActState.ACT_STATE_FLY;
									rbbird.fly_collideTopBar();
								}
							}
						}
 
						// Unless immune, the target snaps to the pushed position so steering does
						// not drive the bird back into the bar.
						if(!(rbbird.attachedStatus == RBBird.BirdActState.ACT_STATE_HURT_IMMUNE)) {
							touch_point_in_map = rbbird.getDesiredPosition();
						}
					}
				}
			}

			Array<VerMovBarBlock> dynamicMovBarList_t = obst_obj.dynamicMovBarBlockList;
			for (int movBarIndex=0; movBarIndex<dynamicMovBarList_t.size; movBarIndex++) {
				VerMovBarBlock verMovBarList = 
						dynamicMovBarList_t.get(movBarIndex);
				Array<Rectangle> collideBoxArr_t = verMovBarList.collideBoxArr;
				Array<Rectangle> splinterBoxArr_t = verMovBarList.splinterBoxArr;
				
				collideWithSplinterArray(splinterBoxArr_t);

				collideWithCoin(verMovBarList.mCoin);
				
				// Same split as the side-moving bars, but any top or bottom overlap at the bird's
				// bottom counts as landing. Both outcomes set FLY with a near-zero vertical
				// velocity, up after landing and down after an underside hit, and side hits leave
				// passByTarget alone.
				for (int barIndex=0; barIndex<collideBoxArr_t.size; barIndex++) {
					Rectangle barRect = collideBoxArr_t.get(barIndex);
					Rectangle intersection = new Rectangle();
					Intersector.intersectRectangles(birdRect, barRect, intersection);
					if(intersection.getHeight() > 0 || intersection.getWidth() > 0) {
						if(intersection.width < barRect.width/4 || 
								intersection.width <= intersection.height) {//hit on move bar sides
							float offset = intersection.width;
							if(offset > 0){
								if((intersection.x+intersection.width) < (birdRect.x+birdRect.width)) {
									float xx = rbbird.desiredPosition.x + offset;
									float yy = rbbird.desiredPosition.y;
									xx = xx + 1;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									rbbird._velocity = new Vector2(-0.000001f,0);
								}else if(intersection.x > birdRect.x) {
									float xx = rbbird.desiredPosition.x - offset;
									float yy = rbbird.desiredPosition.y;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									rbbird._velocity = new Vector2(0,0);
								}
							}
						}else{//hit on move bar top or under side
							float offset = intersection.height;
							if(offset > 0){
								if(intersection.y <= birdRect.y) {
									rbbird.stand_normal();//hit on move bar top side
									float xx = rbbird.desiredPosition.x;
									float yy = rbbird.desiredPosition.y + offset;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									rbbird._velocity = new Vector2(0, 0.001f);
									rbbird.currentStatus = RBBird.BirdActState.ACT_STATE_FLY;
									rbbird.fly_collideTopBar();
								}else{//hit on move bar under side
									float xx = rbbird.desiredPosition.x;
									float yy = rbbird.desiredPosition.y - offset;
									rbbird.setDesiredPosition(new Vector2(xx, yy));
									Vector2 accel = new Vector2(0, -0.001f);
									rbbird._velocity = rbbird._velocity.add(accel);
									
									rbbird.currentStatus = RBBird.BirdActState.ACT_STATE_FLY;
									rbbird.fly_collideTopBar();
								}
							}
						}
 
						if(!(rbbird.attachedStatus == RBBird.BirdActState.ACT_STATE_HURT_IMMUNE)) {
							touch_point_in_map = rbbird.getDesiredPosition();
						}
					}
				}
			}

			// Cross blocks hurt on contact and carry their own coin list instead of a single coin.
			Array<CrossBlockObj> crossBlockObjArray_t = obst_obj.dynamicCrossBlockList;
			for (int crossIndex=0; crossIndex<crossBlockObjArray_t.size; crossIndex++) {
				CrossBlockObj crossBlockObj_t = 
						crossBlockObjArray_t.get(crossIndex);
				collideWithCrossBlock(crossBlockObj_t);
				
				Array<CoinObj> coinsList = crossBlockObj_t.mCoinList;
				collideWithCoinList(coinsList);
			}	 
		}
		Gdx.app.log("rbbird", "attachedStatus: "+rbbird.attachedStatus);
		Gdx.app.log("rbbird", "currentStatus: "+rbbird.currentStatus);
	}

	/**
	 * Static bars: side hits push horizontally as in the moving-bar checks, and top or bottom hits
	 * push vertically, landing only on the top, with velocity zeroed. The box is fetched once per
	 * call, so several bars in the same list are tested against the same pre-push box.
	 */
	public void collideWithPipBarArray(Array<Rectangle> barCollideboxList){
		Rectangle birdRect = rbbird.desiredCollisionBoundingBox();
		for (int barIndex=0; barIndex<barCollideboxList.size; barIndex++) {
			Rectangle barRect = barCollideboxList.get(barIndex);
			Rectangle intersection = new Rectangle();
			Intersector.intersectRectangles(birdRect, barRect, intersection);
			if(intersection.getHeight() > 0 || intersection.getWidth() > 0) {
				if(intersection.width < barRect.width/4 || 
						intersection.width <= intersection.height) {//hit on bar sides
					float offset = intersection.width;
					if(offset > 0){
						if((intersection.x+intersection.width) < (birdRect.x+birdRect.width)) {
							float xx = rbbird.desiredPosition.x + offset;
							float yy = rbbird.desiredPosition.y;
							xx = xx + 1;
							rbbird.setDesiredPosition(new Vector2(xx, yy));
							rbbird._velocity = new Vector2(-0.000001f,0);
						}else if(intersection.x > birdRect.x) {
							float xx = rbbird.desiredPosition.x - offset;
							float yy = rbbird.desiredPosition.y;
							rbbird.setDesiredPosition(new Vector2(xx, yy));
							rbbird._velocity = new Vector2(0,0);
						}
					}
				}else{//hit on bar top or bottom
					float offset = intersection.height;
					if(offset > 0){
						if(intersection.y <= birdRect.y) {
							rbbird.stand_normal();//hit on bar top side
							float xx = rbbird.desiredPosition.x;
							float yy = rbbird.desiredPosition.y + offset;
							rbbird.setDesiredPosition(new Vector2(xx, yy));
						}else{//hit on bar under side
							float xx = rbbird.desiredPosition.x;
							float yy = rbbird.desiredPosition.y - offset;
							rbbird.setDesiredPosition(new Vector2(xx, yy));
						}
						rbbird._velocity = new Vector2(0,0);
					}
				}
 
				if(!(rbbird.attachedStatus == RBBird.BirdActState.ACT_STATE_HURT_IMMUNE)) {
					touch_point_in_map = rbbird.getDesiredPosition();
				}
			}
		}
	}
	
	/**
	 * Any overlap with a splinter costs 1 HP and starts HURT with the HURT_IMMUNE attached state,
	 * unless the bird is already immune. At 0 HP it ends the game and returns before any
	 * knockback. Either way the bird is then sent 1.5 heights away from the splinter's centre.
	 */
	public void collideWithSplinterArray(Array<Rectangle> splinterCollideboxList){
		Rectangle birdRect = rbbird.desiredCollisionBoundingBox();
		for (int splinterIndex=0; splinterIndex<splinterCollideboxList.size; splinterIndex++) {
			Rectangle splinterRect = splinterCollideboxList.get(splinterIndex);
			Rectangle intersection = new Rectangle();
			Intersector.intersectRectangles(birdRect, splinterRect, intersection);
			if(intersection.getHeight() > 0 || intersection.getWidth() > 0) {
				if(!(rbbird.attachedStatus == RBBird.BirdActState.ACT_STATE_HURT_IMMUNE)) {
					rbbird.hurt(1);
					int left_hp = rbbird.getHP();
					hpImgObj.updateHP(left_hp);
					
					rbbird.currentStatus = RBBird.BirdActState.ACT_STATE_HURT;
					rbbird.attachedStatus = RBBird.BirdActState.ACT_STATE_HURT_IMMUNE;
					if(left_hp <= 0) {
						runGameOver();
						return ;
					}else{
						rbbird.hurt_action_normal();
						rbbird.passByTarget = true;
					}
					
				}else{
					// While immune, further contacts only clear passByTarget and renew the
					// knockback point.
					rbbird.passByTarget = false;
				}
				
				// push the bird back, away from the splinter's centre
				Vector2 bird_pos = new Vector2(rbbird.getX(), rbbird.getY());
				Vector2 splinter_pos = new Vector2(splinterRect.x+splinterRect.width/2, 
						splinterRect.y+splinterRect.height/2);
				Vector2 oppose_vector = new Vector2(bird_pos.x-splinter_pos.x,bird_pos.y-splinter_pos.y);
				float move_back_distance = rbbird.getHeight() * 1.5f;
				// Example: bird at (100,200) with height 40 and splinter centre at (130,200) gives
				// direction (-1,0) and a point at (40,200). If both points coincide, libGDX nor
				// leaves the zero vector, so the point is the bird's own position.
				Vector2 oppose_normalize = oppose_vector.nor();
				Vector2 back_offset_vector = oppose_normalize.scl(move_back_distance);
				Vector2 back_to_point = new Vector2(bird_pos.x + back_offset_vector.x, bird_pos.y + back_offset_vector.y);
				fallBack_point_in_map = back_to_point;
				touch_point_in_map = back_to_point;
			}
		}
	}
	
	/**
	 * Applies the same damage, immunity, game-over and knockback rules as collideWithSplinterArray
	 * to each box of the cross block.
	 */
	public void collideWithCrossBlock(CrossBlockObj crossblock_t){
		Rectangle birdRect = rbbird.desiredCollisionBoundingBox();
		Array<Rectangle> collideBoxListArr_t = crossblock_t.collideBoxListArr;
		for (int i=0; i<collideBoxListArr_t.size; i++) {
			Rectangle splinterRect = collideBoxListArr_t.get(i);
			Rectangle intersection = new Rectangle();
			Intersector.intersectRectangles(birdRect, splinterRect, intersection);
			if(intersection.getHeight() > 0 || intersection.getWidth() > 0) {
				if(!(rbbird.attachedStatus == RBBird.BirdActState.ACT_STATE_HURT_IMMUNE)) {
					rbbird.hurt(1);
					int left_hp = rbbird.getHP();
					hpImgObj.updateHP(left_hp);
					
					rbbird.currentStatus = RBBird.BirdActState.ACT_STATE_HURT;
					rbbird.attachedStatus = RBBird.BirdActState.ACT_STATE_HURT_IMMUNE;
					if(left_hp <= 0) {
						runGameOver();
						return ;
					}else{
						rbbird.hurt_action_normal();
						rbbird.passByTarget = true;
					}
					
				}else{
					rbbird.passByTarget = false;
				}
				
				Vector2 bird_pos = new Vector2(rbbird.getX(), rbbird.getY());
				Vector2 splinter_pos = new Vector2(splinterRect.x+splinterRect.width/2, 
						splinterRect.y+splinterRect.height/2);
				Vector2 oppose_vector = new Vector2(bird_pos.x-splinter_pos.x,bird_pos.y-splinter_pos.y);
				float move_back_distance = rbbird.getHeight() * 1.5f;
				Vector2 oppose_normalize = oppose_vector.nor();
				Vector2 back_offset_vector = oppose_normalize.scl(move_back_distance);
				Vector2 back_to_point = new Vector2(bird_pos.x + back_offset_vector.x, bird_pos.y + back_offset_vector.y);
				fallBack_point_in_map = back_to_point;
				touch_point_in_map = back_to_point;
			}
		}
	}

	/**
	 * Expects a non-null coin; a collided coin is skipped, so each coin adds 1 only once. It is
	 * flagged here but stays in its owner.
	 */
	public void collideWithCoin(CoinObj mCoin){
		if(mCoin.isCollided) {
			return ;
		}
		Rectangle birdRect = rbbird.desiredCollisionBoundingBox();
		Rectangle intersection = new Rectangle();
		Rectangle coinRect = mCoin.collideBox;
		Intersector.intersectRectangles(birdRect, coinRect, intersection);
		if(intersection.getHeight() > 0 || intersection.getWidth() > 0) {
			AudioUtils.eatCoinSound.play(0.64f);
			
			currentCoins += 1;
			mCoin.isCollided = true;
		}
	}
	
	/**
	 * Unlike collideWithCoin, collected coins are removed from the list; i-- keeps the loop on the
	 * element that shifted into slot i, e.g. removing index 2 of 5 moves the old index 3 to 2,
	 * which is visited next.
	 */
	public void collideWithCoinList(Array<CoinObj> coinsList){
		for (int i=0; i<coinsList.size; i++) {
			CoinObj mCoin = coinsList.get(i);
			if(mCoin.isCollided) {
				continue;
			}
			Rectangle birdRect = rbbird.desiredCollisionBoundingBox();
			Rectangle intersection = new Rectangle();
			Rectangle coinRect = mCoin.collideBox;
			Intersector.intersectRectangles(birdRect, coinRect, intersection);
			if(intersection.getHeight() > 0 || intersection.getWidth() > 0) {
				AudioUtils.eatCoinSound.play(0.64f);
				
				currentCoins += 1;
				mCoin.isCollided = true;
				
				coinsList.removeIndex(i);
				i--;
			}
		}
	}

	/**
	 * Clamps desiredPosition before the commit. The left wall is 1.5 widths behind totalMilestone,
	 * e.g. 3000 - 1200 = 1800 for width 800, and a bird at 1700 moves to 1801. Vertically the
	 * limit is ±1.1 screen heights, e.g. ±660 for 600.
	 */
	public void checkBoundCollide(){
		float rb_x = rbbird.desiredPosition.x;
		float rb_y = rbbird.desiredPosition.y;
		float left_bound_x = totalMilestone-sceneSize.x*3/2;
		if (rb_x < left_bound_x) {
			float xx = left_bound_x + 1;
			rbbird.desiredPosition = new Vector2(xx, rbbird.desiredPosition.y);
			rbbird._velocity = new Vector2(-0.000001f,0);
		}
		float top_bound_y = sceneSize.y + sceneSize.y/10;
		if (rb_y > top_bound_y) {
			rbbird.desiredPosition = new Vector2(rbbird.desiredPosition.x, top_bound_y);
	    	 		rbbird._velocity = new Vector2(0,0);
		}else if(rb_y < -top_bound_y) {
			rbbird.desiredPosition = new Vector2(rbbird.desiredPosition.x, -top_bound_y);
	    	 		rbbird._velocity = new Vector2(0,0);
		}
	}
	
	/**
	 * Setting GameOver first freezes the camera and sends later touches to the dialogs. The pause
	 * button is removed and the dialog shows saved bests next to this session's coins and
	 * distance; the bests are not updated here.
	 */
	public void runGameOver() {
		RBGameStateManger.getInstance().setGameState(RBGameState.GameOver);
		
		rbbird.currentStatus = RBBird.BirdActState.ACT_STATE_DIE;
		
		_gamePauseBtn.remove();
		rbbird.die_action_normal();
		
		Vector2 cam_pos = new Vector2(camera.position.x, camera.position.y);

		int best_coin_int = RBUserManager.sharedManager().getTopCoins();
		int best_mile_int = RBUserManager.sharedManager().getTopMileScore();
		String best_coin = String.valueOf(best_coin_int);
		String best_mile = String.valueOf(best_mile_int);
		
		int current_totalMiles_int = (int)(totalMilestone/100f);
		String current_coin = String.valueOf(currentCoins);
		String current_mile = String.valueOf(current_totalMiles_int);
		
		gameoverDialog.presentDialog(cam_pos, "Game Over", best_coin, 
				best_mile, current_coin, current_mile);
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			gameOnPause();
			
			Vector2 pos_p = new Vector2(
					(camera.position.x), 
					(camera.position.y));
			mExitDialog = new ExitDialog(sceneSize, pos_p, this);
			mExitDialog.presentDialog();
		}
		return super.keyDown(keyCode);
	}
	
	/**
	 * Removes at most one unit per call, the oldest, once there are more than five, after clearing
	 * that unit's actors.
	 */
	public void obstacleObj_reset(float delta){
		int num_obstacleObj_block = 5;
		if (obstacleObj_list.size > num_obstacleObj_block) {
			ObstacleObj obst_t = obstacleObj_list.get(0);
			obst_t.removeAllArrayObj();
		    obstacleObj_list.removeIndex(0);
		}
	}
	
	/**
	 * Rebuilds after resetGameData. initData may resume from the milestone updateLevel last saved,
	 * so the camera is re-centred before the bird, obstacles and HUD are created again. The
	 * dialogs and groups are reused.
	 */
	public void createNewGame(){
		initData();
		// The new bird is born at currentMilestone, so the camera starts over there too.
		camera.position.set(currentMilestone, camera.viewportHeight / 2f, 0f);
		createGameLayer();
		createHudLayer();
	}
	
	/**
	 * Stores the current coins as the previous coin count and the current distance score as the
	 * top mile score.
	 */
	public void saveGameData(){
		int currentCoinsCount = currentCoins;
		int current_totalMiles_int = (int)(totalMilestone/100f);
		RBUserManager.sharedManager().savePreviousCoins(currentCoinsCount);
		RBUserManager.sharedManager().saveTopMileScore(current_totalMiles_int);
	}
	
	/**
	 * Teardown must run before rebuilding because resetObstacleList also empties the HUD group
	 * that createHudLayer refills.
	 */
	public void resetGame(){
		resetGameData();
		createNewGame();
	}
	
	/**
	 * Detaches the bird, clears its actions, and empties birdGroup before the obstacles are
	 * cleared.
	 */
	public void resetGameData(){
		rbbird.remove();
		rbbird.clear();
		rbbird = null;
		birdGroup.clearChildren();
		
		resetObstacleList();
	}
	
	/**
	 * Clears the floor, obstacle and HUD groups along with the unit list; dialogGroup is left as
	 * it is.
	 */
	public void resetObstacleList(){
		for (ObstacleObj obst: obstacleObj_list) {
			obst.removeAllArrayObj();
		}
		obstGroup.clearChildren();
		floorGroup.clearChildren();
		hudGroup.clearChildren();
		
		obstacleObj_list.clear();
		obstacleObj_list = new Array<ObstacleObj>();
	}
	

	/**
	 * Repeats createHudLayer's layout around the current camera each frame and refreshes the
	 * distance and coin text. The button's width is used as its side because the button is square.
	 */
	public void updateHudLayerPos() {
		float padding = 5 + sceneSize.x/1000;
		float actual_len = _gamePauseBtn.getWidth();
		Vector2 pos_p = new Vector2(camera.position.x + sceneSize.x/2 -actual_len/2-padding, 
				camera.position.y + sceneSize.y/2 -actual_len/2-padding);
		Vector2 pos_origin = new Vector2(pos_p.x-actual_len/2, pos_p.y-actual_len/2); 
		_gamePauseBtn.setPosition(pos_origin.x, pos_origin.y);
		_gamePauseBtn.updatePropertyBoundsPos(pos_origin);
		
		Vector2 pos_hp = new Vector2(_gamePauseBtn.bounds.x-padding, 
				camera.position.y + sceneSize.y/2-padding);
		hpImgObj.updatePos(pos_hp);
		
		float ic_xx_1 = camera.position.x - sceneSize.x/2 + padding;
		float ic_yy_1 = camera.position.y + sceneSize.y/2-padding - mile_icon.getHeight();
		mile_icon.setPosition(ic_xx_1, ic_yy_1);
		
		float lb_xx_1 = (mile_icon.getImageWidth() + ic_xx_1) + padding;
		float lb_yy_1 = camera.position.y + sceneSize.y/2-padding - mileLabel.bounds.height;
		mileLabel.bounds.x = lb_xx_1;
		// Label y is the icon's y plus half the label's height, matching createHudLayer's offset.
		mileLabel.bounds.y = mileLabel.getHeight()/2 +ic_yy_1;
		int mile_score_int = (int)(totalMilestone/100f);
		mileLabel.mTitle = String.valueOf(mile_score_int);
		
		float ic_xx_2 = camera.position.x - sceneSize.x/2 + padding;
		float ic_yy_2 = ic_yy_1 - padding - coin_icon.getHeight();
		coin_icon.setPosition(ic_xx_2, ic_yy_2);
		
		float lb_yy_2 = lb_yy_1 - padding - coinLabel.bounds.height;
		coinLabel.bounds.x = (coin_icon.getImageWidth() + ic_xx_2) + padding;
		coinLabel.bounds.y = coinLabel.getHeight()/2 + lb_yy_2;
		coinLabel.mTitle = String.valueOf(currentCoins);
	}
	
	/**
	 * Switches to Paused and saves the coin and distance bests only when this session beats them;
	 * it shows no dialog itself.
	 */
	public void gameOnPause() {
		RBGameStateManger.getInstance().setGameState(RBGameState.Paused);
		
		int best_coin_int = RBUserManager.sharedManager().getTopCoins();
		int best_mile_int = RBUserManager.sharedManager().getTopMileScore();
		String best_coin = String.valueOf(best_coin_int);
		String best_mile = String.valueOf(best_mile_int);
		
		int current_totalMiles_int = (int)(totalMilestone/100f);
		String current_coin = String.valueOf(currentCoins);
		String current_mile = String.valueOf(current_totalMiles_int);
		
		if(best_coin_int < currentCoins){
			RBUserManager.sharedManager().saveTopCoins(currentCoins);
		}
		if(best_mile_int < current_totalMiles_int){
			RBUserManager.sharedManager().saveTopMileScore(current_totalMiles_int);
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
	
	/**
	 * Handles the pause button: it switches to Paused and shows the pause dialog, then saves any
	 * new bests. The dialog therefore shows the bests from before this session, e.g. best 20 and
	 * current 25, after which the best becomes 25.
	 */
	private class InGamePauseButtonListener implements InGamePauseBtn.InGamePauseBtnListener {
		@Override
		public void onStart() {
			RBGameStateManger.getInstance().setGameState(RBGameState.Paused);
			
			Vector2 cam_pos = new Vector2(camera.position.x, camera.position.y);
			
			int best_coin_int = RBUserManager.sharedManager().getTopCoins();
			int best_mile_int = RBUserManager.sharedManager().getTopMileScore();
			String best_coin = String.valueOf(best_coin_int);
			String best_mile = String.valueOf(best_mile_int);
			
			int current_totalMiles_int = (int)(totalMilestone/100f);
			String current_coin = String.valueOf(currentCoins);
			String current_mile = String.valueOf(current_totalMiles_int);
			
			pauseDialog.presentDialog(cam_pos, "PAUSED", 
					best_coin, best_mile, current_coin, current_mile);
			
			if(best_coin_int < currentCoins){
				RBUserManager.sharedManager().saveTopCoins(currentCoins);
			}
			if(best_mile_int < current_totalMiles_int){
				RBUserManager.sharedManager().saveTopMileScore(current_totalMiles_int);
			}
		}
	}
}
