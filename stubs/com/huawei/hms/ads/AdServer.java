/*
 * Stand-in for the ads kit's ad server: a load is answered later on the main looper, loaded when
 * a network is connected and failed otherwise.
 */
package com.huawei.hms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdServer {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static void answer(Context context, Runnable loaded, IntConsumer failed) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(online ? loaded : () -> failed.accept(ERROR_CODE_NETWORK_ERROR));
    }
}
