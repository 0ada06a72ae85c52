/*
 * Draws a scrolling chain of large background mountains through a stretched viewport with its own
 * camera. The constructor sets the base mountain length and gap and places the first mountain at
 * the given x. The caller feeds the scroll position to update_mountainOffset, which moves the
 * camera x and adds the next mountain one spacing ahead once that x reaches mountain_next_offsetx.
 * act copies the stored position into the camera and drops the oldest mountain while more than
 * four are held.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.background.RBGameMountainActor;
import com.quanolia.relaxbird.utils.AssetsManager;

import java.util.Random;

/**
 * 游戏内部分 - 背景山峦Stage
 */
public class RBGameMountainBgStage extends Stage {
    private static final int VIEWPORT_WIDTH = Gdx.graphics.getWidth();
    private static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();
    private OrthographicCamera camera;
    public Vector2 cam_initPos;
    Array<RBGameMountainActor> mountain_list = new Array<RBGameMountainActor>();
    float floor_height;
    Vector2 sceneSize;
    float mountain_len;
    float mountaiGrp_distance;
    float mountain_next_offsetx;
    public Vector2 cameraPos;

    public RBGameMountainBgStage(float floor_h, Vector2 pos_in) {
        super(new ScalingViewport(Scaling.stretch,
                VIEWPORT_WIDTH, VIEWPORT_HEIGHT,
                new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
        floor_height = floor_h;
        setUpCamera();
        sceneSize = new Vector2(getCamera().viewportWidth, getCamera().viewportHeight);
        // On a 1000 px screen the gap is 250, the length is 1500 + 250 = 1750, and the spacing is
        // 2000. initMountainNode then replaces the spacing and next offset using the actual actor
        // width.
        float mountain_gap = sceneSize.x / 4f;
        mountain_len = sceneSize.x * 3 / 2 + sceneSize.x / 4;
        mountaiGrp_distance = mountain_len + mountain_gap;
        mountain_next_offsetx = pos_in.x + mountaiGrp_distance;

        Vector2 mountain_pos1 = new Vector2(pos_in.x, 0);
        initMountainNode(mountain_pos1);

    }

    public void initMountainNode(Vector2 pos) {
        float mountain_gap = sceneSize.x / 4f;
        Random random_m = AssetsManager.getInstance().random_g;
        // Random.nextInt() can be negative, so this remainder is -1, 0 or 1.
        int ran_m = random_m.nextInt() % 2;
        RBGameMountainActor mountainNode = new RBGameMountainActor(ran_m, sceneSize, floor_height, mountain_len, pos);
        // Sinks the mountain by a fiftieth of its height; for example, height 500 gives y = 250 +
        // floor_height - 10.
        float adjust_offset_y = mountainNode.getHeight() / 50f;
        mountainNode.setY(mountainNode.getHeight() / 2 + floor_height - adjust_offset_y);
        mountain_list.add(mountainNode);
        this.addActor(mountainNode);

        // From here on the spacing is the real actor width plus the gap, and the first new
        // mountain is triggered half a width plus half a gap past pos.x.
        mountaiGrp_distance = mountainNode.getWidth() + mountain_gap;
        mountain_next_offsetx = pos.x + mountainNode.getWidth() / 2 + mountain_gap / 2;

    }


    /**
     * Unlike initMountainNode, this draws from a fresh Random and leaves the spacing unchanged,
     * only moving the next trigger on by one spacing.
     */
    public void createMountainNode(Vector2 pos) {
        Random random_m = new Random();
        int ran_m = random_m.nextInt() % 2;
        RBGameMountainActor mountainNode = new RBGameMountainActor(ran_m, sceneSize, floor_height, mountain_len, pos);
        float adjust_offset_y = mountainNode.getHeight() / 50f;
        mountainNode.setY(mountainNode.getHeight() / 2 + floor_height - adjust_offset_y);
        mountain_list.add(mountainNode);
        this.addActor(mountainNode);

        mountain_next_offsetx += mountaiGrp_distance;
    }


    @Override
    public void act(float delta) {
        super.act(delta);
        camera.position.set(cameraPos.x, cameraPos.y, 0);
        mountainList_reset(delta);
    }

    public void update_mountainOffset(float offsetX) {
        cameraPos.set(offsetX, cameraPos.y);
        // The new mountain is placed one spacing past the camera, and the trigger advances by the
        // same amount, so one mountain is added for each spacing scrolled.
        if (cameraPos.x >= mountain_next_offsetx) {
            float realPos_add_x = cameraPos.x + mountaiGrp_distance;
            Vector2 realPos_add = new Vector2(realPos_add_x, 0);
            createMountainNode(realPos_add);
        }
    }

    private void setUpCamera() {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        cameraPos = new Vector2(camera.viewportWidth / 2f, camera.viewportHeight / 2f);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        cam_initPos = new Vector2(camera.viewportWidth / 2f, camera.viewportHeight / 2f);
        camera.update();
        getViewport().setCamera(camera);
    }

    /**
     * Removes only the oldest mountain per call, so the list never stays above four for long.
     */
    public void mountainList_reset(float dt) {
        int maintain_num = 4;
        if (mountain_list.size > maintain_num) {
            RBGameMountainActor mountain_1 = mountain_list.get(0);
            mountain_1.remove();
            mountain_list.removeIndex(0);
        }
    }

}
