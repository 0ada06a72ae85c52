/*
 * Test stage that shows one mountain actor at half screen height, with its own camera that can pan
 * sideways. update_mountainOffset sets a target camera x from the starting center plus an offset.
 * act then copies that target into the camera after the actors act. The mountain texture comes
 * from AssetsManager, so assets must be loaded before this stage is built.
 */
package com.quanolia.relaxbird.testObj;

import com.badlogic.gdx.Gdx;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/*
 * Background and layered mountains
 * */

public class TestBackgroundStage extends Stage {
	/**
	 * Read once when the class loads, so Gdx must already be running by then, and later resizes do
	 * not change these sizes.
	 */
	private static final int VIEWPORT_WIDTH = Gdx.graphics.getWidth();
	private static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();
	
    public Vector2 cameraPos;
    public Vector2 initPos_cam;
    
    /*Handle user input*/
	private Vector3 touchPoint;

    
	private OrthographicCamera camera;
    
   
    private TextureRegion mountainTexture;
     

   public TestBackgroundStage(){
	    super(new ScalingViewport(Scaling.stretch, VIEWPORT_WIDTH, VIEWPORT_HEIGHT, new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
        mountainTexture= AssetsManager.getTextureRegion("mountain1");
        
        TestMountainActor mountainActor1 = new TestMountainActor(mountainTexture);
        setUpCamera();
        
        //Test part
        mountainActor1.setPosition(0, Gdx.graphics.getHeight()/2);
        addActor(mountainActor1);
	}
   
   private void setUpGameLabel(){
	 	float labelSectionX = 0;
	   	float labelSectionY = getCamera().viewportHeight * 7f/8f;
	   	float labelSectionWidth = getCamera().viewportWidth;
	   	float labelSectionHeight = getCamera().viewportHeight / 4f;
	   	Rectangle labelActorRegion= new Rectangle(labelSectionX, labelSectionY , labelSectionWidth, labelSectionHeight);
   }

   @Override
   public void act(float delta) {
       super.act(delta);
       // Only the position is set here; Stage.draw updates the camera, so the move shows on the
       // next draw.
       camera.position.set(cameraPos.x, cameraPos.y, 0);
   }

  
   public void update_mountainOffset(float offsetX){
 	  // The offset is measured from the first center, not added to the current one. With an
 	  // 800-wide viewport the start x is 400, so an offset of 150 always gives 550.
 	  float xx = initPos_cam.x + offsetX;
 	  float yy = cameraPos.y;
 	  cameraPos.set(xx, yy);
   
    }
   
   @Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
       return super.touchDown(screenX, screenY, pointer, button);
   }
	
	private void translateScreenToWorldCoordinates(int x, int y) {
		getCamera().unproject(touchPoint.set(x, y, 0));
	    
		
}
	
     private void setUpCamera(){
    	 // Centered on half the viewport so world (0,0) is the bottom-left corner. This camera
    	 // replaces the one given to super, and update builds its matrices before the first draw.
    	 camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
         cameraPos = new Vector2(camera.viewportWidth/2f, camera.viewportHeight/2);
         camera.position.set(camera.viewportWidth/2f, camera.viewportHeight/2, 0);
    	 initPos_cam =  new Vector2(camera.viewportWidth/2f, camera.viewportHeight/2);
    	 camera.update();
    	 getViewport().setCamera(camera);
     }
     

}
