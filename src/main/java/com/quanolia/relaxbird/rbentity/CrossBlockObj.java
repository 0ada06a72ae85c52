/*
 * A rotating cross-shaped obstacle that reaches from half a bird height above the floor to the top
 * of the screen. It carries 24 square hit boxes along its four arms and four coins set between the
 * arms. The constructor picks a turn rate from the level and direction, scales the texture to the
 * free height, then builds the boxes in initCollideboxArr and the coins in initCoinsList. Each
 * unpaused act advances zRotation and repositions every box around the actor's position, while
 * draw rotates the texture by the same angle. The coins are only kept in mCoinList and are not
 * added to a stage here.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;

import java.util.Random;

public class CrossBlockObj extends Actor {

    float mWidth,mHeight;
    float mScale = 1.0f;
    float zRotation;

    float floor_height;

    TextureRegion basic_txtRegion;

    public Array<Rectangle> collideBoxListArr = new Array<Rectangle>();

    float oneUnitLen;


    float headAngle = 0f, angle_offset;
    float lasttime = 0f;

    public Array<CoinObj> mCoinList = new Array<CoinObj>();

    /*
        aType = 1: anticlockwise, aType = 2: clockwise
     */

    public CrossBlockObj(Vector2 pos, float floor_h, int gLevel ,int aType) {
        // aType 2 flips the sign of the turn rate; any other value keeps it positive.
        int angle_offset_index = 1;
        if(aType == 2) {
            angle_offset_index = -1;
        }
        float rotate_speed_vesus = 260;
        // A smaller denominator means faster turning, so higher levels spin faster. Above level
        // 100 a random factor takes over: level 150 with a random value of 0.5 gives 280 - 75 =
        // 205.
        float denominator = rotate_speed_vesus - gLevel;
        Random rand_t = new Random();
        if(gLevel > 100 && gLevel <= 180) {
            float rand_0_1 = rand_t.nextFloat();
            denominator = 280 - gLevel * rand_0_1;
        } else if(gLevel > 180) {
            float rand_0_1 = rand_t.nextFloat();
            denominator = 480 - gLevel * rand_0_1;
        }

        float speed_factor = 1.5f;
        // The denominator and the floor it is compared to are both multiplied by the current frame
        // delta and 1.5, so the clamp acts as a floor of 160 before scaling. The clamp also
        // catches negative values, for example level 500 at a high random value.
        float min_angle = 160 * Gdx.graphics.getDeltaTime() * speed_factor;
        denominator = denominator * Gdx.graphics.getDeltaTime() * speed_factor;
        if(denominator < min_angle) {
            denominator = min_angle;
        }
        // At delta 1/60, a denominator of 200 becomes 5 and the rate is PI/5, about 0.63 rad/s.
        // The 160 floor caps the rate at PI/4. Because the frame delta at construction is folded
        // in, the rate depends on that frame's timing.
        angle_offset = (float) Math.PI / denominator * angle_offset_index;
        floor_height = floor_h;

        basic_txtRegion = AssetsManager.getTextureRegion("blockcross_ed_o01");

        // The block fills the space above the floor minus half a bird height; a screen of 800 with
        // a floor of 100 and bird_h of 60 gives 670.
        float spaceSize_h = Gdx.graphics.getHeight() - floor_h;
        float actual_h = spaceSize_h - Constants_gamefactor.bird_h/2;
        mScale = actual_h / basic_txtRegion.getRegionHeight();
        float actual_w = basic_txtRegion.getRegionWidth() * mScale;
        mWidth = actual_w;
        mHeight = actual_h;

        // The actor position is the block's centre. Adding half the block height puts its top edge
        // exactly at the screen height.
        float xx = pos.x + mWidth/2;
        float yy = Constants_gamefactor.bird_h/2 + floor_h + mHeight/2;
        setPosition(xx, yy);
        setSize(mWidth, mHeight);

        zRotation = 0;
        // center_pos matches the actor position set above, so the first box layout agrees with
        // later updates.
        Vector2 center_pos = new Vector2(pos.x + mWidth/2, yy);
        initCollideboxArr(center_pos);
        initCoinsList(center_pos);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The texture rotates about its own centre; zRotation is in radians and Batch.draw expects
        // degrees.
        float originX = mWidth/2;
        float originY = mHeight/2;
        float scale_x = 1.0f;
        float scale_y = 1.0f;
        float rotation = zRotation * MathUtils.radiansToDegrees;
        float txt_originX = getX() - mWidth/2;
        float txt_originY = getY()- mHeight/2;
        batch.draw(basic_txtRegion, txt_originX, txt_originY, originX, originY,
                                mWidth, mHeight, scale_x, scale_y, rotation);
    }

    @Override
    public void act(float delta) {
        if(RBGameStateManger.getInstance().getGameState() != RBGameState.Paused) {
            super.act(delta);
            updateCollideBoxList(delta);
        }
    }

    public void initCollideboxArr(Vector2 pos) {
        // An arm is measured in thirteenths of the width: six boxes per side sit 1 to 6 units out,
        // and the centre cell has no box.
        oneUnitLen = mWidth/13;
        Vector2 centerPoint = new Vector2(pos.x ,pos.y);


        // The box side is 31 texture pixels scaled to screen size; with mScale 0.5 each box is
        // 15.5 wide.
        float textureBox_len = 35;
        float box_len = textureBox_len - 4;
        box_len *= mScale;
        Vector2 boxSize = new Vector2(box_len, box_len);

        int direction_count = 4;
        int direction_num = 6;
        // The fill order fixes the indices: 0–5 right, 6–11 left, 12–17 top, 18–23 bottom.
        // updateCollideBoxList depends on exactly this order and count.
        for(int i=0; i<direction_count; i++) {
            // zRotation is 0 during construction, so the boxes start as an upright plus.
            float angle = zRotation;
            for(int j=0; j<direction_num; j++) {

                if(i==0) { //right box
                    float horizon_len_to_center = oneUnitLen * (j+1);
                    float dx = horizon_len_to_center * MathUtils.cos(angle);
                    float dy = horizon_len_to_center * MathUtils.sin(angle);

                    float r_x = centerPoint.x + dx;
                    float r_y = centerPoint.y - dy;
                    Rectangle rect_box = new Rectangle(r_x - boxSize.x/2, r_y - boxSize.y/2,
                                                        boxSize.x, boxSize.y);
                    collideBoxListArr.add(rect_box);
                }
                else if(i==1){ //left box
                    float horizon_len_to_center = oneUnitLen * (j+1);
                    float dx = horizon_len_to_center * MathUtils.cos(angle);
                    float dy = horizon_len_to_center * MathUtils.sin(angle);

                    float l_x = centerPoint.x - dx;
                    float l_y = centerPoint.y + dy;
                    Rectangle rect_box = new Rectangle(l_x - boxSize.x/2, l_y - boxSize.y/2,
                            boxSize.x, boxSize.y);
                    collideBoxListArr.add(rect_box);
                }
                else if(i==2) { //top box
                    float vertical_len_to_center = oneUnitLen * (j+1);
                    float dx = vertical_len_to_center * MathUtils.sin(angle);
                    float dy = vertical_len_to_center * MathUtils.cos(angle);

                    float t_x = centerPoint.x + dx;
                    float t_y = centerPoint.y + dy;
                    Rectangle rect_box = new Rectangle(t_x - boxSize.x/2, t_y - boxSize.y/2,
                            boxSize.x, boxSize.y);
                    collideBoxListArr.add(rect_box);
                }
                else if(i==3) { //bottom box
                    float vertical_len_to_center = oneUnitLen * (j+1);
                    float dx = vertical_len_to_center * MathUtils.sin(angle);
                    float dy = vertical_len_to_center * MathUtils.cos(angle);

                    float b_x = centerPoint.x - dx;
                    float b_y = centerPoint.y - dy;
                    Rectangle rect_box = new Rectangle(b_x - boxSize.x/2, b_y - boxSize.y/2,
                            boxSize.x, boxSize.y);
                    collideBoxListArr.add(rect_box);
                }
            }
        }
    }
    /**
     * Only box positions change here; their sizes stay as set in initCollideboxArr.
     */
    public void updateCollideBoxList(float delta) {
        lasttime += delta;
        zRotation +=  angle_offset * delta;
        int eachSide_num = 6;


        // Negating the angle cancels the minus-sine terms in the offsets, so each box follows the
        // counterclockwise rotation draw applies. At zRotation = PI/2, the first right box lands
        // one unit straight above the centre, matching a texture turned 90 degrees.
        float angle = -zRotation;
        // The actor position is the block centre, so it serves directly as the pivot.
        Vector2 centerPoint = new Vector2(getX(), getY());
        for(int i=0; i< collideBoxListArr.size; i++) {

            if(i>=0 && i<eachSide_num) {
                //right part
                Rectangle rightRect = collideBoxListArr.get(i);
                float horizon_len_to_center = oneUnitLen * (i+1);
                float dx = horizon_len_to_center * MathUtils.cos(angle);
                float dy = horizon_len_to_center * MathUtils.sin(angle);

                float r_x = centerPoint.x + dx;
                float r_y = centerPoint.y - dy;
                rightRect.x = r_x - rightRect.getWidth()/2;
                rightRect.y = r_y - rightRect.getHeight()/2;
            }
            else if(i>=eachSide_num && i<12) {
                //left part
                int j = i-eachSide_num;
                Rectangle leftRect = collideBoxListArr.get(i);
                float horizon_len_to_center = oneUnitLen * (j+1);
                float dx = horizon_len_to_center * MathUtils.cos(angle);
                float dy = horizon_len_to_center * MathUtils.sin(angle);

                float l_x = centerPoint.x - dx;
                float l_y = centerPoint.y + dy;
                leftRect.x = l_x - leftRect.getWidth()/2;
                leftRect.y = l_y - leftRect.getHeight()/2;
            }
            else if(i>=12 && i<18) {
                //top part
                int j = i-12;
                Rectangle topRect = collideBoxListArr.get(i);
                float vertical_len_to_center = oneUnitLen * (j+1);
                float dx = vertical_len_to_center * MathUtils.sin(angle);
                float dy = vertical_len_to_center * MathUtils.cos(angle);

                float t_x = centerPoint.x + dx;
                float t_y = centerPoint.y + dy;
                topRect.x = t_x - topRect.getWidth()/2;
                topRect.y = t_y - topRect.getHeight()/2;
            }
            else if(i>=18 && i<24) {
                //bottom part
                int j = i-18;
                Rectangle botRect = collideBoxListArr.get(i);
                float vertical_len_to_center = oneUnitLen * (j+1);
                float dx = vertical_len_to_center * MathUtils.sin(angle);
                float dy = vertical_len_to_center * MathUtils.cos(angle);

                float b_x = centerPoint.x - dx;
                float b_y = centerPoint.y - dy;
                botRect.x = b_x - botRect.getWidth()/2;
                botRect.y = b_y - botRect.getHeight()/2;
            }
        }
    }

    public void initCoinsList(Vector2 mpos) {
        // The coins sit a quarter width out on both axes, in the four gaps between the arms. They
        // are made in the order upper-right, lower-right, lower-left, upper-left and do not turn
        // with the block.
        float len_to_center = mWidth/4;

        Vector2 mPos_1 = new Vector2(mpos.x + len_to_center, mpos.y + len_to_center);
        CoinObj newCoin1 = new CoinObj(mPos_1);
        mCoinList.add(newCoin1);

        Vector2 mPos_2 = new Vector2(mpos.x + len_to_center, mpos.y - len_to_center);
        CoinObj newCoin2 = new CoinObj(mPos_2);
        mCoinList.add(newCoin2);

        Vector2 mPos_3 = new Vector2(mpos.x - len_to_center, mpos.y - len_to_center);
        CoinObj newCoin3 = new CoinObj(mPos_3);
        mCoinList.add(newCoin3);

        Vector2 mPos_4 = new Vector2(mpos.x - len_to_center, mpos.y + len_to_center);
        CoinObj newCoin4 = new CoinObj(mPos_4);
        mCoinList.add(newCoin4);
    }

}
