/*
 * Test screen that plays a three-frame flying animation for one AnimateGameObject placed at screen
 * center on a red background. Each render first advances the object by the frame time, clamped to
 * 0.1 s. It then draws the object's current key frame, mirrored when it moves left.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quanolia.animateUtilities.AnimateGameObject;
import com.quanolia.animateUtilities.Animation;

public class MyGdxTestGameScreen extends ScreenAdapter {
    SpriteBatch batch;
    AnimateGameObject fly_obj;           
    Animation animation01;

    public MyGdxTestGameScreen () {
        batch = new SpriteBatch();
        animationTxtRegionInit();
    }
    
    
    @Override
    public void render(float delta) {        
        update(delta);
        draw();
    }

    public void update(float deltaTime) {
        // The clamp means a 0.5 s stall advances the object by only 0.1 s.
        float simulateFrameTime = Math.min(0.1f, deltaTime);
        updateAnimationObj(simulateFrameTime);
    }

    public void draw() {
        GL20 gl = Gdx.gl;
        // Clears to opaque red each frame.
        gl.glClearColor(1, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        renderObjects();
    }

    public void animationTxtRegionInit(){
        Texture spritesheet_texture = new Texture(Gdx.files.internal("spritesheet/rbspritesheet_a.png"));
        // Three 124x94 regions cut from one sprite sheet, shown 0.2 s each.
        TextureRegion region_frame1 = new TextureRegion(spritesheet_texture, 859, 824, 124, 94);
        TextureRegion region_frame2 = new TextureRegion(spritesheet_texture, 127, 29, 124, 94);
        TextureRegion region_frame3 = new TextureRegion(spritesheet_texture, 733, 632, 124, 94);
       
        animation01 = new Animation(0.2f, region_frame1, region_frame2, region_frame3);
        
        float screen_w = Gdx.graphics.getWidth();
        float screen_h = Gdx.graphics.getHeight();
        fly_obj = new AnimateGameObject(screen_w/2, screen_h/2);
    }
    
    public void animationTxtRegionTestRender(){
    	/*replace the animation frame according to the AnimationObject data*/
        TextureRegion keyFrame = animation01.getKeyFrame(fly_obj.stateTime, 0);
       
		// A negative width makes SpriteBatch draw the region mirrored and extending left of x.
		// With width 124 and x at 400, the flipped frame spans 276.5 to 400.5 and the normal one
		// spans 399.5 to 523.5.
		float scale = (fly_obj.velocity.x < 0 ? -1f : 1f); // flipping logic
        if(scale < 0){ /*flip*/
        	 batch.draw(keyFrame, fly_obj.position.x + 0.5f, fly_obj.position.y - 0.5f,
                     scale * keyFrame.getRegionWidth(), keyFrame.getRegionHeight());
        }else{ /*not flip*/
       	 	batch.draw(keyFrame, fly_obj.position.x - 0.5f, fly_obj.position.y - 0.5f,
                 scale * keyFrame.getRegionWidth(), keyFrame.getRegionHeight());
        }

    }

    
    public void renderObjects() {
        batch.enableBlending();
        batch.begin();
        animationTxtRegionTestRender();
        batch.end();
    }

    public void updateAnimationObj(float deltaTime) {
    	fly_obj.update(deltaTime);
    }

    @Override
    public void dispose() {
        batch.dispose();
        // All frames are cut from the one sheet texture.
        animation01.getKeyFrame(0, 0).getTexture().dispose();
    }

    
}
