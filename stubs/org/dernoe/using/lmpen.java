/*
 * Stand-in for the ad switch SDK. With no backend here nothing is received, so each switch
 * answers 0 and the game's own defaults apply.
 */
package org.dernoe.using;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class lmpen {

    public static void haveFunInit(Context context, Activity activity, String gameId, String channel) {
        Log.i("lmpen", "init " + gameId + " " + channel);
    }

    public static int onControl() {
        return 0;
    }

    public static int atoShow() {
        return 0;
    }

    public static int kfdssdgfick() {
        return 0;
    }
}
