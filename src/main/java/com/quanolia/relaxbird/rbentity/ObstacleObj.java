/*
 * Builds and tracks the floor tiles and every kind of obstacle for a run. The constructor derives
 * default sizes from the scene size and then calls initUnitLength, which fixes how many floor
 * tiles make one unit and how wide that unit is. The floor and obstacle factories place actors
 * into the stage's floor or obstacle group and record each one in its own list. removeAllArrayObj
 * later walks those lists to detach every recorded actor and its coins. creatObstGroupObj hands
 * obstacle layout to the level manager, passing this object along.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.quanolia.relaxbird.rbmanager.RBLevelManager;
import com.quanolia.relaxbird.screenview.RBGameObjStage;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

import java.util.Random;

public class ObstacleObj {
	
	/**
	 * Screen-based default; the constructor replaces it with a tenth of the given scene width, and
	 * each obstacle factory then replaces it with the width of the obstacle it just created.
	 */
	public float	pip_width = Gdx.graphics.getWidth()/10;
	float	pip_column = 0;
	public Array<FloorObj>	floorList = new Array<FloorObj>();
	public Array<OnePipPairObj>	pipPairList = new Array<OnePipPairObj>();
	public Array<OneSplinterPipPairObj>	splinterPipPairList = new Array<OneSplinterPipPairObj>();
	public Array<OneSideMoveSplinterPipPairObj>	dynamicSplinterList = new Array<OneSideMoveSplinterPipPairObj>();
	public Array<VerMovBarBlock> dynamicMovBarBlockList = new Array<VerMovBarBlock>();
	public Array<CrossBlockObj> dynamicCrossBlockList= new Array<CrossBlockObj>();
	
	Stage	parentStage;
	
	public Vector2	sceneSize;
	public float pipPair_distance;
	
	public float	howFarInLevel;
	
	public int numOfPipsPairInUnit;
	/**
	 * Width covered by one batch of floor tiles; it starts at the scene width and initUnitLength
	 * widens it to a whole number of tiles.
	 */
	public float	unitLength;
	/**
	 * Starts at a fifth of the scene height, but initUnitLength overwrites it with the required
	 * floor height; every obstacle receives it as its floor height.
	 */
	public float	floorNormalHeight;
	public int	floorNumInUnit;
	/**
	 * Becomes true once initFloorWhenGameBegin has laid the first floor unit.
	 */
	public boolean isFloor_init;

	public ObstacleObj(Stage pStage, Vector2 screenSize){
		parentStage = pStage;
		sceneSize = screenSize;
		
		pip_width = screenSize.x/10;
		pip_column = 0;
		pipPair_distance = screenSize.x*3/4;
		
		howFarInLevel = 0;
		
		numOfPipsPairInUnit = 1;
		unitLength = screenSize.x;
		floorNormalHeight = screenSize.y/5;
		floorNumInUnit = 1;
		isFloor_init = false;
		
		// Must run after the defaults above are set, because it reads unitLength and
		// floorNumInUnit and only ever grows them from those values.
		initUnitLength();
	}
	
	/**
	 * Sizes one floor unit so that, in whole floor tiles, it spans at least the scene width and at
	 * least one cross block. Each tile is scaled to floor_require_height, keeping the texture's
	 * aspect ratio. Example: a scene width of 480 and a scaled tile width of 200 give ceil(2.4) =
	 * 3 tiles and a unit of 600. If the cross block then scales to 700 wide, ceil(3.5) = 4 tiles
	 * exceeds 3, so the unit becomes 800.
	 */
	public void initUnitLength(){
		TextureRegion floor_region = AssetsManager.getTextureRegion("floor");
		// floor_actual
		float floor_require_h = Constants_gamefactor.floor_require_height;
		float floor_scale = floor_require_h/(float)floor_region.getRegionHeight();
		float floor_require_w = floor_scale * (float)floor_region.getRegionWidth();
		floorNormalHeight = floor_require_h;
		// A single tile already covers the scene width, so floorNumInUnit keeps its constructor
		// value of 1.
		if(floor_require_w >= unitLength){
			unitLength = floor_require_w;
		}
		else{
			floorNumInUnit = MathUtils.ceil(sceneSize.x / floor_require_w);
			unitLength = floorNumInUnit * floor_require_w;
		}
		
		TextureRegion crossBlock_region = AssetsManager.getTextureRegion("blockcross_ed_o01");
		// requirement scene space 
		//	||--scene_w--||
		//	|============||
		//	|     		 |
		//	h  		 	scene
		//	s			 ||
		//	c			 ||
		//	e			 ||
		//	n			 ||
		//	e			floor
		// 	||========floor_require_h
		//	||===========hhh
		// 	    bird_h<=||||||
		// 	    cross_actual_h
		// 	 requirement scene space 
		float freeSpace_height = sceneSize.y - floorNormalHeight;
		// The cross block is scaled to fill the space above the floor minus half a bird height,
		// again keeping its texture's aspect ratio.
		float cross_actual_h = freeSpace_height - Constants_gamefactor.bird_h/2f;
		float cross_scale = cross_actual_h/ (float)crossBlock_region.getRegionHeight();
		float cross_actual_w = cross_scale * (float)crossBlock_region.getRegionWidth();
		
		
		if(floor_require_w < cross_actual_w){
			int floor_num_Unit_tmp = MathUtils.ceil(cross_actual_w / floor_require_w);
			// The unit can only grow here; a cross block that fits within the current tile count
			// leaves it unchanged.
			if( floor_num_Unit_tmp > floorNumInUnit){
				floorNumInUnit = floor_num_Unit_tmp;
				unitLength = floorNumInUnit * floor_require_w;
				
				Gdx.app.log("cross", "scene_w:" + sceneSize.x + ", scene_h:" + sceneSize.y);
				Gdx.app.log("cross", "floor_region_w:" + floor_region.getRegionWidth() + ", floor_region_h:" + floor_region.getRegionHeight());
				Gdx.app.log("cross", "floor_actual_w:" + floor_require_w + ", floor_actual_h:" + floor_require_h);
				Gdx.app.log("cross", "cross_region_w:" + crossBlock_region.getRegionWidth() + ", cross_region_h:" + crossBlock_region.getRegionHeight());
				Gdx.app.log("cross", "cross_actual_w:" + cross_actual_w + ", cross_actual_h:" + cross_actual_h);
				Gdx.app.log("cross", "floorNumInUnit:" + floor_num_Unit_tmp+", unitLength:"+unitLength);
			}
		}

			
	}
	
	public void initFloorWhenGameBegin(Vector2 pos, RBGameObjStage parentStage){
		// Shifts the start one unit to the left of pos, so the first batch of tiles begins
		// unitLength before pos.x.
		Vector2 init_pos = new Vector2(pos.x-unitLength,pos.y);
		createFloor(init_pos,parentStage);
		isFloor_init = true;
	}
	
	/**
	 * Lays floorNumInUnit tiles from left to right starting at pos, spaced by the first tile's own
	 * width, and adds each tile to the stage's floor group and to floorList.
	 */
	public void createFloor(Vector2 pos,RBGameObjStage parentStage){
		FloorObj floorObj_01 = new FloorObj(pos);
		float floor_width = floorObj_01.mWidth;
		parentStage.floorGroup.addActor(floorObj_01);
		
		floorList.add(floorObj_01);
		
		if(floorNumInUnit>1){
			for(int i=1; i<floorNumInUnit;i++){
				float xx = pos.x+i*floor_width;
				float yy = pos.y;
				FloorObj floorObj_tmp = new FloorObj(new Vector2(xx,yy));
				parentStage.floorGroup.addActor(floorObj_tmp);
				floorList.add(floorObj_tmp);
			}
		}
	}
	
	/**
	 * Same layout as createFloor, but the tiles go straight onto a plain Stage instead of into a
	 * floor group.
	 */
	public void createFloor_test(Vector2 pos, Stage parentStage){
		FloorObj floorObj_01 = new FloorObj(pos);
		float floor_width = floorObj_01.mWidth;
		parentStage.addActor(floorObj_01);
		
		floorList.add(floorObj_01);
		
		if(floorNumInUnit>1){
			for(int i=1; i<floorNumInUnit;i++){
				float xx = pos.x+i*floor_width;
				float yy = pos.y;
				FloorObj floorObj_tmp = new FloorObj(new Vector2(xx,yy));
				parentStage.addActor(floorObj_tmp);
				floorList.add(floorObj_tmp);
			}
		}
	}
	
	/**
	 * The coin is added before the pair, so within the obstacle group the pair is drawn over its
	 * coin. This method always returns true. The splinter, side-moving splinter and bar-block
	 * factories below repeat the same order and the same pip_width update.
	 */
	public boolean createOnePipPairObj(Vector2 pos,int glevel,RBGameObjStage pStage){
		OnePipPairObj onePipPairObj_tmp = new OnePipPairObj(pos,floorNormalHeight,glevel);
		
		pipPairList.add(onePipPairObj_tmp);
		pStage.obstGroup.addActor(onePipPairObj_tmp.mCoin);
		pStage.obstGroup.addActor(onePipPairObj_tmp);
		pip_width = onePipPairObj_tmp.getWidth();
		return true;
	}
	
	public boolean createOneSplinterPipPairObj(Vector2 pos,int glevel,boolean up,boolean bot,RBGameObjStage pStage){
		OneSplinterPipPairObj oneSpPairObj_tmp = new OneSplinterPipPairObj(pos,floorNormalHeight,glevel,up,bot);
		
		splinterPipPairList.add(oneSpPairObj_tmp);
		pStage.obstGroup.addActor(oneSpPairObj_tmp.mCoin);
		pStage.obstGroup.addActor(oneSpPairObj_tmp);
		pip_width = oneSpPairObj_tmp.getWidth();
		return true;
	}
	
	public boolean createOneSideMoveSplinterPipPairObj(Vector2 pos,int glevel,boolean up,boolean bot,RBGameObjStage pStage){
		OneSideMoveSplinterPipPairObj oneMovSplinterPair_tmp = new OneSideMoveSplinterPipPairObj(pos,floorNormalHeight,glevel,up,bot);
		
		dynamicSplinterList.add(oneMovSplinterPair_tmp);
		pStage.obstGroup.addActor(oneMovSplinterPair_tmp.mCoin);
		pStage.obstGroup.addActor(oneMovSplinterPair_tmp);
		pip_width = oneMovSplinterPair_tmp.getWidth();
		return true;
	}
	
	public void createMovableBarBlock(Vector2 pos, int glevel, RBGameObjStage pStage){
		VerMovBarBlock verMovBarBlock_tmp = new VerMovBarBlock(pos, floorNormalHeight, glevel);
		dynamicMovBarBlockList.add(verMovBarBlock_tmp);
		pStage.obstGroup.addActor(verMovBarBlock_tmp.mCoin);
		pStage.obstGroup.addActor(verMovBarBlock_tmp);
		pip_width = verMovBarBlock_tmp.getWidth();
	}
	
	/**
	 * Picks cross type 1 or 2 with equal chance from the shared random generator. Unlike the other
	 * factories, this one adds the block before its coins, so the coins draw on top of it.
	 */
	public void createCrossBlockObstacle(Vector2 pos, int glevel, RBGameObjStage pStage){
		int cross_type = 1;
		Random random_t = AssetsManager.getInstance().random_g;
		if(random_t.nextInt(2) == 1){
			cross_type = 2;
		}
		CrossBlockObj crossBlockObj_tmp = new CrossBlockObj(pos, floorNormalHeight, glevel, cross_type);
		pStage.obstGroup.addActor(crossBlockObj_tmp);
		
		for(int i=0; i<crossBlockObj_tmp.mCoinList.size; i++){
			CoinObj coin_tmp = crossBlockObj_tmp.mCoinList.get(i);
			pStage.obstGroup.addActor(coin_tmp);
		}
		
		dynamicCrossBlockList.add(crossBlockObj_tmp);
		
		
	}
	
	public void creatObstGroupObj(Vector2 pos,int glevel,float farInLevel, float birdwidth,Stage parentStage){
		RBLevelManager.sharedManager().creatObstacleGroupObj(pos,glevel,farInLevel, birdwidth, this,parentStage);
	}
	
	/**
	 * Detaches each recorded floor tile, obstacle and coin from its parent; the entries themselves
	 * stay in the lists.
	 */
	public void removeAllArrayObj(){
		int i;
		for(i=0; i<floorList.size; i++){
			FloorObj f_t = floorList.get(i);
			f_t.remove();
		}
		for(i=0; i<pipPairList.size; i++){
			OnePipPairObj p_t = pipPairList.get(i);
			p_t.mCoin.remove();
			p_t.remove();
		}
		for(i=0; i<splinterPipPairList.size; i++){
			OneSplinterPipPairObj s_t = splinterPipPairList.get(i);
			s_t.mCoin.remove();
			s_t.remove();
		}
		for(i=0; i<dynamicSplinterList.size; i++){
			OneSideMoveSplinterPipPairObj sm_t = dynamicSplinterList.get(i);
			sm_t.mCoin.remove();
			sm_t.remove();
		}
		for(i=0; i<dynamicMovBarBlockList.size; i++){
			VerMovBarBlock v_t = dynamicMovBarBlockList.get(i);
			v_t.mCoin.remove();
			v_t.remove();
		}
		for(i=0; i<dynamicCrossBlockList.size; i++){
			CrossBlockObj c_t = dynamicCrossBlockList.get(i);
			// Cross blocks carry a list of coins rather than a single mCoin, so each coin is
			// removed in turn.
			for(int j=0; j<c_t.mCoinList.size; j++){
				CoinObj coin_tmp = c_t.mCoinList.get(j);
				coin_tmp.remove();
			}
			c_t.remove();
		}
		
	}
}
