/*
 * Draws a libGDX test scene: a button image at the origin, a bird sprite from a texture atlas, and
 * a two-frame animation cut by pixel rectangles from the sprite sheet image. create loads the
 * batch, image and atlas; render clears to red and draws everything inside one begin/end pair. The
 * sheet texture and animated object are created on the first frame and kept; dispose frees them.
 */
package com.quanolia.relaxbird;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quanolia.animateUtilities.AnimateGameObject;
import com.quanolia.animateUtilities.Animation;

public class MyGdxTestGame extends ApplicationAdapter {
	SpriteBatch batch;
	Texture img;
	public TextureAtlas atlas;

	public Sprite birdStandSprite ;

	Actor gameActor;

	// Loaded on the first frame and kept, with the object whose state time runs the animation.
	Texture spritesheet_texture;
	AnimateGameObject fly_obj;


	@Override
	public void create () {


		batch = new SpriteBatch();
		img = new Texture("image/backBtn_o01.png");
		atlas = new TextureAtlas(Gdx.files.internal("spritesheet/rbspritesheet_a.pack"));

		birdStandSprite = atlas.createSprite("bird_edit_150921_o11");



	}



	@Override
	public void render () {

		float screen_w = Gdx.graphics.getWidth();
		float screen_h = Gdx.graphics.getHeight();


		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		batch.draw(img, 0, 0);
		// The sprite's lower-left corner sits at the screen centre.
		batch.draw(birdStandSprite,screen_w/2,screen_h/2);
		// Draws on the open batch, so it must run before end.
		animationTxtRegionTestRender();

		batch.end();
	}




	@Override
	public void dispose () {
		batch.dispose();
		img.dispose();
		atlas.dispose();
		// Null when render never ran, since the sheet is loaded on the first frame.
		if (spritesheet_texture != null) {
			spritesheet_texture.dispose();
		}
	}

	public void animationInit(){

	}



	public void animationTxtRegionTestRender(){

		if (spritesheet_texture == null) {
			spritesheet_texture = new Texture(Gdx.files.internal("spritesheet/rbspritesheet_a.png"));
		}

		// Both frames are 124 by 94 pixels at fixed offsets in the sheet image.
		TextureRegion region_frame1 = new TextureRegion(spritesheet_texture,859, 842, 124, 94);
		TextureRegion region_frame2 = new TextureRegion(spritesheet_texture,127, 29, 124, 94);

		Animation animation01 = new Animation(0.2f,
				region_frame1,
				region_frame2
		);

		if (fly_obj == null) {
			fly_obj = new AnimateGameObject(Gdx.graphics.getWidth()/2f, Gdx.graphics.getHeight()/2f);
		}
		// Advances the object's state time by the frame delta, which picks the key frame.
		fly_obj.update(Gdx.graphics.getDeltaTime());
		TextureRegion keyFrame = animation01.getKeyFrame(fly_obj.stateTime,0);

		// Mirror the frame horizontally when moving left
		float side = fly_obj.velocity.x < 0 ? -1 : 1;
		// Width and height here are the drawn size. A width of -1 mirrors the frame, so x starts
		// at +0.5 and the frame spans x-0.5 to x+0.5, the same span as the unmirrored case.
		if (side < 0) {
			batch.draw(keyFrame, fly_obj.position.x + 0.5f, fly_obj.position.y - 0.5f, side, 1.0f);
		} else {
			batch.draw(keyFrame, fly_obj.position.x - 0.5f, fly_obj.position.y - 0.5f, side, 1.0f);
		}




	}







}
