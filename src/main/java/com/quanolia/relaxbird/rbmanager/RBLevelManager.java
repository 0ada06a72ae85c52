/*
 * Builds the obstacles for one stretch of a level. The shared manager lays the floor, works out
 * the spacing between pipe pairs from bird width, level and progress, and then picks a builder by
 * glevel. glevel 1 to 10 use fixed patterns keyed by glevel%10. From 11 up, two static counters
 * switch between a random-flag builder (1n) and a per-pair mixed builder (2n). Each builder
 * chooses an obstacle kind from how far obst.howFarInLevel has got, places pairs along x spaced by
 * pipPair_distance, and advances that progress, so the 2n builder relies on the spacing and count
 * that creatObstacleGroupObj sets first.
 */
package com.quanolia.relaxbird.rbmanager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.quanolia.relaxbird.rbentity.ObstacleObj;
import com.quanolia.relaxbird.screenview.RBGameObjStage;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

import java.util.Random;

public class RBLevelManager {

	/**
	 * Created lazily by sharedManager on its first call and returned on every later call; the
	 * class has no instance fields, so all callers share the same behaviour.
	 */
	static RBLevelManager _sharedManager = null;
	static public RBLevelManager sharedManager(){
		
		if (_sharedManager==null) {
			
			_sharedManager = new RBLevelManager();
			
		}
		
		return _sharedManager;
	}	
	
	/**
	 * Counts distinct glevel values from 11 up and cycles through 1..20: 1–10 choose the 2n
	 * builder and 11–20 the 1n builder. It is static, so it outlives any one call and is shared by
	 * all callers.
	 */
	static public int level_index = 1;
	/**
	 * Holds the last glevel seen from 11 up. level_index advances only when glevel differs from
	 * it, so repeated calls within one level keep the same builder. Because it starts at 11, a
	 * first glevel of 11 does not advance the counter.
	 */
	static public int last_glevel_index = 11;
	/**
	 * Builds one unit of obstacles at pos. It copies farInLevel into obst, lays the floor, and for
	 * glevel above 0 sets the pair spacing and count before handing off to a builder. parentStage
	 * must be an RBGameObjStage, because every create call casts it.
	 */
	public boolean creatObstacleGroupObj(Vector2 pos, int glevel, float farInLevel ,float bird_w, ObstacleObj obst, Stage parentStage){
		
		// Never reassigned, so the method returns true on every path.
		boolean ret = true;

		// Builders read and advance howFarInLevel, so it is reset to the caller's progress before
		// any obstacle kind is chosen.
		obst.howFarInLevel = farInLevel;
				
				// Floor setup runs only while isFloor_init is false; createFloor below runs on
				// every call.
				if (!obst.isFloor_init) {
					obst.initFloorWhenGameBegin(pos,(RBGameObjStage)parentStage);
				}

				obst.createFloor(pos,(RBGameObjStage)parentStage);
				
				if (glevel==0) {
					// level 0 only has the floor
				}else {
				
				
				obst.pipPair_distance = setPipPairDistance(glevel, farInLevel, bird_w, obst);
				
								
				// The casts make this integer division and drop fractions: unitLength 800 and
				// distance 242.4 give 800 / 242 = 3 pairs per unit. A distance below 1 truncates
				// to 0, and the division then throws ArithmeticException.
				obst.numOfPipsPairInUnit = (int)obst.unitLength / (int)obst.pipPair_distance;
				
				if (glevel>=1 && glevel<=10) {
					
					// glevel%10 maps glevel 1..9 to cases 1..9 and glevel 10 to case 0.
					creatGroupObj_level1to10(pos, glevel%10, glevel, farInLevel, bird_w, obst, parentStage);
					
				}else
				if (glevel>=11) {
					
					// The builder is chosen from level_index before the counter advances. If
					// glevel arrives as 11, 12, 13 and so on, 11 leaves the counter at 1. Then 12
					// through 21 run the 2n builder and lift it to 11, and 22 through 31 run the
					// 1n builder and lift it to 21. That value is reset to 1, so 32 starts the 2n
					// run again.
					if (level_index>=1 && level_index<=10) {
						creatGroupObj_level_2n(pos, glevel%10, glevel, farInLevel, obst.numOfPipsPairInUnit, bird_w, obst, parentStage);
						if (last_glevel_index!=glevel) {
								level_index++;
								last_glevel_index = glevel;
								}
					}else if (level_index>=11 && level_index<=20) {
						creatGroupObj_level_1n(pos, glevel%10, glevel, farInLevel, obst.numOfPipsPairInUnit, bird_w, obst, parentStage);
						if (last_glevel_index!=glevel) {
								  level_index++;
								  last_glevel_index = glevel;
								}
						}else {
							// Counter values outside 1..20 fall back to the 2n builder; the reset
							// below brings 21 back to 1.
							creatGroupObj_level_2n(pos, glevel%10, glevel, farInLevel, obst.numOfPipsPairInUnit, bird_w, obst, parentStage);
							
								if (last_glevel_index!=glevel) {
									level_index++;
									last_glevel_index = glevel;
									}
							   }					
					
					if (level_index>=21) {
						
						level_index = 1;
					}
					
					Gdx.app.log("level", "glevel: "+glevel+", lvl index: "+level_index);
					
				}else {
					
					// Only a negative glevel reaches here. It places one splinter pair per slot
					// with up true and bot false, and this loop does not itself advance
					// howFarInLevel.
					obst.numOfPipsPairInUnit = (int)obst.unitLength / (int)obst.pipPair_distance;
					
					for (int i = 0; i < obst.numOfPipsPairInUnit; i++) {
						Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);
						obst.createOneSplinterPipPairObj(pos_tmp, glevel, true, false, (RBGameObjStage)parentStage);
						}
				}
	
				}
				
