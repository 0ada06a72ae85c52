/*
 * Test game stage: builds a fit-scaled viewport the size of the screen, places the floor, a bar,
 * the bird and five obstacle objects, and takes touch input. A touch aims the bird at the touched
 * world point. Each act moves the actors, makes the camera follow the bird horizontally, shifts
 * the background mountains and then resolves collisions, which push the bird out of floor, bar and
 * pipe boxes and steer it away from cross-block boxes by changing its position and _velocity
 * directly.
 */
package com.quanolia.relaxbird.testObj;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.rbentity.CrossBlockObj;
import com.quanolia.relaxbird.rbentity.ObstacleObj;
import com.quanolia.relaxbird.rbentity.OnePipPairObj;
import com.quanolia.relaxbird.rbentity.OneSideMoveSplinterPipPairObj;
import com.quanolia.relaxbird.rbentity.OneSplinterPipPairObj;
import com.quanolia.relaxbird.rbentity.VerMovBarBlock;

public class TestGameSceneStage extends Stage {

    /**
     * Read when the class loads, so Gdx.graphics must be ready before this class is first used.
     */
    private static final int VIEWPORT_WIDTH = Gdx.graphics.getWidth();
    private static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();

    private Vector3 touchPoint;
    private Vector2 sceneSize;

    private OrthographicCamera camera;
    public Vector2 init_pos;

    public TestBackgroundStage backgroundStage;

    TestFloorActor floorActor_1;
    TestBarActor barActor_1;
    TestBirdActor birdActor;
    OnePipPairObj onePipPairObj01;
    OneSplinterPipPairObj oneSplinterPipPairObj01;
    OneSideMoveSplinterPipPairObj oneSideMovePipPairObj01;
    VerMovBarBlock verMovBarBlock01;
    CrossBlockObj crossBlockObj01;

