/*
 * Sizes and timing values for the game. Every size is derived from Gdx.graphics.getHeight() when
 * this class is first initialized. Gdx.graphics must therefore already be set up when the class is
 * first touched, and later changes to the window height do not update these values.
 */
package com.quanolia.relaxbird.utils;

import com.badlogic.gdx.Gdx;

//静态蓝图定义
public class Constants_gamefactor {

	//地板和天空高度的比例
	public static final float floor_require_height = Gdx.graphics.getHeight() * 0.21f ;
	
	/**
	 * For a screen height of 800, splinter_h is 800/35 ≈ 22.86, bird_h is 800/16 = 50, and coins_h
	 * is 800/25 = 32.
	 */
	public static final float splinter_h = 1.0f * Gdx.graphics.getHeight() / 35;
	public static final float bird_h = 1.0f * Gdx.graphics.getHeight() / 16;
	public static final float coins_h = 1.0f * Gdx.graphics.getHeight() / 25;
	
	//鸟扇动翅膀的时间
	public static final float fly_tmp_interval = 0.8f;
	//站立状态，静止的时间
	public static final float stand_tmp_interval = 2.5f;
	//受伤后免疫的时间
	public static final float hurt_immune_interval = 3.00f;
	//远山定义
	public static final float moutain_mov_factor = 3.0f;
	//近山定义
	public static final float hill_mov_factor = 2.0f;
	
	public static final int level_begin_index = 11;
	//第一等级门上界
	public static final int level_index_bound_1 = 20;
	//第二等级门上界
	public static final int level_index_bound_2 = 30;
	
	public static final int num_obstacle_len_each_level = 3;
	
	//空隙的机械大小
	public static  float pip_gap =
			2 * splinter_h + 4.2f * bird_h;
	/**
	 * With height 800, pip_gap is 2·22.86 + 4.2·50 ≈ 255.7 and min_gap is 45.71 + 110 ≈ 155.7.
	 * Both fields and the distance factor are not final, so code elsewhere can reassign them at
	 * run time.
	 */
	public static  float min_gap =
			2 * splinter_h + 2.2f * bird_h;
	//前后两个门的间距因子
	public static float pipPair_distance_factor = 6.0f;

}
