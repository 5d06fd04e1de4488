/*
 * Gives each test a MainActivity started through Robolectric, plus shared helpers to switch the
 * network, advance the main looper, search captured logs and count banner views. freshProcess runs
 * before every test and resets static fields on PayConstants, the ad classes and the SDK classes,
 * and on MainActivity through setMainStatic. start must run before controller or activity is used,
 * and it sets the network itself before setup.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * Starts the real MainActivity as the host does. The game's state is static and outlives a test,
 * so each test begins from the values that a fresh process has.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Null until start runs; tests drive the lifecycle through it, as in pause().resume().
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void freshProcess() throws Exception {
        // These are the values StartTest expects to see again after an online start.
        PayConstants.adStatus = 0;
        PayConstants.adShowTime = 15;
        PayConstants.nativeTime = 5;
        PayConstants.isFirst = true;
        NativeBanner.showSuc = false;
        NativeInsertActivity.showSuc = false;
        NativeInsertActivity2.showSuc = false;
        // Fields are looked up by name, so a renamed MainActivity field fails here with
        // NoSuchFieldException instead of inside a test.
        setMainStatic("isStop", false);
        setMainStatic("adNum", 0);
        allowNextClick();
        // Clears the shared SDK state: no signed-in account, no pending update, no owned purchases
        // and a hidden float window.
        HuaweiIdAuthManager.account = null;
        AppUpdateClient.newVersion = null;
        IapClient.owned.clear();
        BuoyClient.shown = false;
    }

    static void setMainStatic(String name, Object value) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        // The target is null because the field is static; Field.set unboxes primitives, such as
        // Integer 0 into an int, and throws IllegalArgumentException when the type does not match.
        field.set(null, value);
    }

    /** Takes the last ad call as longer than 5 s ago. */
    static void allowNextClick() throws Exception {
        // Even with a millisecond clock at 0, the gap is 0 - (-10000) = 10000 ms.
        setMainStatic("mLastClickTime", -10_000L);
    }

    MainActivity start(boolean online) {
        // Set before setup so that the activity's startup sees the chosen network.
        setOnline(online);
        // setup runs create, start, postCreate, resume and visible, so the activity is already
        // resumed when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi NetworkInfo; offline clears it, so
        // getActiveNetworkInfo returns null.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static void idle(int seconds) {
        // Advances the looper clock by the given time and runs every task that falls due, so a
        // delayed timer fires only if its delay fits in that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // This is a substring match, so a message such as "onAdFailed2" also counts as
            // "onAdFailed".
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** Views that BannerActivity added to the content view. */
    int banners() {
        // Counts every child of the content view, so any other view added there is counted too.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }
}