    public TestGameSceneStage() {

        super(new ScalingViewport(Scaling.fit, VIEWPORT_WIDTH, VIEWPORT_HEIGHT,
                new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
        // Replaces the viewport's camera with one centered on the world, so the screen's
        // lower-left is world (0,0) at start.
        setUpCamera();

        touchPoint = new Vector3();
        sceneSize = new Vector2(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);

        Gdx.input.setInputProcessor(this);

        TestBirdUserData b_data = new TestBirdUserData(0,0);

        // Screen center: the floor, the bird and each obstacle's x are placed relative to it, and
        // act measures the bird's travel from it.
        init_pos = new Vector2(Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()/2);

        floorActor_1 = new TestFloorActor(init_pos);

        addActor(floorActor_1);

        barActor_1= new TestBarActor(new Vector2(init_pos.x + Gdx.graphics.getWidth()/4, 0f));
        barActor_1.setZIndex(11);
        addActor(barActor_1);

        // TestGameActor copies init_pos into a new vector, so moving the bird leaves init_pos
        // unchanged.
        birdActor = new TestBirdActor(b_data, init_pos);
        birdActor.setZIndex(10);
        addActor(birdActor);

        onePipPairObj01 = new OnePipPairObj(new Vector2(init_pos.x - Gdx.graphics.getWidth()/4, 0f), floorActor_1.getHeight(),1);
        onePipPairObj01.setZIndex(11);
        addActor(onePipPairObj01);

        oneSplinterPipPairObj01 = new OneSplinterPipPairObj(new Vector2(init_pos.x - Gdx.graphics.getWidth()/2, 0f), floorActor_1.getHeight(),1, true, true);
        oneSplinterPipPairObj01.setZIndex(11);
        addActor(oneSplinterPipPairObj01);

        oneSideMovePipPairObj01 = new OneSideMoveSplinterPipPairObj(new Vector2(init_pos.x - Gdx.graphics.getWidth()*3/4, 0f), floorActor_1.getHeight(),1, true, true);
        oneSideMovePipPairObj01.setZIndex(11);
        addActor(oneSideMovePipPairObj01);

        verMovBarBlock01 = new VerMovBarBlock(new Vector2(init_pos.x - Gdx.graphics.getWidth(), 0f), floorActor_1.getHeight(),1);
        verMovBarBlock01.setZIndex(11);
        addActor(verMovBarBlock01);

        int cross_type = 1;
        crossBlockObj01 = new CrossBlockObj(new Vector2(init_pos.x - Gdx.graphics.getWidth()*1.5f, 0f), floorActor_1.getHeight(),1, cross_type);
        crossBlockObj01.setZIndex(11);
        addActor(crossBlockObj01);

    }

    private void setUpCamera() {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        camera.update();
        getViewport().setCamera(camera);
    }

    @Override
    public void draw() {
        super.draw();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        // Only x follows the bird. This runs after the bird has moved but before collisions push
        // it, so a push reaches the camera one frame later.
        camera.position.set(birdActor.position.x , camera.position.y, 10f);

        // Example: a bird 200 units right of its start shifts the mountains by 20.
        float bird_offset_x = birdActor.position.x - init_pos.x;
        if(backgroundStage != null)
            backgroundStage.update_mountainOffset(bird_offset_x/10f);

        collide_update();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        translateScreenToWorldCoordinates(screenX, screenY);

        Vector2 touch_pos = new Vector2(touchPoint.x, touchPoint.y);

        // sub changes touch_pos in place, leaving the vector from bird to touch; a touch on the
        // bird's center gives zero, which nor leaves at zero, so the bird stops.
        Vector2 toTarget_vector = touch_pos.sub(birdActor.position);

        toTarget_vector.nor();

        Gdx.app.log("rb:", "touch_point_in_map: x:" + touch_pos.x + " y:" + touch_pos.y);
        float speed = 5f;
        // Example: bird at (540, 960) and touch at (540, 1260) give direction (0, 1) and velocity
        // (0, 5), or 5 units up per act call.
        birdActor._velocity = toTarget_vector.scl(speed);

        return super.touchDown(screenX, screenY, pointer, button);
    }

    // Translate a point
    // from screen coordinates to the world coordinates
    private void translateScreenToWorldCoordinates(int x, int y) {
        getCamera().unproject(touchPoint.set(x, y, 0));
    }

    public void updatelevel(float delta)
    {
        // Creates an obstacle group at the camera center on each call while camera x is above 640
        // and at most 650.
        if(camera.position.x > 640f && camera.position.x <= 650f)
        {
            ObstacleObj obst_tmp = new ObstacleObj(this, sceneSize);

            Vector2 pos_t = new Vector2(camera.position.x, camera.position.y);
            obst_tmp.creatObstGroupObj(pos_t, 1, 1f, birdActor.getWidth(), this);
        }
    }

    public void collide_update()
    {
        Log.d("check collide", "check collide ");
        Rectangle bird_collidebox = birdActor.screenRectangle;
        Rectangle floor_collidebox = floorActor_1.screenRectangle;

        Rectangle intersection = new Rectangle();
        // The result is filled only when the boxes overlap, so a fresh rectangle keeps zero height
        // when they do not.
        Intersector.intersectRectangles(bird_collidebox, floor_collidebox, intersection);

        // Pushes the bird up by the overlap and stops it: a bird box bottom at 470 against a floor
        // top at 480 overlaps by 10, so the bird moves up 10 to rest on the floor.
        if(intersection.getHeight() > 0f) {
            float xx = birdActor.getX();
            float offset_y = intersection.getHeight();
            float yy = birdActor.getY() + offset_y;
            birdActor.setPosition(xx, yy);
            birdActor.position.x = xx;
            birdActor.position.y = yy;
            birdActor._velocity = new Vector2(0f, 0f);

            Gdx.app.log("check collide", "collide in floor");
        }
        /***
         * bar collide
         */
        if(barActor_1 != null)
        {
            Rectangle intersection_bar = new Rectangle();
            Rectangle bar_collidebox = barActor_1.screenRectangle;

            Intersector.intersectRectangles(bird_collidebox, bar_collidebox, intersection_bar);

            // Same push-up and stop as the floor, whichever side of the bar the bird touched.
            if(intersection_bar.getHeight() > 0f) {
                float xx = birdActor.getX();
                float offset_y = intersection_bar.getHeight();
                float yy = birdActor.getY() + offset_y;
                birdActor.setPosition(xx, yy);
                birdActor.position.x = xx;
                birdActor.position.y = yy;
                birdActor._velocity = new Vector2(0f, 0f);
            }
        }


        /***
         * one_pip_pair_collide
         */
        if(onePipPairObj01 != null)
        {
            Array<Rectangle> collidebox_pippair_arr = onePipPairObj01.collideBoxArr;
            for(int i=0; i<collidebox_pippair_arr.size; i++)
            {
                Rectangle collidebox_pip = collidebox_pippair_arr.get(i);

                Rectangle intersection_box = new Rectangle();

                Intersector.intersectRectangles(bird_collidebox, collidebox_pip, intersection_box);

                if(intersection_box.getHeight() > 0f) {

                    // An overlap starting at or below the bird's bottom edge means the box is
                    // below: push up and stop. Otherwise push down and add 5 downward to the
                    // velocity, which builds up on each frame the overlap lasts.
                    if(intersection_box.y <= bird_collidebox.y) {
                        /*
                         * from lower pip to bird
                         */
                        float xx = birdActor.getX();
                        float offset_y = intersection_box.getHeight();
                        float yy = birdActor.getY() + offset_y;
                        birdActor.setPosition(xx, yy);
                        birdActor.position.x = xx;
                        birdActor.position.y = yy;

                        birdActor._velocity = new Vector2(0f, 0f);
                    }
                    else
                    {
                        /*
                         * higher pip to bird
                         */
                        float xx = birdActor.getX();
                        float offset_y = intersection_box.getHeight();
                        float yy = birdActor.getY() - offset_y;
                        birdActor.setPosition(xx, yy);
                        birdActor.position.x = xx;
                        birdActor.position.y = yy;

                        Vector2 bar_forc = new Vector2(0f, -5f);
                        birdActor._velocity.add(bar_forc);
                    }



                }
            }
        }


        /***
         * crossBlockObj01
         */
        if(crossBlockObj01 != null)
        {
            for(int i=0;i<crossBlockObj01.collideBoxListArr.size; i++)
            {
                Rectangle collideRect = crossBlockObj01.collideBoxListArr.get(i);
                Rectangle intersection_box = new Rectangle();

                Intersector.intersectRectangles(bird_collidebox, collideRect, intersection_box);

                if(intersection_box.getHeight() > 0f || intersection_box.getWidth() > 0f) {

                    Vector2 oppose_point = new Vector2(collideRect.x + collideRect.width/2, collideRect.y + collideRect.height/2);

                    // The bird's x/y is its center, so this is a unit vector from the block's
                    // center to the bird; each overlapping box adds 1 unit per frame to the
                    // velocity, and nothing here resets it.
                    Vector2 oppose_normalize = (new Vector2(birdActor.getX() - oppose_point.x,birdActor.getY() - oppose_point.y)).nor();

                    birdActor._velocity.add(oppose_normalize);
                }
            }
        }


    }


}
