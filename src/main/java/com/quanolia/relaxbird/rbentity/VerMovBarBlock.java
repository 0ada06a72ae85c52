/*
 * Builds one obstacle from a bottom and a top pillar, each with a spike box on its inner end,
 * around a gap that shrinks with the game level, plus a coin in that gap. The constructor sizes
 * the pillars from the screen height and picks a random height. It must call initCollideboxArr
 * before initMoveTypeSpeed, because the latter reads the rectangles the former creates. Each
 * unpaused act shifts all four rectangles by one vertical velocity and reverses it at a bound.
 * draw renders straight from those rectangles, so they alone fix the position for both collision
 * and drawing.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

/**
 * 上下移动的竖直碰撞块
 */

public class VerMovBarBlock extends Actor {

    float mWidth;
    float mHeight;
    float mScale = 1f;
    float mWidth_splt;
    float mHeight_splt;
    float mScale_splt = 1f;

    /**
     * Only y is ever nonzero: initMoveTypeSpeed sets it and updateCollidebox flips its sign.
     */
    public Vector2 _velocity;
    public Vector2 move_origin;

    // 下标0为底部柱体，下标1为顶部柱体
    public Array<Rectangle> collideBoxArr = new Array<Rectangle>();
    // 下标0为底部柱体上的尖刺，下标1为顶部柱体下的尖刺
    public Array<Rectangle> splinterBoxArr = new Array<Rectangle>();

    public CoinObj mCoin;

    TextureRegion basic_txtRegion;
    TextureRegion splinter_txtRegion;

