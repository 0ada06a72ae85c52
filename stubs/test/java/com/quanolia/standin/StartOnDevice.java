/*
 * The start command (see README): runs AndroidLauncher on the stand-in device for
 * -Drelaxbird.seconds (10 by default), then writes what the screen shows last to
 * target/screen.png. The hosts come from -Drelaxbird.push.host and -Drelaxbird.stats.host where
 * given, else from a push stand-in of its own. Its name keeps it out of the test run.
 */
package com.quanolia.standin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartOnDevice {

    @Test
    public void run() throws Exception {
        StandInDevice device = StandInDevice.start("{}", System.getProperty("relaxbird.push.host"),
                System.getProperty("relaxbird.stats.host"));
        try {
            device.idle(1000L * Integer.getInteger("relaxbird.seconds", 10));
            device.saveScreen(new File("target/screen.png"));
        } finally {
            device.stop();
        }
    }
}