		return ret;
	}
	
	
	/**
	 * Fixed patterns for glevel 1 to 10. Each case picks one of three obstacle kinds by progress:
	 * at least two unit lengths, at least one, or less. Every branch advances howFarInLevel by one
	 * unitLength, either inside a helper or directly before a cross block, so a call made from
	 * below one unit leaves progress in the one-unit band.
	 */
	public void creatGroupObj_level1to10(Vector2 pos, int index , int glevel, float farInLevel ,float bird_w, ObstacleObj obst, Stage parStage){
		
		obst.pipPair_distance = setPipPairDistance(glevel, farInLevel, bird_w, obst);
		
		
		obst.numOfPipsPairInUnit = (int)obst.unitLength / (int)obst.pipPair_distance;
		
		
		// Example: unitLength 800, howFarInLevel 1000 and glevel 3 fall in case 3's middle band,
		// which gives plain pipe pairs and leaves progress at 1800.
		switch (index) {
			case 0:
				// Both upper bands add a cross block in this case; only progress below one unit
				// gives splinter pairs, with both flags set.
				if (obst.howFarInLevel >= obst.unitLength*2) {
					// Cross blocks are created directly on obst rather than through a helper, so
					// progress is advanced here by hand.
					obst.howFarInLevel += obst.unitLength;
					obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					obst.howFarInLevel += obst.unitLength;
					obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
				}else {
					createOneSplinterPipPairObj(pos, glevel, true, true, obst.numOfPipsPairInUnit, obst, parStage);
				}
				
				break;
			case 1:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createOneSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {				
						createOneSideMoveSplinterPipPairObj(pos, glevel, false, false, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}
				}	
				break;
			case 2:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createOneSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {				
						createOneSideMoveSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOneSideMoveSplinterPipPairObj(pos, glevel, false, false, obst.numOfPipsPairInUnit, obst, parStage);
					}
				}	
				break;
			case 3:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createMovableBarBlock(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOneSideMoveSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);				
						
					}
				}
				break;
			case 4:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						obst.howFarInLevel += obst.unitLength;
						obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
								
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {
						createOneSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);						
						
					}else {
						//add one normal pipBat obstacle
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}
					
				}
				break;
			case 5:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createMovableBarBlock(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {
						//add one normal pipBat obstacle
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOneSideMoveSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
						
					}
					
				}
				break;
			case 6:
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createOneSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}
				break;
				
			case 7:
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createMovableBarBlock(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}
				break;
				
			case 8: {
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createOneSideMoveSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}else {					
					createOneSplinterPipPairObj(pos, glevel, true, true, obst.numOfPipsPairInUnit, obst, parStage);
				}
			}
				break;
				
			case 9: {
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createOneSideMoveSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj(pos, glevel, true, true, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj(pos, glevel, false, true, obst.numOfPipsPairInUnit, obst, parStage);
				}
			}		
				break;
			default:
				
				if (obst.howFarInLevel >= obst.unitLength*2) {
					obst.howFarInLevel += obst.unitLength;
					obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj(pos, glevel, true, false, obst.numOfPipsPairInUnit, obst, parStage);
				}
				break;
		}
	}
	
	/**
	 * Same band layout as the glevel 1–10 patterns, except that the splinter and one-side-move
	 * builders are the _rand versions. Those draw up and bot for each pair from glevel instead of
	 * taking fixed flags.
	 */
	public void creatGroupObj_level_1n(Vector2 pos, int index , int glevel, float farInLevel , int num ,float bird_w, ObstacleObj obst, Stage parStage){
		
		obst.pipPair_distance = setPipPairDistance(glevel, farInLevel, bird_w, obst);
		
		obst.numOfPipsPairInUnit = (int)obst.unitLength / (int)obst.pipPair_distance;
		
		switch (index) {
			case 0:
				if (obst.howFarInLevel >= obst.unitLength*2) {
					obst.howFarInLevel += obst.unitLength;
					obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					obst.howFarInLevel += obst.unitLength;
					obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
				}else {
					createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}
				
				break;
			case 1:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {				
						createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}
				}	
				break;
			case 2:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {				
						createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}
				}	
				break;
			case 3:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createMovableBarBlock(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
						
					}
				}
				break;
			case 4:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						obst.howFarInLevel += obst.unitLength;
						obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
								
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {
						createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						//add one normal pipBat obstacle
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}
					
				}
				break;
			case 5:
				{
					if (obst.howFarInLevel >= obst.unitLength*2) {
						createMovableBarBlock(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else 
					if (obst.howFarInLevel >= obst.unitLength*1) {
						//add one normal pipBat obstacle
						createOnePipPairObj(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
					}else {
						createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
						
					}
					
				}
				break;
			case 6:
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}
				break;
				
			case 7:
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createMovableBarBlock(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}
				break;
				
			case 8: {
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else {					
					createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}
			}
				break;
				
			case 9: {
				if (obst.howFarInLevel >= obst.unitLength*2) {
					createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}
			}		
				break;
			default:
				if (obst.howFarInLevel >= obst.unitLength*2) {
					obst.howFarInLevel += obst.unitLength;
					obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
				}else 
				if (obst.howFarInLevel >= obst.unitLength*1) {
					createOneSideMoveSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}else {
					createOneSplinterPipPairObj_rand(pos, glevel, obst.numOfPipsPairInUnit, obst, parStage);
				}
				break;
		}
		
	}
	
	
	/**
	 * Mixed builder. It may replace the whole unit with one cross block; otherwise it places num
	 * pairs one at a time, taking each pair's kind from progress and its flags from a fresh random
	 * draw. Unlike the other builders, it advances howFarInLevel by pipPair_distance for each
	 * pair, so progress can cross a band partway through the row.
	 */
	public void creatGroupObj_level_2n(Vector2 pos, int index , int glevel, float farInLevel , int num ,float bird_w, ObstacleObj obst, Stage parStage){
		
		boolean upIs = false;
		boolean botIs = false;
		
		// Span of the 2n bands: num-1 gaps, at least one. With num 3 and distance 242.4 the span
		// is 484.8.
		int distance_num = num-1;
		if (distance_num<=0) {distance_num=1;}
		float level_unit_len_2n = obst.pipPair_distance*distance_num;
		
			// The cross-block test compares against the span truncated to int. The draw below is
			// 10 plus 0..index, and it can reach glevel only for glevel 11–19, where it wraps to
			// 0. So glevel 13 draws 10, 11, 12 or 0 and takes the cross block three times in four.
			// From glevel 20 up the sum stays below glevel, so the cross block is always taken
			// once progress gets this far.
			if (obst.howFarInLevel >= (int)(2*level_unit_len_2n)) {
				
				int glevel_index1 = 10;
				
				Random rand_t = new Random();
				int rand_mb = (rand_t.nextInt(index + 1 ) + 10) % glevel;
				
				if (rand_mb >= glevel_index1) {
					
					obst.createCrossBlockObstacle(pos, glevel,(RBGameObjStage)parStage);
					// Progress moves by a whole unitLength here, and the return skips both the
					// pair loop and the clamp below.
					obst.howFarInLevel += obst.unitLength;
					
					return;
				}
			}
	
		for (int i = 0; i < num; i++) {
			int glevel_index1 = 20;
			int glevel_index2 = 30;
			
			upIs = false;
			botIs = false;
			
			Random rand_t = new Random();
			// The draw lies below glevel: only levels past 20 can bring bottom spikes, past 30 both sides.
			int rand_mb = (rand_t.nextInt(glevel) + 1) % glevel;
			
			if (rand_mb <= glevel_index1) {
				upIs = true;
			}else 
				if (rand_mb > glevel_index1 && rand_mb <= glevel_index2) {
				botIs = true;
			}else {
				upIs = true;
				botIs = true;
			}
			
			
			
			// Worked row: num 3, distance 242.4, span 484.8, and numOfPipsPairInUnit 3, which
			// makes the middle threshold 1 * 242.4. Starting from progress 0, pair 0 is a splinter
			// pair (progress to 242.4), pair 1 a one-side-move splinter pair (to 484.8), and pair
			// 2 a movable bar block (to 727.2).
			if (obst.howFarInLevel >= 1*level_unit_len_2n) {
				Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);		
				obst.createMovableBarBlock(pos_tmp, glevel, (RBGameObjStage)parStage);
				obst.howFarInLevel += obst.pipPair_distance;
				
			}else 
			if (obst.howFarInLevel >= (int)(obst.numOfPipsPairInUnit/2>0 ? obst.numOfPipsPairInUnit/2 :1)*obst.pipPair_distance) {
				Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);		
				obst.createOneSideMoveSplinterPipPairObj(pos_tmp, glevel, upIs, botIs, (RBGameObjStage)parStage);
				obst.howFarInLevel += obst.pipPair_distance;
			}else {
				Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);		
				obst.createOneSplinterPipPairObj(pos_tmp, glevel, upIs, botIs, (RBGameObjStage)parStage);
				obst.howFarInLevel += obst.pipPair_distance;
			}
			
		}
	
		// The test uses the 2n span, but the new value uses unitLength. With unitLength 800 and
		// span 484.8, a progress of 1000 becomes 1600, so this step can raise progress as well as
		// lower it.
		if (obst.howFarInLevel >= 2*level_unit_len_2n) {
			
			obst.howFarInLevel = obst.unitLength*2;//clamp progress to two unit lengths
		}
	}



	/**
	 * Returns the gap between pair origins without storing it; callers assign the result to
	 * obst.pipPair_distance. glevel/50.0f is float division, so each level removes another
	 * fiftieth of a fifth of sceneSize.x.
	 */
	public float setPipPairDistance(int glevel, float farInLevel, float bird_w,
			ObstacleObj obst) {
		
			float dist = bird_w * Constants_gamefactor.pipPair_distance_factor;
			
			//shrink the distance with progress in the level and with the level number,
			//but never below the minimum gap
						
			int num_in_level = 3;
			// Progress is measured against three unit lengths. Past that the rate exceeds 1 and
			// the gap keeps shrinking until the minimum below stops it.
			float level_len = obst.unitLength * num_in_level;
			float rate_len = farInLevel /level_len;			
			// Shrinks the gap from the base the game starts each unit with (six bird widths), not
			// from the unit's current gap, so the second call that the level 1–10 and 1n builders
			// make after creatObstacleGroupObj gives the same gap. Example: bird_w 50, sceneSize.x 480,
			// unitLength 800, farInLevel 1200 and glevel 5 give a rate of 0.5, so the result is
			// 300 - 48 - 9.6 = 242.4.
			dist = dist - (obst.sceneSize.x*rate_len)*1.0f/5.0f - obst.sceneSize.x*1.0f/5.0f*(glevel/50.0f);
			
			// Minimum example: pip_width 60 and bird_w 50 give 90 + 125 = 215. With a base of 300,
			// sceneSize.x 480, glevel 40 and farInLevel 2400 (rate 1), the formula gives 300 - 96
			// - 76.8 = 127.2, which is raised to 215.
			float pip_dist_min = obst.pip_width*1.5f + 2.5f*bird_w;
			if (dist < pip_dist_min) {
				dist = pip_dist_min;
			}
			
			return dist;
	}
	
	
	/**
	 * Lays num splinter pairs in a row starting at pos. Pair i sits at pos.x + i*pipPair_distance
	 * with pos.y unchanged, for example 1000, 1242.4, 1484.8. Progress moves by one unitLength per
	 * call, not per pair, and it still moves when num is 0.
	 */
	public void createOneSplinterPipPairObj(Vector2 pos, int glevel, boolean up, boolean bot,int num, ObstacleObj obst, Stage pStage){
		
		for (int i = 0; i < num; i++) {
			// A new Vector2 is made for each pair, so pos itself is never handed to obst.
			Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);
			obst.createOneSplinterPipPairObj(pos_tmp, glevel, up, bot,(RBGameObjStage)pStage);
		}
		obst.howFarInLevel += obst.unitLength;
	}
	
	/**
	 * Same row layout with plain pipe pairs; always returns true.
	 */
	public boolean createOnePipPairObj(Vector2 pos, int glevel, int num, ObstacleObj obst, Stage pStage){
		
		for (int i = 0; i < num; i++) {
			Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);		
			obst.createOnePipPairObj( pos_tmp, glevel,(RBGameObjStage)pStage);
		}
		obst.howFarInLevel += obst.unitLength;
		return true;
	}
	
	/**
	 * Same row layout with one-side-move splinter pairs and the caller's fixed flags; always
	 * returns true.
	 */
	public boolean createOneSideMoveSplinterPipPairObj(Vector2 pos, int glevel, boolean up, boolean bot, int num, ObstacleObj obst, Stage pStage){
		
		for (int i = 0; i < num; i++) {		
			Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);		
			obst.createOneSideMoveSplinterPipPairObj(pos_tmp, glevel, up, bot,(RBGameObjStage)pStage);
		}
		obst.howFarInLevel += obst.unitLength;
		return true;
	}
	
	/**
	 * Same row layout with movable bar blocks, advancing progress by one unitLength per call.
	 */
	public void createMovableBarBlock(Vector2 pos, int glevel, int num, ObstacleObj obst, Stage pStage){
		for (int i = 0; i < num; i++) {
			Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);		
			obst.createMovableBarBlock(pos_tmp,glevel,(RBGameObjStage)pStage);
			}
			obst.howFarInLevel += obst.unitLength;
	}
	
	/**
	 * Row of splinter pairs whose flags are drawn for each pair. Example: glevel 25 draws 0..25,
	 * so 0..20 give up only and 21..25 (five chances in 26) give bot only. Both flags together
	 * need glevel above 30.
	 */
	public void createOneSplinterPipPairObj_rand(Vector2 pos, int glevel, int num, ObstacleObj obst, Stage pStage){
		for (int i = 0; i < num; i++) {
			Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);
			int glevel_index1 = 20;
			int glevel_index2 = 30;
			boolean upIs = false;
			boolean botIs = false;
			
			// A new Random is built for each pair.
			Random rand_t = new Random();
			// The draw lies in 0..glevel: only levels past 20 can bring bottom spikes, past 30 both sides.
			int rand_mb = rand_t.nextInt(glevel + 1);
			
			if (rand_mb <= glevel_index1) {
				upIs = true;
			}else 
				if (rand_mb > glevel_index1 && rand_mb <= glevel_index2) {
				botIs = true;
			}else {
				upIs = true;
				botIs = true;
			}
			obst.createOneSplinterPipPairObj(pos_tmp, glevel, upIs, botIs, (RBGameObjStage)pStage);
		}
		obst.howFarInLevel += obst.unitLength;
	}

	/**
	 * Same per-pair flag draw as the splinter version above, but it places one-side-move pairs;
	 * always returns true.
	 */
	public boolean createOneSideMoveSplinterPipPairObj_rand(Vector2 pos, int glevel, int num, ObstacleObj obst, Stage pStage){
		
		for (int i = 0; i < num; i++) {		
			Vector2 pos_tmp = new Vector2(pos.x + i*obst.pipPair_distance, pos.y);
			int glevel_index1 = 20;
			int glevel_index2 = 30;
			boolean upIs = false;
			boolean botIs = false;
			
			Random rand_t = new Random();
			// The draw lies in 0..glevel: only levels past 20 can bring bottom spikes, past 30 both sides.
			int rand_mb = rand_t.nextInt(glevel + 1);
			
			if (rand_mb <= glevel_index1) {
				upIs = true;
			}else 
				if (rand_mb > glevel_index1 && rand_mb <= glevel_index2) {
				botIs = true;
			}else {
				upIs = true;
				botIs = true;
			}
			obst.createOneSideMoveSplinterPipPairObj(pos_tmp, glevel, upIs, botIs,(RBGameObjStage)pStage);
		}
		obst.howFarInLevel += obst.unitLength;
		return true;
	}
  
}
