/*
 * Drives MainActivity's banner, interstitial, native and rewarded-video entry points on
 * Robolectric and checks the views, flags and log lines they leave. Each test inherits
 * GameTestBase's reset of static ad state. Ad loads are answered later on the main looper, which
 * is why most tests call idle before asserting.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * With adStatus 0 the game opens the ads itself: the app starts offline, so the switch stays 0,
 * and the network comes up afterwards.
 */
public class AdsTest extends GameTestBase {

    /**
     * The order matters: starting offline keeps adStatus at 0, and going online afterwards lets ad
     * loads succeed.
     */
    private void startWithAdStatusZero() {
        start(false);
        setOnline(true);
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerOpensAtBottomCentreAndCloses() {
        startWithAdStatusZero();
        activity.openBanner();
        // A second openBanner must not add another view, so the count stays at 1.
        activity.openBanner();
        assertEquals(1, banners());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(800, params.width);
        activity.destroyBanner();
        assertEquals(0, banners());
    }

    @Test
    public void openInsertAlternatesAndHoldsBackFastRepeats() throws Exception {
        startWithAdStatusZero();
        activity.openInsert();
        // Runs the posted load answer so that the listener callbacks fire.
        idle(1);
        assertTrue(logged("test insert", "onAdOpened"));
        assertEquals(1, banners());

        // Called again at once, the click guard holds this call back, so the native window stays
        // closed.
        activity.openInsert();
        idle(1);
        assertFalse(NativeInsertActivity2.showSuc);

        // Moves the last click back in time, so this call is not held back and the alternate
        // native window opens.
        allowNextClick();
        activity.openInsert();
        idle(1);
        assertTrue(NativeInsertActivity2.showSuc);
        assertNotNull(NativeInsertActivity2.adLinearLayout.getParent());
        // The native window takes the banner's place, so no banner view remains.
        assertEquals(0, banners());
    }

    @Test
    public void resumeClosesNativeWindowAndBringsBannerBack() {
        startWithAdStatusZero();
        NativeInsertActivity2.openNative();
        idle(1);
        assertTrue(NativeInsertActivity2.showSuc);
        // pause followed by resume replays what the host sees when the user returns to the app.
        controller.pause().resume();
        assertFalse(NativeInsertActivity2.showSuc);
        assertNull(NativeInsertActivity2.adLinearLayout.getParent());
        assertEquals(1, banners());
    }

    @Test
    public void nativeDialogHoldsBannerBackUntilClosed() {
        startWithAdStatusZero();
        activity.openBanner();
        NativeInsertActivity.openNative();
        idle(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, banners());
        // While the dialog is showing, openBanner is also held back.
        activity.openBanner();
        assertEquals(0, banners());

        // Clicking the close icon dismisses the dialog and brings back the banner that was held
        // back.
        NativeInsertActivity.adLinearLayout.findViewById(R.id.close_iv).performClick();
        assertFalse(NativeInsertActivity.dialog.isShowing());
        assertEquals(1, banners());
    }

    @Test
    public void failedNativeLoadOpensBanner() {
        // Offline, the native load fails, and the failure path falls back to opening a banner.
        start(false);
        NativeInsertActivity.openNative();
        idle(1);
        assertTrue(logged("test nativeI", "onAdFailed"));
        assertFalse(NativeInsertActivity.showSuc);
        assertEquals(1, banners());
    }

    @Test
    public void rewardedVideoGivesTheGold() {
        start(true);
        activity.openVideo(30);
        idle(1);
        // The log line holds the object, the method and the argument, in that order.
        assertTrue(logged("UnityPlayer", "budan rewardSuccess 30"));
    }

    @Test
    public void rewardedVideoOfflineGivesNothing() {
        start(false);
        activity.openVideo(30);
        idle(1);
        assertTrue(logged("test reward", "onRewardAdFailedToLoad"));
        // A load failure ends the flow, so no reward message is ever sent.
        assertFalse(logged("UnityPlayer", "rewardSuccess"));
    }
}