    public VerMovBarBlock(Vector2 pos, float floor_h, int glevel){

        floor_height  = floor_h;  /*地面高度*/
        // Each level narrows the gap by one unit until it reaches min_gap.
        pip_gap_s = Constants_gamefactor.pip_gap - glevel * 1;
        if(pip_gap_s < Constants_gamefactor.min_gap){
            pip_gap_s = Constants_gamefactor.min_gap;
        }
        basic_txtRegion = AssetsManager.getTextureRegion("pillar_01_o01");
        splinter_txtRegion = AssetsManager.getTextureRegion("splinter_03_o01");

        /*block的高度为屏幕高度减去最小间隙*/
        float bar_and_gap_require_h = Gdx.graphics.getHeight();
        float bar_actual_h = bar_and_gap_require_h - Constants_gamefactor.min_gap;
        // Each pillar is the screen height minus min_gap tall, scaled uniformly so its width keeps
        // the texture's aspect ratio.
        mScale = bar_actual_h / basic_txtRegion.getRegionHeight();
        float bar_actual_w = basic_txtRegion.getRegionWidth() * mScale;
        mWidth = bar_actual_w;
        mHeight = bar_actual_h;

        /*随机生成block的起始位置*/
        float rand_f = AssetsManager.getInstance().random_g.nextFloat() * Gdx.graphics.getHeight()*1000;
        // yy becomes the bottom pillar's center: a random int modulo M = mHeight - floor_h -
        // (pip_gap_s - min_gap), shifted down by mHeight/2 and up by floor_h. With mHeight 700,
        // floor_h 100 and pip_gap_s 50 above min_gap, M is 550 and yy lies in [-250, 299]. M must
        // stay positive, since an int modulus by zero throws.
        float yy = (float)((int)rand_f % (int)(mHeight - floor_h - (pip_gap_s-Constants_gamefactor.min_gap))) - mHeight/2 + floor_h; /*高度括号减去的是障碍物可以缩小和中间间隙的缩小等级保持一致*/
        setPosition(pos.x, yy);
        setSize(mWidth, mHeight);

        /*锯齿尖刺的大小按定高缩放*/
        float splinter_actual_h = Constants_gamefactor.splinter_h;
        mScale_splt = splinter_actual_h / splinter_txtRegion.getRegionHeight();
        float splinter_actual_w = splinter_txtRegion.getRegionWidth() * mScale_splt;
        mWidth_splt = splinter_actual_w;
        mHeight_splt = splinter_actual_h;

        //实例化碰撞数组
        Vector2 pos_new = new Vector2(pos.x, yy);
        initCollideboxArr(pos_new);
        initMoveTypeSpeed(pos, glevel, floor_h);

        // The coin sits pip_gap_s/2 above the bottom pillar's top edge.
        float yy_c = mHeight / 2 + yy + pip_gap_s / 2;
        mCoin = new CoinObj(new Vector2(pos.x, yy_c));
    }
    /**
     * pos is the bottom pillar's center. The bottom spike sits on that pillar's top edge. The top
     * pillar's lower edge is pip_gap_s plus one spike height higher, and the top spike hangs from
     * it, so the space between spike tips is pip_gap_s minus one spike height.
     */
    public void initCollideboxArr(Vector2 pos){
        //初始化障碍物碰撞块
        Rectangle collideBox_bot = new Rectangle(pos.x-mWidth/2, pos.y-mHeight/2,
                mWidth, mHeight);
        /*底部上的尖刺矩形区域*/
        int splinter_count = 2;
        float xx_s = pos.x;
        float yy_s = pos.y + mHeight/2 + mHeight_splt/2;

        Rectangle splt_bot_collideBox = new Rectangle(xx_s - mWidth_splt/2, yy_s-mHeight_splt/2,
                mWidth_splt, mHeight_splt);
        splinterBoxArr.add(splt_bot_collideBox);
        //定位第二根
        int splt_gap_count = splinter_count-1;
        if(splt_gap_count < 0){
            splt_gap_count = 0;
        }
        float yy_top =  pos.y + mHeight/2 + pip_gap_s
                + splt_gap_count*mHeight_splt
                + mHeight/2;

        Rectangle collideBox_top = new Rectangle(pos.x-mWidth/2, yy_top-mHeight/2,
                mWidth, mHeight);
        /*顶部底下的尖刺矩形区域*/
        float xx_s2 = pos.x;
        float yy_s2 = yy_top - mHeight/2 - mHeight_splt/2;
        Rectangle splt_top_collideBox = new Rectangle(xx_s2 - mWidth_splt/2, yy_s2-mHeight_splt/2,
                mWidth_splt, mHeight_splt);
        splinterBoxArr.add(splt_top_collideBox);

        // The bottom-then-top order here is what draw and updateCollidebox read through indices 0
        // and 1.
        collideBoxArr.add(collideBox_bot);
        collideBoxArr.add(collideBox_top);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {

        super.draw(batch, parentAlpha);

        //绘制障碍物
        Rectangle collidebox_bot = collideBoxArr.get(0);
        batch.draw(basic_txtRegion, collidebox_bot.x, collidebox_bot.y,
                collidebox_bot.getWidth(), collidebox_bot.getHeight());
        Rectangle collidebox_top = collideBoxArr.get(1);
        float scale_x = 1.0f;
        float scale_y = 1.0f;
        float originX = collidebox_top.getWidth() / 2;
        float originY = collidebox_top.getHeight() / 2;
        float rotation = 180f;

        // The top pillar reuses the texture rotated 180 degrees about its own center, so it points
        // down while filling exactly its rectangle; the top spike is drawn the same way.
        batch.draw(basic_txtRegion, collidebox_top.x, collidebox_top.y, originX, originY,
                collidebox_top.getWidth(), collidebox_top.getHeight(), scale_x, scale_y, rotation);

        //绘制障碍物上尖刺
        for (int i = 0; i < splinterBoxArr.size; i++) {
            if (i == 0) {
                Rectangle splinterbox_bot = splinterBoxArr.get(i);
                batch.draw(splinter_txtRegion, splinterbox_bot.x, splinterbox_bot.y,
                        splinterbox_bot.getWidth(), splinterbox_bot.getHeight());
            } else if (i == 1) {
                Rectangle splinterbox_top = splinterBoxArr.get(i);
                originX = splinterbox_top.getWidth() / 2;
                originY = splinterbox_top.getHeight() / 2;
                batch.draw(splinter_txtRegion, splinterbox_top.x, splinterbox_top.y, originX, originY,
                        splinterbox_top.getWidth(), splinterbox_top.getHeight(), scale_x, scale_y, rotation);
            }
        }

    }

    @Override
    public void act(float delta) {
        // While paused, neither Actor actions nor rectangle movement run.
        if(RBGameStateManger.getInstance().getGameState() != RBGameState.Paused){
            super.act(delta);
            updateCollidebox(delta);
        }
    }

    /*========================类成员变量====================*/
    float floor_height;

    float pip_gap_s;   //上下柱体之间的间隙
    /*===================================================*/
    public void initMoveTypeSpeed(Vector2 pos, int glevel, float floor_h){
        Rectangle top_bar_rect = collideBoxArr.get(1);
        Rectangle bot_bar_rect = collideBoxArr.get(0);
        //竖直方向的移动，底部边界要考虑floor_height，顶部边界为屏幕高度
        float topBar_inScreen_len = Gdx.graphics.getHeight() - top_bar_rect.y;
        float botBar_inScreen_len = bot_bar_rect.y + bot_bar_rect.height - floor_h;

        //初始移动方向取决于上下柱体在屏幕内的长度
        float bar_base_speed = Gdx.graphics.getHeight() / 7.5f;
        float move_speed = bar_base_speed + glevel * 1.0f;
        if(move_speed > Gdx.graphics.getHeight() / 2.5f){
            move_speed = Gdx.graphics.getHeight() / 2.5f;
        }
        // The pair starts moving so that the longer visible pillar retracts first, and move_origin
        // records that pillar's starting y.
        if(topBar_inScreen_len >= botBar_inScreen_len){
            _velocity = new Vector2(0, move_speed);
            move_origin = new Vector2(pos.x, top_bar_rect.y);
        }else{
            _velocity = new Vector2(0, -1*move_speed);
            move_origin = new Vector2(pos.x, bot_bar_rect.y);
        }
    }

    /*
    同步移动上下柱体及其尖刺，到达边界时反向
    */
    public void updateCollidebox(float delta){

        Rectangle top_rect = collideBoxArr.get(1);
        Rectangle top_splinter = splinterBoxArr.get(1);
        float upper_bound_y = Gdx.graphics.getHeight();
        // Every rectangle moves by the same step, so the gap and spike spacing never change.
        top_rect.y += _velocity.y*delta;
        top_splinter.y += _velocity.y*delta;


        Rectangle bot_rect = collideBoxArr.get(0);
        Rectangle bot_splinter = splinterBoxArr.get(0);
        // This bound is where the bottom pillar's top edge reaches floor level, leaving the pillar
        // entirely below the floor.
        float bot_bound_y =  floor_height - bot_rect.height;
        bot_rect.y += _velocity.y*delta;
        bot_splinter.y += _velocity.y*delta;

        // Positions are not clamped, so a bar can pass its bound by up to one frame's step. The
        // top bound is reached when the top bar is fully above the screen. Beyond a bound the bars
        // head back, whichever way they were moving.
        if(bot_rect.y <= bot_bound_y){
            _velocity.y = Math.abs(_velocity.y);
        }else if(top_rect.y >= upper_bound_y){

            _velocity.y = -Math.abs(_velocity.y);
        }

    }


}
