/*
 * Holds a scene2d actor's hit points, life, type and dead flag, plus steering vectors whose speed
 * and force limits are stored with their squares. Its helpers normalize a vector in place and turn
 * an offset into a heading in degrees measured from +y toward +x. The three angle methods share
 * one formula, taking the offset from the actor's position, from a bare vector, or between two
 * given points.
 */
package com.quanolia.relaxbird.rbentity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RBRoleSprite extends Actor {

    private boolean m_bDie;
    private int m_iLife;

    public boolean is_mDead() {
        return m_bDie;
    }

    int m_iHpMax;
    int m_iHp;
    String m_szName;
    private int m_iType;

    /**
     * Only the lower bound is enforced here: hp 5 hit for 8 ends at 0, not -3.
     */
    public void hurt(int iHarm)
    {
        m_iHp -= iHarm;
        if(m_iHp <= 0)
        {
            m_iHp = 0;
        }
    }

    /**
     * With hp 90 of max 100, adding 25 stores 100.
     */
    public void addHP(int hp_num)
    {
        m_iHp += hp_num;
        if(m_iHp > m_iHpMax)
        {
            m_iHp = m_iHpMax;
        }
    }

    /**
     * Re-clamps the stored value before returning it, so a hp pushed past the max some other way,
     * such as hurt with a negative amount, is corrected here as a side effect.
     */
    public int getHP()
    {
        if(m_iHp > m_iHpMax)
        {
            m_iHp = m_iHpMax;
        }
        return m_iHp;
    }


    public Vector2 _velocity;
    public Vector2 desiredPosition;
    public Vector2 _acceleration;
    public Vector2 _steeringForce;

    public Vector2 heading;
    public float  headAngle;

    public Vector2 lastPosition;
    float _maxSpeed;
    float _maxSpeedSQ;   //最大速度的平方
    float _maxForce;    //最大方向力
    float _maxForceSQ;   //最大方向力的平方


    /**
     * Scales the given vector in place and returns that same instance: (3,4) has length 5 and
     * becomes (0.6,0.8).
     */
    public Vector2 normalize(Vector2 point) {

        final float EPSILON = 0.0000001f;
        float length = (float) Math.sqrt(point.x * point.x + point.y * point.y);
        // Replacing a tiny length with 0.001 keeps a zero vector at zero instead of dividing by
        // zero, while a tiny nonzero vector is multiplied by 1000 rather than made unit length.
        if (length < EPSILON) {
            length = 0.001f;
        }
        //计算长度倒数
        final float invLength = 1.0f / length;
        point.x = point.x * invLength;
        point.y = point.y * invLength;
        return point;
    }

    /**
     * Both fields receive the caller's object itself, so an in-place change through either one
     * also shows in the other and in the caller's vector.
     */
    public void setInitPos(Vector2 value) {
        setPosition(value.x, value.y);
        desiredPosition = value;
        lastPosition = value;
    }

    /**
     * setMaxSpeed follows the same rule: a negative value becomes 0, and the squared field is
     * written together with the plain one so the pair stays in step.
     */
    public void setMaxForce(float value) {
        if(value < 0){
            value = 0;
        }
        _maxForce = value;
        _maxForceSQ = value * value;
    }

    public void setMaxSpeed(float value) {
        if(value < 0){
            value = 0;
        }
        _maxSpeed = value;
        _maxSpeedSQ = value * value;
    }

    /**
     * Degrees measured from +y toward +x. dx=1,dy=1 gives
     * 45, dx=-1,dy=-1 gives 225, dx=1,dy=-1 gives 135 and dx=-1,dy=1 gives -45, so results lie in
     * [-90, 270). When dy is 0 the result is 90 for +x, -90 for -x and 0 for no offset.
     */
    public float getAngle(float fPosX, float fPosY)
    {
        float fAngle = 0f;
        float fDx = fPosX - getX();
        float fDy = fPosY - getY();
        // The offset is taken from the actor's own x and y, and the exact float compare sends only
        // a perfectly horizontal offset into this branch.
        if(fDy == 0f)
        {
            fAngle = fDx > 0 ? 90 : (fDx < 0 ? -90 : 0);
        }
        else
        {
            fAngle = (float) Math.atan((double) fDx / fDy) * MathUtils.radiansToDegrees;
            // For negative dy, atan gives the opposite half-turn, so the result is rebuilt from
            // 180: dx=0,dy=-2 gives 180.
            if (fDy < 0)
            {
                if(fDx < 0)
                {    // 坐标系第三象限
                    fAngle = 180f + Math.abs(fAngle);
                }
                else
                {     // 坐标系第四象限
                    fAngle = 180f - Math.abs(fAngle);
                }
            }
        }
        return fAngle;
    }

    //根据向量获得角度
    public float getAngleByVector(Vector2 velocity_vector)
    {
        float fAngle = 0f;
        float fDx = velocity_vector.x;
        float fDy = velocity_vector.y;

            // As in getAngle, a horizontal vector gives 90 for +x and -90 for -x. The zero vector
            // gives 0.
            if(fDy == 0f){
                if(fDx == 0f){
                    fAngle = 0;
                }else if(fDx > 0f){
                    fAngle = 90;
                }else if(fDx < 0f){
                    fAngle = -90;
                }
            }else{
                // This is the same quadrant correction as getAngle, applied to the vector's own
                // components: (0,-5) gives 180.
                fAngle = (float) Math.atan((double) fDx / fDy) * MathUtils.radiansToDegrees;
                if (fDy < 0)
                {
                    if(fDx < 0)
                    {    // 坐标系第三象限
                        fAngle = 180f + Math.abs(fAngle);
                    }
                    else
                    {     // 坐标系第四象限
                        fAngle = 180f - Math.abs(fAngle);
                    }
                }
            }

        return fAngle;
    }


    /**
     * This uses the getAngle convention, but the offset runs from original_pos to target_pos and
     * ignores the actor's position: from (1,1) to (4,-2) gives 135.
     */
    public float getFaceTargeAngle(Vector2 original_pos,  Vector2 target_pos){
        float fAngle = 0f;
        float fDx = target_pos.x - original_pos.x;
        float fDy = target_pos.y - original_pos.y;
        if(fDy == 0f)
        {
            fAngle = fDx > 0 ? 90 : (fDx < 0 ? -90 : 0);
        }
        else
        {
            fAngle = (float) Math.atan((double) fDx / fDy) * MathUtils.radiansToDegrees;
            if (fDy < 0)
            {
                if(fDx < 0)
                {    // 坐标系第三象限
                    fAngle = 180f + Math.abs(fAngle);
                }
                else
                {     // 坐标系第四象限
                    fAngle = 180f - Math.abs(fAngle);
                }
            }
        }
        return fAngle;
    }

    public void setM_iType(int m_iType) {
        this.m_iType = m_iType;
    }

    public void setM_iLife(int m_iLife) {
        this.m_iLife = m_iLife;
    }

    public void setDesiredPosition(Vector2 desiredPosition) {
        this.desiredPosition = desiredPosition;
    }

    public Vector2 getDesiredPosition() {
        return desiredPosition;
    }

    public int getM_iType() {
        return m_iType;
    }

    public int getM_iLife() {
        return m_iLife;
    }
}
