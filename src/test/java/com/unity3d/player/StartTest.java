/*
 * Checks what startup sets up for each network state. Online, status becomes 1 and timers open the
 * native banner after 5 s and the interstitial after 15 s. Offline, status stays 0 and no ad
 * opens. It also checks that stopping holds back the interstitial timer, and that exit finishes
 * the activity and calls System.exit(0).
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

public class StartTest extends GameTestBase {

    @Test
    public void onlineStartTakesDefaultsAndRunsAdTimers() {
        start(true);
        assertTrue(logged("test main", "init success"));
        assertEquals(1, activity.getStatus());
        assertEquals(15, PayConstants.adShowTime);
        assertEquals(5, PayConstants.nativeTime);
        assertTrue(activity.getReward());
        assertTrue(activity.getOrder());
        assertEquals("huawei", activity.getChannel());

        // After 5 s (nativeTime) the native banner shows, but the interstitial, due at 15 s, has
        // not opened yet.
        idle(5);
        assertTrue(NativeBanner.showSuc);
        // 80 is Gravity.BOTTOM (0x50), so the banner sits at the bottom of its window.
        assertEquals(80, ((WindowManager.LayoutParams) NativeBanner.nativeAdContainer.getLayoutParams()).gravity);
        assertFalse(logged("test insert", "onAdOpened"));
        // 5 + 10 = 15 s, the adShowTime default, which is when the interstitial opens.
        idle(10);
        assertTrue(logged("test insert", "onAdOpened"));
    }

    @Test
    public void offlineStartKeepsAdsOff() {
        start(false);
        assertEquals(0, activity.getStatus());
        idle(20);
        assertFalse(NativeBanner.showSuc);
        assertTrue(ShadowLog.getLogsForTag("test insert").isEmpty());
    }

    @Test
    public void interstitialTimerPausesWhileStopped() {
        start(true);
        controller.pause().stop();
        // 20 s pass while stopped without any interstitial; after the restart, 15 s bring it, so
        // the stopped time was not counted.
        idle(20);
        assertFalse(logged("test insert", "onAdOpened"));
        controller.restart();
        idle(15);
        assertTrue(logged("test insert", "onAdOpened"));
    }

    @Test
    public void nativeBannerCloseButtonRemovesItAndTimerReopensIt() {
        start(true);
        idle(5);
        // Closing takes the view out of its window, and the timer puts it back 5 s later.
        NativeBanner.nativeAdContainer.findViewById(R.id.close_iv).performClick();
        assertFalse(NativeBanner.showSuc);
        assertEquals(null, NativeBanner.nativeAdContainer.getParent());
        idle(5);
        assertTrue(NativeBanner.showSuc);
        assertNotNull(NativeBanner.nativeAdContainer.getParent());
    }

    @Test
    public void exitFinishesAndEndsTheProcess() {
        start(false);
        // System.exit throws here instead of ending the test JVM, while checkPermission allows
        // everything else, including the reset in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.exit();
            fail("the process did not end");
        } catch (SecurityException e) {
            // The message carries the exit status, so 0 is the value exit passed.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The activity is already finishing when exit throws, so finish runs before System.exit.
        assertTrue(activity.isFinishing());
    }
}
