/*
 * Starts the app on a StandInDevice with a push response given as JSON and checks the activity's
 * jobs: ad loading and retries, the banner's visibility, text and twitter sharing, push dialogs
 * and icons, the push host and the visit report. Each test starts its own device, and stop shuts
 * it down afterwards even when the test fails. Private state is read by reflection, and calls into
 * game objects go through onRenderThread. Waits use waitUntil with a condition; fixed idle times
 * appear where a test must show that something did not happen, or to let queued work land.
 */
package com.quanolia.relaxbird;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.quanolia.relaxbird.rbmanager.RBUserManager;
import com.quanolia.relaxbird.screenview.RBHomeMenuStage;
import com.quanolia.relaxbird.screenview.RBMenuScreen;
import com.quanolia.relaxbird.utils.RBGameEventManager;
import com.quanolia.standin.StandInDevice;
import com.quanolia.utilities.PushData;
import com.quanolia.utilities.SynSharedPreferencesCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity's jobs for the game: ads, sharing, push news, the visit report and the data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    /**
     * The preference keys an ad type and an ad id are stored under; a push JSON that carries the
     * same keys gets its values stored.
     */
    private static final String AD_TYPE_KEY = "22c15b3e82a508bbe10885af09251fd8";
    private static final String AD_ID_KEY = "9d81bb9710ecbe1c3411b1bb103c1b3d";
    /**
     * The id the banner must carry when no stored id applies.
     */
    private static final String ORIGIN_AD_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Set by each test; stays null if StandInDevice.start threw, which stop checks before
     * stopping.
     */
    private StandInDevice device;

    @After
    public void stop() throws Exception {
        if (device != null) {
            device.stop();
        }
    }

    /**
     * Starts the device with the given push JSON, waits for the menu screen and returns its
     * private menuStage.
     */
    private RBHomeMenuStage startAtTheMenu(String news) throws Exception {
        device = StandInDevice.start(news);
        return (RBHomeMenuStage) field(device.waitForScreen(RBMenuScreen.class), "menuStage");
    }

    /**
     * Looks among the siblings of the game view; the assert fails if a second AdView is found, and
     * null comes back if there is none.
     */
    private AdView banner() {
        ViewGroup layout = (ViewGroup) device.gameView().getParent();
        AdView found = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AdView) {
                assertNull("one banner at a time", found);
                found = (AdView) layout.getChildAt(i);
            }
        }
        return found;
    }

    /**
     * Reads the activity's private ad_requrest_count by reflection.
     */
    private int adRequests() throws ReflectiveOperationException {
        Field field = AndroidLauncher.class.getDeclaredField("ad_requrest_count");
        field.setAccessible(true);
        return field.getInt(device.activity);
    }

    /**
     * Writes to the shared preferences before a device starts, so the activity finds the pair from
     * its first load on.
     */
    private static void storeAdId(String type, String id) {
        SynSharedPreferencesCache prefs = new SynSharedPreferencesCache(RuntimeEnvironment.getApplication());
        prefs.saveToSPreferences(AD_TYPE_KEY, type);
        prefs.saveToSPreferences(AD_ID_KEY, id);
    }

    /**
     * The reflective read throws a checked exception the condition lambda cannot declare, so it is
     * rethrown as AssertionError to fail the test.
     */
    private void waitForElevenRetries() {
        device.waitUntil("eleven retries", () -> {
            try {
                return adRequests() == 11;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * resetAd is called on the render thread, as game code calls it; the 100 ms let the activity
     * put the new banner in place before the test looks.
     */
    private void resetAd() throws Exception {
        device.onRenderThread(() -> {
            RBGameEventManager.getInstance().resetAd();
            return null;
        });
        device.idle(100);
    }

    @Test
    public void failedAdLoadsAreRetriedElevenTimes() throws Exception {
        // With "{}" no ad id is pushed and loads don't succeed here, so the retries run out.
        device = StandInDevice.start("{}");
        waitForElevenRetries();
        AdView last = banner();
        // 300 ms more with no twelfth request and the same AdView show that retrying stops at
        // eleven.
        device.idle(300);
        assertEquals(11, adRequests());
        assertSame("no twelfth retry", last, banner());
        assertEquals(ORIGIN_AD_ID, last.getAdUnitId());
    }

    @Test
    public void aStoredIdOfAnotherTypeIsNotUsed() throws Exception {
        // Type a4 differs from a2, the type a later test stores and sees used, so this stored id
        // must be ignored even after the retries end and the ad is reset.
        storeAdId("a4", "ca-app-pub-stored");
        device = StandInDevice.start("{}");
        waitForElevenRetries();
        resetAd();
        assertEquals(ORIGIN_AD_ID, banner().getAdUnitId());
    }

    @Test
    public void theBannerShowsHidesAndIsReplaced() throws Exception {
        startAtTheMenu("{}");
        AdView first = banner();
        // hide and display change only the visibility of the same AdView; resetAd puts a new
        // AdView in its place, shown at once.
        RBGameEventManager.getInstance().hideAd();
        assertEquals(View.GONE, first.getVisibility());
        RBGameEventManager.getInstance().displayAd();
        assertEquals(View.VISIBLE, first.getVisibility());

        resetAd();
        assertNotSame(first, banner());
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void theShareButtonOffersTheStoreLink() throws Exception {
        RBHomeMenuStage menu = startAtTheMenu("{}");
        // The share text goes out through a chooser, so the user picks the app that sends it.
        device.tap(menu.msmBtn);

        Intent chooser = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Check out Relax Bird http://play.google.com/store/apps/details?id=com.quanolia.relaxbird",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void twitterSharesTheScreenshotOrFallsBackToTheBrowser() throws Exception {
        RBHomeMenuStage menu = startAtTheMenu("{}");
        // The twitter button is in the score dialog, which the high score button opens.
        device.tap(menu.highscoreBtn);
        device.tap((com.badlogic.gdx.scenes.scene2d.Actor) field(menu.mScoreDialog, "mTwitterBtn"));

        File screenshot = new File(AndroidLauncher.Base_Dir, "screenshot_relaxbird01.png");
        // The share is asked for once the screenshot is written.
        device.waitUntil("the share", () -> shadowOf(device.activity).peekNextStartedActivity() != null);
        // The image has the back buffer's size, 480 by 800 here.
        BufferedImage image = ImageIO.read(screenshot);
        assertEquals(480, image.getWidth());
        assertEquals(800, image.getHeight());
        // With no app that handles the share, the tweet page opens in the browser and a toast says
        // so.
        Intent browser = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://twitter.com/intent/tweet"));
        assertEquals("Twitter app isn't found", ShadowToast.getTextOfLatestToast());

        // Registers an activity for an image send, so the package manager now finds a twitter app
        // and the next share goes to it with the screenshot file as EXTRA_STREAM.
        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.android.PostActivity";
        Intent tweet = new Intent(Intent.ACTION_SEND).setType("image/*");
        shadowOf(device.activity.getPackageManager()).addResolveInfoForIntent(tweet, twitter);
        RBGameEventManager.getInstance().shareToTwitter();
        device.idle(100);
        // getNextStartedActivity removes what it returns, so this reads the send and not the
        // earlier browser intent.
        Intent sent = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.twitter.android.PostActivity", sent.getComponent().getClassName());
        assertEquals(screenshot.getPath(), ((android.net.Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void pushNewsShowsADialogWhoseOkOpensTheUpdatePage() throws Exception {
        startAtTheMenu("{\"pushnow\":\"2\",\"title\":\"News\",\"content\":\"A new level\",\"appupurl\":\"www.example.org/up\"}");
        device.waitUntil("the push dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("News", shadowOf(dialog).getTitle().toString());
        assertEquals("A new level", shadowOf(dialog).getMessage().toString());

        // The click runs on the UI thread, where Android views must be touched.
        device.activity.runOnUiThread(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        device.idle(100);
        assertOpened("http://www.example.org/up");
    }

    @Test
    public void anUpdateNoticeShowsOnlyForANewerVersion() throws Exception {
        // pushnow 1 shows a notice only for a newer appver: 0.9 must count as not newer and 1.1 as
        // newer, with two seconds without a dialog taken as never.
        startAtTheMenu("{\"pushnow\":\"1\",\"title\":\"Old\",\"content\":\"c\",\"type\":\"t\",\"appver\":\"0.9\"}");
        device.idle(2000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first device is stopped here so the second can start; stop after the test then stops
        // the second.
        device.stop();

        startAtTheMenu("{\"pushnow\":\"1\",\"title\":\"Update\",\"content\":\"c\",\"type\":\"t\",\"appver\":\"1.1\"}");
        device.waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Update", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void pushNewsSixAddsTheNetIconThatOpensThePushUrl() throws Exception {
        device = StandInDevice.start("{\"pushnow\":\"6\",\"appupurl\":\"www.example.org/news\"}");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(64, 32, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // Set before the menu is awaited, so the icon served to the menu is this 64 by 32 PNG.
        device.pushServer.icon = png.toByteArray();
        RBHomeMenuStage menu = (RBHomeMenuStage) field(device.waitForScreen(RBMenuScreen.class), "menuStage");

        device.waitUntil("the net icon", () -> menu.neticBtn != null && menu.neticBtn.hasParent());
        // A height of half the width keeps the picture's 64 by 32 shape.
        assertEquals(menu.neticBtn.getWidth() / 2, menu.neticBtn.getHeight(), 0.01f);
        device.tap(menu.neticBtn);
        assertOpened("http://www.example.org/news");
    }

    @Test
    public void anIconThatIsNoImageIsNotStoredAndCrashesNothing() throws Exception {
        // Collects exceptions from any thread without a handler of its own, so a crash on a
        // background thread fails the assert instead of being lost; finally puts the earlier
        // handler back.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler given = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // As on a device, data that is no image decodes to no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        try {
            device = StandInDevice.start("{\"pushnow\":\"6\",\"appupurl\":\"www.example.org/news\"}");
            // Text bytes, which decode to no bitmap.
            device.pushServer.icon = "<html>Not Found</html>".getBytes();
            RBHomeMenuStage menu = (RBHomeMenuStage) field(device.waitForScreen(RBMenuScreen.class), "menuStage");
            // Waits until the icon was served, then one second more for decoding and any crash to
            // happen.
            device.waitUntil("the icon download", () -> device.pushServer.iconsServed > 0);
            device.idle(1000);
            assertEquals("[]", crashes.toString());
            // No button appears, and netico reads back as empty, when the download does not
            // decode.
            assertNull(menu.neticBtn);
            assertEquals("", RBUserManager.sharedManager().prefs.getString("netico"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(given);
        }
    }

    @Test
    public void pushRequestsGoOverHttpsUnlessAHostIsSet() {
        // clearProperty returns the old value, which finally puts back so later tests keep their
        // host; with the property cleared, both default addresses must use https.
        String given = System.clearProperty("relaxbird.push.host");
        try {
            assertTrue(PushData.getHostAddress().startsWith("https://"));
            assertTrue(PushData.getHostAddress_rbic().startsWith("https://"));
        } finally {
            if (given != null) {
                System.setProperty("relaxbird.push.host", given);
            }
        }
    }

    @Test
    public void theDefaultPageOpensWhenNoPushUrlCame() throws Exception {
        startAtTheMenu("{}");
        // With no appupurl pushed, openPushUrl opens a fixed default page.
        RBGameEventManager.getInstance().openPushUrl();
        assertOpened("http://www.game-site.example/bird/index.php");
    }

    @Test
    public void anAdIdInThePushIsStoredAndTheNextLoadUsesIt() throws Exception {
        // The push JSON carries the keys storeAdId writes, with type a2 and a pushed id.
        startAtTheMenu("{\"" + AD_TYPE_KEY + "\":\"a2\",\"" + AD_ID_KEY + "\":\"ca-app-pub-pushed\"}");
        SynSharedPreferencesCache prefs = new SynSharedPreferencesCache(device.activity);
        device.waitUntil("the stored id", () -> "ca-app-pub-pushed".equals(prefs.getFromSPreferences(AD_ID_KEY)));
        assertEquals("a2", prefs.getFromSPreferences(AD_TYPE_KEY));
        waitForElevenRetries();

        // After eleven failed loads, the next load takes the stored id.
        resetAd();
        assertEquals("ca-app-pub-pushed", banner().getAdUnitId());
    }

    @Test
    public void theMenuReportsAVisitAndTheDataFolderIsMade() throws Exception {
        startAtTheMenu("{}");
        // The report comes from the menu in the background, so the test polls for it; the first
        // request recorded must be load=1.
        device.waitUntil("the visit report", () -> !device.pushServer.visits.isEmpty());
        assertEquals("load=1", device.pushServer.visits.get(0));
        // The activity makes Base_Dir, where the screenshot test finds its PNG.
        assertTrue(new File(AndroidLauncher.Base_Dir).isDirectory());
    }

    /** The activity opened the page in a browser. */
    private void assertOpened(String url) {
        Intent open = shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(url, open.getDataString());
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * is not found and the test fails with NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
