/*
 * Builds a pillar pair with optional splinter blocks, where one pillar oscillates vertically while
 * the other stays put, plus a coin placed according to which pillar moves. The constructor
 * randomises the bottom pillar's height. It then calls initCollideboxArr to build the rectangles,
 * and initMoveTypeSpeed must run after that because it reads the finished collideBoxArr to pick
 * the moving side. Each unpaused act call shifts the moving pillar's rectangle and its splinter.
 * draw renders straight from those rectangles, so they are the shared state for drawing, movement
 * and collision.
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

public class OneSideMoveSplinterPipPairObj extends Actor{
    float mWidth;
    float mHeight;
    float mWidth_splt;
    float mHeight_splt;
    float mScale=1f;
    float mScale_splt=1f;
    TextureRegion basic_txtRegion;
    TextureRegion splinter_txtRegion;
    float floor_height;
    float pip_gap_s;
    boolean top_bool=false;
    boolean bot_bool=false;
    /**
     * Index 0 is the bottom pillar and index 1 the top pillar; draw, initMoveTypeSpeed and
     * updateCollidebox all rely on this order.
     */
    public Array<Rectangle>collideBoxArr=new Array<Rectangle>();
    /**
     * Holds the bottom splinter first when bot_bool is set, then the top splinter when top_bool is
     * set, so it has zero to two entries.
     */
    public Array<Rectangle>splinterBoxArr=new Array<Rectangle>();
    public CoinObj mCoin;
    /**
     * 1 means the top pillar moves and 0 means the bottom pillar moves; set by initMoveTypeSpeed.
     */
    public int move_type;
    public float moveSpeed;
    /**
     * Starting y of the moving pillar's lower edge, used as one of its two bounce bounds.
     */
    public Vector2 move_origin;
    public Vector2 _velocity;

    public OneSideMoveSplinterPipPairObj(Vector2 pos, float floor_h, int glevel, boolean top_b,boolean bot_b){
        floor_height=floor_h;
        basic_txtRegion= AssetsManager.getTextureRegion("pillar_01_o01");
        splinter_txtRegion= AssetsManager.getTextureRegion("splinter_03_o01");
        // The gap narrows by one unit per level and is clamped at min_gap.
        pip_gap_s= Constants_gamefactor.pip_gap-(glevel*1);
        if(pip_gap_s<Constants_gamefactor.min_gap){
            pip_gap_s=Constants_gamefactor.min_gap;
        }

        float bar_and_gap_require_h= Gdx.graphics.getHeight();
        // Each pillar is the screen height minus min_gap tall, and its width keeps the texture's
        // aspect ratio.
        float bar_actual_h=bar_and_gap_require_h- Constants_gamefactor.min_gap;
        mScale=bar_actual_h/(float)basic_txtRegion.getRegionHeight();
        float bar_actual_w= basic_txtRegion.getRegionWidth()*mScale;
        mWidth=bar_actual_w;
        mHeight=bar_actual_h;
        float rand_f=AssetsManager.getInstance().random_g.nextFloat()*Gdx.graphics.getHeight()*1000;
        // yy is the bottom pillar's centre, and the remainder r puts its top edge at floor_h + r.
        // For example, with mHeight 700, floor_h 100 and a gap excess of 50, r lies in 0..549 and
        // the top edge lies in 100..649.
        float yy=((int)rand_f %(int)(mHeight-floor_h-(pip_gap_s - Constants_gamefactor.min_gap)))-mHeight/2f+floor_h;

        setPosition(pos.x,yy);
        setSize(mWidth,mHeight);

        float splinter_actual_h= Constants_gamefactor.splinter_h;
        mScale_splt=splinter_actual_h/(float)splinter_txtRegion.getRegionHeight();
        float splinter_actual_w= splinter_txtRegion.getRegionWidth()*mScale_splt;
        mWidth_splt=splinter_actual_w;
        mHeight_splt=splinter_actual_h;
        this.top_bool=top_b;
        this.bot_bool=bot_b;

        Vector2 pos_new=new Vector2(pos.x,yy);
        initCollideboxArr(pos_new);
        // Must follow initCollideboxArr, which fills the rectangles this call reads.
        initMoveTypeSpeed(pos,glevel,floor_h);

        float yy_c;
        //coinObj add
        if(move_type==0){
            yy_c=floor_h+((mHeight/2f)+yy-floor_h)*(1f/2f);
        }else{
            yy_c=(mHeight/2f)+yy+((Gdx.graphics.getHeight()-yy-(mHeight/2f))/2f);
        }
        mCoin=new CoinObj(new Vector2(pos.x,yy_c));
    }

    @Override
    public void draw(Batch batch,float parentAlpha){
        super.draw(batch,parentAlpha);
        Rectangle collidebox_bot=collideBoxArr.get(0);
        batch.draw(basic_txtRegion,
                collidebox_bot.x,
                collidebox_bot.y,
                collidebox_bot.width,
                collidebox_bot.height);
        // The top pillar reuses the same texture rotated 180 degrees around its centre so it hangs
        // downward.
        Rectangle collidebox_top=collideBoxArr.get(1);
        batch.draw(basic_txtRegion,
                collidebox_top.x,
                collidebox_top.y,
                collidebox_top.width/2f,
                collidebox_top.height/2f,
                collidebox_top.width,
                collidebox_top.height,
                1f,
                1f,
                180f);
        for(int i=0;i<splinterBoxArr.size;i++){

                // Index 0 is the bottom splinter when bot_bool is set and is drawn upright; any
                // other entry is drawn rotated like the top pillar.
                if(bot_bool&&i!=1){
                    Rectangle splinterbox_bot = splinterBoxArr.get(i);
                    batch.draw(splinter_txtRegion,
                            splinterbox_bot.x,
                            splinterbox_bot.y,
                            splinterbox_bot.width,
                            splinterbox_bot.height);
                }else if(top_bool){
                    Rectangle splinterbox_top = splinterBoxArr.get(i);

                    batch.draw(splinter_txtRegion,
                            splinterbox_top.x,
                            splinterbox_top.y,
                            splinterbox_top.width/2f,
                            splinterbox_top.height/2f,
                            splinterbox_top.width,
                            splinterbox_top.height,
                            1f,
                            1f,
                            180f);
                }

            }
        }
    @Override
    public void act(float delta){
        // Movement stops while the game is paused.
        if(RBGameStateManger.getInstance().getGameState()!=RBGameState.Paused) {
            super.act(delta);
            updateCollidebox(delta);
        }
    }

    public void initCollideboxArr(Vector2 pos){
        Rectangle collideBox_bot=new Rectangle(pos.x-(mWidth/2f),
                pos.y-(mHeight/2f)
                ,mWidth,
                mHeight);
        int splinter_count=0;
        if(bot_bool){
            splinter_count+=1;
        }
        if(top_bool){
            splinter_count+=1;
        }
        if(splinter_count>2){
            splinter_count=2;
        }

        //splinter on top of bot
        Rectangle splt_bot_collideBox;
        float xx_s=pos.x;
        float yy_s;
        if(bot_bool) {
            yy_s = pos.y + (mHeight / 2f) + (mHeight_splt / 2f);
            splt_bot_collideBox = new Rectangle(xx_s - (mWidth_splt / 2f),
                    yy_s - (mHeight_splt / 2f), mWidth_splt, mHeight_splt);
            splinterBoxArr.add(splt_bot_collideBox);
        }
        // The top pillar starts almost closed, so only the splinters plus a quarter of the bird
        // height separate the two pillars.
        float movable_bar_gap=Constants_gamefactor.bird_h/4f;
        float yy_top;

        // Top pillar centre is the bottom pillar's top edge, plus the splinter heights, plus the
        // small gap, plus half a pillar.
        yy_top=pos.y +(mHeight/2f)+(splinter_count*mHeight_splt)+(mHeight/2f)+movable_bar_gap;
        Rectangle collideBox_top=new Rectangle(pos.x-(mWidth/2f),
                yy_top-(mHeight/2f),
                mWidth,
                mHeight);
        //splinter under top
        Rectangle splt_top_collideBox;
        if(top_bool) {
            // The top splinter hangs directly below the top pillar's lower edge.
            yy_s = yy_top - (mHeight / 2f) - (mHeight_splt / 2f);
            splt_top_collideBox = new Rectangle(xx_s - (mWidth_splt / 2f),
                    yy_s - (mHeight_splt / 2f), mWidth_splt, mHeight_splt);
            splinterBoxArr.add(splt_top_collideBox);
        }

        collideBoxArr.add(collideBox_bot);
        collideBoxArr.add(collideBox_top);
    }

    public void initMoveTypeSpeed(Vector2 pos, int glevel, float floor_h){
        Rectangle top_bar_rect=collideBoxArr.get(1);
        Rectangle bot_bar_rect=collideBoxArr.get(0);
        // Compares how much of each pillar is visible: the top pillar's part below the screen top
        // against the bottom pillar's part above the floor.
        float topBar_inScreen_len= Gdx.graphics.getHeight()-top_bar_rect.y;
        float botBar_inScreen_len=(bot_bar_rect.y+bot_bar_rect.height)-floor_h;
        float bar_base_speed=Gdx.graphics.getHeight()/6.4f;
        // With a screen height of 800 and level 10 this gives 125 + 5 = 130 units per second, and
        // the speed is capped at 400.
        float move_speed=bar_base_speed+(glevel*.5f);
        if(move_speed>Gdx.graphics.getHeight()/2f){
            move_speed=Gdx.graphics.getHeight()/2f;
        }
        this.moveSpeed=move_speed;
        // The pillar with the longer visible part is the one that moves, with ties going to the
        // top pillar. The top pillar rises away from its start, or the bottom pillar sinks toward
        // the floor.
        if(topBar_inScreen_len>=botBar_inScreen_len){
            move_type=1;
            _velocity=new Vector2(0,move_speed);
            move_origin=new Vector2(pos.x,top_bar_rect.y);
        }else{
            move_type=0;
            _velocity=new Vector2(0,-1f*move_speed);
            move_origin=new Vector2(pos.x,bot_bar_rect.y);
        }
    }

    public void updateCollidebox(float delta){
        // The top pillar bounces between its starting y and the screen top, where it is entirely
        // off screen.
        if(move_type==1) {
            Rectangle top_rect = collideBoxArr.get(1);
            float upper_bound_y = Gdx.graphics.getHeight();
            float bot_bound_y = move_origin.y;
            top_rect.y += _velocity.y * delta;
            if (splinterBoxArr.size > 0&&top_bool) {
                Rectangle top_splinter;
                // The top splinter is index 1 when both splinters exist and index 0 when only the
                // top one does.
                if (splinterBoxArr.size >= 2) {
                    top_splinter = splinterBoxArr.get(1);
                } else if (splinterBoxArr.size == 1 && top_bool) {
                    top_splinter = splinterBoxArr.get(0);
                } else {
                    top_splinter = null;
                }
                top_splinter.y += _velocity.y * delta;
            }
            // The sign is reversed rather than the position clamped, so the pillar can overshoot
            // by one frame's travel before heading back.
            if (top_rect.y >= upper_bound_y) {
                _velocity.y *= -1f;
            } else if (top_rect.y <= bot_bound_y) {
                _velocity.y *= -1f;
            }
        }else{
            Rectangle bot_rect = collideBoxArr.get(0);
            float upper_bound_y = move_origin.y;
            // The lower bound is where the bottom pillar's top edge reaches the floor.
            float bot_bound_y = floor_height-bot_rect.height;
            bot_rect.y += _velocity.y * delta;
            if (splinterBoxArr.size > 0&&bot_bool) {
                Rectangle bot_splinter;
                // With bot_bool set, the bottom splinter is always index 0.
                bot_splinter = splinterBoxArr.get(0);
                bot_splinter.y += _velocity.y * delta;
            }
            if (bot_rect.y <= bot_bound_y) {
                _velocity.y *= -1f;
            } else if (bot_rect.y >= upper_bound_y) {
                _velocity.y *= -1f;
            }
        }
    }

}
