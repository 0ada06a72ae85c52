/*
 * Stand-in device: starts AndroidLauncher under Robolectric as a phone would, with the push and
 * stats hosts pointed at a PushStandIn on this machine, and drives it as a player does: touches
 * on the game view and the BACK key. Its render thread is ShadowMesaGLSurfaceView's.
 */
package com.quanolia.standin;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.quanolia.relaxbird.AndroidLauncher;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.screenview.RBGameScreen;
import com.quanolia.relaxbird.screenview.RBMenuScreen;
import com.quanolia.relaxbird.utils.AssetsManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public class StandInDevice {

    public final PushStandIn pushServer;
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;

    private StandInDevice(PushStandIn pushServer, String pushHost, String statsHost) throws ReflectiveOperationException {
        this.pushServer = pushServer;
        System.setProperty("relaxbird.push.host", pushHost != null ? pushHost : pushServer.host());
        System.setProperty("relaxbird.stats.host", statsHost != null ? statsHost : pushServer.host());
        // A phone starts each run in a new process: nothing is left from an earlier run here.
        Field shared = RBUserManager.class.getDeclaredField("_sharedManager");
        shared.setAccessible(true);
        shared.set(null, null);
        RBMenuScreen._instance = null;
        RBGameScreen._instance = null;
        AssetsManager.load_finish = false;
        // Every music file plays for a day: Robolectric's player, looping at a track's end, would
        // post its completion again and again without letting the clock move on.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        activity = controller.get();
    }

    /** Starts the launcher with the push stand-in serving the given news. */
    public static StandInDevice start(String pushNews) throws Exception {
        return start(pushNews, null, null);
    }

    /** Starts the launcher with the given hosts, or where one is null, the push stand-in's. */
    public static StandInDevice start(String pushNews, String pushHost, String statsHost) throws Exception {
        PushStandIn server = new PushStandIn(0);
        server.news = pushNews.getBytes("UTF-8");
        return new StandInDevice(server, pushHost, statsHost);
    }

    public GLSurfaceView gameView() {
        ViewGroup layout = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) layout.getChildAt(0);
        return (GLSurfaceView) root.getChildAt(0);
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
        }
    }

    /** Runs the main looper for about the given time, while the game renders. */
    public void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the call on the render thread between two frames and returns its result. */
    public <T> T onRenderThread(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        Gdx.app.postRunnable(task);
        waitUntil("the render thread", task::isDone);
        return task.get();
    }

    /** The screen that the game shows. */
    public Screen screen() {
        return ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    /** Waits for the game to show a screen of the given class, and returns it. */
    public <T extends Screen> T waitForScreen(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(screen()));
        return type.cast(screen());
    }

    /** A tap on the middle of the actor, where the screen shows it. */
    public void tap(Actor actor) throws Exception {
        Vector2 point = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(point.x, point.y);
    }

    /** A tap at the given screen point, y down from the top as on a phone. */
    public void tap(float x, float y) throws Exception {
        touch(MotionEvent.ACTION_DOWN, x, y);
        settle();
        touch(MotionEvent.ACTION_UP, x, y);
        settle();
    }

    /**
     * Waits until the game has handled the input given so far: it takes its input in a frame
     * after that frame's posted runnables, so two runnables in turn see it handled.
     */
    private void settle() throws Exception {
        onRenderThread(() -> null);
        onRenderThread(() -> null);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        gameView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void pressBack() throws Exception {
        View view = gameView();
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Writes what the screen shows now as a PNG. */
    public void saveScreen(File file) throws Exception {
        onRenderThread(() -> {
            Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight());
            // The frame buffer's first row is the screen's bottom.
            Pixmap flipped = new Pixmap(pixmap.getWidth(), pixmap.getHeight(), pixmap.getFormat());
            for (int y = 0; y < pixmap.getHeight(); y++) {
                flipped.drawPixmap(pixmap, 0, y, pixmap.getWidth(), 1, 0, pixmap.getHeight() - 1 - y, pixmap.getWidth(), 1);
            }
            PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), flipped);
            pixmap.dispose();
            flipped.dispose();
            return null;
        });
    }

    /** Closes the app as a phone does, and lets the surface go. */
    public void stop() throws IOException {
        try {
            if (!activity.isDestroyed()) {
                controller.pause().stop().destroy();
            }
        } finally {
            View decor = activity.getWindow().getDecorView();
            if (decor.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
            pushServer.stop();
        }
    }
}
