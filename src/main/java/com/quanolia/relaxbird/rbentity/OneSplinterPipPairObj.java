/*
 * Builds a static pillar pair with an optional splinter block on the bottom pillar's top edge and
 * on the top pillar's lower edge, plus a coin in the gap. The constructor randomises the bottom
 * pillar's height and scales both textures. It calls initCollideboxArr only after bot_bool and
 * top_bool are set, because the splinter layout depends on them. Nothing moves after construction,
 * and draw renders directly from collideBoxArr and splinterBoxArr.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

public class OneSplinterPipPairObj extends Actor{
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
     * Index 0 is the bottom pillar and index 1 the top pillar; draw depends on this order.
     */
    public Array<Rectangle>collideBoxArr=new Array<Rectangle>();
    /**
     * Holds the bottom splinter first when bot_bool is set, then the top splinter when top_bool is
     * set.
     */
    public Array<Rectangle>splinterBoxArr=new Array<Rectangle>();
    public CoinObj mCoin;
    public OneSplinterPipPairObj(Vector2 pos, float floor_h, int glevel, boolean top_b,boolean bot_b){
        floor_height=floor_h;
        basic_txtRegion= AssetsManager.getTextureRegion("pillar_01_o01");
        splinter_txtRegion= AssetsManager.getTextureRegion("splinter_03_o01");
        // For example, with pip_gap 200 and level 30 the gap is 170, unless min_gap is larger.
        pip_gap_s= Constants_gamefactor.pip_gap-(glevel*1);
        if(pip_gap_s<Constants_gamefactor.min_gap){
            pip_gap_s=Constants_gamefactor.min_gap;
        }

        float bar_and_gap_require_h= Gdx.graphics.getHeight();
        // Each pillar is the screen height minus min_gap tall, with width scaled to keep the
        // texture's aspect ratio.
        float bar_actual_h=bar_and_gap_require_h- Constants_gamefactor.min_gap;
        mScale=bar_actual_h/(float)basic_txtRegion.getRegionHeight();
        float bar_actual_w= basic_txtRegion.getRegionWidth()*mScale;
        mWidth=bar_actual_w;
        mHeight=bar_actual_h;
        float rand_f=AssetsManager.getInstance().random_g.nextFloat()*Gdx.graphics.getHeight()*1000;
        // yy is the bottom pillar's centre, so its top edge sits at floor_h plus the random
        // remainder.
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
        // Needs the splinter size and the flags assigned above.
        initCollideboxArr(pos_new);

        float yy_c;
        //coinObj add
        yy_c=(mHeight/2f)+yy +(pip_gap_s/2f);
        if(bot_bool){
            yy_c+=mHeight_splt;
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
        // The top pillar reuses the texture rotated 180 degrees around its centre so it points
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

            // Index 0 is the bottom splinter when bot_bool is set and is drawn upright; other
            // entries are drawn rotated like the top pillar.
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
    /**
     * Builds the bottom pillar centred on pos, then the optional bottom splinter, then the top
     * pillar above the gap, then the optional top splinter.
     */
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
            // The bottom splinter rests directly on the bottom pillar's top edge.
            yy_s = pos.y + (mHeight / 2f) + (mHeight_splt / 2f);
            splt_bot_collideBox = new Rectangle(xx_s - (mWidth_splt / 2f),
                    yy_s - (mHeight_splt / 2f), mWidth_splt, mHeight_splt);
            splinterBoxArr.add(splt_bot_collideBox);
        }
        // The gap between pillars is pip_gap_s plus one splinter height for each splinter beyond
        // the first. With no splinters it is pip_gap_s, with one it is pip_gap_s, and with two it
        // is pip_gap_s + mHeight_splt, so one or two splinters both leave pip_gap_s - mHeight_splt
        // clear.
        int splt_gap_count=splinter_count-1;
        if(splt_gap_count<0){
            splt_gap_count=0;
        }
        float yy_top;
        yy_top=pos.y +(mHeight/2f)+pip_gap_s+(splt_gap_count*mHeight_splt)+(mHeight/2f);
        Rectangle collideBox_top=new Rectangle(pos.x-(mWidth/2f),
                yy_top-(mHeight/2f),
                mWidth,
                mHeight);
        //splinter under top
        Rectangle splt_top_collideBox;
        if(top_bool) {
            // The top splinter sits directly below the top pillar's lower edge.
            yy_s = yy_top - (mHeight / 2f) - (mHeight_splt / 2f);
            splt_top_collideBox = new Rectangle(xx_s - (mWidth_splt / 2f),
                    yy_s - (mHeight_splt / 2f), mWidth_splt, mHeight_splt);
            splinterBoxArr.add(splt_top_collideBox);
        }

        collideBoxArr.add(collideBox_bot);
        collideBoxArr.add(collideBox_top);
    }
}
