/*
 * Builds a stage of six semi-transparent clouds in two speed groups around a given layer position
 * and size. On each act, any cloud that drifts past the left bound wraps back to the right bound,
 * so the sky scrolls endlessly. Clouds move themselves in their own act, which super.act runs
 * before the wrap check. The two arrays let that check reach the clouds.
 */
package com.quanolia.relaxbird.background;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class RBCloudStage extends Stage{

	
	/**
	 * These values are read once when the class loads, so libGDX graphics must be initialized
	 * before this stage is first referenced.
	 */
	private static final int VIEWPORT_WIDTH = Gdx.graphics.getWidth();
    private static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();
    
    private OrthographicCamera camera;
	
	public Array<RBCloudActor> clouds_slow_arr;
	public Array<RBCloudActor> clouds_fast_arr;
	public Vector2 mLayerPos;
	public Vector2 mSize;
	
	public RBCloudStage(Vector2 layerPos, Vector2 size){
		
		// create a fit-scaled viewport, passing in a new camera with custom width and height
		super(new ScalingViewport(Scaling.fit, VIEWPORT_WIDTH, VIEWPORT_HEIGHT,
				new OrthographicCamera(VIEWPORT_WIDTH,VIEWPORT_HEIGHT)));
				
		clouds_slow_arr = new Array<RBCloudActor>();
		clouds_fast_arr = new Array<RBCloudActor>();
		
		mLayerPos = layerPos;
		mSize = size;
		
		createCloudsArray();
	}
	
	public void createCloudsArray(){
		
		// Slow clouds are sized to a quarter of the viewport width and fast ones to a fifth. Each
		// scale comes from the first cloud of its type and is reused, because every cloud of a
		// type uses the same region.
		float cloud_require_width_2 = getCamera().viewportWidth/4f;
		float xx_1 = mLayerPos.x - mSize.x/5f;
		float yy_1 = mLayerPos.y + mSize.y/5f;
		
		RBCloudActor cloud_slow_2_1 = new RBCloudActor(2, new Vector2(xx_1,yy_1));
		float scale_c_2 = cloud_require_width_2/cloud_slow_2_1.getWidth();
		cloud_slow_2_1.setScale(scale_c_2);
    	cloud_slow_2_1.alpha_factor = 0.8f;
    	
    	addActor(cloud_slow_2_1);
    	clouds_slow_arr.add(cloud_slow_2_1);
    	
    	float xx_2 = mLayerPos.x + mSize.x*(1f/4f);
    	float yy_2 = mLayerPos.y + mSize.y/10f;
						
    	RBCloudActor cloud_slow_2_2 = new RBCloudActor(2, new Vector2(xx_2,yy_2));
    	cloud_slow_2_2.setScale(scale_c_2);
    	cloud_slow_2_2.alpha_factor = 0.8f;
    	
    	addActor(cloud_slow_2_2);
    	clouds_slow_arr.add(cloud_slow_2_2);
    	
    	float cloud_require_width_1 = getCamera().viewportWidth/5f;		
	    
    	Vector2 pos_f1 = new Vector2(mLayerPos.x + mSize.x/3f, mLayerPos.y + mSize.y/2f);
    	RBCloudActor cloud_fast_1_1 = new RBCloudActor(1, pos_f1);
    	float scale_c_1 = cloud_require_width_1/cloud_fast_1_1.getWidth();
    	cloud_fast_1_1.setScale(scale_c_1);
    	cloud_fast_1_1.alpha_factor = 0.8f;
					
    	addActor(cloud_fast_1_1);
    	clouds_fast_arr.add(cloud_fast_1_1);
    	
    	Vector2 pos_f2 = new Vector2(mLayerPos.x - mSize.x/4f, mLayerPos.y + mSize.y/ 3f);
    	RBCloudActor cloud_fast_1_2 = new RBCloudActor(1, pos_f2);
    	cloud_fast_1_2.setScale(scale_c_1);
    	cloud_fast_1_2.alpha_factor = 0.8f;
    	
    	addActor(cloud_fast_1_2);
    	clouds_fast_arr.add(cloud_fast_1_2);
    	
    	// This fast cloud starts half a layer width left of the layer position, at the top edge of
    	// the layer.
    	Vector2 pos_f3 = new Vector2(mLayerPos.x - mSize.x/2f, mLayerPos.y + mSize.y);
    	RBCloudActor cloud_fast_1_3 = new RBCloudActor(1, pos_f3);
    	cloud_fast_1_3.setScale(scale_c_1);
    	cloud_fast_1_3.alpha_factor = 0.8f;
    	
    	addActor(cloud_fast_1_3);
    	clouds_fast_arr.add(cloud_fast_1_3);
    	
    	Vector2 pos_f4 = new Vector2(mLayerPos.x - mSize.x/8f, mLayerPos.y + (mSize.y/4f)*3f);
    	RBCloudActor cloud_fast_1_4 = new RBCloudActor(1, pos_f4);
    	cloud_fast_1_4.setScale(scale_c_1);
    	cloud_fast_1_4.alpha_factor = 0.8f;
    	
    	addActor(cloud_fast_1_4);
    	clouds_fast_arr.add(cloud_fast_1_4);
		
	}
	
	@Override
	public void draw () 
	{
	    super.draw();
	}
	
	@Override
	public void act(float delta) 
	{
        super.act(delta);
        
        // With a layer 480 wide at x 240, a cloud reaching x -240 jumps to 480 and keeps its y.
        // The bounds ignore cloud width because clouds draw centered on their position.
        float left_bound = - mSize.x/2f;
        float right_bound = mSize.x/2f + mLayerPos.x;
        
        // Slow and fast clouds wrap the same way; only their speeds differ.
        for(int i = 0; i < clouds_slow_arr.size;i++)
    	{
    		RBCloudActor cloud_slow_tmp = clouds_slow_arr.get(i);
    		if(cloud_slow_tmp.getX() <= left_bound){
    			
        		cloud_slow_tmp.setPosition(right_bound, cloud_slow_tmp.getY());
        	}
    		
    	}
        
        for(int i = 0; i < clouds_fast_arr.size;i++)
    	{
    		RBCloudActor cloud_slow_tmp = clouds_fast_arr.get(i);
    		if(cloud_slow_tmp.getX() <= left_bound)
        	{
        		cloud_slow_tmp.setPosition(right_bound, cloud_slow_tmp.getY());
        	}
    		
    	}
        
	}
}
