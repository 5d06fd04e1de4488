/*
 * Runs the app once so its log can be read: the test has no assertions and passes unless startup
 * or the timers throw.
 */
package com.unity3d.player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app on Robolectric, which stands in for the device, lets its timers run for 20 s and
 * prints the log: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        // Sends the captured log lines to standard output as they are written.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
    }
}
