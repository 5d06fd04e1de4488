/*
 * Checks startup's sign-in, update check and float-window behaviour. Each test seeds static fields
 * on the SDK classes before start, then reads the "test main" and UMGameAgent log lines that
 * MainActivity writes.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends GameTestBase {

    @Test
    public void signedInAccountPlaysASession() {
        // A preset account makes sign-in succeed at startup, so no sign-in screen is started.
        HuaweiIdAuthManager.account = new AuthHuaweiId("Ann", "open-1", "union-1");
        start(false);
        assertTrue(logged("test main", "signIn success"));
        // The player fields are logged in display, openId, unionId order, separated by newlines.
        assertTrue(logged("test main", "getCurrentPlayer suc：display:Ann\nopenId:open-1\nunionId:union-1"));
        assertTrue(logged("test main", "gameBegin suc"));

        activity.gamePlayExtra();
        assertTrue(logged("test main", "gamePlayExtra suc：IsRealName: false, IsAdult: false, PlayerId: open-1"));
        // Stopping the activity is what ends the game session.
        controller.pause().stop();
        assertTrue(logged("test main", "gameEnd suc"));
    }

    @Test
    public void noAccountStartsTheSignInScreen() {
        start(false);
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3000, signIn.requestCode);
        assertEquals(HuaweiIdAuthService.ACTION_SIGN_IN, signIn.intent.getAction());
        // Without a signed-in player, stopping logs "GetCurrentPlayer first" instead of ending a
        // session.
        controller.pause().stop();
        assertTrue(logged("test main", "GetCurrentPlayer first"));
        assertFalse(logged("test main", "gameEnd"));
    }

    @Test
    public void knownUpdateShowsTheDialog() {
        // A non-null newVersion makes the update check report that an update is available.
        AppUpdateClient.newVersion = new ApkUpgradeInfo("2.0");
        start(false);
        assertTrue(logged("test main", "need update"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The message is "New version " followed by the version string.
        assertEquals("New version 2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void noUpdateShowsNoDialog() {
        start(false);
        assertTrue(logged("test main", "not update"));
        // Robolectric resets dialogs between tests, so null means no dialog was shown in this
        // test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void floatWindowShowsOnResumeAndHidesOnPause() {
        start(false);
        // The resume that is part of setup shows the float window and reports to analytics, and
        // pause undoes both.
        assertTrue(BuoyClient.shown);
        assertTrue(logged("UMGameAgent", "onResume"));
        controller.pause();
        assertFalse(BuoyClient.shown);
        assertTrue(logged("UMGameAgent", "onPause"));
    }
}
