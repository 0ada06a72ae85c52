/*
 * Drives whole rounds on a StandInDevice: the setup starts at the menu, play taps the play button
 * and returns the new game stage, and flyRight taps the screen to move the bird, so most tests go
 * through the real input path. Checks that need exact positions call stage methods inside
 * onRenderThread, where game objects may be touched, and return what they found as one value.
 * Saved progress in RBUserManager carries from one round to the next within a test, which the
 * home, high score and reset tests rely on. Private fields of dialogs are read by reflection.
 */
package com.quanolia.relaxbird.screenview;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.quanolia.relaxbird.MyGdxTestGame;
import com.quanolia.relaxbird.menu.GameLabel;
import com.quanolia.relaxbird.menu.ScoreDialog;
import com.quanolia.relaxbird.rbentity.CoinObj;
import com.quanolia.relaxbird.rbentity.CrossBlockObj;
import com.quanolia.relaxbird.rbentity.FloorObj;
import com.quanolia.relaxbird.rbentity.HPLifeImageObj;
import com.quanolia.relaxbird.rbentity.ObstacleObj;
import com.quanolia.relaxbird.rbentity.RBBird;
import com.quanolia.relaxbird.rbentity.VerMovBarBlock;
import com.quanolia.relaxbird.rbmanager.RBGameState;
import com.quanolia.relaxbird.rbmanager.RBGameStateManger;
import com.quanolia.relaxbird.rbmanager.RBLevelManager;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.utils.AssetsManager;
import com.quanolia.relaxbird.utils.Constants_gamefactor;
import com.quanolia.standin.StandInDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The game's own jobs, driven from AndroidLauncher by touches and the BACK key.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private StandInDevice device;
    private RBHomeMenuStage menu;

    @Before
    public void startAtTheMenu() throws Exception {
        // No news is pushed, and the menu stage is kept for the taps that follow.
        device = StandInDevice.start("{}");
        menu = device.waitForScreen(RBMenuScreen.class).menuStage;
    }

    @After
    public void stop() throws Exception {
        device.stop();
    }

    /**
     * Reads a private field declared in the object's own class; inherited fields are not found.
     */
    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Each call returns the stage of the round just begun, taken from the new game screen.
     */
    private RBGameObjStage play() throws Exception {
        device.tap(menu.playBtn);
        return device.waitForScreen(RBGameScreen.class).mGameObjStage;
    }

    /**
     * Taps ahead of the bird until it has gone the given distance. When a bar holds it, the bird
     * is first sent straight up or down to another height. Lives lost on the way are given back,
     * so that the round goes on.
     */
    private void flyRight(RBGameObjStage stage, float distance) throws Exception {
        float start = stage.rbbird.getX();
        float[] heights = {350, 150, 550, 650, 250, 450};
        int height = 0;
        // The loop also ends after 30 s, so a bird that never gets through cannot hang the test; a
        // caller that checks the distance then fails instead.
        long end = System.currentTimeMillis() + 30000;
        while (stage.rbbird.getX() < start + distance && System.currentTimeMillis() < end) {
            float before = stage.rbbird.getX();
            // A tap at x 470, near the right edge of a 480-wide screen, sends the bird ahead at
            // the chosen height.
            device.tap(470, heights[height]);
            device.idle(300);
            // Three lives are given back after every tap, so obstacles hit on the way never end
            // the round.
            device.onRenderThread(() -> {
                stage.rbbird.addHP(3);
                return null;
            });
            // Under 20 px gained means something holds the bird: the next height is chosen,
            // wrapping after the sixth, and the bird is tapped at its own x so that it moves only
            // up or down.
            if (stage.rbbird.getX() < before + 20) {
                height = (height + 1) % heights.length;
                // Camera x minus half the scene width is the world x of the left screen edge: with
                // the camera at 1240 and a 480 scene the edge is 1000, so a bird at 1100 is tapped
                // at 100.
                float birdOnScreen = stage.rbbird.getX() - (stage.getCamera().position.x - stage.sceneSize.x / 2);
                device.tap(birdOnScreen, heights[height]);
                device.idle(600);
            }
        }
    }

    /** Plays a round over the given distance, then goes home from the pause dialog. */
    private RBGameObjStage playThenGoHome(float distance) throws Exception {
        RBGameObjStage stage = play();
        flyRight(stage, distance);
        device.tap(stage._gamePauseBtn);
        device.tap((Actor) field(stage.pauseDialog, "mHomeBtn"));
        // Read again after going home, so later taps go to the stage the menu screen shows now.
        menu = device.waitForScreen(RBMenuScreen.class).menuStage;
        return stage;
    }

    private GameLabel label(Object dialog, String name) throws ReflectiveOperationException {
        return (GameLabel) field(dialog, name);
    }

    @Test
    public void playARound() throws Exception {
        RBGameObjStage stage = play();
        float bornX = stage.rbbird.getX();
        float bornY = stage.rbbird.getY();
        // The number of obstacle units at the start; flying on must add more.
        int units = stage.obstacleObj_list.size;

        device.idle(1000);
        assertTrue("gravity pulls the bird down", stage.rbbird.getY() < bornY);

        flyRight(stage, 500);

        assertTrue(stage.rbbird.getX() > bornX + 500);
        assertTrue(stage.obstacleObj_list.size > units);
        // Labels show whole hundreds of distance: a totalMilestone of 1234 gives "12".
        assertEquals(String.valueOf((int) (stage.totalMilestone / 100f)), stage.mileLabel.mTitle);
        assertEquals(String.valueOf(stage.currentCoins), stage.coinLabel.mTitle);
        // A unit that spawns saves the progress.
        assertTrue(RBUserManager.sharedManager().getPrevMilestone() > 0);
    }

    @Test
    public void aSpikeCostsALifeThenImmunityHoldsForAWhile() throws Exception {
        RBGameObjStage stage = play();
        RBBird bird = stage.rbbird;
        Array<Rectangle> spikes = new Array<>();
        device.onRenderThread(() -> {
            // A spike on the bird's own collision box surely overlaps it; the copy keeps the
            // bird's rectangle itself from being changed.
            spikes.add(new Rectangle(bird.desiredCollisionBoundingBox()));
            stage.collideWithSplinterArray(spikes);
            return null;
        });
        // One hit takes three lives down to two, and the HP display now draws its region for two
        // lives, index 2.
        assertEquals(2, bird.getHP());
        assertSame("the HP display shows two lives", ((TextureRegion[]) field(stage.hpImgObj, "hp_regions"))[2],
                field(stage.hpImgObj, "basic_txtRegion"));
        assertSame(RBBird.BirdActState.ACT_STATE_HURT_IMMUNE, bird.attachedStatus);

        device.onRenderThread(() -> {
            stage.collideWithSplinterArray(spikes);
            return null;
        });
        assertEquals("no damage while immune", 2, bird.getHP());

        // After 3.5 s the immune state is over, so it lasts less than that.
        device.idle(3500);
        assertNotSame("immunity ends", RBBird.BirdActState.ACT_STATE_HURT_IMMUNE, bird.attachedStatus);
    }

    @Test
    public void theLastLifeEndsTheRoundWithBestAndNow() throws Exception {
        RBGameObjStage stage = play();
        flyRight(stage, 300);
        // A stored best of 40 coins is what the game-over dialog must show as best.
        RBUserManager.sharedManager().saveTopCoins(40);
        device.onRenderThread(() -> {
            Array<Rectangle> spikes = new Array<>();
            spikes.add(new Rectangle(stage.rbbird.desiredCollisionBoundingBox()));
            // The bird is put back to idle before each hit, so the immunity from the last hit does
            // not block the next; three hits take all three lives.
            for (int life = 0; life < 3; life++) {
                stage.rbbird.attachedStatus = RBBird.BirdActState.ACT_STATE_IDLE;
                stage.collideWithSplinterArray(spikes);
            }
            return null;
        });

        assertEquals(RBGameState.GameOver, RBGameStateManger.getInstance().getGameState());
        assertSame(RBBird.BirdActState.ACT_STATE_DIE, stage.rbbird.currentStatus);
        assertEquals("half a second a death frame", 0.5f, AssetsManager.getAnimation("bird_die").getFrameDuration(), 1e-6f);
        // The dialog shows the stored best coins, then this round's coins and whole hundreds of
        // distance.
        assertTrue(stage.gameoverDialog.isPresented);
        assertEquals("40", field(stage.gameoverDialog, "mNum11"));
        assertEquals(String.valueOf(stage.currentCoins), field(stage.gameoverDialog, "mNum21"));
        assertEquals(String.valueOf((int) (stage.totalMilestone / 100f)), field(stage.gameoverDialog, "mNum22"));
        assertFalse("no pause over the game-over dialog", stage._gamePauseBtn.hasParent());
    }

    @Test
    public void aCoinCountsOnceAndTheLabelFollows() throws Exception {
        RBGameObjStage stage = play();
        int before = stage.currentCoins;
        // The coin sits on the bird with the bird's own box, so both calls collide; isCollided is
        // set by the first, so the count rises by one only.
        CoinObj coin = device.onRenderThread(() -> {
            CoinObj c = new CoinObj(new Vector2(stage.rbbird.desiredPosition));
            c.collideBox.set(stage.rbbird.desiredCollisionBoundingBox());
            stage.collideWithCoin(c);
            stage.collideWithCoin(c);
            return c;
        });
        assertTrue(coin.isCollided);
        assertEquals(before + 1, stage.currentCoins);
        // The label changes on a later frame, not inside collideWithCoin, hence the wait.
        device.idle(100);
        assertEquals(String.valueOf(before + 1), stage.coinLabel.mTitle);
    }

    @Test
    public void theBirdStandsOnFloorsAndBarTops() throws Exception {
        RBGameObjStage stage = play();
        RBBird bird = stage.rbbird;
        float[] lifted = device.onRenderThread(() -> {
            // The first floor of the first unit gives a top to stand on; the bird's centre is put
            // at the top plus half its height minus 5, sunk 5 px into it.
            FloorObj floor = stage.obstacleObj_list.get(0).floorList.get(0);
            Rectangle top = floor.collideBox;
            bird.currentStatus = RBBird.BirdActState.ACT_STATE_IDLE;
            bird.setDesiredPosition(new Vector2(top.x + top.width / 2, top.y + top.height + bird.getHeight() / 2 - 5));
            stage.checkRBOstacleListCollide();
            // 0 means the collision lifted the bird by exactly those 5 px, so it rests on the top.
            float onFloor = bird.desiredPosition.y - (top.y + top.height + bird.getHeight() / 2);
            boolean stoodOnFloor = bird.currentStatus == RBBird.BirdActState.ACT_STATE_STAND;

            Array<Rectangle> bars = new Array<>();
            // A 200 by 300 bar whose top is 4 px above the bird's bottom; standing on it needs a
            // lift of 4 px.
            bars.add(new Rectangle(bird.desiredPosition.x - 100, bird.desiredPosition.y - bird.getHeight() / 2 - 300 + 4, 200, 300));
            bird.currentStatus = RBBird.BirdActState.ACT_STATE_IDLE;
            stage.collideWithPipBarArray(bars);
            float onBar = bird.desiredPosition.y - (bars.get(0).y + 300 + bird.getHeight() / 2);
            boolean stoodOnBar = bird.currentStatus == RBBird.BirdActState.ACT_STATE_STAND;
            // The lambda returns one value, so the results come back in one float array, with true
            // as 1 and false as 0.
            return new float[] {onFloor, stoodOnFloor ? 1 : 0, onBar, stoodOnBar ? 1 : 0};
        });
        assertEquals(0, lifted[0], 0.01f);
        assertEquals(1, lifted[1], 0);
        assertEquals(0, lifted[2], 0.01f);
        assertEquals(1, lifted[3], 0);
    }

    @Test
    public void pauseFreezesPlayThenResumeAndHomeSave() throws Exception {
        RBGameObjStage stage = play();
        flyRight(stage, 300);
        // Pausing stops the round, shows the dialog with this round's coins and whole hundreds of
        // distance, and saves the distance as the best.
        device.tap(stage._gamePauseBtn);

        assertEquals(RBGameState.Paused, RBGameStateManger.getInstance().getGameState());
        assertTrue(stage.pauseDialog.isPresented);
        String coins = String.valueOf(stage.currentCoins);
        String miles = String.valueOf((int) (stage.totalMilestone / 100f));
        assertEquals(coins, field(stage.pauseDialog, "mNum21"));
        assertEquals(miles, field(stage.pauseDialog, "mNum22"));
        assertEquals("a new best is saved", (int) (stage.totalMilestone / 100f), RBUserManager.sharedManager().getTopMileScore());
        float x = stage.rbbird.getX();
        // Half a second while paused must leave the bird exactly where it was.
        device.idle(500);
        assertEquals(x, stage.rbbird.getX(), 0f);

        // Resume hides the dialog and runs the round again; home then returns to the one menu
        // screen instance and saves the round's coins as the top coins.
        device.tap((Actor) field(stage.pauseDialog, "mResumeBtn"));
        assertEquals(RBGameState.Running, RBGameStateManger.getInstance().getGameState());
        assertFalse(stage.pauseDialog.isPresented);

        device.tap(stage._gamePauseBtn);
        device.tap((Actor) field(stage.pauseDialog, "mHomeBtn"));
        RBMenuScreen home = device.waitForScreen(RBMenuScreen.class);
        assertSame(RBMenuScreen._instance, home);
        assertEquals(stage.currentCoins, RBUserManager.sharedManager().getTopCoins());
    }

    @Test
    public void backOpensTheExitDialogAndNoCloses() throws Exception {
        // On the menu, BACK opens the exit dialog and makes the play button ignore touches until
        // the dialog closes.
        device.pressBack();
        assertTrue(menu.mExitDialog.isPresented);
        assertSame(Touchable.disabled, menu.playBtn.getTouchable());
        device.tap((Actor) field(menu.mExitDialog, "backBtn"));
        assertFalse(menu.mExitDialog.isPresented);
        assertSame(Touchable.enabled, menu.playBtn.getTouchable());

        RBGameObjStage stage = play();
        // In a running round BACK pauses, and no runs the round again.
        device.pressBack();
        assertEquals(RBGameState.Paused, RBGameStateManger.getInstance().getGameState());
        device.tap((Actor) field(stage.mExitDialog, "backBtn"));
        assertEquals("the round resumes", RBGameState.Running, RBGameStateManger.getInstance().getGameState());

        // When the pause button paused the round first, no leaves it paused, so the exit dialog
        // gives back the state it found rather than always resuming.
        device.tap(stage._gamePauseBtn);
        device.pressBack();
        device.tap((Actor) field(stage.mExitDialog, "backBtn"));
        assertEquals("the pause dialog keeps the round paused", RBGameState.Paused, RBGameStateManger.getInstance().getGameState());
    }

    @Test
    public void yesOnTheExitDialogEndsTheApp() throws Exception {
        play();
        device.pressBack();
        // resetBtn is the exit dialog's yes; after it the activity is finishing.
        device.tap((Actor) field(((RBGameScreen) device.screen()).mGameObjStage.mExitDialog, "resetBtn"));
        device.waitUntil("the app to finish", device.activity::isFinishing);
    }

    @Test
    public void highScoresShowWhatRoundsSavedAndBackCloses() throws Exception {
        // 500 px of play, saved on the way home, fill the score dialog.
        RBGameObjStage stage = playThenGoHome(500);
        int miles = (int) (stage.totalMilestone / 100f);

        device.tap(menu.highscoreBtn);
        ScoreDialog dialog = menu.mScoreDialog;
        // The labels are on stage only while the dialog shows: the first row has this round's
        // coins and miles, the second the stored previous coins and mile score.
        assertTrue(label(dialog, "numLB_11").hasParent());
        assertEquals(String.valueOf(stage.currentCoins), label(dialog, "numLB_11").mTitle);
        assertEquals("BEST miles are the round's", String.valueOf(miles), label(dialog, "numLB_12").mTitle);
        assertEquals(String.valueOf(RBUserManager.sharedManager().getPreviousCoins()), label(dialog, "numLB_21").mTitle);
        assertEquals(String.valueOf(RBUserManager.sharedManager().getPrevMileScore()), label(dialog, "numLB_22").mTitle);

        device.tap((Actor) field(dialog, "mBackwardBtn"));
        assertFalse(label(dialog, "numLB_11").hasParent());
    }

    @Test
    public void resetZeroesTheProgressAndStartsFromTheStart() throws Exception {
        // Progress is stored first so the reset visibly clears it; back on the reset dialog closes
        // it and changes nothing.
        RBUserManager.sharedManager().savePrevMilestone(5000);
        RBUserManager.sharedManager().saveCoins(9);
        device.tap(menu.resetBtn);
        assertTrue(menu.mResetDialog.hasParent());
        device.tap((Actor) field(menu.mResetDialog, "backBtn"));
        assertFalse(menu.mResetDialog.hasParent());

        device.tap(menu.resetBtn);
        // Confirming starts a new round at once, with no previous coins, no coins in the round,
        // and a distance starting at half the scene width, 240 for a 480 scene.
        device.tap((Actor) field(menu.mResetDialog, "resetBtn"));
        RBGameObjStage stage = device.waitForScreen(RBGameScreen.class).mGameObjStage;
        assertEquals(0, RBUserManager.sharedManager().getPreviousCoins());
        assertEquals(stage.sceneSize.x / 2, stage.totalMilestone_init, 0f);
        assertEquals(0, stage.currentCoins);
    }

    @Test
    public void aNewRoundResumesFromTheSavedMilestoneAndCoins() throws Exception {
        RBGameObjStage first = playThenGoHome(500);
        // The milestone saved on the way home, where the next round must start.
        int milestone = RBUserManager.sharedManager().getPrevMilestone();

        RBGameObjStage second = play();
        assertNotSame(first, second);
        // It lies past half the scene width, where a fresh round starts, so starting there is not
        // just the default.
        assertTrue(milestone > second.sceneSize.x / 2);
        assertEquals(milestone, second.totalMilestone_init, 0f);
        assertEquals(milestone, second.rbbird_born_point.x, 0f);
        assertEquals(RBUserManager.sharedManager().getTotalCoins(), second.currentCoins);
    }
    /**
     * Counts the actor and, through groups, every descendant that is an instance of type.
     */
    private static int count(Actor actor, Class<?> type) {
        int found = type.isInstance(actor) ? 1 : 0;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                found += count(child, type);
            }
        }
        return found;
    }

    @Test
    public void aResetLeavesOneHud() throws Exception {
        RBGameObjStage stage = play();
        // resetGame must rebuild the round without leaving the old HUD or bird on stage, so each
        // is found once.
        device.onRenderThread(() -> {
            stage.resetGame();
            return null;
        });
        assertEquals("a distance and a coin label", 2, count(stage.getRoot(), GameLabel.class));
        assertEquals(1, count(stage.getRoot(), HPLifeImageObj.class));
        assertEquals(1, count(stage.getRoot(), RBBird.class));
    }

    @Test
    public void levelsShrinkTheGapOnceAndBringEverySpikeSide() throws Exception {
        RBGameObjStage stage = play();
        float[] gap = device.onRenderThread(() -> {
            float birdWidth = stage.rbbird.getWidth();
            ObstacleObj unit = new ObstacleObj(stage, stage.sceneSize);
            unit.pipPair_distance = birdWidth * Constants_gamefactor.pipPair_distance_factor;
            unit.creatObstGroupObj(new Vector2(2000, 0), 5, 0, birdWidth, stage);
            unit.removeAllArrayObj();
            // A unit built at level 5 from the starting gap must shrink it once, by scene width
            // over 5 times 5/50: 96 times 0.1, 9.6 for a 480 scene.
            float once = birdWidth * Constants_gamefactor.pipPair_distance_factor - stage.sceneSize.x / 5 * (5 / 50f);
            return new float[] {unit.pipPair_distance, once, unit.pip_width * 1.5f + 2.5f * birdWidth};
        });
        // The shrunk gap still lies above the least gap, pipe width times 1.5 plus 2.5 bird
        // widths, so the check sees one shrink and not a clamp.
        assertTrue("above the least gap", gap[1] > gap[2]);
        assertEquals(gap[1], gap[0], 0.01f);

        // Level 40 is past both thresholds (20 and 30) of the random choice of sides.
        ObstacleObj unit = device.onRenderThread(() -> {
            ObstacleObj built = new ObstacleObj(stage, stage.sceneSize);
            RBLevelManager levels = RBLevelManager.sharedManager();
            // Sixty rounds of each builder make it unlikely that a random side choice never comes
            // up; howFarInLevel goes back to 0 before each group call.
            for (int i = 0; i < 60; i++) {
                levels.createOneSplinterPipPairObj_rand(new Vector2(2000, 0), 40, 1, built, stage);
                levels.createOneSideMoveSplinterPipPairObj_rand(new Vector2(2000, 0), 40, 1, built, stage);
                built.howFarInLevel = 0;
                levels.creatGroupObj_level_2n(new Vector2(2000, 0), 0, 40, 0, 1, stage.rbbird.getWidth(), built, stage);
            }
            built.removeAllArrayObj();
            return built;
        });
        // The splinter list takes a helper's pair, then the group's, in turn.
        Array<Actor> helperPairs = new Array<>();
        Array<Actor> groupPairs = new Array<>();
        for (int i = 0; i < unit.splinterPipPairList.size; i++) {
            (i % 2 == 0 ? helperPairs : groupPairs).add(unit.splinterPipPairList.get(i));
        }
        Array<Actor> movingPairs = new Array<>(unit.dynamicSplinterList.toArray(Actor.class));
        // Each of the three builders must have made at least one pair with a bottom spike only and
        // one with spikes on both sides.
        for (Array<Actor> pairs : Arrays.asList(helperPairs, movingPairs, groupPairs)) {
            boolean bottomOnly = false;
            boolean bothSides = false;
            for (Actor pair : pairs) {
                boolean top = (boolean) field(pair, "top_bool");
                boolean bottom = (boolean) field(pair, "bot_bool");
                bottomOnly |= bottom && !top;
                bothSides |= bottom && top;
            }
            assertTrue(bottomOnly);
            assertTrue(bothSides);
        }
    }

    @Test
    public void barsComeBackAndCrossBlocksTurnAtRandomSpeeds() throws Exception {
        RBGameObjStage stage = play();
        float[] top = device.onRenderThread(() -> {
            VerMovBarBlock bar = new VerMovBarBlock(new Vector2(300, 0), 100, 1);
            Rectangle topBar = bar.collideBoxArr.get(1);
            // The boxes move together so the top bar, box 1, sits 50 px above the screen top, 850
            // on an 800-high screen; with its speed made upward, 120 frames of 1/60 s, two
            // seconds, must bring it back on screen.
            float shift = Gdx.graphics.getHeight() + 50 - topBar.y;
            for (Rectangle box : bar.collideBoxArr) {
                box.y += shift;
            }
            for (Rectangle box : bar.splinterBoxArr) {
                box.y += shift;
            }
            bar._velocity.y = Math.abs(bar._velocity.y);
            for (int frame = 0; frame < 120; frame++) {
                bar.updateCollidebox(1 / 60f);
            }
            return new float[] {topBar.y, Gdx.graphics.getHeight()};
        });
        assertTrue("the top bar is back on screen", top[0] < top[1]);

        // Built in one frame, so that all share the frame time the speed is scaled by.
        CrossBlockObj[] blocks = device.onRenderThread(() -> {
            CrossBlockObj[] built = new CrossBlockObj[8];
            for (int i = 0; i < built.length; i++) {
                built[i] = new CrossBlockObj(new Vector2(300, 0), 100, 150, 1);
            }
            return built;
        });
        Set<Object> speeds = new HashSet<>();
        for (CrossBlockObj block : blocks) {
            // angle_offset is each block's turning speed; more than one value among eight shows it
            // is random.
            speeds.add(field(block, "angle_offset"));
        }
        assertTrue("level 150 speeds vary", speeds.size() > 1);
    }

    @Test
    public void theNightStarsReachTheTopEdge() throws Exception {
        RBGameObjStage stage = play();
        float[] edge = device.onRenderThread(() -> {
            RBGameStarMeteorStage stars = new RBGameStarMeteorStage(stage.sceneSize);
            Actor image = stars.getActors().first();
            // The top of the first star image, y plus its scaled height, must equal the star
            // stage's viewport height.
            float[] found = {image.getY() + image.getHeight() * image.getScaleY(), stars.getCamera().viewportHeight};
            stars.dispose();
            return found;
        });
        assertEquals(edge[1], edge[0], 0.01f);
    }

    @Test
    public void theTestGameLoadsItsSheetOnce() throws Exception {
        int[] textures = device.onRenderThread(() -> {
            MyGdxTestGame game = new MyGdxTestGame();
            // create and a first render load what the game needs; five more frames must leave the
            // managed texture count unchanged, so nothing is loaded per frame.
            game.create();
            game.render();
            int first = Texture.getNumManagedTextures();
            for (int frame = 0; frame < 5; frame++) {
                game.render();
            }
            int later = Texture.getNumManagedTextures();
            // Disposed on the render thread that made its textures, so the next test starts
            // without them.
            game.dispose();
            return new int[] {first, later};
        });
        assertEquals(textures[0], textures[1]);
    }
}
