/*
 * Builds the in-game overlay: a fit-scaled stage with a fixed camera that takes over touch input
 * and places a square pause button in the top-right corner. The button's size and inset follow the
 * screen size, so the layout scales with the display.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.quanolia.relaxbird.menu.InGameHomeBtn;
import com.quanolia.relaxbird.menu.InGamePauseBtn;

/**
 * 游戏内部分 - HUD Stage
 */
public class RBGameHudStage extends Stage {
    private static final int VIEWPORT_WIDTH = Gdx.graphics.getWidth();
    private static final int VIEWPORT_HEIGHT = Gdx.graphics.getHeight();
    private OrthographicCamera camera;

    Vector2 sceneSize;
    public InGameHomeBtn _gameHomeBtn;
    public InGamePauseBtn _gamePauseBtn;

    public RBGameHudStage() {
        super(new ScalingViewport(Scaling.fit,
                VIEWPORT_WIDTH, VIEWPORT_HEIGHT,
                new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT)));
        setUpCamera();
        sceneSize = new Vector2(getCamera().viewportWidth, getCamera().viewportHeight);

        // Gdx.input holds one processor, so this replaces whatever was set before; stages created
        // after this one that set the input processor take input away from the HUD.
        Gdx.input.setInputProcessor(this); // 设置才会有输入检测
        createHudLayer();
    }

    private void setUpCamera() {
        camera = new OrthographicCamera(VIEWPORT_WIDTH, VIEWPORT_HEIGHT);
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
        camera.update();
        getViewport().setCamera(camera);
    }

    public void createHudLayer() {
        // The inset grows with screen width, for example 5 + 1000/1000 = 6 px on a 1000 px wide
        // screen.
        float padding = 5.0f + (sceneSize.x) / 1000.0f;
        float actual_len;
        // The button side is an eighth of the shorter screen side: 1080x1920 gives 135, and so
        // does 1920x1080.
        if (sceneSize.x <= sceneSize.y) {
            float actual_width = sceneSize.x * 1f / 8f;
            actual_len = actual_width;
        } else {
            float actual_height = sceneSize.y * 1f / 8f;
            actual_len = actual_height;
        }

        // This is the button's centre, half a side plus the padding in from the top and right
        // edges.
        Vector2 pos_p = new Vector2(sceneSize.x - actual_len / 2 - padding, sceneSize.y - actual_len / 2 - padding);
        // Rectangle takes the bottom-left corner, so half a side is subtracted from the centre on
        // each axis.
        Rectangle rect_p = new Rectangle(pos_p.x - actual_len / 2, pos_p.y - actual_len / 2, actual_len, actual_len);
        _gamePauseBtn = new InGamePauseBtn(rect_p, new InGamePauseButtonListener(), "pausebtn", "pausebtn");
        this.addActor(_gamePauseBtn);

    }

    private class InGamePauseButtonListener implements InGamePauseBtn.InGamePauseBtnListener {
        @Override
        public void onStart() {
        }
    }
}
