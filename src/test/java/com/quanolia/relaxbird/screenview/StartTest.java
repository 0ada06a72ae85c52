package com.quanolia.relaxbird.screenview;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;
import com.quanolia.standin.StandInDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StandInDevice device;

    @After
    public void stop() throws Exception {
        device.stop();
    }

    @Test
    public void launcherShowsTheGameAndBannerThenLoadsIntoTheMenu() throws Exception {
        device = StandInDevice.start("{}");
        ViewGroup layout = (ViewGroup) device.gameView().getParent();
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertTrue(layout.getChildAt(1) instanceof AdView);

        // This polls because the menu appears only after loading finishes. The cast assumes the
        // application listener is a libGDX Game.
        device.waitUntil("the menu", () -> ((Game) Gdx.app.getApplicationListener()).getScreen() instanceof RBMenuScreen);
        RBHomeMenuStage menu = ((RBMenuScreen) ((Game) Gdx.app.getApplicationListener()).getScreen()).menuStage;
        assertSame(menu, menu.playBtn.getStage());
        assertSame(menu, menu.highscoreBtn.getStage());
        assertSame(menu, menu.msmBtn.getStage());
        assertSame(menu, menu.resetBtn.getStage());
    }
}
