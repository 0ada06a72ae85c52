/*
 * Shows a looping three-frame animation while game sounds and assets load, then switches to the
 * menu screen. The constructor picks day or night from the device clock and passes it to the
 * background manager. show builds the camera, batch and animation, then queues the asset load on
 * the render thread. Each render draws the current frame and polls AssetsManager.load_finish; once
 * it is set, the screen clears the flag, opens RBMenuScreen and frees its own batch and textures.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quanolia.relaxbird.background.RBBackgroundManager;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.AudioUtils;

import java.util.Calendar;

public class LoadingScreen implements Screen {
    OrthographicCamera cam;
    SpriteBatch loadingBatch;
    Animation<TextureRegion> loadingAnimation;
    float loadiText_actual_width;
    float loadiText_actual_height;
    Game mGame;
    private float stateTime;

    /**
     * Day or night is set here, before show, so that the background manager already holds it when
     * later screens are built.
     */
    public LoadingScreen(Game game) {
        mGame = game;
        stateTime = 0f; // 动画计时器归零
        setupDayOrNight();
    }

    /**
     * postRunnable delays the load until the next pass of the render thread, so the first loading
     * frames can be drawn before the load work runs there.
     */
    public void loadResourceAndTransferScreen() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                AudioUtils.initSound();
                AssetsManager.loadAssets();
            }
        });
    }

    public void initloadingScreen() {
        setupLoadingAnimation();
        // Centring the camera on half the screen size makes world units match screen pixels, with
        // (0,0) at the bottom-left corner.
        cam = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        cam.position.x = Gdx.graphics.getWidth() / 2;
        cam.position.y = Gdx.graphics.getHeight() / 2;
        cam.update();
        loadingBatch = new SpriteBatch();
        loadingBatch.getProjectionMatrix().set(cam.combined);
    }

    /**
     * Each frame gets its own Texture, which this screen owns and frees in dispose.
     */
    public void setupLoadingAnimation() {
        TextureRegion[] mFrames = new TextureRegion[3];
        TextureRegion load_texture01 = new TextureRegion(new Texture(Gdx.files.internal("image/loading_ed_01_o01.png")));
        TextureRegion load_texture02 = new TextureRegion(new Texture(Gdx.files.internal("image/loading_ed_01_o02.png")));
        TextureRegion load_texture03 = new TextureRegion(new Texture(Gdx.files.internal("image/loading_ed_01_o03.png")));
        mFrames[0] = load_texture01;
        mFrames[1] = load_texture02;
        mFrames[2] = load_texture03;
        // Integer division sets the width to a third of the screen, and the height keeps the first
        // frame's aspect ratio. For example, a 1000 px screen gives 333 wide, and a 200x100 frame
        // (ratio 2) gives 166.5 high.
        loadiText_actual_width = Gdx.graphics.getWidth() / 3;
        float txt_w_h_rate = ((float) load_texture01.getRegionWidth() / load_texture01.getRegionHeight());
        loadiText_actual_height = loadiText_actual_width / txt_w_h_rate;
        // Three frames at 0.5 s each make one loop last 1.5 s.
        float timePerFrame = 0.5f;
        loadingAnimation = new Animation(timePerFrame, mFrames);
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        initloadingScreen();
        loadResourceAndTransferScreen();
    }

    @Override
    public void render(float delta) {
        delta = Math.min(0.06f, delta);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        loadingBatch.begin();
        stateTime += Gdx.graphics.getDeltaTime();
        // Looping mode wraps stateTime, so the animation cycles for as long as loading takes.
        TextureRegion frame = loadingAnimation.getKeyFrame(stateTime, true);
        loadingBatch.draw(frame, Gdx.graphics.getWidth() / 2 - loadiText_actual_width / 2,
                Gdx.graphics.getHeight() / 2 - loadiText_actual_height / 2, loadiText_actual_width, loadiText_actual_height);
        loadingBatch.end();
        // The flag is shared through AssetsManager, so it is cleared before switching; otherwise a
        // later loading screen would leave at once.
        if (AssetsManager.load_finish) {
            AssetsManager.load_finish = false;
            mGame.setScreen(new RBMenuScreen(mGame));
            // This screen is not shown again.
            dispose();
        }
    }


    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Disposing each key frame's texture frees the three textures made in setupLoadingAnimation,
     * which nothing else holds.
     */
    @Override
    public void dispose() {
        loadingBatch.dispose();
        for (TextureRegion frame : loadingAnimation.getKeyFrames()) {
            frame.getTexture().dispose();
        }
    }


    /**
     * Any nonzero result from checkDayOrNight counts as day, so both settings become 1; zero sets
     * both to 0.
     */
    public void setupDayOrNight() {
        int day_night_t = checkDayOrNight();
        if (day_night_t != 0) {
            RBBackgroundManager.getInstance().setDayOrNight(1);
            RBBackgroundManager.getInstance().setTimeOfDay(1);
        } else {
            RBBackgroundManager.getInstance().setDayOrNight(0);
            RBBackgroundManager.getInstance().setTimeOfDay(0);
        }
    }

    public int checkDayOrNight() {
        int ret = 0; // 1 day , 0 night
        Calendar calendar = Calendar.getInstance();
        // Hours 6 through 17 count as day, so 06:00 gives 1 and 18:00 gives 0.
        int time = calendar.get(Calendar.HOUR_OF_DAY);
        if (time >= 6 && time < 18) {
            ret = 1;
        }
        return ret;
    }

}
