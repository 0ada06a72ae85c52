/*
 * Draws a scrolling row of background hills, grouped along the x axis, through a stretched
 * viewport with its own camera. The caller passes the scroll position to update_hillOffset, which
 * stores it as the camera x and builds a new hill group ahead of the camera once that x reaches
 * hill_next_offsetx. act copies the stored position into the camera and drops the oldest group
 * once more than four exist. The constructor builds two groups, one a group distance before the
 * start x and one at it.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.background.RBGameHillActor;

import java.util.Random;

/**
 * 游戏内部分 - 远景山丘Stage
 */
public class RBGameHillBgStage extends Stage {
    private static final int VIEWPORT_WIDTH = Gdx.graphics.getWidth();
    private static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();
    private OrthographicCamera camera;
    public Vector2 cam_initPos;
    Array<Array<RBGameHillActor>> hill_list = new Array<Array<RBGameHillActor>>();
    float floor_height;
    Vector2 sceneSize;
    float hill_len;
    float hillGrp_distance;
    float hill_next_offsetx;
    int hillNum_in1Grp;
    public Vector2 cameraPos;

    public RBGameHillBgStage(float floor_h, Vector2 pos_in) {
        super(new ScalingViewport(Scaling.stretch,
                VIEWPORT_WIDTH, VIEWPORT_HEIGHT,
                new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
        floor_height = floor_h;
        setUpCamera();
        sceneSize = new Vector2(getCamera().viewportWidth, getCamera().viewportHeight);
        // On a 1000 px wide screen, hills are 400 long and groups are 1500 apart.
        hill_len = sceneSize.x / 2.5f;
        hillGrp_distance = sceneSize.x * 3 / 2; // 1.5
        hill_next_offsetx = pos_in.x ;
        hillNum_in1Grp = 4;

        Vector2 hill_pos1 = new Vector2(pos_in.x, 0);
        Vector2 hill_prev_pos = new Vector2(hill_pos1.x - hillGrp_distance, hill_pos1.y);
        initHillNode(hill_prev_pos);
        initHillNode(hill_pos1);
    }

    private void setUpCamera() {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        cameraPos = new Vector2(camera.viewportWidth / 2f, camera.viewportHeight / 2f);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        cam_initPos = new Vector2(camera.viewportWidth / 2f, camera.viewportHeight / 2f);
        camera.update();
        getViewport().setCamera(camera);
    }

    public void initHillNode(Vector2 pos) {
        Array<RBGameHillActor> hill_group_in1len = new Array<RBGameHillActor>();
        // On a 1000 px screen this is (int)(1500 / 400) + 2 = 5 hills. The count is stored so that
        // createHillNode builds groups of the same size.
        int hill_num = (int) (hillGrp_distance / hill_len) + 2;
        hillNum_in1Grp = hill_num;
        Random rand_r = new Random();
        for (int i = 0; i < hill_num; i++) {
            // nextInt(i + 1) bounds the kind by the index: the first hill is always kind 0, the
            // second is 0 or 1, and later ones range over 0 to 2.
            int ran_m = rand_r.nextInt(i + 1) % 3;  // 随机性
            float rand_0_1 = rand_r.nextFloat();  // [0,1)
            // rand_t lies in [i/2, 1.5·i), so hills spread further right as i grows, and for i
            // above 0 they are spaced at random.
            float rand_t = i * rand_0_1 + i / 2.0f;
            float actual_len = hill_len + hill_len * rand_0_1; //相对hill_len增加一定longer比例的长度, [1, 2)
            RBGameHillActor hillNode = new RBGameHillActor(ran_m, actual_len, pos);
            float rand_x = pos.x + (actual_len / 2) + hill_len * rand_t;
            // Together with the previous line, this gives x = pos.x + actual_len +
            // hill_len·rand_t. The y is half the actor's height above floor_height.
            Vector2 pos_t = new Vector2(rand_x + actual_len / 2, hillNode.getHeight() / 2 + floor_height);
            hillNode.setPosition(pos_t.x, pos_t.y);
            hill_group_in1len.add(hillNode);
            this.addActor(hillNode);
        }
        hill_list.add(hill_group_in1len);
    }


    /**
     * Same layout as initHillNode, but it reuses the stored group size and moves the next spawn
     * trigger one group distance further right.
     */
    public void createHillNode(Vector2 pos) {
        Array<RBGameHillActor> hill_group_in1len = new Array<RBGameHillActor>();
        int hill_num = hillNum_in1Grp;

        Random rand_r = new Random();
        for (int i = 0; i < hill_num; i++) {
            int ran_m = rand_r.nextInt(i+1) % 3;  // 随机性
            float rand_0_1 = rand_r.nextFloat();  // [0,1)
            float rand_t = i * rand_0_1 + i/2.0f;
            float actual_len = hill_len + hill_len * rand_0_1; //相对hill_len增加一定longer比例的长度, [1, 2)
            RBGameHillActor hillNode = new RBGameHillActor(ran_m, actual_len, pos);
            float rand_x = pos.x + (actual_len/2) + hill_len * rand_t;

            Vector2 pos_t = new Vector2( rand_x + actual_len/2, hillNode.getHeight() / 2 + floor_height);
            hillNode.setPosition(pos_t.x, pos_t.y);
            hill_group_in1len.add(hillNode);
            this.addActor(hillNode);
        }
        hill_list.add(hill_group_in1len);
        hill_next_offsetx +=hillGrp_distance;
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        // The camera follows cameraPos, which only update_hillOffset changes.
        camera.position.set(cameraPos.x, cameraPos.y, 0);
        hillList_reset(delta);
    }

    public void update_hillOffset(float offsetX) {
        cameraPos.set(offsetX, cameraPos.y);
        // A new group is placed one group distance past the camera. Since hill_next_offsetx starts
        // at the start x and grows by one group distance per new group, one group is added each
        // time the camera covers that distance.
        if (cameraPos.x >= hill_next_offsetx) {
            float realPos_add_x = cameraPos.x+hillGrp_distance;
            Vector2 realPos_add = new Vector2(realPos_add_x, 0);
            createHillNode(realPos_add);
        }
    }

    /**
     * Removes at most one group per call, the oldest, so the list settles back to four groups.
     */
    public void hillList_reset(float delta){
        int hill_num = 4;
        if( hill_list.size > hill_num) {
            Array<RBGameHillActor> hill_group_1 = hill_list.get(0);
            int i = 0;
            for ( i=0; i< hill_group_1.size;i++) {
                RBGameHillActor hill = hill_group_1.get(i);
                hill.remove();
            }
            hill_group_1.clear();
            hill_list.removeIndex(0);
        }
    }
}
